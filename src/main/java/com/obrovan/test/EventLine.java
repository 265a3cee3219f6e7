/*
 * Formats one comma-separated event record. It starts with a timestamp taken when toString is
 * called, then the user, app, channel and platform values as given, then three parameters each cut
 * to at most 20 characters.
 */
package com.obrovan.test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class EventLine {
    private String userId;
    private String appId;
    private String channel;
    private String platform;
    private String param1;
    private String param2;
    private String param3;

    public EventLine(String userId, String appId, String channel, String platform, String param1, String param2, String param3) {
        this.userId = userId;
        this.appId = appId;
        this.channel = channel;
        this.platform = platform;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
    }

    @Override
    public final String toString() {
        // Year down to milliseconds, 17 digits with no separators; a new formatter is made on each
        // call.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        StringBuffer sb = new StringBuffer(df.format(Calendar.getInstance().getTime())).append("," + this.userId).append("," + this.appId).append("," + this.channel).append("," + this.platform);
        // A value of 20 characters or more keeps only its first 20; shorter or empty values are
        // appended unchanged. param2 and param3 below follow the same rule.
        if (!StringUtils.isEmpty(this.param1) && this.param1.length() >= 20) {
            sb.append("," + this.param1.substring(0, 20));
        } else {
            sb.append("," + this.param1);
        }

        if (!StringUtils.isEmpty(this.param2) && this.param2.length() >= 20) {
            sb.append("," + this.param2.substring(0, 20));
        } else {
            sb.append("," + this.param2);
        }

        if (!StringUtils.isEmpty(this.param3) && this.param3.length() >= 20) {
            sb.append("," + this.param3.substring(0, 20));
        } else {
            sb.append("," + this.param3);
        }

        return sb.toString();
    }
}
