package renlatia;

import qualifiermeta.QualifierDefault;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Uses QualifierDefault instead of QualifierMeta. It is runtime-retained and applicable to type
 * uses and type parameters.
 */
@QualifierDefault(TypeQualifierValidator.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeQualifier7 {}
