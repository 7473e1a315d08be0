package renlatia;

import qualifiermeta.QualifierMeta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime-retained type-use qualifier whose QualifierMeta names TypeQualifierValidator, like its
 * neighbours.
 */
@QualifierMeta(TypeQualifierValidator.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeQualifier1 {}
