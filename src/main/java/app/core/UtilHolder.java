/*
 * Final class with only a private constructor, so it has no instances.
 */
package app.core;

public final class UtilHolder {

    private UtilHolder() {
    }

}
