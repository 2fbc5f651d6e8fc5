/*
 * Request body that pairs an event id with the comment text to post on it.
 */
package com.alretia.english.mode.request;

public class EventComment {
    public String comment;
    public int eventId;

    public EventComment() {
    }

    public EventComment(int eventId, String comment) {
        this.eventId = eventId;
        this.comment = comment;
    }
}
