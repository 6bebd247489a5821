package listener;

import android.view.View;

/**
 * Tab changes of WeTabLayout: the tab left first, then the tab chosen.
 */
public interface TabSelectedListener {
    void onTabSelected(View view, int position);

    void onTabUnselected(View view, int position);
}
