/*
 * Plain stand-in for Google Analytics, written for this project: the tracker. Hits stay on the
 * machine: send drops them.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    boolean exceptionReporting;
    String screenName;

    public void enableExceptionReporting(boolean enabled) {
        // Stored only; the library installs an uncaught-exception handler.
        exceptionReporting = enabled;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a hit: nothing leaves the machine. */
    public void send(Map<String, String> hit) {
    }
}
