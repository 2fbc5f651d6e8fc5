/*
 * Username and password credentials for admin login, with an empty constructor and a two-field
 * constructor.
 */
package com.alretia.english.mode.request;

public class AdminLoginUser {
    public String password;
    public String username;

    public AdminLoginUser() {
    }

    public AdminLoginUser(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
