package app.annotation;

import androidx.annotation.NonNull;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 定义常量定义注解
 */

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD})
public @interface ConstantMapping {

    /**
     * 注解的唯一键关联引用
     */
    @NonNull
    String value();

    /**
     * 常量定义参数数组
     */
    @NonNull
    ConstantEntry[] intMapping() default {};


    /**
     * 单个常量定义
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({})
    @interface ConstantEntry {

        /**
         * 常量名称
         */
        @NonNull
        String name();

        /**
         * 实体常量值
         */
        int value();

        /**
         * 掩码
         */
        int mask() default 0x0;
    }

}
