package app.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method with its HTTP verb, an optional relative path, and whether a request body is
 * sent.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpMethod {
	/** Specifies the HTTP verb. */
	String method();

	/** Appends a relative path. */
	String path() default "";

	/** States that the request will include a body. */
	boolean hasBody() default false;
}
