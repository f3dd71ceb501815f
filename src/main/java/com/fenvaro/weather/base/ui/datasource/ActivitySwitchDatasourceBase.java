/*
 * Presents a chooser among three weather sources, kept under keys 2, 3 and 4 of the bundle's
 * source array. Each source has a card with temperature, description, icon and a radio button.
 * initView fills placeholders and loading text, and initData wires the back button and description
 * taps. updateWeatherCards fills the cards from weatherBundle, sets the radios and wires the
 * cards, radios and confirm button. When a source has no data, onUpdateFailed marks it failed and
 * shows a retry text; resumeOrClick then either forwards a click or calls actionRequestData, which
 * registers the shared DataUpdateListener and asks the bundle to refresh. weatherBundle must be
 * non-null before any method that reads it runs.
 */
package com.fenvaro.weather.base.ui.datasource;

import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import app.datasource.ui.DatasourceBackOrSaveClickListener;
import app.datasource.ui.DatasourceWbCardClickListener;
import app.datasource.ui.DatasourceWwoCardClickListener;
import app.support.SettingsStore;
import app.support.TemperatureFormatter;

import bus.AlertHelper;
import eventbus.ThemeEventBus;

import icon.IconUtils;

import app.callback.CallbackDispatcher;
import app.callback.MultiObserver;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import weathermodel.CurrentWeather;
import weathermodel.SourceWeather;

import weather.forecast.alerts.widget.pro.R;

/**
 * T lets subclasses use a binding type derived from ActivityDatasourceSwitchBaseBinding, while
 * every view access here goes through the base binding's fields.
 */
public abstract class ActivitySwitchDatasourceBase<T extends ActivityDatasourceSwitchBaseBinding> extends BaseActivity<T> {
    public static final int DEFAULT_FLAG = 0;
    public WeatherBundle weatherBundle;
    /**
     * Read once when the instance is created, so later changes to the repository's source are not
     * seen here; updateWeatherCards queries the repository afresh instead.
     */
    public final int savedSource = WeatherRepository.getDataSource();
    /**
     * -1 means no source picked yet; updateRadioSelection handles only 2, 3 and 4 and leaves the
     * radios untouched for any other value.
     */
    public int selectedSource = -1;
    /**
     * ARGB value: alpha 0x22 (34 of 255, about 13% opaque) over a light grey, applied to all three
     * card layouts in initView.
     */
    public int cardBackgroundColor = 0x22eeeeee;
    /**
     * Set by onUpdateFailed when a source has no entry and cleared by updateWeatherCards when it
     * has one; resumeOrClick reads all three flags to choose between clicking and refetching.
     */
    public boolean worldWeatherOnlineFailed = false;
    public boolean weatherBitFailed = false;
    public boolean openWeatherFailed = false;

    /**
     * Created lazily by actionRequestData and then reused, so onDestroy removes the same instance
     * that was registered.
     */
    public DataUpdateListener updateListener;
    public final class DataUpdateListener implements WeatherBundle.UpdateCallback {
        @Override
        public final void onUpdateSucceed(int requestSource) {
            // 0x200 is 512, the mask actionRequestData passes to getPendingUpdates; a
            // requestSource of 0x201 passes this test, while 0x001 is ignored.
            if ((requestSource & 0x200) != 0) {
                updateWeatherCards();
            }
        }

        @Override
        public final void onUpdateFailed(int requestSource, boolean isFresh) {
            // 有数据的源显示数据，没有数据的源显示加载失败提示
            String updateRetry = getString(R.string.co_news_load_failed) + ", " + getString(R.string.fenvaro_try_again);
            SparseArray<SourceWeather> weathers = weatherBundle.getSourceWeathers();
            // SparseArray.get returns null when key 2 is absent, and that null is what sends this
            // source to the failure branch.
            SourceWeather worldWeatherOnlineSourceWeather = weathers.get(2);
            if (null != worldWeatherOnlineSourceWeather) {
                CurrentWeather weather = worldWeatherOnlineSourceWeather.getCurrentWeather();
                // Unlike updateWeatherCards, this branch also makes the card visible.
                viewBinding.wwoCard.setVisibility(View.VISIBLE);
                viewBinding.wwoTempTv.setText(TemperatureFormatter.formatTemperature(weather.temperature));
                viewBinding.wwoDescTv.setText(weather.description);
                // Clearing the underline undoes the retry styling that an earlier failure may have
                // left on this text view.
                viewBinding.wwoDescTv.getPaint().setUnderlineText(false);
                // A String[] sends its first two entries to loadIconPair, a String goes to
                // loadIcon, and anything else must be an Integer resource id or the cast fails.
                Object ico = getIconFor(weather.weatherCode);
                if (ico instanceof String[]) {
                    String[] tmp = ((String[]) ico);
                    IconUtils.loadIconPair(viewBinding.wwoIcon, tmp[0], tmp[1]);
                } else if (ico instanceof String) {
                    IconUtils.loadIcon(viewBinding.wwoIcon, (String) ico);
                } else {
                    viewBinding.wwoIcon.setImageResource((Integer) ico);
                }
            } else {
                // With this flag set, resumeOrClick refetches instead of forwarding the click.
                worldWeatherOnlineFailed = true;
                viewBinding.wwoDescTv.setText(updateRetry);
                // The underline sets the retry text apart from weather descriptions; it is cleared
                // again when data for this source arrives.
                viewBinding.wwoDescTv.getPaint().setUnderlineText(true);
            }

            // Same handling as key 2, applied to the wb views.
            SourceWeather weatherBitSourceWeather = weathers.get(3);
            if (null != weatherBitSourceWeather) {
                CurrentWeather weather = weatherBitSourceWeather.getCurrentWeather();
                viewBinding.wbCard.setVisibility(View.VISIBLE);
                viewBinding.wbTempTv.setText(TemperatureFormatter.formatTemperature(weather.temperature));
                viewBinding.wbDescTv.setText(weather.description);
                viewBinding.wbDescTv.getPaint().setUnderlineText(false);
                Object ico = getIconFor(weather.weatherCode);
                if (ico instanceof String[]) {
                    String[] tmp = ((String[]) ico);
                    IconUtils.loadIconPair(viewBinding.wbIcon, tmp[0], tmp[1]);
                } else if (ico instanceof String) {
                    IconUtils.loadIcon(viewBinding.wbIcon, (String) ico);
                } else {
                    viewBinding.wbIcon.setImageResource((Integer) ico);
                }
            } else {
                weatherBitFailed = true;
                viewBinding.wbDescTv.setText(updateRetry);
                viewBinding.wbDescTv.getPaint().setUnderlineText(true);
            }

            // Same handling as key 2, applied to the ow views.
            SourceWeather openWeatherSourceWeather = weathers.get(4);
            if (null != openWeatherSourceWeather) {
                CurrentWeather weather = openWeatherSourceWeather.getCurrentWeather();
                viewBinding.owCard.setVisibility(View.VISIBLE);
                viewBinding.owTempTv.setText(TemperatureFormatter.formatTemperature(weather.temperature));
                viewBinding.owDescTv.setText(weather.description);
                viewBinding.owDescTv.getPaint().setUnderlineText(false);
                Object ico = getIconFor(weather.weatherCode);
                if (ico instanceof String[]) {
                    String[] tmp = ((String[]) ico);
                    IconUtils.loadIconPair(viewBinding.owIcon, tmp[0], tmp[1]);
                } else if (ico instanceof String) {
                    IconUtils.loadIcon(viewBinding.owIcon, (String) ico);
                } else {
                    viewBinding.owIcon.setImageResource((Integer) ico);
                }
            } else {
                openWeatherFailed = true;
                viewBinding.owDescTv.setText(updateRetry);
                viewBinding.owDescTv.getPaint().setUnderlineText(true);
            }
        }
    }

    /**
     * Maps a source's weatherCode to a String[] pair, a String or an Integer drawable id; the card
     * fillers branch on exactly these three types.
     */
    public abstract Object getIconFor(int type);

    @Override
    public final void initView() {
        AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).registerActivity(this);
        viewBinding.titleView.tvTitle.setText(getString(R.string.co_weather_datasource));
        ThemeEventBus.INSTANCE.observe(this, new CallbackDispatcher(this, 17));

        // Each label joins the localized prefix with a fixed source name that is not translated.
        String worldWeatherOnlineTxt = getString(R.string.Accu_Source_Colon_SourceName) + " World Weather Online";
        viewBinding.worldWeatherOnline.setText(worldWeatherOnlineTxt);
        String weatherBitTxt = getString(R.string.Accu_Source_Colon_SourceName) + " Weather Bit";
        viewBinding.weatherBit.setText(weatherBitTxt);
        String openWeatherTxt = getString(R.string.Accu_Source_Colon_SourceName) + " Open Weather";
        viewBinding.openWeather.setText(openWeatherTxt);

        // Unit 0 shows ℃ and any other value ℉, giving the placeholder "-- ℃" until real
        // temperatures arrive.
        String unit = SettingsStore.getDefaultTemperatureUnit() == 0 ? "℃" : "℉";
        String text = "-- " + unit;
        viewBinding.wwoTempTv.setText(text);
        viewBinding.wbTempTv.setText(text);
        viewBinding.owTempTv.setText(text);

        // This loading text stays until updateWeatherCards or onUpdateFailed replaces it.
        String loading = getString(R.string.loading);
        viewBinding.wwoDescTv.setText(loading);
        viewBinding.wbDescTv.setText(loading);
        viewBinding.owDescTv.setText(loading);

        viewBinding.wwoLayout.setBackgroundColor(cardBackgroundColor);
        viewBinding.wbLayout.setBackgroundColor(cardBackgroundColor);
        viewBinding.owLayout.setBackgroundColor(cardBackgroundColor);

        AlertHelper.INSTANCE.observe(this, new MultiObserver(this, 17));

        // rtl comes from BaseActivity; turning the back arrow 180 degrees points it the other way
        // in right-to-left layouts.
        if (rtl) {
            viewBinding.titleView.btnBack.setRotation(180);
        }
    }

    /**
     * Checks exactly one radio for sources 2, 3 or 4, so the three behave as a group; callers must
     * set selectedSource first.
     */
    public final void updateRadioSelection() {
        if (selectedSource == 2) {
            viewBinding.wwoRb.setChecked(true);
            viewBinding.wbRb.setChecked(false);
            viewBinding.owRb.setChecked(false);
        } else if (selectedSource == 3) {
            viewBinding.wwoRb.setChecked(false);
            viewBinding.wbRb.setChecked(true);
            viewBinding.owRb.setChecked(false);
        } else if (selectedSource == 4) {
            viewBinding.wwoRb.setChecked(false);
            viewBinding.wbRb.setChecked(false);
            viewBinding.owRb.setChecked(true);
        }
    }

    @Override
    public final void initData() {
        // Only the back button and the three description views are wired here; cards, radios and
        // confirm get listeners in updateWeatherCards, so they respond only after the first data
        // fill.
        viewBinding.titleView.btnBack.setOnClickListener(new DatasourceBackOrSaveClickListener(this, 0));
        viewBinding.wwoDescTv.setOnClickListener(new DatasourceWwoCardClickListener(this, 0));
        viewBinding.wbDescTv.setOnClickListener(new DatasourceWbCardClickListener(this, 0));
        viewBinding.owDescTv.setOnClickListener(new DatasourceBackOrSaveClickListener(this, 1));
    }

    /**
     * The radios follow selectedSource once a source is picked, and otherwise the source stored
     * in WeatherRepository.
     */
    @SuppressLint("WrongConstant")
    public final void updateWeatherCards() {
        // 数据加载完成后，默认选中当前数据源
        if (selectedSource != -1) {
            updateRadioSelection();
        } else if (WeatherRepository.getDataSource() == 2) {
            // These repository branches repeat updateRadioSelection for the stored value; a stored
            // value outside 2 to 4 leaves every radio as it was.
            viewBinding.wwoRb.setChecked(true);
            viewBinding.wbRb.setChecked(false);
            viewBinding.owRb.setChecked(false);
        } else if (WeatherRepository.getDataSource() == 3) {
            viewBinding.wwoRb.setChecked(false);
            viewBinding.wbRb.setChecked(true);
            viewBinding.owRb.setChecked(false);
        } else if (WeatherRepository.getDataSource() == 4) {
            viewBinding.wwoRb.setChecked(false);
            viewBinding.wbRb.setChecked(false);
            viewBinding.owRb.setChecked(true);
        }

        // Only sources with an entry are refreshed; a missing one keeps its loading or retry text
        // and its failed flag, and this method never changes card visibility.
        SparseArray<SourceWeather> weathers = weatherBundle.getSourceWeathers();
        SourceWeather worldWeatherOnlineSourceWeather = weathers.get(2);
        if (null != worldWeatherOnlineSourceWeather) {
            CurrentWeather weather = worldWeatherOnlineSourceWeather.getCurrentWeather();
            // Clearing the flag here lets resumeOrClick forward clicks once every source has data.
            worldWeatherOnlineFailed = false;
            viewBinding.wwoTempTv.setText(TemperatureFormatter.formatTemperature(weather.temperature));
            viewBinding.wwoDescTv.setText(weather.description);
            viewBinding.wwoDescTv.getPaint().setUnderlineText(false);
            Object ico = getIconFor(weather.weatherCode);
            if (ico instanceof String[]) {
                String[] tmp = ((String[]) ico);
                IconUtils.loadIconPair(viewBinding.wwoIcon, tmp[0], tmp[1]);
            } else if (ico instanceof String) {
                IconUtils.loadIcon(viewBinding.wwoIcon, (String) ico);
            } else {
                viewBinding.wwoIcon.setImageResource((Integer) ico);
            }

        }

        SourceWeather weatherBitSourceWeather = weathers.get(3);
        if (null != weatherBitSourceWeather) {
            CurrentWeather weather = weatherBitSourceWeather.getCurrentWeather();
            weatherBitFailed = false;
            viewBinding.wbTempTv.setText(TemperatureFormatter.formatTemperature(weather.temperature));
            viewBinding.wbDescTv.setText(weather.description);
            viewBinding.wbDescTv.getPaint().setUnderlineText(false);
            Object ico = getIconFor(weather.weatherCode);
            if (ico instanceof String[]) {
                String[] tmp = ((String[]) ico);
                IconUtils.loadIconPair(viewBinding.wbIcon, tmp[0], tmp[1]);
            } else if (ico instanceof String) {
                IconUtils.loadIcon(viewBinding.wbIcon, (String) ico);
            } else {
                viewBinding.wbIcon.setImageResource((Integer) ico);
            }
        }

        SourceWeather openWeatherSourceWeather = weathers.get(4);
        if (null != openWeatherSourceWeather) {
            CurrentWeather weather = openWeatherSourceWeather.getCurrentWeather();
            openWeatherFailed = false;
            viewBinding.owTempTv.setText(TemperatureFormatter.formatTemperature(weather.temperature));
            viewBinding.owDescTv.setText(weather.description);
            viewBinding.owDescTv.getPaint().setUnderlineText(false);
            Object ico = getIconFor(weather.weatherCode);
            if (ico instanceof String[]) {
                String[] tmp = ((String[]) ico);
                IconUtils.loadIconPair(viewBinding.owIcon, tmp[0], tmp[1]);
            } else if (ico instanceof String) {
                IconUtils.loadIcon(viewBinding.owIcon, (String) ico);
            } else {
                viewBinding.owIcon.setImageResource((Integer) ico);
            }
        }
        // Listeners are rebuilt on every call, replacing earlier ones; each gets this activity and
        // an integer that differs within its listener class.
        viewBinding.wwoCard.setOnClickListener(new DatasourceBackOrSaveClickListener(this, 2));
        viewBinding.wbCard.setOnClickListener(new DatasourceWwoCardClickListener(this, 1));
        viewBinding.owCard.setOnClickListener(new DatasourceWbCardClickListener(this, 1));
        viewBinding.wwoRb.setOnClickListener(new DatasourceBackOrSaveClickListener(this, 3));
        viewBinding.wbRb.setOnClickListener(new DatasourceWwoCardClickListener(this, 2));
        viewBinding.owRb.setOnClickListener(new DatasourceWbCardClickListener(this, 2));
        viewBinding.btnConfirm.setOnClickListener(new DatasourceBackOrSaveClickListener(this, 4));
    }

    /**
     * cardLayout is the view whose click listener is replayed when no source has failed.
     */
    public final void resumeOrClick(ViewGroup cardLayout) {
        // Failed sources return to loading text before the refetch starts, so the retry message is
        // gone while waiting.
        if (worldWeatherOnlineFailed) {
            String loading = getString(R.string.loading);
            viewBinding.wwoDescTv.setText(loading);
        }

        if (weatherBitFailed) {
            String loading = getString(R.string.loading);
            viewBinding.wbDescTv.setText(loading);
        }

        if (openWeatherFailed) {
            String loading = getString(R.string.loading);
            viewBinding.owDescTv.setText(loading);
        }
        // 所有数据源都加载成功时直接触发点击，否则重新请求数据
        if (!worldWeatherOnlineFailed && !weatherBitFailed && !openWeatherFailed) {
            // callOnClick runs the layout's attached click listener directly, without the extra
            // actions that performClick adds.
            cardLayout.callOnClick();
        } else {
            actionRequestData();
        }
    }

    public final void actionRequestData() {
        // 512 (0x200) selects which updates to ask for; a zero result means nothing is pending, so
        // neither registration nor request happens.
        int refreshSource = weatherBundle.getPendingUpdates(512);
        if (refreshSource != 0) {
            // 更新回调
            if (null == updateListener) {
                updateListener = new DataUpdateListener();
            }
            // Registering before requestUpdate puts the callback in place before the request is
            // issued.
            weatherBundle.addUpdateCallback(updateListener);
            weatherBundle.requestUpdate(refreshSource);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // updateListener is non-null only if actionRequestData once found pending updates, so only
        // then is there a callback to remove.
        if (null != updateListener) {
            weatherBundle.removeUpdateCallback(updateListener);
        }
    }
}
