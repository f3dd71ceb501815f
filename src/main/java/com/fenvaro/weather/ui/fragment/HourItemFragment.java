/*
 * Shows one hour's weather as a single vertical list. The list opens with a header row (animated
 * icon, temperature, description, hour offset, local date) and continues with seventeen detail
 * rows. newInstance stores the offset and the entity in arguments, and onCreate reads them.
 * setUpView inflates the header and runs initDataToUI, which fills the header, builds the rows
 * through prepareData and putData, and attaches the adapter. setUpData is empty, so all population
 * happens in setUpView.
 */
package com.fenvaro.weather.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import atreides.app.weather.base.entities.HourlyWeatherEntity;

import weather.base.core.data.city.WeatherData;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.R;
import com.fenvaro.weather.bean.HourWeatherDataBean;
import com.fenvaro.weather.ui.adapter.HourWeatherAdapter;
import com.fenvaro.weather.ui.fragment.holder.FragmentViewHolder;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.WeatherUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 可以获取小时级数据的fragment
 * 每个fragment代表了同一个城市不同时间的天气数据
 */
public class HourItemFragment extends BaseFragment {

    /**
     * Read from the arguments in onCreate. initDataToUI dereferences it without a check, so the
     * fragment needs an hourly_entity argument.
     */
    public HourlyWeatherEntity hourlyWeather;

    public static final String TAG = HourItemFragment.class.getSimpleName();
    /**
     * Rows for the adapter. initDataToUI creates a fresh list each time it runs, so rows from an
     * earlier run do not pile up.
     */
    private List<HourWeatherDataBean> mHourWeatherData;
    private View mHeaderView;
    /**
     * Hour offset from the arguments. Values above 0 show the hours-after text, and 0 or less
     * shows the now label.
     */
    private int mPosition;

    public static List<FragmentViewHolder> pool = new ArrayList<>(3);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void setUpData() {

    }

    /**
     * The header widgets are looked up and filled before the list is built. The adapter then wraps
     * mHourWeatherData and takes the header as its first row.
     */
    private void initDataToUI() {
        mHourWeatherData = new ArrayList<>();

        int responseCode = hourlyWeather.getWeatherCode();
        boolean isDay = hourlyWeather.isDaylight();
        // The hour's daylight flag picks a day or night icon for the same weather code.
        int iconResId = WeatherUtils.getWeatherJsonIcon(responseCode, isDay);
        // 动画
        WeatherUtils.setWeatherImage((LottieAnimationView) mHeaderView.findViewById(R.id.header_hour_image), iconResId, true);

        // 温度
        double temp = hourlyWeather.getTemperature();
        ((TextView) mHeaderView.findViewById(R.id.tv_main_temp)).setText(WeatherUtils.getTemperature(temp));

        // 描述
        ((TextView) mHeaderView.findViewById(R.id.tv_main_describe)).setText(WeatherUtils.getWeatherDescribe(hourlyWeather));

        // x. hours after now
        TextView tvHourAfter = mHeaderView.findViewById(R.id.tv_how_hour);
        tvHourAfter.setVisibility(View.VISIBLE);
        // Every "100" in the co_after_hours text becomes the offset. For example, position 5 turns
        // each "100" into "5".
        if (mPosition > 0) {
            String sc = getString(R.string.co_after_hours);
            String tc = "100";
            tvHourAfter.setText(sc.replace(tc, mPosition + ""));
        } else {
            // 显示”现在/now“
            tvHourAfter.setText(getString(R.string.co_now));
        }

        // date
        //sdf还是采用数据发生地时区
        TextView tvDate = mHeaderView.findViewById(R.id.tv_date);
        // Formatted in the city's time zone when the city is found, so the date matches the
        // forecast location and not the device.
        SimpleDateFormat sdf = DateFormatUtils.getDateFormat();
        WeatherData currentData = WeatherData.findByCityId(hourlyWeather.getCityId());
        if (currentData!=null && currentData.getCity()!=null) {
            sdf.setTimeZone(currentData.getCity().getTimeZone());
        }
        tvDate.setText(sdf.format(hourlyWeather.getTime()));

        // bottom item
        prepareData();

        RecyclerView recyclerView = getContentView().findViewById(R.id.view_hour_weather_rv);
        // The adapter is given the list prepareData just filled, so rows show in the order they
        // were added.
        BaseQuickAdapter<HourWeatherDataBean, BaseViewHolder> adapter = new HourWeatherAdapter(mHourWeatherData);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(mHeaderView, 0);
    }

    public static HourItemFragment newInstance(int position, HourlyWeatherEntity entity) {
        HourItemFragment fragment = new HourItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putParcelable("hourly_entity", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Adds seventeen rows in display order. Numbers are truncated toward zero with int casts, not
     * rounded.
     */
    private void prepareData() {
        // real feel temp
        String realFeelTemp = WeatherUtils.getTemperature(hourlyWeather.getRealFeelTemperature());
        putData(R.mipmap.ic_hour01_real_feel_temp, R.string.co_real_feel_temp, realFeelTemp);
        // wet bulb temp
        String wetBubTemp = WeatherUtils.getTemperature(hourlyWeather.getWetBulbTemperature());
        putData(R.mipmap.ic_hour02_wet_bulb_temp, R.string.co_wet_bulb_temp, wetBubTemp);
        // Dew point
        String dewPoint = WeatherUtils.getTemperature(hourlyWeather.getDewPoint());
        putData(R.mipmap.ic_hour03_dew_point, R.string.co_dew_point, dewPoint);
        // Humidity
        String humidity = hourlyWeather.getHumidity() + "%";
        putData(R.mipmap.ic_hour04_humidity, R.string.co_title_humidity, humidity);
        // wind speed
        String windSpeed = WeatherUtils.getWindSpeedWithUnit(hourlyWeather.getWindSpeed());
        putData(R.mipmap.ic_hour05_wind_speed, R.string.co_wind_speed, windSpeed);
        // wind direction
        String windDirection = ((int)(hourlyWeather.getWindDegree())) + "° " + hourlyWeather.getWindDirection();
        putData(R.mipmap.ic_home_top_wind, R.string.co_wind_direction, windDirection);
        // wind gust
        String windGust = WeatherUtils.getWindSpeedWithUnit(hourlyWeather.getWindGust());
        putData(R.mipmap.ic_hour06_wind_gust, R.string.co_wind_gust, windGust);
        // Visibility
        double visibility = hourlyWeather.getVisibility();
        //公里与英里转换
        String visibilityMiles = ((int)(visibility*1.0 /1.609f)) + " miles";
        // Unit setting 1 shows kilometres. Any other setting divides by 1.609 to get miles: 16
        // gives 9.94, shown as "9 miles".
        putData(R.mipmap.ic_hour09_visibility, R.string.co_visibility,
            SettingConfigure.getVisibilityUnit()==1 ? ((int)visibility) + " km" : visibilityMiles);
        // Cloud
        putData(R.mipmap.ic_hour11_cloud_cover, R.string.co_cloud_cover, hourlyWeather.getCloudCover() + "%");
        // Ceiling
        int ceiling = hourlyWeather.getCeiling();
        putData(R.mipmap.ic_hour12_ceiling, R.string.co_ceiling, ceiling + " m");
        // Chance of rain
        double chanceOfRain = hourlyWeather.getRainProbability();
        putData(R.mipmap.ic_hour13_chance_of_rain, R.string.co_chance_of_rain, ((int)chanceOfRain) + "%");
        double rainFall = hourlyWeather.getRainAmount();
        // With setting 1 the amount is truncated and then integer-divided by 10: 25.7 becomes 25,
        // shown as "2 cm". Otherwise it shows "25 mm".
        putData(R.mipmap.ic_hour14_rain, R.string.co_title_rain, SettingConfigure.getRainFallUnit()==1 ? ((int)hourlyWeather.getRainAmount())/10 + " cm" : ((int)rainFall) + " mm");
        // Chance of snow
        double chanceOfSnow = hourlyWeather.getSnowProbability();
        putData(R.mipmap.ic_hour15_chance_of_snow, R.string.co_chance_of_snow, ((int)chanceOfSnow) + "%");
        double snow = hourlyWeather.getSnowAmount();
        // Snow is scaled the other way from rain. Setting 1 shows the truncated value in cm, and
        // otherwise it is multiplied by 10: 1.35 gives "13 mm".
        putData(R.mipmap.ic_hour16_snow, R.string.co_title_snow, SettingConfigure.getRainFallUnit()==1 ? ((int)snow ) + " cm" : ((int)(snow*10)) + " mm");
        // Chance of ice
        double chanceOfIce = hourlyWeather.getIceProbability();
        putData(R.mipmap.ic_hour17_chance_of_ice, R.string.co_chance_of_ice, ((int)chanceOfIce) + "%");
        // Ice
        double ice = hourlyWeather.getIceAmount();
        // Ice follows the same steps as rain: truncated and integer-divided by 10 for cm, or
        // truncated as mm.
        putData(R.mipmap.ic_hour18_ice, R.string.co_title_ice, SettingConfigure.getRainFallUnit()==1 ? ((int)hourlyWeather.getIceAmount())/10 + " cm" : ((int)ice) + " mm");
        // UV
        int uv = hourlyWeather.getUvIndex();
        // The UV number is appended straight after the co_level text, with no separator added
        // here.
        putData(R.mipmap.ic_day11_uv_index, R.string.co_ultraviolet, getString(R.string.co_level) + uv);
    }

    /**
     * Turns the title resource into text and appends a row. It needs mHourWeatherData to exist,
     * which initDataToUI ensures before calling prepareData.
     */
    private void putData(int ic, int title, String value) {
        mHourWeatherData.add(new HourWeatherDataBean(ic, getString(title), value));
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_hour_detail;
    }

    @Override
    public void setUpView() {
        // Inflated without a parent, because the adapter later adds it as the list's header row.
        mHeaderView = getLayoutInflater().inflate(R.layout.layout_hour_header, null, false);

        // Must come after the inflation above, since initDataToUI fills widgets inside
        // mHeaderView.
        initDataToUI();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPosition = getArguments().getInt("position");
            hourlyWeather = getArguments().getParcelable("hourly_entity");
        }
    }
}
