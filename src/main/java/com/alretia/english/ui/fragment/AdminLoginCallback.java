/*
 * Adds nothing to UserLoginCallback, so admin and user logins share one success path.
 */
package com.alretia.english.ui.fragment;

import android.content.Context;

/**
 * The admin login answers like the user login.
 */
class AdminLoginCallback extends UserLoginCallback {

    AdminLoginCallback(UserLoginFragment fragment, Context context) {
        super(fragment, context);
    }
}
