/*
 * decode ignores its argument and returns null for every input, so callers must handle null.
 */
package shared.app.common.utils;

/**
 * Decodes the encoded question bank into its JSON. Neither the bank nor its key is part of this
 * code, so nothing decodes: the answer is always null and the test finds no questions.
 */
public class DataDecoder {

    public static String decode(String data) {
        return null;
    }
}
