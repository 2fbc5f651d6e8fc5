/*
 * Turns prices into yuan text without trailing zeros, and reads trimmed text from input fields.
 */
package modules.app.core.utils;

import android.widget.EditText;

import java.math.BigDecimal;

/** Prices come in fen. */
public class PriceUtils {

    /** Yuan without trailing zeros: 2500 gives "25", 2550 gives "25.5". */
    public static String formatPrice(int fen) {
        // movePointLeft(2) divides by 100 exactly: 1999 gives 19.99, and 2000 gives 20.00, which
        // stripping turns into 20.
        return new BigDecimal(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    /** The field's text without surrounding blanks. */
    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /** A price in yuan without trailing zeros: 19.9f gives "19.9", 20f gives "20". */
    public static String format(float yuan) {
        // Going through Float.toString gives the short decimal 19.9 rather than the float's exact
        // binary value.
        return new java.math.BigDecimal(Float.toString(yuan)).stripTrailingZeros().toPlainString();
    }
}
