/*
 * String constants for product types, inapp and subs; the annotation itself is kept only in
 * source, for checking annotated values.
 */
package pay;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 商品类型常量定义
 * - 对应不同的支付产品类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ProductType {

    @NonNull String INAPP = "inapp";

    @NonNull String SUBS = "subs";

}
