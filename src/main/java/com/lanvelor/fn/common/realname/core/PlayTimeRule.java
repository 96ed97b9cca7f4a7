/*
 * The play-time limits from the login_init reply, as JsonConfigParser writes them: the forbidden
 * clock window (banStart and banEnd, "HH:mm"; an empty start means no window), the daily game
 * time of a verified minor in minutes, and a guest's allowance in hours (visitorDuration) over a
 * period of visitorGap days. The anti-addiction timers read it.
 */
package com.lanvelor.fn.common.realname.core;

public class PlayTimeRule {
    public String banStart;
    public String banEnd;
    public long gameTime;
    public float visitorDuration;
    public long visitorGap;

    @Override
    public String toString() {
        return "ban_time=" + banStart + "-" + banEnd + ", game_time=" + gameTime
                + ", visitor_duration=" + visitorDuration + ", visitor_gap=" + visitorGap;
    }
}
