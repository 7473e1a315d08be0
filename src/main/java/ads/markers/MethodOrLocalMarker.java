package ads.markers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This class is used to mark any method or local.
 */
@Retention(RetentionPolicy.SOURCE) @Target({ElementType.METHOD, ElementType.LOCAL_VARIABLE})
public @interface MethodOrLocalMarker
{
}
