package app.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a method argument to the named query parameter, optionally flagged as already encoded.
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface QueryParam {
    /**
     * Specifies the name of the query parameter.
     */
    String value();

    /**
     * Specifies whether the parameter name and value are already encoded. Defaults to {@code false}.
     */
    boolean encoded() default false;
}
