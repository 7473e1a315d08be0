package renlatia;

import qualifiermeta.QualifierMeta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Like TypeQualifier11, its QualifierMeta names TypeQualifier8 rather than TypeQualifierValidator.
 */
@QualifierMeta(TypeQualifier8.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeQualifier16 {}
