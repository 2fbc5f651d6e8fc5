/*
 * A default URL plus per-activity URLs, each with an activity id and name; nothing here chooses
 * between them.
 */
package com.gallalio.commerce.entities;

import java.util.List;

public class AttendanceUrl
{
    public String defaultUrl;
    public List<ActivityAttendanceUrl> activityAttendanceUrls;

    public static class ActivityAttendanceUrl
    {
        public int activityId;
        public String name;
        public String url;
    }
}
