/*
 * Plain stand-in for the support library's MultiDex, written for this project: on the JVM there
 * is no secondary dex file to load, so install does nothing.
 */
package android.support.multidex;

import android.content.Context;

public class MultiDex {

    public static void install(Context context) {
    }
}
