/*
 * Switches an EditText between masked and plain password display, then puts the cursor at the end
 * of the text.
 */
package app.utils;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import app.log.Logger;

public class PasswordVisibility {

    public static void togglePasswordVisibility(EditText edit) {

        // bHidden is the new state: a field that is currently masked becomes visible, and any
        // other field becomes masked.
        boolean bHidden = !(edit.getTransformationMethod() instanceof PasswordTransformationMethod);

        setPasswordHidden(edit, bHidden);
    }

    public static void setPasswordHidden(EditText edit, boolean hidden) {

        edit.setTransformationMethod(hidden ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());

        try {
            // Moves the cursor to the end of the text after the switch. A failure is only logged.
            edit.setSelection(edit.getText().length());
        } catch (Exception e) {
            Logger.error("edit.setSelection failed!");
        }
    }
}
