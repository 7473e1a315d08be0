/*
 * Runtime-retained markers: Trace marks types, TraceMethod marks methods with an optional name and
 * inline flag, and TraceMarker marks methods without attributes.
 */
package app.trace;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Trace {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface TraceMethod {
        String name() default "";

        boolean inline() default false;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface TraceMarker {
    }
}
