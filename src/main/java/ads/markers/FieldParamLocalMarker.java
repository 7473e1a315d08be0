package ads.markers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This class is used to mark any field, parameter or local variable.
 */
@Retention(RetentionPolicy.CLASS) @Target({ElementType.FIELD, ElementType.LOCAL_VARIABLE, ElementType.PARAMETER})
public @interface FieldParamLocalMarker
{
}
