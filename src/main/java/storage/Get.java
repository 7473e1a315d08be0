/*
 * Retained at run time and allowed on methods only, so reflection can read it from the getter.
 * Each default is 0, the empty string or false unless it is given.
 */
package storage;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the getter of one key of a table; the defaults apply while nothing is stored.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Get {
    String name();

    int defaultInt() default 0;

    String defaultString() default "";

    boolean defaultBoolean() default false;
}
