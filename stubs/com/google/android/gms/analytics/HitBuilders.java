/*
 * Plain stand-in for Google Analytics, written for this project: the hit builders; ScreenViewBuilder
 * builds a screen-view hit.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {
        /** The hit's fields. */
        public Map<String, String> build() {
            // The map is empty, while the library's builder sets the hit type.
            return new HashMap<String, String>();
        }
    }
}
