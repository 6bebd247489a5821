package app.listener;

import android.view.View;

/**
 * Called for each bound row of a nested list, with whether it is the list's last row.
 */
public interface ItemCallback {
    void getItemView(View view, boolean isLast);
}
