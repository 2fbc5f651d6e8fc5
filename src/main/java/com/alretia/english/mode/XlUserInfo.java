/*
 * Public profile fields of a user: avatar, gender byte, nickname and id.
 */
package com.alretia.english.mode;

public class XlUserInfo {
    public String avatar;
    public Byte gender;
    public String nickname;
    public String userId;
}
