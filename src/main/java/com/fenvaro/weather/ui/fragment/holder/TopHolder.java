/*
 * Binds one weather snapshot to the top card of a weather screen: current conditions, today's high
 * and low, rows for the next two days, a scrolling strip of hourly items drawn along a temperature
 * curve, an alert banner and an air-quality badge. setData(WeatherData) is the entry point. It
 * stores the city, fills the daily rows (which also starts an air-quality request whose callback
 * updates the badge), then builds the hourly beans, computes a smooth path through their
 * temperatures, hands both to the adapter and plays a left-to-right reveal animation. Taps on each
 * part open a detail activity keyed by the stored city, so the click handlers rely on setData
 * having run first.
 */
package com.fenvaro.weather.ui.fragment.holder;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import atreides.app.weather.base.entities.CityEntity;
import atreides.app.weather.base.entities.DailyWeatherEntity;
import atreides.app.weather.base.entities.DailyWeatherHeadLineEntity;
import atreides.app.weather.base.entities.HourlyWeatherEntity;
import atreides.app.weather.base.entities.WeatherAlertEntity;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvaro.weather.R;
import com.fenvaro.weather.bean.HourlyWeatherBean;
import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.ui.activity.AlarmsActivity;
import com.fenvaro.weather.ui.activity.AqiActivity;
import com.fenvaro.weather.ui.activity.CurrentActivity;
import com.fenvaro.weather.ui.activity.DailyActivity;
import com.fenvaro.weather.ui.activity.HourlyActivity;
import com.fenvaro.weather.ui.activity.HourlyListActivity;
import com.fenvaro.weather.ui.adapter.WeatherFragmentHourAdapter;
import com.fenvaro.weather.utils.AnimationUtils;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.WeatherUtils;
import com.fenvaro.weather.widget.rollingtext.DataSetAdapter;
import com.fenvaro.weather.widget.rollingtext.VerticalRollingTextView;
import com.fenvaro.weather.widget.view.BezierView;

import weather.core.base.data.model.WeatherData;
import aqi.feed.core.manager.AqiFeedManager;
import aqi.feed.core.model.entity.AqiFeed;
import aqi.feed.core.utils.AqiUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds view references looked up once in initView. Also holds the state that the data setters
 * write and the click handlers read: the city, the hourly bean list, the alert list, and the flags
 * for banner closing and animation playback.
 */
@SuppressLint("ViewConstructor")
public class TopHolder extends BaseHolder implements View.OnClickListener {
    private ConstraintLayout rootThemeView;
    private WeatherFragmentHourAdapter mHoursAdapter;
    private TextView tv_item_title;
    private TextView windTextView, tv_weather_status;
    private View view_top_bottom;
    private TextView mMaxTamp, mMinTamp;
    private TextView mAirValueText;
    private TextView tempTextView;
    private ImageButton close1;
    private View mAlarmLayout;
    private VerticalRollingTextView mAlarmSummaryTv;
    private TextView tv_forecast_desc;
    private View tv_hourly_more;
    private View item_hourly_view_empty;
    private ImageView mAirLeftImage;
    private View view_daily_next;

    private View view_24_hours;
    private ValueAnimator valueAnimator;

    private View mDailyTomorrowView;
    private TextView mDailyTomorrowWeekTv, mDailyTomorrowLowTempTv, mDailyTomorrowHighTempTv,
            mTomorrowProRainTv;
    private LottieAnimationView mDailyTomorrowIv;

    private View mDailyAfterTomorrowView;
    private TextView mDailyAfterTomorrowWeekTv, mDailyAfterTomorrowDateTv, mDailyAfterTomorrowLowTempTv, mDailyAfterTomorrowHighTempTv,
            mAfterTomorrowProRainTv;
    private LottieAnimationView mDailyAfterTomorrowIv;

    private View mAirQualityView;
    /**
     * Ordered beans from the last setHourlyData call. initBezierData hands this same list to the
     * adapter, so onHourItemClick uses adapter positions as indexes into it, and its first entry
     * supplies the current-conditions row and the extras for the air-quality screen.
     */
    private ArrayList<HourlyWeatherBean> mHourlyWeathers;
    private CityEntity mCityEntity;
    private RecyclerView mHourRecyclerView;
    private List<WeatherAlertEntity> mWeatherAlerts;
    /**
     * Set only by hideAlarm. Once it is true, showAlarm still reports the alert count but keeps
     * the banner hidden on every later setAlarm call.
     */
    private boolean isCloseAlarm;

    /**
     * True from the start of a reveal run until the update listener sees fraction 1. While it is
     * true, playPageAnim refuses to restart.
     */
    private boolean isPlayed;
    private LottieAnimationView iv_cu_weather;

    /**
     * Views are looked up and listeners attached during construction, so the item layout must
     * contain every id that initView and registerEvent read.
     */
    public TopHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Looks up every child view once, then configures the hourly RecyclerView and its adapter,
     * attaches click handling and starts the show animation on the whole item.
     */
    public void initView() {
        rootThemeView = itemView.findViewById(R.id.linear_layout);
        tv_item_title = rootThemeView.findViewById(R.id.tv_item_title);
        item_hourly_view_empty = rootThemeView.findViewById(R.id.view_empty);
        view_daily_next = itemView.findViewById(R.id.view_daily_next);
        tempTextView = itemView.findViewById(R.id.tv_temp);
        tv_weather_status = itemView.findViewById(R.id.tv_weather_status);
        windTextView = itemView.findViewById(R.id.tv_wind);
        mMaxTamp = itemView.findViewById(R.id.tv_max_tamp);
        mMinTamp = itemView.findViewById(R.id.tv_min_tamp);
        mAlarmLayout = itemView.findViewById(R.id.layout_alarm);
        mAlarmSummaryTv = itemView.findViewById(R.id.tv_alarm_summary);
        close1 = itemView.findViewById(R.id.btn_close);
        iv_cu_weather = itemView.findViewById(R.id.iv_cu_weather);
        tv_hourly_more = itemView.findViewById(R.id.view_more);
        view_24_hours = itemView.findViewById(R.id.view_24_hours);
        tv_forecast_desc = itemView.findViewById(R.id.tv_forecast_desc);
        itemView.findViewById(R.id.view_forecast_desc);
        view_top_bottom = itemView.findViewById(R.id.view_top_bottom);

        mDailyTomorrowView = itemView.findViewById(R.id.view_daily_tomo);
        mDailyAfterTomorrowView = itemView.findViewById(R.id.view_daily_2_after);

        mDailyTomorrowWeekTv = itemView.findViewById(R.id.tv_daily_2_week);
        mDailyTomorrowLowTempTv = itemView.findViewById(R.id.tv_daily_2_low_temp);
        mDailyTomorrowHighTempTv = itemView.findViewById(R.id.tv_daily_2_high_temp);

        mDailyAfterTomorrowWeekTv = itemView.findViewById(R.id.tv_daily_after_2_week);
        mDailyAfterTomorrowDateTv = itemView.findViewById(R.id.tv_daily_after_2_date);
        mDailyAfterTomorrowLowTempTv = itemView.findViewById(R.id.tv_daily_after_2_low_temp);
        mDailyAfterTomorrowHighTempTv = itemView.findViewById(R.id.tv_daily_after_2_high_temp);

        mTomorrowProRainTv = itemView.findViewById(R.id.tv_2_pro_rain);
        mAirLeftImage = itemView.findViewById(R.id.iv_air_quality);
        mAirValueText = itemView.findViewById(R.id.tv_air_quality_value);
        mAirQualityView = itemView.findViewById(R.id.view_sub_air_quality);
        mAfterTomorrowProRainTv = itemView.findViewById(R.id.tv_after_2_pro_rain);

        mDailyTomorrowIv = itemView.findViewById(R.id.iv_daily_tomo);
        mDailyAfterTomorrowIv = itemView.findViewById(R.id.iv_daily_after_tomo);

        // getLayoutTransition returns null when the container has no LayoutTransition, so
        // linear_layout must be set to animate layout changes. Turning off parent-hierarchy
        // animation keeps visibility changes inside the card from animating its ancestor views.
        rootThemeView.getLayoutTransition().setAnimateParentHierarchy(false);
        mHourRecyclerView = itemView.findViewById(R.id.rv_hour);
        mHourRecyclerView.setHasFixedSize(true);
        // Horizontal manager that refuses vertical scrolling, so the hour strip only scrolls
        // sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mHourRecyclerView.getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mHourRecyclerView.setLayoutManager(layoutManager);
        // Keeps up to 180 off-screen hour items (each with its BezierView) ready for reuse, so
        // scrolling back does not rebind them.
        mHourRecyclerView.setItemViewCacheSize(180);
        mHourRecyclerView.setDrawingCacheEnabled(true);
        mHourRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mHoursAdapter = new WeatherFragmentHourAdapter(R.layout.item_weather_fragment_hour);
        mHourRecyclerView.setAdapter(mHoursAdapter);
        registerEvent();

        AnimationUtils.showAndHiddenAnimation(itemView, AnimationUtils.AnimationState.STATE_SHOW, 300);
    }

    /**
     * Every card view is routed to onClick, which dispatches on the view id. Hour item taps go
     * separately to onHourItemClick with the adapter position.
     */
    private void registerEvent() {
        tv_hourly_more.setOnClickListener(this);
        item_hourly_view_empty.setOnClickListener(this);
        tv_item_title.setOnClickListener(this);
        close1.setOnClickListener(this);
        mAlarmLayout.setOnClickListener(this);
        view_top_bottom.setOnClickListener(this);
        tv_weather_status.setOnClickListener(this);
        itemView.findViewById(R.id.view_index_status).setOnClickListener(this);
        mDailyTomorrowView.setOnClickListener(this);
        mDailyAfterTomorrowView.setOnClickListener(this);
        mAirQualityView.setOnClickListener(this);

        mHoursAdapter.setOnItemClickListener((adapter, view, position) -> onHourItemClick(adapter, view, position));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Stays true unless the air-quality branch finds hourly data to read the day flag from.
        boolean isDay = true;
        switch (v.getId()) {
            case R.id.btn_close:
                hideAlarm();
                break;
            case R.id.layout_alarm:
                AlarmsActivity.actionStart(v.getContext(), mCityEntity.getCityId());
                break;
            // Tapping the title replays the curve reveal, subject to the guards in playPageAnim.
            case R.id.tv_item_title:
                playPageAnim();
                break;
            // The empty view scrolls the strip back to the first hour.
            case R.id.view_empty:
                if (mHourRecyclerView != null) {
                    mHourRecyclerView.smoothScrollToPosition(0);
                }
                break;
            case R.id.view_more:
                HourlyListActivity.actionStart(v.getContext(), mCityEntity);
                break;
            case R.id.tv_weather_status:
            case R.id.view_index_status:
            case R.id.view_top_bottom:
                CurrentActivity.actionStart(v.getContext(), mCityEntity.getCityId());
                break;
            case R.id.view_daily_tomo:
                // DailyActivity gets a day offset: 1 for the tomorrow row and 2 for the day-after
                // row, matching the list indexes that setDailyData uses for these rows.
                DailyActivity.actionStart(v.getContext(), mCityEntity.getCityId(), 1, true);
                break;
            case R.id.view_daily_2_after:
                DailyActivity.actionStart(v.getContext(), mCityEntity.getCityId(), 2, true);
                break;
            // The int passed to AqiActivity is the first hourly bean's weather icon code, and
            // isDay is that bean's day flag. With no hourly data they stay at -1 and true.
            // updateAQIFeedDataUI is called first, so the badge is re-requested as the screen
            // opens.
            case R.id.view_sub_air_quality:
                if (mCityEntity != null) {
                    int aqi = -1;
                    if (mHourlyWeathers != null && !mHourlyWeathers.isEmpty()) {
                        HourlyWeatherBean weatherBean = mHourlyWeathers.get(0);
                        aqi = weatherBean.getWeather().getWeatherIcon();
                        isDay = weatherBean.getWeather().isDayTime();
                    }
                    updateAQIFeedDataUI();
                    AqiActivity.startAction(v.getContext(), mCityEntity, aqi, isDay);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only beans of type 0 open HourlyActivity, with that hour's time in milliseconds. Beans of
     * other types, and taps made while the list is null or empty, are ignored.
     */
    private void onHourItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mHourlyWeathers == null || mHourlyWeathers.size() == 0 ||
                mHourlyWeathers.get(position).getWhatType() != 0) {
            return;
        }
        HourlyWeatherEntity entity = mHourlyWeathers.get(position).getWeather();
        HourlyActivity.actionStart(view.getContext(), mCityEntity.getCityId(), entity.getTimeMillis());
    }

    /**
     * Starts the one-second reveal from 0 to 1. The call is skipped while a run is in progress or
     * while isPlayed is still set. It is synchronized so two callers cannot both pass the guards
     * and start it twice.
     */
    public synchronized void playPageAnim() {
        if (valueAnimator != null && valueAnimator.isRunning()) return;
        if (isPlayed) return;
        // The animator and its update listener are created only on the first call and then reused,
        // so the listener is never attached twice.
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofFloat(0f, 1f);
            valueAnimator.setDuration(1000);
            valueAnimator.addUpdateListener(animation -> updateBezierAnimation((ValueAnimator) animation));
        }
        valueAnimator.start();
        isPlayed = true;
    }

    /**
     * Turns the animation fraction into a per-item value. Fraction × item count minus the item's
     * adapter position. For example, with 25 items at fraction 0.2, v is 5, so the item at
     * position 3 gets 2 and the item at position 7 gets -2. Earlier items are therefore always
     * further along than later ones.
     */
    private void updateBezierAnimation(ValueAnimator animation) {
        float v = animation.getAnimatedFraction();
        // Clearing the flag at the final frame is what allows the next playPageAnim call to start
        // a new run.
        if (v == 1f) {
            isPlayed = false;
        }
        // Spread the animation progress across the items so each curve segment is revealed in turn
        v = v * mHoursAdapter.getItemCount();
        // Only the currently attached children are updated on each frame.
        for (int i = 0; i < mHourRecyclerView.getChildCount(); i++) {
            View childAt = mHourRecyclerView.getChildAt(i);
            int position = mHourRecyclerView.getChildAdapterPosition(childAt);
            // Every hour item layout must contain item_bezier. Otherwise findViewById returns null
            // and setAnimatedValue throws.
            BezierView bezierView = childAt.findViewById(R.id.item_bezier);
            bezierView.setAnimatedValue(v - position);
        }
    }

    /**
     * Maps each bean's temperature to a point in a strip of fixed-width columns. It then builds a
     * smooth path through those points from midpoint-derived control points, and passes the beans,
     * the path and the points to the adapter.
     */
    private void initBezierData(List<HourlyWeatherBean> hourlyWeathers) {
        int mBezierWidth = (int) WeatherUtils.dp2px(60);
        int mBezierHeight = (int) WeatherUtils.dp2px(80);
        int mBezierTopOffset = (int) WeatherUtils.dp2px(30);
        // -Integer.MAX_VALUE is one above Integer.MIN_VALUE, so any real temperature replaces it
        // on the first comparison.
        int maxTemp = -Integer.MAX_VALUE;
        int minTemp = Integer.MAX_VALUE;
        int maxTempIndex = 0;
        int minTempIndex = 0;
        for (HourlyWeatherBean hourlyWeather : hourlyWeathers) {
            int temperature = WeatherUtils.getTemperatureValue(hourlyWeather.getWeather().getTemperature());
            if (temperature > maxTemp) {
                maxTemp = temperature;
                // These two variables receive temperature values, not list positions, so the
                // offset below is the spread between the highest and lowest temperature.
                maxTempIndex = maxTemp;
            }
            if (temperature < minTemp) {
                minTemp = temperature;
                minTempIndex = minTemp;
            }
        }

        float offset = (maxTempIndex - minTempIndex) * 1f;
        // When all temperatures are equal, the spread would be 0, so it is set to 1 to avoid
        // dividing by zero; every point then lands at the same height.
        if (offset == 0f) {
            offset = 1f;
        }
        // Taking the sizes as 60, 80 and 30 pixels, the numerator is |80 − 24| = 56. A range of 10
        // to 24 degrees gives an offset of 14 and a scaleRate of 4 pixels per degree.
        float scaleRate = Math.abs(mBezierHeight - mBezierTopOffset * 0.8F) / offset;
        List<PointF> centerPoints = new ArrayList<>();
        List<PointF> refPointFs = new ArrayList<>();
        List<PointF> refModifyCenterPoints = new ArrayList<>();
        List<PointF> controlPoints = new ArrayList<>();
        for (int i = 0; i < hourlyWeathers.size(); i++) {
            int temperature = WeatherUtils.getTemperatureValue(hourlyWeathers.get(i).getWeather().getTemperature());
            // Each point sits in the middle of its 60-pixel column starting 30 from the left, so i
            // = 2 gives x = 150. With the numbers above, 24 degrees gives y = 80 − (56 + 30) / 2.5
            // = 45 and 10 degrees gives y = 68. Higher temperatures therefore sit higher up.
            int x = mBezierTopOffset + mBezierWidth * i;
            int y = (int) (mBezierHeight - ((temperature - minTemp) * scaleRate + mBezierTopOffset * 1f) / 2.5f);
            centerPoints.add(new PointF(x, y));
        }
        // Midpoints between neighbouring center points
        for (int i = 0; i < centerPoints.size(); i++) {
            // The last point has no right neighbour, so n points yield n − 1 midpoints.
            if (i != centerPoints.size() - 1) {
                refPointFs.add(new PointF((centerPoints.get(i).x +
                        centerPoints.get(i + 1).x) / 2f, (centerPoints.get(i).y +
                        centerPoints.get(i + 1).y) / 2f));
            }
        }

        // Midpoints between neighbouring midpoints
        for (int i = 0; i < refPointFs.size(); i++) {
            // Likewise, n − 1 midpoints yield n − 2 second-level midpoints, one for each inner
            // center point.
            if (i != refPointFs.size() - 1) {
                refModifyCenterPoints.add(new PointF((refPointFs.get(i).x +
                        refPointFs.get(i + 1).x) / 2f, (refPointFs.get(i).y +
                        refPointFs.get(i + 1).y) / 2f));
            }
        }

        // Two control points per inner center point, shifted so the curve passes through it
        for (int i = 0; i < centerPoints.size(); i++) {
            // For inner point i, both neighbouring midpoints (i − 1 and i) are moved by the vector
            // from second-level midpoint i − 1 to the point itself. This gives 2(n − 2) control
            // points in total, stored at indexes 2(i − 1) and 2(i − 1) + 1.
            if (i != 0 && i != centerPoints.size() - 1) {
                PointF controlPoint1 = new PointF();
                PointF controlPoint2 = new PointF();
                controlPoint1.x = centerPoints.get(i).x - refModifyCenterPoints.get(i - 1).x +
                        refPointFs.get(i - 1).x;
                controlPoint1.y = centerPoints.get(i).y - refModifyCenterPoints.get(i - 1).y +
                        refPointFs.get(i - 1).y;
                controlPoint2.x = centerPoints.get(i).x - refModifyCenterPoints.get(i - 1).x +
                        refPointFs.get(i).x;
                controlPoint2.y = centerPoints.get(i).y - refModifyCenterPoints.get(i - 1).y +
                        refPointFs.get(i).y;
                controlPoints.add(controlPoint1);
                controlPoints.add(controlPoint2);
            }
        }
        Log.d("initBezierData: ", centerPoints.size() + "\n" + refPointFs.size() + "\n" + refModifyCenterPoints.size() + "\n" + controlPoints.size() + "--");
        Path path = new Path();
        // With n points, segment 0 is quadratic, segments 1 to n − 3 are cubic, and segment n − 2
        // is quadratic. The guard skips every index once there are fewer control points than the
        // index, so with two or fewer points the path stays empty.
        for (int i = 0; i < centerPoints.size(); i++) {
            if (i >= controlPoints.size()) {
                continue;
            }
            // The first segment uses control point 0 (the left control of point 1) to curve from
            // point 0 to point 1.
            if (i == 0) {
                path.moveTo(centerPoints.get(i).x, centerPoints.get(i).y);
                path.quadTo(controlPoints.get(i).x, controlPoints.get(i).y,
                        centerPoints.get(i + 1).x, centerPoints.get(i + 1).y);
            } else if (i < centerPoints.size() - 2) {
                path.cubicTo(controlPoints.get(2 * i - 1).x,
                        controlPoints.get(2 * i - 1).y,
                        controlPoints.get(2 * i).x,
                        controlPoints.get(2 * i).y,
                        centerPoints.get(i + 1).x,
                        centerPoints.get(i + 1).y);
            } else if (i == centerPoints.size() - 2) {
                // The last segment starts a new sub-path at point n − 2 and curves to the final
                // point using the last control point, the right control of point n − 2.
                path.moveTo(centerPoints.get(i).x, centerPoints.get(i).y);
                path.quadTo(controlPoints.get(controlPoints.size() - 1).x,
                        controlPoints.get(controlPoints.size() - 1).y,
                        centerPoints.get(i + 1).x,
                        centerPoints.get(i + 1).y);
            }
        }
        mHoursAdapter.setNewData(hourlyWeathers, path, centerPoints);
    }

    /**
     * Hides the banner with INVISIBLE rather than GONE, so the space it occupies is kept, and sets
     * the flag that blocks later re-showing.
     */
    public void hideAlarm() {
        mAlarmLayout.setVisibility(View.INVISIBLE);
        isCloseAlarm = true;
    }

    private void showAlarm() {
        // A null or empty alert list hides the banner and returns before any count is reported.
        if (WeatherUtils.isEmpty(mWeatherAlerts)) {
            mAlarmLayout.setVisibility(View.INVISIBLE);
            return;
        }
        // The alert count is reported even after the user closed the banner. A null or empty list
        // hides the banner and returns before reporting.
        OverallObserver.spreadAlarmChange(mCityEntity.getCityId(), mWeatherAlerts.size());
        if (isCloseAlarm) {
            return;
        }
        List<String> summaries = new ArrayList<>();
        for (WeatherAlertEntity weatherAlert : mWeatherAlerts) {
            summaries.add(weatherAlert.getSummary());
        }
        // The rolling text cycles through the alert summaries unchanged, in list order. run()
        // starts the rolling before the banner is made visible.
        mAlarmSummaryTv.setDataSetAdapter(new DataSetAdapter<String>(summaries) {
            @Override
            public String text(String str) {
                return str;
            }
        });
        mAlarmSummaryTv.run();
        mAlarmLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the alerts, replacing any earlier list, and applies them to the banner at once.
     */
    public void setAlarm(List<WeatherAlertEntity> weatherAlerts) {
        mWeatherAlerts = weatherAlerts;
        showAlarm();
    }

    /**
     * Fills today's high and low, then the tomorrow and day-after rows from indexes 1 and 2 of an
     * already filtered list. Any exception, including a null list failing on isEmpty, is caught
     * and printed, and rows not yet reached keep their previous contents.
     */
    public void setDailyData(List<DailyWeatherEntity> dailyWeatherEntities) {
        try {
            if (dailyWeatherEntities.isEmpty()) {
                mDailyTomorrowView.setVisibility(View.GONE);
                mDailyAfterTomorrowView.setVisibility(View.GONE);
                return;
            }

            if (rootThemeView.getVisibility() == View.GONE) {
                rootThemeView.setVisibility(View.VISIBLE);
            }

            // With exactly one entry neither branch runs, so the two row views keep whatever
            // visibility they had before.
            if (dailyWeatherEntities.size() == 2) {
                mDailyTomorrowView.setVisibility(View.VISIBLE);
                mDailyAfterTomorrowView.setVisibility(View.GONE);
            } else if (dailyWeatherEntities.size() >= 3) {
                mDailyTomorrowView.setVisibility(View.VISIBLE);
                mDailyAfterTomorrowView.setVisibility(View.VISIBLE);
            }

            // Index 0 is taken as today. Filling its range also starts an air-quality request,
            // which only proceeds once mWeatherData is set.
            DailyWeatherEntity todayWeatherEntity = dailyWeatherEntities.get(0);
            if (todayWeatherEntity != null) {
                String highTemp = WeatherUtils.getTemperature(todayWeatherEntity.getMaxTemp());
                String lowTemp = WeatherUtils.getTemperature(todayWeatherEntity.getMinTemp());
                mMinTamp.setText(lowTemp);
                mMaxTamp.setText(highTemp);

                updateAQIFeedDataUI();
            }

            if (dailyWeatherEntities.size() >= 2) {
                DailyWeatherEntity tomorrowWeatherEntity = dailyWeatherEntities.get(1);
                if (tomorrowWeatherEntity != null) {
                    String highTemp = WeatherUtils.getTemperature(tomorrowWeatherEntity.getMaxTemp());
                    // The low value is prefixed with a slash so the row reads as high/low.
                    String lowTemp = "/" + WeatherUtils.getTemperature(tomorrowWeatherEntity.getMinTemp());
                    mDailyTomorrowWeekTv.setText(mDailyTomorrowWeekTv.getResources().getString(R.string.co_tomorrow));
                    mDailyTomorrowLowTempTv.setText(lowTemp);

                    mDailyTomorrowHighTempTv.setText(highTemp);
                    String iconPath = WeatherUtils.getWeatherJsonIcon(tomorrowWeatherEntity.getWeatherIcon(), true);
                    WeatherUtils.setWeatherImage(mDailyTomorrowIv, iconPath, true);
                    // The rain chance shows only for a rainy icon and a probability that stays
                    // above zero after truncation to int. For example, 0.7 becomes 0 and is
                    // hidden, while 35.9 shows as 35%.
                    if (WeatherUtils.isRain(tomorrowWeatherEntity.getWeatherIcon())) {
                        int probability = (int) tomorrowWeatherEntity.getPrecipitationProbability();
                        if (probability > 0) {
                            mTomorrowProRainTv.setText(probability + "%");
                            mTomorrowProRainTv.setVisibility(View.VISIBLE);
                        } else {
                            mTomorrowProRainTv.setVisibility(View.GONE);
                        }
                    } else {
                        mTomorrowProRainTv.setVisibility(View.GONE);
                    }
                }
            }

            if (dailyWeatherEntities.size() >= 3) {
                DailyWeatherEntity afterTomorrowWeatherEntity = dailyWeatherEntities.get(2);
                if (afterTomorrowWeatherEntity != null) {
                    // When the city has a time zone, both formatters use it, so the weekday and
                    // date follow the city's local day rather than the device's.
                    SimpleDateFormat weekDateFormat = DateFormatUtils.getWeekDateFormat();
                    SimpleDateFormat dateFormat = DateFormatUtils.getDateFormat();
                    if (mCityEntity != null && mCityEntity.getTimeZone() != null) {
                        dateFormat.setTimeZone(mCityEntity.getTimeZone());
                        weekDateFormat.setTimeZone(mCityEntity.getTimeZone());
                    }

                    String highTemp = WeatherUtils.getTemperature(afterTomorrowWeatherEntity.getMaxTemp());
                    String lowTemp = "/" + WeatherUtils.getTemperature(afterTomorrowWeatherEntity.getMinTemp());
                    mDailyAfterTomorrowLowTempTv.setText(lowTemp);
                    mDailyAfterTomorrowHighTempTv.setText(highTemp);
                    mDailyAfterTomorrowWeekTv.setText(weekDateFormat.format(new Date(afterTomorrowWeatherEntity.getTimeMillis())));
                    // DateFormat.format accepts the epoch-millisecond Number directly, and the
                    // date is wrapped in parentheses after the weekday.
                    mDailyAfterTomorrowDateTv.setText("(" + dateFormat.format(afterTomorrowWeatherEntity.getTimeMillis()) + ")");
                    String iconPath = WeatherUtils.getWeatherJsonIcon(afterTomorrowWeatherEntity.getWeatherIcon(), true);
                    WeatherUtils.setWeatherImage(mDailyAfterTomorrowIv, iconPath, true);
                    if (WeatherUtils.isRain(afterTomorrowWeatherEntity.getWeatherIcon())) {
                        int probability = (int) afterTomorrowWeatherEntity.getPrecipitationProbability();
                        if (probability > 0) {
                            mAfterTomorrowProRainTv.setText(probability + "%");
                            mAfterTomorrowProRainTv.setVisibility(View.VISIBLE);
                        } else {
                            mAfterTomorrowProRainTv.setVisibility(View.GONE);
                        }
                    } else {
                        mAfterTomorrowProRainTv.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds the hourly bean list, hands it to the adapter as a curve and updates the
     * current-conditions row from its first entry. A null or empty hourly list returns at once,
     * leaving the previous beans and views untouched.
     */
    public void setHourlyData(List<HourlyWeatherEntity> hourlyWeatherEntities,
                              List<DailyWeatherEntity> dailyWeatherEntities) {
        if (hourlyWeatherEntities == null || hourlyWeatherEntities.isEmpty()) {
            return;
        }
        if (mHourlyWeathers == null) {
            mHourlyWeathers = new ArrayList<>();
        } else {
            mHourlyWeathers.clear();
        }

        // Keep at most 24 hourly entries
        int hourlyCount = 0;
        List<HourlyWeatherBean> hourlyWeatherBeans = WeatherUtils.filterHourlyWeathers(
                WeatherUtils.filterDailyWeathers(dailyWeatherEntities), hourlyWeatherEntities);
        for (HourlyWeatherBean hourlyWeatherBean : hourlyWeatherBeans) {
            mHourlyWeathers.add(hourlyWeatherBean);
            // Only type-0 beans count toward the limit; beans of other types are added without
            // counting. The loop stops right after the 24th hourly bean, so nothing after it is
            // kept.
            if (hourlyWeatherBean.getWhatType() == 0) {
                ++hourlyCount;
            }
            if (hourlyCount >= 24) {
                break;
            }
        }
        // The adapter gets the city before its data arrives in initBezierData.
        mHoursAdapter.setCity(mCityEntity);
        initBezierData(mHourlyWeathers);
        // The reveal starts right after new data is bound, unless a run is still in progress.
        playPageAnim();

        if (!mHourlyWeathers.isEmpty()) {
            HourlyWeatherEntity hourlyWeatherEntity = mHourlyWeathers.get(0).getWeather();
            if (hourlyWeatherEntity != null) {
                String temperature = WeatherUtils.getTemperature(hourlyWeatherEntity.getTemperature());

                if (tempTextView != null) {
                    tempTextView.setText(temperature);
                }
                tv_weather_status.setText(hourlyWeatherEntity.getWeatherDesc());

                if (rootThemeView.getVisibility() == View.GONE) {
                    rootThemeView.setVisibility(View.VISIBLE);
                }
                // Wind speed is taken to be in km/h. Unit 0 prints it unchanged, unit 1 converts
                // it to miles/h and any other value converts it to m/s, both truncated to int. For
                // example, 36 km/h shows as 22 miles/h or 10 m/s.
                if (SettingConfigure.getWindUnit() == 0) {
                    String wind = hourlyWeatherEntity.getWindDirection() + " " + hourlyWeatherEntity.getWindSpeed() + " km/h";
                    windTextView.setText(wind);
                } else if (SettingConfigure.getWindUnit() == 1) {
                    String wind = hourlyWeatherEntity.getWindDirection() + " " + (int) (hourlyWeatherEntity.getWindSpeed() / 1.609344) + " miles/h";
                    windTextView.setText(wind);
                } else {
                    String wind = hourlyWeatherEntity.getWindDirection() + " " + (int) (hourlyWeatherEntity.getWindSpeed() / 3.6) + " m/s";
                    windTextView.setText(wind);
                }

                String iconPath = WeatherUtils.getWeatherJsonIcon(hourlyWeatherEntity.getWeatherIcon(), hourlyWeatherEntity.isDayTime());
                WeatherUtils.setWeatherImage(iv_cu_weather, iconPath, true);
            }
        }
        // The bottom strip and the card are made visible after any non-empty hourly update, even
        // if the first bean had no weather entity.
        view_top_bottom.setVisibility(View.VISIBLE);
        if (rootThemeView.getVisibility() == View.GONE) {
            rootThemeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the headline text. A null headline leaves the view as it was.
     */
    public void setData(DailyWeatherHeadLineEntity dailyWeatherHeadLineEntity) {
        if (dailyWeatherHeadLineEntity == null) return;
        tv_forecast_desc.setVisibility(View.VISIBLE);
        tv_forecast_desc.setText(dailyWeatherHeadLineEntity.getText());

        // Text that wraps to more than three lines is collapsed to a single line; shorter text is
        // allowed to wrap.
        if (tv_forecast_desc.getLineCount() > 3) {
            tv_forecast_desc.setSingleLine(true);
        } else {
            tv_forecast_desc.setSingleLine(false);
        }
    }

    @Override
    public void setData(WeatherData weatherData) {
        if (weatherData == null) {
            return;
        }
        mWeatherData = weatherData;
        mCityEntity = weatherData.getCity();
        List<DailyWeatherEntity> filterDailyWeatherEntities = WeatherUtils.filterDailyWeathers(
                weatherData.getDailyWeathers());
        setDailyData(filterDailyWeatherEntities);
        setHourlyData(WeatherUtils.filterHourlyWeathers(weatherData.getHourlyWeathers()),
                filterDailyWeatherEntities);
        // Only the first headline is shown.
        if (!WeatherUtils.isEmpty(weatherData.getDailyHeadLines()))
            setData(weatherData.getDailyHeadLines().get(0));

        if (rootThemeView.getVisibility() == View.GONE) {
            rootThemeView.setVisibility(View.VISIBLE);
        }
        view_daily_next.setVisibility(View.VISIBLE);
        view_24_hours.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the air-quality feed for the stored city and routes the result to
     * updateAirQualityUI. Without a snapshot or city it does nothing, and any exception thrown
     * while requesting is caught and printed.
     */
    private void updateAQIFeedDataUI() {
        try {
            if (mWeatherData == null) {
                return;
            }
            if (mWeatherData.getCity() == null) {
                return;
            }

            double latitude = mWeatherData.getCity().getLatitude();
            double longitude = mWeatherData.getCity().getLongitude();

            // The located city uses the device's last known position
            if (mWeatherData.getCity().isLocatedCity()) {
                // For the located city the saved device position replaces the city's own
                // coordinates; index 0 is the latitude and index 1 the longitude.
                double[] locationLatLng = SettingConfigure.getLocationLatLng();
                latitude = locationLatLng[0];
                longitude = locationLatLng[1];
            }
            AqiFeedManager.getInstance().requestAqiFeed(mWeatherData.getCity().getCityId(), mWeatherData.getCity().getCityKey(),
                    latitude, longitude, aqiFeed -> updateAirQualityUI(aqiFeed));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A null feed or an AQI of -1 hides the badge. Any other value shows the number together with
     * the matching icon from AqiUtils.
     */
    private void updateAirQualityUI(AqiFeed aqiFeed) {
        if (aqiFeed == null) {
            mAirQualityView.setVisibility(View.GONE);
            return;
        }

        int aqi = aqiFeed.getAqi();
        if (aqi == -1) {
            mAirQualityView.setVisibility(View.GONE);
        } else {
            mAirQualityView.setVisibility(View.VISIBLE);
            mAirValueText.setText(String.valueOf(aqi));
            mAirLeftImage.setBackgroundResource(AqiUtils.getAqiIconRes(aqi));
        }
    }
}
