/*
 * Runtime-retained, documented method annotation holding an array of media type strings that
 * reflection can read.
 */
package app.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Produces {
	/** A list of media types. */
	String[] value();
}
