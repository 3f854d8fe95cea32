/*
 * Stand-in for the support library's Fragment, written for this project: a framework fragment,
 * so onCreateView, onActivityCreated and getActivity work as the app's fragments expect.
 */
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
