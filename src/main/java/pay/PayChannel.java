/*
 * Int constants naming payment channels, matched in PayProvider and passed to PayListener.
 */
package pay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 支付渠道常量定义
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PayChannel {
    int GOOGLE = 1;

    int STR = 2;
    int PP = 3;
}
