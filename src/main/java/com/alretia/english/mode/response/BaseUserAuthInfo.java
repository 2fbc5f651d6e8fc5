/*
 * Auth type and nickname of a linked account, with a readable toString.
 */
package com.alretia.english.mode.response;

public class BaseUserAuthInfo {
    public String authType;
    public String nickName;

    public String toString() {
        return "BaseUserAuthInfo{authType='" + this.authType + '\'' + ", nickname='" + this.nickName + '\'' + '}';
    }
}
