/*
 * Handles taps for several unrelated lists. Each listener stores a holder, a data object and an
 * action code, and casts the first two to the types that code expects when the tap arrives. Code 0
 * switches the selected city and closes the picker. Codes 1 to 3 open detail dialogs for
 * air-quality tiles and forecast charts. Code 4 applies a chosen star sign and closes its dialog,
 * and code 5 forwards a tab tap. Any other code opens a promoted app's store page. The cases share
 * nothing but the three final fields set at construction.
 */
package app.aqi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.bean.ConstellationBean;
import com.fenvaro.weather.base.bean.ConstellationDivine;
import com.fenvaro.weather.base.databinding.ActivityConstellationBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;
import com.fenvaro.weather.view.widget.rvvp.TabRecyclerView;

import aqi.ui.CityListCallback;

import app.callback.CallbackDispatcher;
import app.dialog.ConstellationDialogFragment;
import app.dialog.PrecipitationDialog;
import app.dialog.SunriseSunsetDialog;
import app.support.Prefs;
import app.support.SettingsStore;
import app.weather.adapter.ConstellationAdapter;
import app.weather.listeners.ConstellationActivityHolder;
import app.weather.listeners.ConstellationFetcher;
import app.weather.recycler.HourlyChart;
import app.weather.recycler.RainProbChart;

import models.AqiItem;

import citychange.CityChangeListener;
import citychange.CityChangeRegistry;

import aqiutil.Palette;

import model.DailyForecast;
import model.LocationInfo;

import java.lang.ref.WeakReference;
import java.util.Objects;

import referral.ReferralInfo;

import forecastitems.ForecastAlertItem;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import store.StoreLauncher;
import store.StoreState;

public final class ClickHandler implements View.OnClickListener {


    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                CityListAdapter.CityViewHolder cityHolder = (CityListAdapter.CityViewHolder) holder;
                LocationInfo location = (LocationInfo) data;
                CityListAdapter.CityClickListener listener = cityHolder.adapter.listener;
                int cityId = location.cityId;
                CityListCallback clickListener = (CityListCallback) listener;
                Objects.requireNonNull(clickListener);
                // Every registered listener hears the new city id before the picker is popped off
                // the back stack.
                for (CityChangeListener changeListener : CityChangeRegistry.listeners) {
                    changeListener.onCityChanged(cityId);
                }
                // Pops the top entry of the parent fragment manager, which closes the screen that
                // holds the list.
                clickListener.fragment.getParentFragmentManager().popBackStack();
                break;
            case 1:
                AqiDashAdapter.AqiViewHolder aqiViewHolder = (AqiDashAdapter.AqiViewHolder) holder;
                AqiItem aqiItem = (AqiItem) data;
                Objects.requireNonNull(aqiViewHolder);
                // Only values of zero or more open the tip dialog, so an item with value -1 does
                // nothing on tap.
                if (aqiItem.value >= 0) {

                    Palette.showTipDialog(new WeakReference(aqiViewHolder.itemView.getContext()), aqiItem.type, aqiItem.value);
                }

                break;
            case 2:
                HourlyChart.HourlyViewHolder hourlyViewHolder = (HourlyChart.HourlyViewHolder) this.holder;
                ForecastAlertItem alert = (ForecastAlertItem) this.data;
                Objects.requireNonNull(hourlyViewHolder);
                // The dialog is chosen by the alert's city id and day key, so every hour of the
                // same day opens the same dialog.
                SunriseSunsetDialog.show(new WeakReference(hourlyViewHolder.chart.context), alert.hourly.cityId, alert.dayKey);
                break;

            case 3:
                RainProbChart.RainProbViewHolder rainProbViewHolder = (RainProbChart.RainProbViewHolder) this.holder;
                final DailyForecast forecast = (DailyForecast) this.data;
                Objects.requireNonNull(rainProbViewHolder);
                PrecipitationDialog.show(new WeakReference(rainProbViewHolder.chart.context), forecast.id);
                break;
            case 4:
                ConstellationAdapter.ConstellationViewHolder constellationViewHolder = (ConstellationAdapter.ConstellationViewHolder) this.holder;
                ConstellationDivine divine = (ConstellationDivine) this.data;
                // The adapter's parent must be a CallbackDispatcher whose target is the open
                // dialog fragment, or these casts throw.
                ConstellationAdapter adapter = (ConstellationAdapter) constellationViewHolder.getBindingAdapter();
                ConstellationDialogFragment dialogFragment = (ConstellationDialogFragment) (((CallbackDispatcher) adapter.parent).target);
                ConstellationDialogFragment.ConstellationDismissListener listener2 = dialogFragment.dismissListener;
                // With no dismiss listener the choice is not applied, but the dialog still closes
                // below.
                if (listener2 != null) {
                    ConstellationActivityHolder holder1 = (ConstellationActivityHolder) listener2;
                    int currentType = ActivityConstellationBase.currentConstellationType;
                    int type = divine.type;
                    // Picking the sign already shown only closes the dialog. Otherwise the new
                    // type is stored, the header views are refreshed, and a data fetch is posted
                    // 500 ms later on the root view.
                    if (currentType != type) {
                        // The static field must be written first, because the header background
                        // below is looked up from it rather than from the local type.
                        ActivityConstellationBase.currentConstellationType = type;
                        Prefs.putInt(SettingsStore.application, "constellation_type", type);
                        ((ActivityConstellationBaseBinding) holder1.activity.viewBinding).itemConstellationNameTv.setText(divine.name);
                        ((ActivityConstellationBaseBinding) holder1.activity.viewBinding).itemConstellationDateTv.setText(divine.birth);
                        ((ActivityConstellationBaseBinding) holder1.activity.viewBinding).itemConstellationIcon.setImageResource(divine.res);
                        ((ActivityConstellationBaseBinding) holder1.activity.viewBinding).currentConstellationHeaderLayout.setBackgroundResource(ConstellationBean.getBgRes(ActivityConstellationBase.currentConstellationType));
                        ((ActivityConstellationBaseBinding) holder1.activity.viewBinding).activityRoot.postDelayed(new ConstellationFetcher(holder1.activity, 0), 500L);
                    }
                }

                // This runs on every path of this case, so the dialog closes even when nothing
                // changed.
                dialogFragment.dismiss();
                break;

            case 5:
                // Here holder is the tab adapter and data is the tapped ViewHolder, which is the
                // reverse of the other cases.
                TabRecyclerView.TabAdapter listener1 = (TabRecyclerView.TabAdapter) this.holder;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.data;
                TabRecyclerView recyclerView = listener1.tabRecyclerView;
                // Taps are dropped when no tab click listener is set.
                if (recyclerView.tabClickListener != null) {
                    Log.d("TabRecyclerView", "TabRecyclerView.onClick: " + viewHolder.getBindingAdapterPosition());

                    // The position is read at tap time, so it follows moves made after binding. It
                    // is NO_POSITION (-1) if the row has been removed.
                    listener1.tabRecyclerView.tabClickListener.onTabClick(viewHolder.getBindingAdapterPosition(), listener1.tabRecyclerView.viewPager);
                }

                break;
            default:
                // In this case holder is the gift view and data is the activity used to launch the
                // store.
                GiftSwitchView giftSwitchView = (GiftSwitchView) this.holder;
                Activity activity = (Activity) this.data;
                // Taps are ignored when no gift is shown or its package name is empty.
                if (giftSwitchView.getCurrentGift() != null && !TextUtils.isEmpty(giftSwitchView.getCurrentGift().packageName)) {
                    String pkg = giftSwitchView.getCurrentGift().packageName;

                    try {
                        if (TextUtils.isEmpty(pkg)) {
                            Log.e("Promotion", "package name is empty or null");
                        } else if (!StoreState.isAvailable()) {
                            StoreLauncher.openFallback(activity, pkg);
                        } else {
                            // If the store app is missing, the fallback is used and the method
                            // returns before the intent is built.
                            if (!StoreLauncher.isGooglePlayInstalled(activity)) {
                                StoreLauncher.openFallback(activity, pkg);
                                Log.e("Promotion", "Google Play not installed");
                                return;
                            }

                            // Builds a store details link for the package with a referrer that
                            // carries ReferralInfo.getSource(). The referrer is percent-encoded so
                            // it travels as a single query value.
                            String appName = "market://details?id=" + pkg;
                            Uri uri = Uri.parse(appName + "&referrer=utm_source%3Dexamplevendor_toolbar_" + ReferralInfo.getSource() + "%26utm_medium%3Dclick_download");
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(uri);
                            // Limiting the intent to that one package means only that app can
                            // handle the link.
                            intent.setPackage("com.android.vending");
                            // The ads helper is flagged before the activity starts, so it knows
                            // the user is leaving the app.
                            AdsHelper.getInstance(activity.getApplication()).leavingApp = true;
                            activity.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }

    }

    /**
     * Holder and data are untyped, and action selects which casts onClick applies. A mismatched
     * pair therefore throws ClassCastException on the first tap rather than at construction.
     */
    public final Object holder;
    public final Object data;
    public final int action;

    public ClickHandler(Object holder, Object data, int action) {
        this.holder = holder;
        this.data = data;
        this.action = action;
    }


}
