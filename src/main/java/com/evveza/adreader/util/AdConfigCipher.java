/*
 * Encrypts and decrypts short texts with one AES key shared by all callers. The key is derived by
 * init or, failing that, on first use, so encrypt and decrypt agree only when they see the same
 * package name. The three encrypt wrappers produce the same format as encrypt, so decrypt reverses
 * any of them. Failures never reach callers as exceptions; they come back as an empty string.
 */
package com.evveza.adreader.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's payload cipher: BI report bodies, the URL's _p and sign values, the uth token and the
 * locally stored Google orders.
 *
 * The original keys are not in the tree, so this is a plain working cipher with its own key:
 * AES-128/CBC/PKCS5Padding, the key being the first 16 bytes of SHA-256("evveza:" + package
 * name), set up by {@link #init(Context)}. A text is encrypted as Base64 (no wrap) of a fresh
 * random 16-byte IV followed by the cipher text. The server replacement must use the same key
 * derivation and layout to read these values.
 */
public class AdConfigCipher {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * volatile lets a key written by init on one thread be seen by callers on other threads.
     */
    private static volatile byte[] key;

    /** Derives the key from the app's package name. Called once from the Application. */
    public static void init(Context context) {
        key = deriveKey(context.getPackageName());
    }

    static byte[] deriveKey(String packageName) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] digest = md.digest(("evveza:" + packageName).getBytes(StandardCharsets.UTF_8));
            // The 32-byte digest is cut to 16 bytes, which makes the AES key 128 bits long.
            return Arrays.copyOf(digest, 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] key(Context context) {
        byte[] k = key;
        // Without init, the key is derived on first use; two threads racing here both derive and
        // store the same bytes.
        if (k == null) {
            k = deriveKey(context.getPackageName());
            key = k;
        }
        return k;
    }

    /** Encrypts a text; "" for an empty text or a failure. */
    public static String encrypt(Context context, String plainText) {
        if (TextUtils.isEmpty(plainText)) return "";
        try {
            // A fresh random IV for each call makes the same text encrypt to different output each
            // time; decrypt reads the IV back from the first 16 bytes.
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(context), "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            // The layout is the IV followed by the cipher text; for example, a 5-byte text pads to
            // one 16-byte block, so 32 bytes encode to 44 Base64 characters.
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Reverses {@link #encrypt}; "" for an empty text or a text this cipher did not write. */
    public static String decrypt(Context context, String cipherText) {
        if (TextUtils.isEmpty(cipherText)) return "";
        try {
            byte[] all = Base64.decode(cipherText, Base64.NO_WRAP);
            // Sixteen bytes or fewer hold at most an IV and no cipher block, so they cannot be
            // decrypted.
            if (all.length <= 16) return "";
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key(context), "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(all, 0, 16)));
            byte[] plain = cipher.doFinal(all, 16, all.length - 16);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The uth value of a signed URL ("source&time"). */
    public static String encryptToken(Context context, String text) {
        return encrypt(context, text);
    }

    /** The sign value of a signed URL (path, query and the other parameters). */
    public static String encryptParams(Context context, String text) {
        return encrypt(context, text);
    }

    /** The _p value of a signed URL (the private parameters with their sign). */
    public static String encryptSignedParams(Context context, String text) {
        return encrypt(context, text);
    }
}
