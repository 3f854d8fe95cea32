/*
 * Stand-in for the support library's FragmentManager, written for this project: hands on to the
 * activity's framework fragment manager.
 */
package android.support.v4.app;

import android.app.FragmentTransaction;

public class FragmentManager {
    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        // Returns the framework transaction, not the support library's own type.
        return manager.beginTransaction();
    }
}
