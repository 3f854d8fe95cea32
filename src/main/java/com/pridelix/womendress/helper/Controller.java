/*
 * Application subclass that, on creation, stores itself in a static field and installs MultiDex.
 * It also lazily creates Google Analytics trackers, one per TrackerId, and caches them in a map so
 * repeat calls return the same tracker.
 */
package com.pridelix.womendress.helper;

import android.app.Application;
import android.support.multidex.MultiDex;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.instaeditor.womendressup.R;

import java.util.HashMap;

public class Controller extends Application {

    private static Controller instance;

    public enum TrackerId {
        APP_TRACKER,
        GLOBAL_TRACKER,
    }

    HashMap<TrackerId, Tracker> trackers = new HashMap();

    /**
     * Synchronized so that concurrent first calls for one id cannot create two trackers.
     * APP_TRACKER uses a fixed property id, and the other values use the global_tracker XML
     * config.
     */
    synchronized public Tracker getTracker(final TrackerId id) {

        if (!trackers.containsKey(id)) {
            final GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);

            Tracker tracker = null;
            if (id == TrackerId.APP_TRACKER) {
                tracker = analytics.newTracker("UA-97199697-1");
            } else if (id == TrackerId.GLOBAL_TRACKER) {
                tracker = analytics.newTracker(R.xml.global_tracker);
            } else {
                tracker = analytics.newTracker(R.xml.global_tracker);
            }

            trackers.put(id, tracker);
        }

        return trackers.get(id);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MultiDex.install(this);
    }
}
