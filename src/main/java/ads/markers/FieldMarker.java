package ads.markers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This class is used to mark a field.
 */
@Retention(RetentionPolicy.CLASS) @Target(ElementType.FIELD)
public @interface FieldMarker
{
}
