/*
 * Plain holder for a user's profile: avatar, nick, mobile, id, level, a membership flag with an
 * expiry time, and two binding flags. Every field is public and also has a getter and setter, with
 * no checks or derived values, so any code holding the object can change it. The booleans use
 * is-prefixed getters, so JavaBeans-style readers see properties named beVip, bindQQ and
 * bindWechat.
 */
package com.gallalio.commerce.entities;

public class UserEntity {

    public String avatar;
    public boolean beVip;
    public boolean bindQQ;
    public boolean bindWechat;
    /**
     * A plain long; this class fixes no unit or clock for it, and it reads 0 when unset.
     */
    public long expireTime;
    public LevelEntity level;
    public String mobile;
    public String nick;
    public long userId;

    public String getAvatar() {
        return avatar;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public LevelEntity getLevel() {
        return level;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNick() {
        return nick;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isBeVip() {
        return beVip;
    }

    public boolean isBindQQ() {
        return bindQQ;
    }

    public boolean isBindWechat() {
        return bindWechat;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBeVip(boolean beVip) {
        this.beVip = beVip;
    }

    public void setBindQQ(boolean bindQQ) {
        this.bindQQ = bindQQ;
    }

    public void setBindWechat(boolean bindWechat) {
        this.bindWechat = bindWechat;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setLevel(LevelEntity level) {
        this.level = level;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
