/*
 * Pairs an auth token string with the BaseUserInfo of its user.
 */
package com.alretia.english.mode;

import com.alretia.english.mode.response.BaseUserInfo;

public class UserToken {
    public String token;
    public BaseUserInfo user;
}
