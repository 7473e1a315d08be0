package ads.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This class is used to mark any method.
 */
@Documented @Retention(RetentionPolicy.SOURCE) @Target(ElementType.METHOD)
public @interface MethodMarker
{
}
