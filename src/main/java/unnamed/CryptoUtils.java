/*
 * Null text returns null; any other text comes back as Base64 cipher text.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    /** AES/ECB/PKCS5Padding with the 16-byte key, Base64 without line breaks. */
    public static String encrypt(String text, String key) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            // PKCS5 padding rounds up to 16 bytes and adds a full extra block on exact multiples,
            // so 5 bytes of text give 24 Base64 characters and 16 bytes give 44.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, such as a key of unsupported length, surfaces unchecked as
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
