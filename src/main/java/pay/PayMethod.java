/*
 * Int constants for payment method types, using the same values 1 to 3 as PayChannel.
 */
package pay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 支付方式定义
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PayMethod {
    int TYPE_GOOGLE = 1;
    int TYPE_STR = 2;
    int TYPE_PP=3;
}
