package ads.markers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This class is used to mark any locals.
 */
@Retention(RetentionPolicy.SOURCE) @Target(ElementType.LOCAL_VARIABLE)
public @interface LocalMarker
{
}
