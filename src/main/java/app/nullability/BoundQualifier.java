package app.nullability;

import qualifiers.DefaultFor;
import qualifiers.SubtypeOf;
import qualifiers.TargetLocations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * Bottom of the hierarchy, below Nullable2. It is allowed only on explicit wildcard or
 * type-variable bounds and is the default for implicit lower bounds.
 */
@TargetLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@DefaultFor(TypeUseLocation.LOWER_BOUND)
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@SubtypeOf(Nullable2.class)
public @interface BoundQualifier {
}
