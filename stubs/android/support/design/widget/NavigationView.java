/*
 * Stand-in for the design library's NavigationView as the app calls it, written for this project
 * on the framework LinearLayout: the drawer panel lists the entries of the menu resource named by
 * its app:menu attribute, and a tap on an entry hands that MenuItem to the listener.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends LinearLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                addEntries(attrs.getAttributeResourceValue(i, 0));
            }
        }
    }

    private void addEntries(int menuId) {
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new MenuInflater(getContext()).inflate(menuId, menu);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView entry = new TextView(getContext());
            entry.setText(item.getTitle());
            entry.setPadding(padding, padding, padding, padding);
            entry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener's return value is ignored here, unlike the design library,
                        // where true shows the item as checked.
                        listener.onNavigationItemSelected(item);
                    }
                }
            });
            addView(entry);
        }
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }
}
