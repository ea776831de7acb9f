package app.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Flags a method argument as already encoded. The flag is false unless set.
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Encoded {
    /**
     * Specifies whether the parameter name and value are already encoded. Defaults to {@code false}.
     */
    boolean encoded() default false;
}
