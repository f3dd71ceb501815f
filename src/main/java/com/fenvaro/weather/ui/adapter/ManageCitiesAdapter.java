/*
 * Fills a draggable list of cities from WeatherData items, and draws each row in one of two modes.
 * In normal mode a row shows the name, today's high and low and a weather animation, or a spinner
 * while daily data is missing. In edit mode it shows the notice, move and remove buttons. Each
 * bind builds an UpdateDataListener, registers it on the item and draws the row at once. When the
 * item later reports success or error, the listener unregisters itself and asks the adapter to
 * rebind that position. One remove-status flag is shared by all rows: it picks the mode at bind
 * time and decides which button clicks reach the ItemMenuListener.
 */
package com.fenvaro.weather.ui.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.ContentLoadingProgressBar;

import atreides.app.weather.base.entities.CityEntity;
import atreides.app.weather.base.entities.DailyWeatherEntity;

import app.weather.data.base.model.WeatherData;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.R;
import com.fenvaro.weather.listener.ItemMenuListener;
import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.WeatherUtils;

import java.util.List;

public class ManageCitiesAdapter extends BaseItemDraggableAdapter<WeatherData, BaseViewHolder> {

    /**
     * Read by every row's listener, both when drawing and when a button is clicked, so changing it
     * without a redraw leaves rows showing the old mode.
     */
    private boolean isRemoveStatus = false;

    /**
     * Receives location, notice and remove requests from the row buttons. It must be set before
     * any click reaches a handler, because the handlers call it directly.
     */
    private ItemMenuListener listener;

    public ManageCitiesAdapter(List<WeatherData> data) {
        super(R.layout.item_cities_manage, data);
    }

    public boolean isRemoveStatus() {
        return isRemoveStatus;
    }

    public void setListener(ItemMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinding every row makes each one run startFullDataToUI again and switch to the new mode.
     */
    public void setRemoveStatus(boolean removeStatus) {
        isRemoveStatus = removeStatus;
        notifyDataSetChanged();
    }


    /**
     * A fresh listener is added on every bind. It takes itself off the item once daily weather is
     * present, or when the item reports success or error, so only rows still waiting for data keep
     * one.
     */
    @Override
    public void convert(BaseViewHolder helper, WeatherData item) {
        if (item != null) {
            // The constructor may already ask the item to refresh, before the listener is
            // registered and before the first draw below.
            UpdateDataListener updateDataListener = new UpdateDataListener(helper, item);
            item.addListener(updateDataListener);
            updateDataListener.startFullDataToUI();
        } else {
            AppCompatImageButton imageButton = helper.getView(R.id.item_iv_positing);
            TextView textView = helper.getView(R.id.item_tv_name);

            LottieAnimationView iconImageView = helper.getView(R.id.item_iv_icon);
            iconImageView.setVisibility(View.GONE);
            View view = helper.getView(R.id.item_end);
            view.setVisibility(View.GONE);
            imageButton.setVisibility(View.GONE);
            textView.setText(mContext.getString(R.string.co_locating_failure));
            textView.setTextColor(Color.RED);
            helper.getView(R.id.item_edit_end).setVisibility(View.GONE);
            AppCompatImageButton moveBtn = helper.getView(R.id.item_move_btn);
            moveBtn.setVisibility(View.GONE);
        }

    }

    /**
     * Links one WeatherData to the views of one view holder: it draws the row and redraws it when
     * the item reports back.
     */
    public class UpdateDataListener implements WeatherData.WeatherDataListener {
        public BaseViewHolder helper;
        public WeatherData weatherData;

        public UpdateDataListener(BaseViewHolder helper, WeatherData weatherData) {
            this.helper = helper;
            this.weatherData = weatherData;
            if (weatherData != null) {
                // A non-zero value from getUpdateFlags is passed unchanged to requestUpdate. Zero
                // means nothing is requested.
                int update = weatherData.getUpdateFlags(12);
                if (update != 0) {
                    Log.d("updateUIDataF: ", "FFFFFFF");
                    weatherData.requestUpdate(update);
                }
            }
        }

        @Override
        public void updateDataError(int errorCode) {
            if (weatherData != null) {
                weatherData.removeListener(this);
            }
            // Rebinding runs convert again, which registers a new listener and draws whatever data
            // the item now holds.
            notifyItemChanged(helper.getAdapterPosition());
        }

        @Override
        public void updateDataSuccess(int cityId) {
            // On success the app-wide observers are notified before the row itself is redrawn.
            OverallObserver.spreadNotificationChange();
            if (weatherData != null) {
                weatherData.removeListener(this);
            }
            notifyItemChanged(helper.getAdapterPosition());
        }

        public void startFullDataToUI() {
            if (isRemoveStatus) doRemoveMode();
            else doNormalMode();
        }

        /**
         * Hides the move button and the edit block, and shows the location button only for the
         * located city. Today's figures come from the first entry left by filterDailyWeathers.
         * While the daily list is empty the temperature block is hidden, the spinner is shown and
         * the listener stays registered, so a later success redraws the row.
         */
        public void doNormalMode() {
            ContentLoadingProgressBar loadingProgressBar = helper.getView(R.id.progress_circular);

            AppCompatImageButton imageButton = helper.getView(R.id.item_iv_positing);
            imageButton.setImageResource(R.mipmap.ic_city_positioning);
            AppCompatImageButton moveBtn = helper.getView(R.id.item_move_btn);
            moveBtn.setVisibility(View.GONE);

            TextView textView = helper.getView(R.id.item_tv_name);
            textView.setVisibility(View.VISIBLE);

            TextView high = helper.getView(R.id.item_tv_high_temp);
            TextView low = helper.getView(R.id.item_tv_low_temp);

            LottieAnimationView iconImageView = helper.getView(R.id.item_iv_icon);

            View view = helper.getView(R.id.item_end);
            helper.getView(R.id.item_edit_end).setVisibility(View.INVISIBLE);
            if (weatherData == null) {
                view.setVisibility(View.GONE);
                imageButton.setVisibility(View.GONE);
                textView.setText(mContext.getString(R.string.co_locating_failure));
                textView.setTextColor(Color.RED);
                iconImageView.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                textView.setTextColor(Color.WHITE);
                CityEntity cityEntity = weatherData.getCityEntity();
                imageButton.setVisibility(cityEntity.isLocatedCity() ? View.VISIBLE : View.GONE);
                textView.setText(cityEntity.getCityName());

                if (cityEntity.isLocatedCity()) {
                    // The located city's id is saved again each time its row is drawn in normal
                    // mode.
                    SettingConfigure.saveLocationCityId(cityEntity.getCityId());
                }

                if (!WeatherUtils.isEmpty(weatherData.getDailyWeathers())) {
                    view.setVisibility(View.VISIBLE);
                    loadingProgressBar.setVisibility(View.GONE);

                    // Index 0 of the filtered list is taken as today, so the filter must leave at
                    // least one entry whenever the raw list is non-empty.
                    DailyWeatherEntity dailyWeatherEntity = WeatherUtils.filterDailyWeathers(weatherData.getDailyWeathers()).get(0);
                    low.setText(WeatherUtils.getTemperature(dailyWeatherEntity.getMinTemperature()));
                    high.setText(WeatherUtils.getTemperature(dailyWeatherEntity.getMaxTemperature()));
                    WeatherUtils.setWeatherImage(iconImageView, WeatherUtils.getWeatherJsonIcon(dailyWeatherEntity.getWeatherCode(), true), true);
                    iconImageView.setVisibility(View.VISIBLE);
                    if (weatherData != null) {
                        weatherData.removeListener(this);
                    }
                } else {
                    view.setVisibility(View.GONE);
                    loadingProgressBar.setVisibility(View.VISIBLE);
                }

                // The click is ignored while edit mode is on; see onLocationClick.
                imageButton.setOnClickListener(this::onLocationClick);
            }
        }

        /**
         * Hides the spinner, the weather icon and the temperature block whatever the data, so edit
         * rows never show weather.
         */
        public void doRemoveMode() {
            ContentLoadingProgressBar loadingProgressBar = helper.getView(R.id.progress_circular);
            loadingProgressBar.setVisibility(View.GONE);

            TextView textView = helper.getView(R.id.item_tv_name);
            textView.setVisibility(View.VISIBLE);
            AppCompatImageButton imageButton = helper.getView(R.id.item_iv_positing);
            AppCompatImageButton moveBtn = helper.getView(R.id.item_move_btn);
            AppCompatImageButton noticeBtn = helper.getView(R.id.item_notify_btn);
            AppCompatImageButton removeBtn = helper.getView(R.id.item_remove_btn);
            View view = helper.getView(R.id.item_end);
            View editEnd = helper.getView(R.id.item_edit_end);
            LottieAnimationView iconImageView = helper.getView(R.id.item_iv_icon);
            iconImageView.setVisibility(View.GONE);
            if (weatherData == null) {
                textView.setText(mContext.getString(R.string.co_locating_failure));
                view.setVisibility(View.GONE);
                imageButton.setVisibility(View.GONE);
                textView.setTextColor(Color.RED);
                moveBtn.setVisibility(View.GONE);
                editEnd.setVisibility(View.INVISIBLE);
            } else {
                boolean isLocation = weatherData.getCityEntity().isLocatedCity();
                noticeBtn.setOnClickListener(this::onNoticeClick);
                textView.setTextColor(Color.WHITE);
                CityEntity cityEntity = weatherData.getCityEntity();
                imageButton.setVisibility(cityEntity.isLocatedCity() ? View.VISIBLE : View.GONE);
                textView.setText(cityEntity.getCityName());
                // The notice icon is drawn as on only for the city whose id equals the saved
                // notify city id. Every other row shows it as off.
                if (SettingConfigure.getNotifyCityId() == weatherData.getCityEntity().getCityId()) {
                    noticeBtn.setImageResource(R.mipmap.btn_city_notice);
                } else {
                    noticeBtn.setImageResource(R.mipmap.btn_city_notice_off);
                }
                noticeBtn.setVisibility(View.VISIBLE);
                editEnd.setVisibility(View.VISIBLE);
                // Just as in normal mode, the listener is dropped only once daily data exists.
                if (!WeatherUtils.isEmpty(weatherData.getDailyWeathers())) {
                    weatherData.removeListener(this);
                }

                // The located city keeps its location button but gets no move button. Its remove
                // button is INVISIBLE rather than GONE, so it still takes up its place in the
                // layout.
                if (isLocation) {
                    //定位不需要显示删除按钮
                    imageButton.setVisibility(View.VISIBLE);
                    removeBtn.setVisibility(View.INVISIBLE);
                    //此时view是气温和icon的view
                    view.setVisibility(View.GONE);
                    moveBtn.setVisibility(View.GONE);
                } else {
                    moveBtn.setVisibility(View.VISIBLE);
                    imageButton.setVisibility(View.GONE);
                    //此时view是气温和icon的view
                    view.setVisibility(View.GONE);
                    removeBtn.setVisibility(View.VISIBLE);
                    // The flag is checked again on click because the handler stays on the view
                    // even if the mode changes before the row is rebound.
                    removeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isRemoveStatus()) {
                                return;
                            }

                            // Passes the row's current position together with the item, so the
                            // caller can remove both the entry and the row.
                            listener.onRemoveCity(helper.getAdapterPosition(), weatherData);
                        }
                    });
                }
            }
        }

        /**
         * Location requests are only forwarded in normal mode.
         */
        private void onLocationClick(View v) {
            if (isRemoveStatus()) {
                return;
            }
            listener.onRequestLocation();
        }

        /**
         * Notice changes are only forwarded in edit mode.
         */
        private void onNoticeClick(View v) {
            if (!isRemoveStatus()) {
                return;
            }
            listener.onNoticeCity(weatherData);
        }
    }


}
