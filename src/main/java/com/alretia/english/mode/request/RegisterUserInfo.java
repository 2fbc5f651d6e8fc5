/*
 * Registration request fields: email, mobile, nickname and password.
 */
package com.alretia.english.mode.request;

public class RegisterUserInfo {
    public String email;
    public String mobile;
    public String nickname;
    public String password;
}
