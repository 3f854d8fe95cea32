/*
 * Plain stand-in for Google Analytics, written for this project: the hit builders (i); c builds a screen-view hit.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class i {

    public static class c {
        /** The hit's fields. */
        public Map<String, String> a() {
            return new HashMap<String, String>();
        }
    }
}
