package app.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method argument with only an encoding, which defaults to binary.
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Encoding {
	/**
	 * Specifies the encoding of the argument. Defaults to {@code binary}.
	 */
	String encoding() default "binary";

}
