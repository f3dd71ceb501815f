/*
 * Drives the main weather list, with one row for each of eight fixed row types, each row filled by
 * a holder class. setWeatherData accepts new data only on first load or after 60 seconds have
 * passed for the current location, then rebinds all rows. convert binds each row after a 60 ms
 * delay. Top, daily, current and air holders are cached in fields; the other holders are rebuilt
 * on each bind. notifyUI then pushes the data into the current and air holders, at most once per
 * accepted data set, tracked by flags that setWeatherData clears.
 */
package com.fenvaro.weather.ui.adapter;

import android.os.Handler;

import c.a.a.a.d.WeatherData;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.R;
import com.fenvaro.weather.bean.MainMultiItemEntity;
import com.fenvaro.weather.ui.fragment.WeatherFragment;
import com.fenvaro.weather.ui.fragment.holder.AirHolder;
import com.fenvaro.weather.ui.fragment.holder.CurrentHolder;
import com.fenvaro.weather.ui.fragment.holder.DailyHolder;
import com.fenvaro.weather.ui.fragment.holder.HealthHolder;
import com.fenvaro.weather.ui.fragment.holder.ProbRainfallHolder;
import com.fenvaro.weather.ui.fragment.holder.TopHolder;
import com.fenvaro.weather.ui.fragment.holder.WindConditionHolder;
import com.fenvaro.weather.ui.fragment.holder.WindyMapHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MainWeatherAdapter extends BaseMultiItemDraggableAdapter<MainMultiItemEntity, BaseViewHolder> {

    /**
     * Row type ids also serve as list positions, because makeItemPosition adds them in order 0 to
     * TYPE_COUNT - 1.
     */
    public static final int TOP_VIEW = 0;
    public static final int DAY_WEATHER = 1;
    public static final int NOW = 2;
    public static final int AIR_QUALITY = 3;
    public static final int MAP = 4;

    public static final int PROB_RAIN = 5;//降水量概率
    public static final int CONDITION_WIND = 6;
    public static final int HEALTH_ACTIVITY = 7;
    /**
     * Number of row types, used both to build the list and as the range passed to
     * notifyItemRangeChanged.
     */
    public static final int TYPE_COUNT = 8;

    /**
     * 刷新时间间隔 60秒
     */
    public final Long TIME_REFRESH_INV = 60 * 1000L;
    /**
     * 数据记录时间
     */
    public static ConcurrentHashMap<Integer, Long> mWeatherUpdateTimeMap = new ConcurrentHashMap<>();

    /**
     * Only data accepted by setWeatherData is stored here; every holder reads from this field.
     */
    public WeatherData mWeatherData;
    /**
     * These four holders are created once in convert and reused. Current and air get their data
     * only from notifyUI, so notifyUI does nothing for them until convert has run.
     */
    public TopHolder mTopHolder;
    public DailyHolder mDailyHolder;
    public CurrentHolder mCurrentHolder;
    public AirHolder mAirHolder;
    public WeatherFragment mFragment;

    /**
     * UI 刷新记录
     */
    public ConcurrentHashMap<Integer, Boolean> mUIUpdateTimeMap = new ConcurrentHashMap<>();

    public MainWeatherAdapter(List<MainMultiItemEntity> data, WeatherFragment fragment) {
        super(data);
        this.mFragment = fragment;
        addItemType(TOP_VIEW, R.layout.holder_item_top);
        addItemType(DAY_WEATHER, R.layout.holder_item_daily_weather);
        addItemType(NOW, R.layout.holder_item_today);
        addItemType(AIR_QUALITY, R.layout.layout_weather_air);
        addItemType(MAP, R.layout.holder_item_windy_map);
        addItemType(HEALTH_ACTIVITY, R.layout.holder_item_health_life);
        addItemType(PROB_RAIN, R.layout.holder_item_probability_rainfall);
        addItemType(CONDITION_WIND, R.layout.holder_item_wind_condition);
    }

    /**
     * Returns TYPE_COUNT entities whose types equal their indexes, so each row type appears
     * exactly once.
     */
    public static List<MainMultiItemEntity> makeItemPosition() {
        List<MainMultiItemEntity> list = new ArrayList<>();
        for (int i = 0; i < TYPE_COUNT; i++) {
            list.add(new MainMultiItemEntity(i));
        }
        return list;
    }

    /**
     * 刷新部分item
     */
    public void notifyUI() {
        if (null == mWeatherData) {
            return;
        }

        // A missing flag counts as not yet updated; each flag is set after the push so later calls
        // skip that holder until setWeatherData clears the map.
        Boolean airUpdated = mUIUpdateTimeMap.get(AIR_QUALITY);
        if (null != mAirHolder && (null == airUpdated || !airUpdated)) {
            mAirHolder.setData(mWeatherData);
            mUIUpdateTimeMap.put(AIR_QUALITY, true);
        }

        Boolean now = mUIUpdateTimeMap.get(NOW);
        if (null != mCurrentHolder && (null == now || !now)) {
            mCurrentHolder.setData(mWeatherData);
            mUIUpdateTimeMap.put(NOW, true);
        }
    }

    /**
     * Returns true only when the data was stored and the rows were rebound; false means the call
     * was ignored.
     */
    public boolean setWeatherData(WeatherData weatherData) {
        if (null != mUIUpdateTimeMap) {
            mUIUpdateTimeMap.clear();
        }
        boolean overTime = false;
        // The throttle looks up the timestamp by the location of the data already held, not by the
        // incoming one. A location with no saved time uses 0, so it counts as expired.
        if (null != mWeatherData && null != mWeatherData.getLocation()) {
            int locationId = mWeatherData.getLocation().getId();
            Long updateTime = mWeatherUpdateTimeMap.get(locationId);
            if (null == updateTime) {
                updateTime = 0L;
            }

            // For example, with the saved time at 0 ms, a call at 30000 ms gives 30000 < 60000 and
            // is ignored; a call at 60000 ms is accepted.
            if ((System.currentTimeMillis() - updateTime) >= TIME_REFRESH_INV) {
                overTime = true;
            }
        }

        //如果原数据不为空并且未超时
        if (null != mWeatherData && !overTime) {
            return false;
        }
        mWeatherData = weatherData;

        int locationId = mWeatherData.getLocation().getId();
        //保存更新时间
        mWeatherUpdateTimeMap.put(locationId, System.currentTimeMillis());
        notifyItemRangeChanged(0, TYPE_COUNT);
        return true;
    }

    /**
     * A no-argument Handler posts to the looper of the thread that creates the adapter.
     */
    public Handler handler = new Handler();

    @Override
    public void convert(final BaseViewHolder holder, MainMultiItemEntity item) {
        final MainMultiItemEntity itemTemp = item;

        //Delay rendering by 60 ms
        handler.postDelayed(() -> {
            // This runs 60 ms after the bind, so mWeatherData is read when it runs, not when
            // convert was called.
            switch (itemTemp.getItemType()) {
                case TOP_VIEW:
                    if (null == mTopHolder) {
                        mTopHolder = new TopHolder(mContext, holder);
                    }
                    mTopHolder.setData(mWeatherData, mFragment);
                    break;
                case DAY_WEATHER:
                    if (null == mDailyHolder) {
                        mDailyHolder = new DailyHolder(mContext, holder);
                    }
                    mDailyHolder.setData(mWeatherData, mFragment);
                    break;
                // The holder is only created here; its data arrives later through notifyUI.
                case NOW:
                    if (null == mCurrentHolder) {
                        mCurrentHolder = new CurrentHolder(mContext, holder);
                    }
                    break;
                case AIR_QUALITY:
                    if (null == mAirHolder) {
                        mAirHolder = new AirHolder(mContext, holder);
                    }
                    break;
                // A new holder is built on each bind and is not kept, unlike the cached holders
                // above.
                case MAP:
                    new WindyMapHolder(mContext, holder).setData(mWeatherData);
                    break;
                case HEALTH_ACTIVITY:
                    new HealthHolder(mContext, holder).setData(mWeatherData);
                    break;
                case PROB_RAIN:
                    new ProbRainfallHolder(mContext, holder).setData(mWeatherData);
                    break;
                case CONDITION_WIND:
                    new WindConditionHolder(mContext, holder).setData(mWeatherData);
                    break;
            }
        }, 60);
    }
}
