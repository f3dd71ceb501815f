/*
 * Shows one day's forecast as two vertical lists: a daytime list and a nighttime list. Each list
 * starts with a header row holding an animated icon, a temperature, descriptions and a sun or moon
 * arc. newInstance packs the day offset, the entity and an isLight flag into arguments, and
 * onCreate reads them back. setUpView binds the header widgets, then setUpData builds both
 * adapters and fills them through makeLightItemData and makeNightItemData. When isLight is false,
 * setUpData scrolls past the day list after a short delay, and onDestroyView stops both header
 * animations.
 */
package com.fenvaro.weather.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import atreides.app.weather.base.entities.DailyWeatherEntity;

import weather.base.core.data.city.WeatherData;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.weather.R;
import com.fenvaro.weather.bean.SimpleItemBean;
import com.fenvaro.weather.ui.adapter.SimpleItemAdapter;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.DisplayUtil;
import com.fenvaro.weather.utils.WeatherUtils;
import com.fenvaro.weather.widget.view.CommItemDecoration;
import com.fenvaro.weather.widget.view.SunriseView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DailyItemFragment extends BaseFragment {

    private static final String TAG = "DailyItemFragment";

    /**
     * Day entity taken from the arguments. Both fill methods return early when it is null, so the
     * rows and header widgets stay unfilled.
     */
    private DailyWeatherEntity mDailyWeather;

    private NestedScrollView mNestedScrollView;
    /**
     * Both headers are inflated without a parent and given to the adapters as header rows, so
     * their widgets are found through these views and not through getContentView().
     */
    private View mHeaderView;
    private View mNightHeaderView;

    private RecyclerView mDayRecyclerView;
    private RecyclerView mNightRecyclerView;

    private LottieAnimationView mLightImage;
    private TextView mDayDesc;
    private TextView mDayLongDesc;
    private TextView mDayTemp;
    private TextView mDayCount;

    private SunriseView mSunView;

    private LottieAnimationView mNightImage;
    private TextView mNightDesc;
    private TextView mNightLongDesc;
    private TextView mNightTemp;
    private SunriseView  mMoonView;

    /**
     * Day offset from the arguments. 0 shows the today label, and any other value is written into
     * the days-after text.
     */
    private int mPosition;

    /**
     * Defaults to true, so a fragment built without arguments never scrolls to the night section.
     */
    private boolean isLight = true;

    /**
     * Created in setUpData before the fill methods run, which call setNewData on it without a null
     * check.
     */
    private SimpleItemAdapter mDayItemAdapter;

    private SimpleItemAdapter mNightItemAdapter;

    /**
     * getBottom is the day RecyclerView's bottom edge inside the scroll content, so this scrolls
     * the content below the day list up into view. Before the first layout pass that edge is 0 and
     * the call scrolls to the top.
     */
    private void scrollToDayRecyclerBottom() {
        mNestedScrollView.scrollTo(0, mDayRecyclerView.getBottom());
    }

    /**
     * Fills the day header (day label, day icon, maximum temperature, descriptions, sun arc) and
     * replaces the day list with ten rows in a fixed order. It runs after the adapter and header
     * views are set up.
     */
    private void makeLightItemData() {

        if (mDailyWeather == null) {
            return;
        }

        List<SimpleItemBean> list = new ArrayList<>();

        // Every literal "100" in the co_after_days text is replaced by the offset. For example,
        // with position 3 each "100" becomes "3".
        if (mPosition != 0) {
            // 显示“x天后/x days after”
            String source = getString(R.string.co_after_days);
            String replaceWord = "100";
            String finalString = source.replace(replaceWord, "" + mPosition);

            mDayCount.setText(finalString);
        } else {
            // 显示”今天/today“
            mDayCount.setText(getString(R.string.co_today));
        }

        // 动画
        int responseCode = mDailyWeather.getDayWeatherCode();
        // true asks for the daytime icon for this code. The night method passes false for the same
        // lookup.
        int iconResId = WeatherUtils.getWeatherJsonIcon(responseCode, true);
        WeatherUtils.setWeatherImage(mLightImage, iconResId, true);

        // 温度
        double iMax = mDailyWeather.getMaxTemperature();
        String sTempMax = WeatherUtils.getTemperature(iMax);
        mDayTemp.setText(sTempMax);

        // 描述
        // 如果desc和long desc不同 显示两行
        String desc = mDailyWeather.getDayDescription();
        String longDesc = mDailyWeather.getDayLongDescription();

        // When the short and long descriptions differ, both lines show. When they match, the long
        // line is hidden so the text appears only once.
        if (!desc.equals(longDesc)) {
            mDayDesc.setText(desc);

            mDayLongDesc.setText(longDesc);
            mDayLongDesc.setVisibility(View.VISIBLE);

        } else {
            mDayLongDesc.setVisibility(View.GONE);
            mDayDesc.setText(desc);
            mDayDesc.setVisibility(View.VISIBLE);
        }

        // Real-feel temp
        String realFeelStr = WeatherUtils.getTemperature(mDailyWeather.getDayRealFeelTemperature());
        // Rows go in this order: real-feel, max temperature, rain chance, rain, snow, ice, wind
        // direction, wind speed, gust, UV. The adapter shows them in list order.
        list.add(new SimpleItemBean(R.mipmap.ic_hour01_real_feel_temp, getString(R.string.co_real_feel_temp), realFeelStr));
        // Max temp
        String maxTmepStr = WeatherUtils.getTemperature(mDailyWeather.getMaxTemperature());
        list.add(new SimpleItemBean(R.drawable.ic_day03_max_temperature, getString(R.string.co_t_max_temp), maxTmepStr));
        // Chance of rain
        String rainStr =  (int)mDailyWeather.getDayRainProbability() + "%";
        // The probability is cast to int, which truncates rather than rounds: 45.9 gives "45%".
        list.add(new SimpleItemBean(R.mipmap.ic_hour13_chance_of_rain, getString(R.string.co_rain_probability), rainStr));
        // Rain
        String rainFallStr = WeatherUtils.getRainSnowValueWithUnit(mDailyWeather.getDayRainAmount());
        list.add(new SimpleItemBean(R.mipmap.ic_hour14_rain, getString(R.string.co_title_rain), rainFallStr));
        // Snow
        String snowStr = WeatherUtils.getRainSnowValueWithUnit(mDailyWeather.getDaySnowAmount());
        list.add(new SimpleItemBean(R.mipmap.ic_hour16_snow, getString(R.string.co_title_snow), snowStr));
        // Ice
        String iceStr = WeatherUtils.getRainSnowValueWithUnit(mDailyWeather.getDayIceAmount());
        list.add(new SimpleItemBean(R.mipmap.ic_hour18_ice, getString(R.string.co_title_ice), iceStr));
        // Wind direction
        String windDirectionStr = ((int)mDailyWeather.getDayWindDegree()) + " " + mDailyWeather.getDayWindDirection();
        // The degree is truncated and joined to the direction text by a space. For example, 187.6
        // and "S" give "187 S".
        list.add(new SimpleItemBean(R.mipmap.ic_home_top_wind, getString(R.string.co_wind_direction), windDirectionStr));
        // Wind speed
        String windSpeedStr = WeatherUtils.getWindSpeedWithUnit(mDailyWeather.getDayWindSpeed());
        list.add(new SimpleItemBean(R.mipmap.ic_hour05_wind_speed, getString(R.string.co_wind_speed), windSpeedStr));
        // Wind gust
        String windGustStr = WeatherUtils.getWindSpeedWithUnit(mDailyWeather.getDayWindGust());
        list.add(new SimpleItemBean(R.mipmap.ic_hour06_wind_gust, getString(R.string.co_wind_gust), windGustStr));
        // UV
        String uvStr = mDailyWeather.getUvIndexDescription();
        list.add(new SimpleItemBean(R.mipmap.ic_day11_uv_index, getString(R.string.co_ultraviolet_intensity), uvStr));

        // 日月初升
        SimpleDateFormat dateFormat = DateFormatUtils.getSunMoonTimeFormat();
        long sunriseTime = mDailyWeather.getSunriseTime();
        long suntime = mDailyWeather.getSunsetTime();
        // Sunrise and sunset times are formatted in the city's time zone when the city is found.
        // Otherwise the format keeps the zone DateFormatUtils gave it.
        WeatherData currentData = WeatherData.findByCityId(mDailyWeather.getCityId());
        if (currentData != null && currentData.getCity() != null) {
            dateFormat.setTimeZone(currentData.getCity().getTimeZone());
        }
        Date sunrise = new Date(sunriseTime);
        Date sunset = new Date(suntime);
        mSunView.setRootPosition(28);
        mSunView.setSunOnly(sunrise, sunset, dateFormat);
        mSunView.setOnClickAnim();

        // Replaces whatever rows the adapter held with this list. The header row added in
        // setUpData stays.
        mDayItemAdapter.setNewData(list);
    }

    /**
     * Mirrors makeLightItemData for the night. It sets the night icon, the minimum temperature,
     * the descriptions and the moon arc, and fills eight rows: min temperature, rain chance, rain,
     * snow, ice, wind direction, wind speed, gust.
     */
    private void makeNightItemData() {

        if (mDailyWeather == null) {
            return;
        }

        List<SimpleItemBean> list = new ArrayList<>();

        // 动画
        int responseCode = mDailyWeather.getNightWeatherCode();
        int iconResId = WeatherUtils.getWeatherJsonIcon(responseCode, false);
        WeatherUtils.setWeatherImage(mNightImage, iconResId, true);

        String desc = mDailyWeather.getNightDescription();
        // 如果desc和long desc不同 显示两行
        String longDesc = mDailyWeather.getNightLongDescription();
        if (!desc.equals(longDesc)) {
            mNightDesc.setText(desc);

            mNightLongDesc.setText(longDesc);
            mNightLongDesc.setVisibility(View.VISIBLE);

        } else {
            mNightLongDesc.setVisibility(View.GONE);
            mNightDesc.setText(desc);
        }

        // 温度
        double iMax = mDailyWeather.getMinTemperature();
        // Despite the variable names, the night header shows the day's minimum temperature, the
        // same value as the first night row.
        String sTempMax = WeatherUtils.getTemperature(iMax);
        mNightTemp.setText(sTempMax);

        // Min temp
        String minTmepStr = WeatherUtils.getTemperature(mDailyWeather.getMinTemperature());
        list.add(new SimpleItemBean(R.drawable.ic_day03_night_min_temperature, getString(R.string.co_t_min_temp), minTmepStr));
        // Chance of rain
        String rainStr = (int)mDailyWeather.getNightRainProbability() + "%";
        list.add(new SimpleItemBean(R.mipmap.ic_hour13_chance_of_rain, getString(R.string.co_rain_probability), rainStr));
        // Rain
        String rainFallStr = WeatherUtils.getRainSnowValueWithUnit(mDailyWeather.getNightRainAmount());
        list.add(new SimpleItemBean(R.mipmap.ic_hour14_rain, getString(R.string.co_title_rain), rainFallStr));
        // Snow
        String snowStr = WeatherUtils.getRainSnowValueWithUnit(mDailyWeather.getNightSnowAmount());
        list.add(new SimpleItemBean(R.mipmap.ic_hour16_snow, getString(R.string.co_title_snow), snowStr));
        // Ice
        String iceStr = WeatherUtils.getRainSnowValueWithUnit(mDailyWeather.getNightIceAmount());
        list.add(new SimpleItemBean(R.mipmap.ic_hour18_ice, getString(R.string.co_title_ice), iceStr));
        // Wind direction
        String windDirectionStr = ((int)mDailyWeather.getNightWindDegree()) + " " + mDailyWeather.getNightWindDirection();
        list.add(new SimpleItemBean(R.mipmap.ic_home_top_wind, getString(R.string.co_wind_direction), windDirectionStr));
        // Wind speed
        String windSpeedStr = WeatherUtils.getWindSpeedWithUnit(mDailyWeather.getNightWindSpeed());
        list.add(new SimpleItemBean(R.mipmap.ic_hour05_wind_speed, getString(R.string.co_wind_speed), windSpeedStr));
        // Wind gust
        String windGustStr = WeatherUtils.getWindSpeedWithUnit(mDailyWeather.getNightWindGust());
        list.add(new SimpleItemBean(R.mipmap.ic_hour06_wind_gust, getString(R.string.co_wind_gust), windGustStr));

        // 日月初升
        SimpleDateFormat dateFormat = DateFormatUtils.getSunMoonTimeFormat();
        long moonriseTime = mDailyWeather.getMoonriseTime();
        long moonsetTime = mDailyWeather.getMoonsetTime();

        // Moonrise and moonset use the same city time zone lookup as the sun arc, with the same
        // fallback when the city is not found.
        WeatherData currentData = WeatherData.findByCityId(mDailyWeather.getCityId());
        if (currentData != null && currentData.getCity() != null) {
            dateFormat.setTimeZone(currentData.getCity().getTimeZone());
        }
        Date moonrise = new Date(moonriseTime);
        Date moonset = new Date(moonsetTime);
        mMoonView.setRootPosition(28);
        mMoonView.setMoonOnly(moonrise, moonset, dateFormat);
        mMoonView.setOnClickAnim();

        mNightItemAdapter.setNewData(list);
    }

    /**
     * The argument keys must match those read in onCreate. isLight false makes the fragment open
     * scrolled to the night section.
     */
    public static DailyItemFragment newInstance(int position, DailyWeatherEntity entity, boolean isLight) {
        DailyItemFragment fragment = new DailyItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putBoolean("isLight", isLight);
        bundle.putParcelable("daily_entity", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: position 0, isLight true and a null
        // entity, which makes both fill methods return early.
        if (getArguments() != null) {
            mPosition = getArguments().getInt("position");
            isLight = getArguments().getBoolean("isLight");
            mDailyWeather = getArguments().getParcelable("daily_entity");
        }
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_daily_item;
    }

    @Override
    public void setUpView() {
        // Must run before setUpData, which uses every view found here.
        mNestedScrollView = getContentView().findViewById(R.id.view_main_content);

        // A null root inflates a detached view. Adding it as an adapter header later gives it its
        // place in the list.
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.layout_daily_header_light, null, false);
        mNightHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.layout_daily_header_night, null, false);

        mDayRecyclerView = getContentView().findViewById(R.id.day_recycler);
        mNightRecyclerView = getContentView().findViewById(R.id.night_recycler);

        mLightImage = mHeaderView.findViewById(R.id.header_day_image);
        mDayDesc = mHeaderView.findViewById(R.id.header_day_desc);
        mDayLongDesc = mHeaderView.findViewById(R.id.header_day_long_desc);
        mDayTemp = mHeaderView.findViewById(R.id.header_day_temp);

        mDayCount = mHeaderView.findViewById(R.id.header_day_count);

        mSunView = mHeaderView.findViewById(R.id.sun_view);

        mNightImage = mNightHeaderView.findViewById(R.id.header_night_image);
        mNightTemp = mNightHeaderView.findViewById(R.id.header_night_temp);
        mNightDesc = mNightHeaderView.findViewById(R.id.header_night_desc);
        mNightLongDesc = mNightHeaderView.findViewById(R.id.header_night_long_desc);

        mMoonView = mNightHeaderView.findViewById(R.id.moon_view);
    }

    /**
     * Each list gets a vertical layout, a 1 px gray divider with a 22 dp value, its adapter and
     * its header at index 0, and only then its data. This way the header exists before setNewData
     * adds rows below it.
     */
    @Override
    public void setUpData() {

        // Day recycler view.
        mDayItemAdapter = new SimpleItemAdapter();
        mDayRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mDayRecyclerView.addItemDecoration(CommItemDecoration.createVertical(getContext(), getResources().getColor(R.color.gray_divider), 1, (int) (DisplayUtil.dp2px(22))));
        mDayRecyclerView.setAdapter(mDayItemAdapter);
        mDayItemAdapter.addHeaderView(mHeaderView, 0);

        mDayItemAdapter.openLoadAnimation();

        makeLightItemData();

        // Night recycler view.
        mNightItemAdapter = new SimpleItemAdapter();
        mNightRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mNightRecyclerView.addItemDecoration(CommItemDecoration.createVertical(getContext(), getResources().getColor(R.color.gray_divider), 1, (int) (DisplayUtil.dp2px(22))));
        mNightRecyclerView.setAdapter(mNightItemAdapter);
        mNightItemAdapter.addHeaderView(mNightHeaderView, 0);

        mNightItemAdapter.openLoadAnimation();

        makeNightItemData();

        Log.d(TAG, "setUpData: " + isLight + mDayRecyclerView.getBottom());

        if (!isLight) {
            // Posting with a 50 ms delay lets layout run first, so getBottom returns the real edge
            // instead of 0.
            mNestedScrollView.postDelayed(() -> scrollToDayRecyclerBottom(), 50);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks cover a view torn down before setUpView assigned these widgets.
        if (mLightImage != null) {
            WeatherUtils.controlLottieAnimation(mLightImage, false);
        }
        if (mNightImage != null) {
            WeatherUtils.controlLottieAnimation(mNightImage, false);
        }
    }
}
