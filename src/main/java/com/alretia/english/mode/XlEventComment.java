/*
 * Comment entry on an event, holding its author as an XlUserInfo and a timestamp.
 */
package com.alretia.english.mode;

import java.util.Date;

public class XlEventComment {
    public String comment;
    public Integer eventId;
    public Integer id;
    public Date time;
    public XlUserInfo user;
}
