/*
 * Final class whose private constructor blocks any instance.
 */
package app.measurement;

public final class MeasurementUtils {

    /**
     * 私有化工作类
     */
    private MeasurementUtils() {

    }
}
