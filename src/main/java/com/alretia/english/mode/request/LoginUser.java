/*
 * Mobile number and password credentials for user login, which can be set through the constructor.
 */
package com.alretia.english.mode.request;

public class LoginUser {
    public String mobile;
    public String password;

    public LoginUser() {
    }

    public LoginUser(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }
}
