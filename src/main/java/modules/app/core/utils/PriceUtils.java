package modules.app.core.utils;

import android.widget.EditText;

import java.math.BigDecimal;

/** Prices come in fen. */
public class PriceUtils {

    /** Yuan without trailing zeros: 2500 gives "25", 2550 gives "25.5". */
    public static String formatPrice(int fen) {
        return new BigDecimal(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    /** The field's text without surrounding blanks. */
    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
