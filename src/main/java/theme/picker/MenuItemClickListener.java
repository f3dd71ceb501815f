/*
 * Handles a tap on a popup menu row for the fragment's currentTheme, dispatching on the row id
 * that MenuAdapter took from MenuAction.actionId. Download enqueues the theme, apply goes through
 * selectTheme, and cancel edits the shared download queue under its lock. Delete first moves every
 * widget showing the theme back to its default theme, then posts a deletion task. Every path ends
 * by dismissing the popup.
 */
package theme.picker;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import app.notification.AppGlobals;
import app.notification.NotificationTheme;
import app.theme.ThemeDownloader;
import app.widget.WeatherWidgetBase;

public final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    public final ThemeFragment fragment;

    public MenuItemClickListener(ThemeFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NotificationTheme theme=fragment.currentTheme;
        // showMenu sets currentTheme before the popup opens; if it is still null there is nothing
        // to act on, so the menu just closes.
        if(null==theme) {
            fragment.popupMenu.dismiss();
            return;
        }

        switch ((int) id) {
            case 1:
                AppGlobals.prepare();
                if(!ThemeDownloader.enqueue(theme)) {
                    ThemeFragment.showBusySnackbar(fragment);
                }
                break;
            case 3:
                fragment.selectTheme(theme);
                break;
            case 2:
                // Holding the queue's lock keeps the contains, get(0), indexOf and remove steps
                // consistent with other code that uses ThemeDownloader.queue.
                synchronized (ThemeDownloader.queue) {
                    if(ThemeDownloader.queue.contains(theme)) {
                        NotificationTheme first=ThemeDownloader.queue.get(0);
                        // Example: with queue [A, B], cancelling A leaves the queue unchanged and
                        // sets A's status to 3, while cancelling B shrinks the queue to [A] and
                        // sets B's status to 0.
                        if(first.equals(theme)) {
                            // 队首的主题只修改其下载状态。
                            if(null != first.state) {
                                first.state.status=3;
                            }
                        } else {
                            // 其余的主题从队列中移除。
                            int index=ThemeDownloader.queue.indexOf(theme);
                            NotificationTheme removed = ThemeDownloader.queue.remove(index);
                            if (null != removed.state) {
                                removed.state.status = 0;
                            }
                        }
                    }
                }
                break;
            case 4:
                // 使用该主题的桌面插件改用其默认主题。
                for(WeatherWidgetBase widget:new ArrayList<>(WeatherWidgetBase.widgets)) {
                    int[] appWidgetIds = widget.appWidgetManager.getAppWidgetIds(widget.componentName);
                    for (int appWidgetId : appWidgetIds) {
                        NotificationTheme widgetTheme = WeatherWidgetBase.getTheme(appWidgetId);
                        if (theme.equals(widgetTheme)) {
                            WeatherWidgetBase.saveTheme(appWidgetId, widget.createDefaultTheme());
                            widget.scheduleUpdate(appWidgetId,true);
                        }
                    }
                }
                // 交由AppGlobals执行删除主题的任务。
                AppGlobals.post(new ThemeDownloader.DeleteThemeTask(theme));
                // The list is refreshed at once, before the posted delete task has run.
                fragment.themeAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        fragment.popupMenu.dismiss();
    }
}
