package app.tasks;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.dialog.RadarWebListener;
import app.holder.RadarWebViewCallback;
import app.weather.adapter.DetailItemAdapter;
import app.weather.adapter.PopupMoreAdapter;
import weather.main.WeatherPagerItem;

import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.databinding.BaseLayoutHolderMainRadarBinding;
import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase;
import com.fenvaro.weather.base.ui.activity.ActivityIntentStationBase;
import com.fenvaro.weather.base.ui.activity.ActivityLocationBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.view.msn.MsnView;

/**
 * One Runnable for many call sites; kind picks the body and the type target is cast to.
 */
public final class ViewTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ViewTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7: {
                // The radar data was updated: the page's radar card is bound again.
                WeatherPagerItem.RetryCallback callback = (WeatherPagerItem.RetryCallback) target;
                callback.pagerItem.refreshItems(callback.bundle, 4);
                return;
            }
            case 8: {
                // The message has been shown for a second: row 0 goes back to its own label and
                // stops turning.
                PopupMoreAdapter adapter = (PopupMoreAdapter) target;
                if (adapter.holder != null && !adapter.items.isEmpty()) {
                    adapter.holder.text.setText(adapter.items.get(0).label);
                    adapter.holder.icon.clearAnimation();
                }
                return;
            }
            case 9: {
                // As in the list variant, an empty unit takes no room after the value.
                DetailItemAdapter.DetailItemViewHolder holder = (DetailItemAdapter.DetailItemViewHolder) target;
                holder.binding.tvValueUnit.setVisibility(TextUtils.isEmpty(holder.binding.tvValueUnit.getText()) ? View.GONE : View.VISIBLE);
                return;
            }
            case 10: {
                // The search field takes the focus back and the keyboard opens on it.
                ActivityCitiesSearchBase<?> activity = (ActivityCitiesSearchBase<?>) target;
                View searchView = activity.viewBinding.viewSearchTv;
                searchView.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(searchView, 0);
                }
                return;
            }
            case 11: {
                // The main screen is up, so this station closes without an animation.
                ActivityIntentStationBase activity = (ActivityIntentStationBase) target;
                activity.finish();
                activity.overridePendingTransition(0, 0);
                return;
            }
            case 12: {
                // After the success animation the main screen opens with the located city.
                ActivityLocationBase activity = (ActivityLocationBase) target;
                activity.actionStart(ActivityLocationBase.LOCATION_SUCCESS);
                activity.finish();
                return;
            }
            case 16: {
                // The charts are built: the screen scrolls to the one it was opened for.
                ActivityWeatherTrendBase activity = (ActivityWeatherTrendBase) target;
                ActivityWeatherTrendBaseBinding binding = (ActivityWeatherTrendBaseBinding) activity.viewBinding;
                View section;
                switch (activity.getTrendType()) {
                    case ActivityWeatherTrendBase.POSITION_WIND:
                        section = binding.windSpeedScroll;
                        break;
                    case ActivityWeatherTrendBase.POSITION_PRECIPITATION:
                        section = binding.precipitationScroll;
                        break;
                    case ActivityWeatherTrendBase.POSITION_VISIBILITY:
                        section = binding.visibilityScroll;
                        break;
                    case ActivityWeatherTrendBase.POSITION_UV_INDEX:
                        section = binding.uvIndexScroll;
                        break;
                    default:
                        // The feels-like chart is the first, already in view.
                        return;
                }
                Rect rect = new Rect();
                section.getDrawingRect(rect);
                binding.scrollView.offsetDescendantRectToMyCoords(section, rect);
                binding.scrollView.smoothScrollTo(0, rect.top);
                return;
            }
            case 17:
                ((RadarWebListener) target).fragment.binding.btnLocationMy.setVisibility(View.GONE);
                return;
            case 21:
                ((BaseLayoutHolderMainRadarBinding) ((RadarWebViewCallback) target).holder.binding).btnLocationMy.setVisibility(View.VISIBLE);
                return;
            // Every other kind is the news map after a gesture: the layer it shows is read again
            // from its address on the next draw.
            default: {
                MsnView msnView = (MsnView) target;
                msnView.layerCheckPending = true;
                msnView.invalidate();
                return;
            }
        }
    }
}
