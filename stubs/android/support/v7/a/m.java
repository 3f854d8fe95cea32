/*
 * Stand-in for the support library's activity base as the app calls it (android.support.v7.a.m),
 * written for this project on the framework Activity: a(Toolbar) makes the toolbar the action bar,
 * e() gives the fragment manager.
 */
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

public class m extends Activity {

    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public FragmentManager e() {
        return new FragmentManager(getFragmentManager());
    }
}
