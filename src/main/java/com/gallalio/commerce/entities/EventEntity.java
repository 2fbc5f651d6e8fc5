/*
 * Holds one event as plain public fields with matching getters and setters and no logic of its
 * own, so a value set directly or through a setter reads back unchanged. The boolean flags
 * (allowJoin, allowNormalComment, participation, selfBeVip) default to false and the strings to
 * null until something fills them, so an unset flag and a false one look the same to callers.
 */
package com.gallalio.commerce.entities;

/* 重点活动*/
public class EventEntity {
    public boolean allowJoin;
    public boolean allowNormalComment;
    public String btnText;
    public String content;
    public String cover;
    /**
     * Defaults to 0 until set, so a fresh instance cannot be told apart from an event whose id
     * really is 0.
     */
    public long eventId;
    public String imageLink;
    /**
     * Kept as a float; neither the field nor its setter limits the range, so whatever value is
     * assigned is returned as is.
     */
    public float imageProperty;
    public String name;
    public String status;
    public String type;
    public String web;
    public String webLink;
    public boolean participation;//是否已参加活动
    public boolean selfBeVip;


    public String getBtnText() {
        return btnText;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public long getEventId() {
        return eventId;
    }

    public String getImageLink() {
        return imageLink;
    }

    public float getImageProperty() {
        return imageProperty;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getWeb() {
        return web;
    }

    public String getWebLink() {
        return webLink;
    }

    public boolean isAllowJoin() {
        return allowJoin;
    }

    public boolean isAllowNormalComment() {
        return allowNormalComment;
    }

    public boolean isParticipation() {
        return participation;
    }

    public boolean isSelfBeVip() {
        return selfBeVip;
    }

    /**
     * Setters only assign the field; nothing is validated or derived, so each public field and its
     * getter always agree.
     */
    public void setAllowJoin(boolean allowJoin) {
        this.allowJoin = allowJoin;
    }

    public void setAllowNormalComment(boolean allowNormalComment) {
        this.allowNormalComment = allowNormalComment;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public void setImageProperty(float imageProperty) {
        this.imageProperty = imageProperty;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParticipation(boolean participation) {
        this.participation = participation;
    }

    public void setSelfBeVip(boolean selfBeVip) {
        this.selfBeVip = selfBeVip;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }
}
