/*
 * Plain stand-in for Google Analytics, written for this project: the tracker (l; Tracker is its other name). Hits stay on the machine: a(Map) drops them.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class l {
    boolean exceptionReporting;
    String screenName;

    /** Exception reporting on or off. */
    public void c(boolean enabled) {
        exceptionReporting = enabled;
    }

    /** Screen name. */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a hit: nothing leaves the machine. */
    public void a(Map<String, String> hit) {
    }
}
