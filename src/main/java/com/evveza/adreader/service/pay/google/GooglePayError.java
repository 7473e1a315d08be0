/*
 * Builds the throwable for a failed pay step. Its message joins the step label, the code and a
 * description; the two-argument constructor looks the description up from the code.
 * isRetryableErrorCode lets a caller decide from errorCode alone whether the same step is worth
 * running again. Both fields are final and public, so handlers read the failing step and code
 * directly rather than parsing the message.
 */
package com.evveza.adreader.service.pay.google;

/**
 * A failed step of a GooglePay flow. errorCode is either a Play Billing response code (the
 * BillingClient.BillingResponseCode values) or one of the flow's own negative codes -100..-109.
 */
public class GooglePayError extends Throwable {
    public final PayState state;
    public final int errorCode;

    public GooglePayError(PayState state, int errorCode) {
        // Takes its text from the fixed table below. Codes that are not listed still get a text
        // naming the number.
        this(state, errorCode, convertStateCodeDesc(errorCode));
    }

    public GooglePayError(PayState state, int errorCode, String message) {
        // A null state gives an empty step label, so the message then starts with a space. For
        // example, GET_PRODUCT_DETAIL with code 4 gives "【step4 获取商品详情】 4 ITEM_UNAVAILABLE
        // 商品不可购买".
        super((state != null ? state.getStep() : "") + " " + errorCode + " " + message);
        this.state = state;
        this.errorCode = errorCode;
    }

    /**
     * Each listed code maps to a label: the Billing name plus a Chinese phrase for Billing codes,
     * and the phrase alone for the flow's negative codes. A code not listed, such as 9 or -110,
     * falls to the default, which appends the number.
     */
    public static String convertStateCodeDesc(int errorCode) {
        switch (errorCode) {
            case -3:
                return "SERVICE_TIMEOUT 请求超时";
            case -2:
                return "FEATURE_NOT_SUPPORTED 设备不支持该功能";
            case -1:
                return "SERVICE_DISCONNECTED 支付服务未连接";
            case 0:
                return "OK 成功";
            case 1:
                return "USER_CANCELED 用户取消";
            case 2:
                return "SERVICE_UNAVAILABLE 网络连接断开";
            case 3:
                return "BILLING_UNAVAILABLE 支付服务不可用";
            case 4:
                return "ITEM_UNAVAILABLE 商品不可购买";
            case 5:
                return "DEVELOPER_ERROR 参数错误";
            case 6:
                return "ERROR 支付服务内部错误";
            case 7:
                return "ITEM_ALREADY_OWNED 已拥有该商品";
            case 8:
                return "ITEM_NOT_OWNED 未拥有该商品";
            case 12:
                return "NETWORK_ERROR 网络错误";
            case -100:
                return "支付流程异常";
            case -101:
                return "purchaseToken为空";
            case -102:
                return "商品详情为空";
            case -103:
                return "购买列表为空";
            case -104:
                return "没有找到对应的交易";
            case -105:
                return "支付数据为空或无法解析";
            case -106:
                return "订单id为空";
            case -107:
                return "商品id为空";
            case -108:
                return "交易号为空";
            case -109:
                return "通知后端支付结果失败";
            default:
                return "未知错误 " + errorCode;
        }
    }

    /**
     * Billing's transient answers (service disconnected or unavailable, internal error, network
     * error) are worth another try; user cancel, unavailable billing, bad data and the flow's own
     * codes are not.
     */
    public static boolean isRetryableErrorCode(int errorCode) {
        return errorCode == -1 || errorCode == 2 || errorCode == 6 || errorCode == 12;
    }
}
