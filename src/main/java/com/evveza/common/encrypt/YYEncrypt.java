/*
 * Passes ad-config strings through AdConfigCipher's encrypt or decrypt with the given Context and
 * returns the result as is, giving callers one static entry point.
 */
package com.evveza.common.encrypt;

import android.content.Context;

import com.evveza.adreader.util.AdConfigCipher;

public class YYEncrypt {
    /**
     * 加密.
     */
    public static String encryptAdConfig(Context ctx, String str) {
        String res = AdConfigCipher.encrypt(ctx, str);
        return res;
    }

    /**
     * 解密.
     */
    public static String decryptAdConfig(Context ctx, String str) {
        String res = AdConfigCipher.decrypt(ctx, str);
        return res;
    }
}
