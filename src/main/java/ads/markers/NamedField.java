package ads.markers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This marker is used to mark a field, with an optional string value.
 */
@Retention(RetentionPolicy.SOURCE) @Target(ElementType.FIELD)
public @interface NamedField
{
    /**
     * Defaults to an empty string, so the marker can be applied without a value.
     */
    String value() default "";
}
