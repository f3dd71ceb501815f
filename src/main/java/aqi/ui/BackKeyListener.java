/*
 * On a back key press it pops the cities fragment off its parent's back stack and puts the parent
 * AqiBaseFragment into cities mode.
 */
package aqi.ui;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {


    public final AqiCitiesFragment fragment;

    public BackKeyListener(AqiCitiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // back key pressed down
        if (event.getAction() == 0 && keyCode == 4) {
            fragment.getParentFragmentManager().popBackStack();
            // A parent, when present, must be an AqiBaseFragment or the cast fails.
            if (fragment.getParentFragment() != null) {
                ((AqiBaseFragment) fragment.getParentFragment()).setCitiesMode(true);
            }
            return true;
        }
        return false;
    }
}
