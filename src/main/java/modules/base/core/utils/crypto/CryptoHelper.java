/*
 * Wraps RSA with PKCS#1 v1.5 padding. encrypt turns UTF-8 text into Base64 cipher text using a
 * Base64 X.509 public key, and decrypt reverses it using a Base64 PKCS#8 private key. Both parse
 * the key and build a fresh Cipher through cipher on every call, and both turn any failure into an
 * IllegalStateException.
 */
package modules.base.core.utils.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA for the web pages' bridge: encrypt with the public key, decrypt with the private key; keys
 * and cipher texts in Base64.
 */
public class CryptoHelper {
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDEj5TkGQ446LXznVOshVK/Gds0PePFAPNoHvdhSBaGfk8DNVN+"
            + "Fa28rYxVvz1vlS6kYcBO475DhGriMfo8vRen5I7ZzVoZR0xNPlzCJS27Wok+ESncZN+cvhyMfY5w5iTB1sZY7TJR"
            + "sW+/kApc+sJQYvJSlk2CEKTwbJsZpxc6+wIDAQAB";
    public static final String PRIVATE_KEY = "MIICwFAMLBCGAjdovejS5w8VJMANNMCSTl4gtiXdEiNJZkKMOZPYySCEJhgqptOwZ4rQYe7J6gZ420CN34ob80JD"
            + "FoZ+BcM4P48UoyfivGI/AW+OOrXcvQ6gjsGFurVp+pf5F2auakjCBapVVU3+OOTvDzsczJ0EKkgg66e+AAe3yrYn"
            + "JMHWbouxYzTxn2+AHsj6tjAk9gOLNKRLoTAduisaFaq0StXTPZNAqQYG3bBPeSGau/gt54JPCkD7TwZMR5P481Fw"
            + "5GC6VGJRoTuRtrmawShNNsMUbV6Wg8OPuGCRo+QmRsLzee87kNCHa6EahBvGhtUIx4+jXhq4+G0BMz4OuPCVADLt"
            + "wDx0pnIcBfyD41MKlHqgLinGyftOV1DQVJzyB6RgjlpXyRDxITGFJZykjL+6ZuHqGyiBKk1jTkuh06/xSgbSPF5T"
            + "ACc77dQgZ23qcXcKNt6eYTqybw56LM8rUBad40dKJNZPtd0kCyOZMSWMNKxT5Ci+mWwL1YHZ37nBbNHQcULh/1tM"
            + "Wa39gwWJQqYBNLf/3b1EETI204alDiOMyAJj1VNZrzPqRPQoqha/AbNi1/YUGdlt7Q5UJ4EH527NSyn985OCYNee"
            + "0ETATev/zmxIaW3M/HiAg6TfN5x33n/7wm+x1CZKmfF8g4W1YVnDCsCsH1hGRfhPRLD4JFuMCIylhd6MmabGCKMY"
            + "+pRA8+DF4TGQu6Wb/7Y1rP21WFMjZu2A8b445HMY0Rw20BLRGLJtAxVJSsjX+enn3u7HGfkcWi7j2ZAB+7rHE+wm"
            + "HP1UqUAQR1RfqdVs9W2jngabAvNhPY2yS7Cj1vg7je7ViASgOZmC";
    /** The plain ticket the bridge hands out encrypted. */
    public static final String TICKET_KEY = "commerce-api-ticket";

    /**
     * Encrypts a single RSA block. With PKCS#1 v1.5 padding, the UTF-8 input may be at most the
     * modulus length in bytes minus 11, for example 117 bytes for a 1024-bit key. Longer input, a
     * null src or an unreadable key all end in IllegalStateException.
     */
    public static String encrypt(String src, String publicKey) {
        try {
            Key key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            // NO_WRAP keeps the Base64 output on one line with no trailing newline.
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(src.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String src, String privateKey) {
        try {
            Key key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            // The cipher text is Base64-decoded first, and the plain bytes are read back as UTF-8.
            // A wrong key or damaged text fails in doFinal and is rethrown as
            // IllegalStateException.
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(src, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Cipher cipher(int mode, Key key) throws Exception {
        // A new instance is made per call, because Cipher objects hold state and are not safe to
        // share across threads.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        return cipher;
    }
}
