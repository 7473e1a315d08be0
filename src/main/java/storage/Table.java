/*
 * Retained at run time and allowed on types only, so reflection finds it on the table's type. lazy
 * is false unless it is set, so a table loads at start by default.
 */
package storage;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an interface or class as one table of the multi store. name is the table (one MMKV file);
 * a lazy table is loaded on its first use instead of when the store starts.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String name();

    boolean lazy() default false;
}
