/*
 * Request fields for changing a user's email and nickname.
 */
package com.alretia.english.mode.request;

public class UpdateUserInfo {
    public String email;
    public String nickname;
}
