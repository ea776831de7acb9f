package app.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method argument with an encoding, which is binary unless set.
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedParam {
	/**
	 * Specifies the encoding of the argument. Defaults to {@code binary}.
	 */
	String encoding() default "binary";
	String value() default "";
}
