package renlatia;

import qualifiermeta.LocationMeta;
import qualifiermeta.LocationsMeta;
import qualifiermeta.QualifierMeta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * QualifierMeta is given no classes here. The location metas name explicit bounds and the lower
 * bound, and it is applicable to type uses.
 */
@QualifierMeta({})
@LocationsMeta({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@LocationMeta(TypeUseLocation.LOWER_BOUND)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeQualifier5 {}
