/*
 * Wraps a single unread count, which reads 0 until setUnreadNumber is called.
 */
package com.gallalio.commerce.entities;

public class UnreadEntity {

    public int unreadNumber;

    public int getUnreadNumber() {
        return unreadNumber;
    }

    public void setUnreadNumber(int unreadNumber) {
        this.unreadNumber = unreadNumber;
    }
}
