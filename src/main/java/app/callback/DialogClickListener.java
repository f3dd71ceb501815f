/*
 * Handles dialog clicks by the action code given at construction. Code 0 applies a theme picked
 * from the main activity's list to the window background. Code 1 clears the manage screen's
 * initialized flag and dismisses, code 2 closes the task's activities and ends the process, and
 * any other code only dismisses.
 */
package app.callback;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherMain;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;

import eventbus.ThemeEventBus;

import app.support.DrawableTint;

import net.fenvaro.android.xmlparser.activity.ReInstallActivity;

import icon.IconUtils;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object owner;

    public DialogClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                ActivityWeatherMain mainActivity = (ActivityWeatherMain) owner;
                // which is the tapped list index and must lie within themes; it picks the icon
                // resource for the chosen theme.
                int iconRes = IconUtils.getIconRes(mainActivity.themes[which]);
                try {
                    View rootView = mainActivity.getWindow().getDecorView();
                    Drawable bg = rootView.getBackground();
                    // An existing background is tinted with the new drawable, while a window with
                    // none gets the drawable set directly.
                    if (bg != null) {
                        DrawableTint.tint(mainActivity.getWindow().getDecorView(), bg, mainActivity.getDrawable(iconRes));
                    } else {
                        mainActivity.getWindow().getDecorView().setBackground(mainActivity.getDrawable(iconRes));
                    }
                } catch (Exception e) {
                    // On any exception the fallback resource for the same theme is applied the
                    // same way, and that fallback id is the one posted afterwards.
                    e.printStackTrace();
                    iconRes = IconUtils.getFallbackIconRes(mainActivity.themes[which]);
                    View rootView = mainActivity.getWindow().getDecorView();
                    android.graphics.drawable.Drawable bg = rootView.getBackground();
                    if (bg != null) {
                        DrawableTint.tint(mainActivity.getWindow().getDecorView(), bg, mainActivity.getDrawable(iconRes));
                    } else {
                        mainActivity.getWindow().getDecorView().setBackground(mainActivity.getDrawable(iconRes));
                    }
                }
                ThemeEventBus.post(iconRes);
                break;
            case 1:
                ((ActivityWeatherManageBase) owner).initialized = false;
                dialog.dismiss();
                break;
            case 2:
                Activity activity2 = (ReInstallActivity) owner;

                // finishAffinity closes this activity and those below it in the task, then
                // System.exit(0) ends the process.
                activity2.finishAffinity();
                System.exit(0);
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
