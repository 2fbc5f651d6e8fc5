/*
 * User profile carried inside a UserToken. It is also the type that MainActivity observes on the
 * user_info event channel to refresh its drawer menu, and its toString prints every field.
 */
package com.alretia.english.mode.response;

public class BaseUserInfo {
    public String avatar;
    public String email;
    public int gender;
    public String mobile;
    public boolean mobileBind;
    public String nickname;

    public String toString() {
        return "BaseUserInfo{mobile='" + this.mobile + '\'' + ", nickname='" + this.nickname + '\'' + ", gender=" + this.gender + ", mobileBind=" + this.mobileBind + ", avatar='" + this.avatar + '\'' + ", email='" + this.email + '\'' + '}';
    }
}
