/*
 * Stand-in for the support library's AppCompatActivity as the app calls it, written for this
 * project on the framework Activity: the toolbar becomes the action bar, and the fragment manager
 * hands on to the framework one.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public FragmentManager getSupportFragmentManager() {
        // Makes a new wrapper on each call, while the library returns the same manager.
        return new FragmentManager(getFragmentManager());
    }
}
