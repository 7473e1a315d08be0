package ads.markers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This class is used to mark any type or local variable.
 */
@Retention(RetentionPolicy.SOURCE) @Target({ElementType.TYPE, ElementType.LOCAL_VARIABLE})
public @interface TypeOrLocalMarker
{
}
