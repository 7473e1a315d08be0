/*
 * Retained at run time and allowed on methods only, so reflection can read the key name from the
 * setter.
 */
package storage;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the setter of one key of a table.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Set {
    String name();
}
