// Stand-in for the button callback of the Aria MVVM frame's temp views.
package lib.frame.core.temp;

import android.view.View;

public interface ButtonListener {

    void onBtClick(View view, int position);
}
