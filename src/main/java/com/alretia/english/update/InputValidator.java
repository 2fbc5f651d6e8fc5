/*
 * Static, stateless checks on raw strings, each returning false for null.
 */
package com.alretia.english.update;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Input rules of the account screens.
 */
public class InputValidator {

    /** 11 digits starting with 1. */
    public static boolean isValidMobile(String mobile) {
        // matches() needs the whole string to fit. "13800138000" passes; 12 digits, a leading 2 or
        // a surrounding space fail.
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /** 6 to 20 characters without spaces. */
    public static boolean isValidPassword(String password) {
        // \S excludes every whitespace character, tabs included. "abc123" (6) passes and "abc 123"
        // fails.
        return password != null && password.matches("\\S{6,20}");
    }

    /** 4 to 6 digits. */
    public static boolean isValidVerifyCode(String code) {
        return code != null && code.matches("\\d{4,6}");
    }

    /** 2 to 16 characters, not only spaces. */
    public static boolean isValidNickname(String nickname) {
        // trim() counts only for the minimum. "  a " fails with a trimmed length of 1, and a
        // 17-character value fails even if trimming would shorten it.
        return nickname != null && nickname.trim().length() >= 2 && nickname.length() <= 16;
    }

    public static boolean isValidEmail(String email) {
        // TextUtils.isEmpty rejects null and "" before the pattern runs, and the pattern must
        // match the whole string.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
