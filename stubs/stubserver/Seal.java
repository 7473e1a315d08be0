package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads the sealed values the app sends (the BI reports' data field): the app's AdConfigCipher
 * layout, AES-128/CBC/PKCS5Padding with the first 16 bytes of SHA-256("evveza:" + package name) as
 * key, Base64 of a 16-byte IV followed by the cipher text. The package name is the manifest's
 * (com.evveza.adreader) unless the system property evveza.package names another.
 */
final class Seal {
    private static final byte[] KEY = key(System.getProperty("evveza.package", "com.evveza.adreader"));

    private Seal() {
    }

    private static byte[] key(String packageName) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return Arrays.copyOf(md.digest(("evveza:" + packageName).getBytes(StandardCharsets.UTF_8)), 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text of a sealed value, or null when it is not one. */
    static String open(String sealed) {
        if (sealed == null || sealed.isEmpty()) return null;
        try {
            byte[] all = Base64.getDecoder().decode(sealed.trim());
            if (all.length <= 16) return null;
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(all, 0, 16)));
            return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
