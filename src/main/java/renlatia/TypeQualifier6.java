package renlatia;

import qualifiermeta.LocationMeta;
import qualifiermeta.MarkerMeta;
import qualifiermeta.QualifierMeta;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@QualifierMeta(TypeQualifierValidator.class)
@LocationMeta(TypeUseLocation.EXCEPTION_PARAMETER)
@MarkerMeta
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface TypeQualifier6 {}
