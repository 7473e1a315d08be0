/*
 * Gson model of the encrypted referrer JSON. GoogleReferrerFetcher hex-decodes the payload's data
 * and nonce, decrypts them with a key from app resources, and reads the result as ad data.
 */
package com.evveza.adreader.deeplink.platform;

import com.google.gson.annotations.SerializedName;

/**
 * 加密的推荐参数（AES-GCM）
 */
public class EncryptedReferrer {
    /** 应用ID */
    @SerializedName("app") public long app;
    /** 时间戳 */
    @SerializedName("t") public long timestamp;
    /** payload */
    @SerializedName("source") public CipherPayload source;
    /** Payload */
    public static class CipherPayload {
        @SerializedName("data") public String data; // hex string
        @SerializedName("nonce") public String nonce; // hex string
    }
}
