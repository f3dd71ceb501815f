/*
 * Renders a weather widget at the exact size the host reports, with no scaling or padding. Before
 * drawing it to a bitmap, it trims content until everything fits. After each measure pass, whole
 * layers are dropped from the bottom up when the heights overflow. Next, fields are hidden inside
 * each daily row, the main location, description and temperature texts are thinned, and the clock
 * or the theme button is dropped from the top bar. Every trimming step reads sizes from the most
 * recent RemoteViewRenderer.measure call, so re-measuring between steps is what keeps later
 * decisions correct. The bitmap, details and click intent then go into a RemoteViews handed to
 * AppWidgetManager.
 */
package app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import app.notification.AppGlobals;
import app.support.SettingsStore;
import app.notification.NotificationTheme;

import app.util.LogTextBuilder;


import app.theme.RemoteViewRenderer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import weather.forecast.alerts.widget.pro.R;

public final class BaseWidgetAuto2 extends WeatherWidgetBase {


    public BaseWidgetAuto2(Class<? extends AppWidgetProvider> appWidgetClass) {
        super(appWidgetClass);
    }

    @Override
    public final NotificationTheme createDefaultTheme() {
        return NotificationTheme.STYLE_AUTO_2;
    }


    @Override
    public final void updateRemoteViews(int appWidgetId, NotificationTheme theme, WidgetWeather weatherInfo, float widgetWidth, float widgetHeight) {
        long startTime = System.nanoTime();
        int byteCount = 0;
        Context context = AppGlobals.context;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        String styleName = theme.styleName;
        View rootView = LayoutInflater.from(context).inflate(theme.layoutRes, null);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_remote_root);

        remoteViews.setViewPadding(R.id.wrv_remote_Size, (int) widgetWidth, (int) widgetHeight, 0, 0);
        remoteViews.setViewPadding(R.id.wrv_remote_Padding, 0, 0, 0, 0);


        // The first measure lays out the empty template at the widget size. The second, after
        // content is added, gives the real section heights that the trimming below reads.
        RemoteViewRenderer.measure(rootView, (int) widgetWidth, (int) widgetHeight);

        byteCount += RemoteViewRenderer.addHeader(rootView, styleName);
        byteCount += RemoteViewRenderer.addContent(rootView, styleName, weatherInfo, false, (appWidgetId % 5) == 0);

        RemoteViewRenderer.measure(rootView, (int) widgetWidth, (int) widgetHeight);

        // 布局内容超过高度时，逐层移除分层
        {

            ViewGroup divTopLayout = rootView.findViewById(R.id.wrv_div_top);
            ViewGroup divMainLayout = rootView.findViewById(R.id.wrv_div_main);
            ViewGroup divHourlyLayout = rootView.findViewById(R.id.wrv_div_hourly);
            ViewGroup divDailyLayout = rootView.findViewById(R.id.wrv_div_daily);

            // 获取各个分层的总高度
            int slashLayoutHeight = 0;
            // Logs each layer's measured height against the widget height to help tune the
            // trimming.
            Log.d("b", LogTextBuilder.begin("slashLayoutHeight: wrv_div_top=").append(divTopLayout.getHeight()).append(", wrv_div_main=").append(divMainLayout.getHeight()).append(", wrv_div_hourly=").append(divHourlyLayout.getHeight()).append(", wrv_div_daily=").append(divDailyLayout.getHeight()).append(", total=").append((int) widgetHeight).toString());


            // 逐体检移除多余的分层
            if (divDailyLayout.getHeight() <= divDailyLayout.getChildAt(0).getHeight()) {// 如果日时预报的高度不超过一个条目的高度，则移除日时预报分层
                divDailyLayout.setVisibility(View.GONE);
                // Sums the remaining layers. Example: top 40 + main 150 + hourly 120 = 310 ≥ a 300
                // px root, so the hourly temperatures are hidden next.
                slashLayoutHeight = divTopLayout.getHeight() + divMainLayout.getHeight() + divHourlyLayout.getHeight();
                // 还是放不下，隐藏逐小时的温度
                if (slashLayoutHeight >= rootView.getHeight()) {
                    //移除多余内容
                    for (int index = 0; index < divHourlyLayout.getChildCount(); index++) {
                        View child = divHourlyLayout.getChildAt(index);
                        child.findViewById(R.id.wrv_item_temp).setVisibility(View.GONE);
                    }
                    // Visibility changes do not alter the stored heights until another measure, so
                    // this pass is required before the hourly layer is re-summed.
                    RemoteViewRenderer.measure(rootView, (int) widgetWidth, (int) widgetHeight);

                    // 还是放不下，移除逐小时预报分层
                    slashLayoutHeight = divTopLayout.getHeight() + divMainLayout.getHeight() + divHourlyLayout.getHeight();
                    if (slashLayoutHeight >= rootView.getHeight()) {
                        divHourlyLayout.setVisibility(View.GONE);

                        // 还是放不下，移除顶部分层
                        slashLayoutHeight = divTopLayout.getHeight() + divMainLayout.getHeight();
                        if (slashLayoutHeight >= rootView.getHeight()) {
                            divTopLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        // 调整日时预报的显示内容
        {
            // Applies the layer removals so the daily rows report their widths and line counts for
            // the final layout.
            RemoteViewRenderer.measure(rootView, (int) widgetWidth, (int) widgetHeight);

            // 日时预报
            ViewGroup divDailyLayout = rootView.findViewById(R.id.wrv_div_daily);
            View dailyItemFirst = divDailyLayout.getChildAt(0);
            // 日时预报分层显示内容
            if (divDailyLayout.getVisibility() == View.VISIBLE && dailyItemFirst.getVisibility() == View.VISIBLE) {
                AppCompatTextView weatherDes = dailyItemFirst.findViewById(R.id.wrv_item_des);
                // A description taking at least 35% of the row width is kept. Example: in a 400 px
                // row, a 150 px description passes the 140 px threshold.
                if (weatherDes.getWidth() >= dailyItemFirst.getWidth() * 0.35f) {
                    // 天气描述显示为双行时，移除"星期"
                    // 双行状态下
                    boolean twoLineState = false;
                    // Stops at the first visible row whose description wraps. One wrapped row is
                    // enough to hide the weekday in every row.
                    for (int i = 0; i < divDailyLayout.getChildCount(); i++) {
                        View childAt = divDailyLayout.getChildAt(i);
                        if (childAt != null && childAt.getVisibility() == View.VISIBLE) {
                            AppCompatTextView des = childAt.findViewById(R.id.wrv_item_des);
                            if (des.getLineCount() > 1) {
                                twoLineState = true;
                                break;
                            }
                        }
                    }
                    if (twoLineState) {
                        for (int i = 0; i < divDailyLayout.getChildCount(); i++) {
                            View child = divDailyLayout.getChildAt(i);
                            View viewById = child.findViewById(R.id.wrv_item_week);
                            viewById.setVisibility(View.GONE);
                        }
                    }

                } else {
                    // 宽度不足显示时剔除某些控件
                    ArrayList<Integer> removes = new ArrayList<>(4);
                    removes.add(R.id.wrv_item_des);

                    float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, AppGlobals.context.getResources().getDisplayMetrics());

                    View time = dailyItemFirst.findViewById(R.id.wrv_item_time);  // 时间
                    View week = dailyItemFirst.findViewById(R.id.wrv_item_week);  // 周几
                    View weatherIc = dailyItemFirst.findViewById(R.id.wrv_item_weather_ic); // 天气图标
                    View rainValue = dailyItemFirst.findViewById(R.id.wrv_item_rain); // 降水量value
                    View temp = dailyItemFirst.findViewById(R.id.wrv_item_temp); // 温度
                    // 全部控件放不下时，移除 week
                    if ((time.getWidth() + margin + week.getWidth() + margin + weatherIc.getWidth() + margin + rainValue.getWidth() + margin + temp.getWidth() + margin) > (dailyItemFirst.getWidth() - margin * 4)) {
                        removes.add(R.id.wrv_item_week);
                    }

                    // 不含 week 仍放不下，移除 temp
                    if ((time.getWidth() + margin + weatherIc.getWidth() + margin + rainValue.getWidth() + margin + temp.getWidth() + margin) > (dailyItemFirst.getWidth() - margin * 3)) {
                        removes.add(R.id.wrv_item_temp);
                    }

                    // 不足以容纳三者的长度的了，剔除time
                    if ((time.getWidth() + margin + weatherIc.getWidth() + margin + rainValue.getWidth() + margin) > (dailyItemFirst.getWidth() - margin * 2)) {
                        removes.add(R.id.wrv_item_time);
                    }


                    // 依次移除控件的显示
                    for (int index = 0; index < divDailyLayout.getChildCount(); index++) {

                        View childAt = divDailyLayout.getChildAt(index);
                        if (childAt != null && childAt.getVisibility() == View.VISIBLE) {

                            for (Integer removeId : removes) {
                                View remove = childAt.findViewById(removeId);
                                remove.setVisibility(View.GONE);
                            }
                        }
                    }


                }
            }
        }

        // 主控件
        {

            View rootDivTop = rootView.findViewById(R.id.wrv_div_main);
            AppCompatTextView locationTv = rootView.findViewById(R.id.wrv_main_tv_location);

            View descTv = rootView.findViewById(R.id.wrv_main_tv_des);
            View tempTv = rootView.findViewById(R.id.wrv_main_tv_temp);

            View weatherIcIv = rootView.findViewById(R.id.wrv_main_weather_ic);

            // 天气图标宽度超过根视图一半时，隐藏全部文本
            if (weatherIcIv.getWidth() > (rootView.getWidth() / 2)) {
                //全部都不展示
                descTv.setVisibility(View.GONE);
                tempTv.setVisibility(View.GONE);
                locationTv.setVisibility(View.GONE);
            } else if (locationTv.getLineCount() > 1) {
                // 显示不下的情况下，先移除温度文本
                tempTv.setVisibility(View.GONE);
                // Only the main layer is re-measured, at its current size, so the location's line
                // count reflects the hidden temperature.
                RemoteViewRenderer.measure(rootDivTop, rootDivTop.getWidth(), rootDivTop.getHeight());
                // 仍然多于一行，移除描述文本
                if (locationTv.getLineCount() > 1) {
                    descTv.setVisibility(View.GONE);
                }
            }
        }
        // 顶部功能分层
        {

            //  如果 钟表控件显示不全

            AppCompatTextView clockTextView = rootView.findViewById(R.id.wrv_main_text_clock_MMDD_EEEE_0);
            // The full unclipped width of the clock text, measured with the view's own paint, is
            // compared with the space the view was given.
            float textWidth = clockTextView.getPaint().measureText(clockTextView.getText().toString());

            if (clockTextView.getWidth() < textWidth) {
                clockTextView.setVisibility(View.GONE);
                float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, AppGlobals.context.getResources().getDisplayMetrics());
                View funcLocation = rootView.findViewById(R.id.wrv_func_location);
                View funcRefresh = rootView.findViewById(R.id.wrv_func_refresh);
                View funcTheme = rootView.findViewById(R.id.wrv_func_theme);
                // The theme button is dropped when the three buttons plus four 8 dp gaps exceed
                // the root width. This check runs only after the clock has been hidden.
                if ((funcLocation.getWidth() + funcRefresh.getWidth() + funcTheme.getWidth() + margin * 4) > rootView.getWidth()) {
                    //第三个功能排除掉
                    funcTheme.setVisibility(View.GONE);
                }



            }
        }


        // The final measure applies every visibility change above before the root is drawn.
        RemoteViewRenderer.measure(rootView, (int) widgetWidth, (int) widgetHeight);

        // 根视图截图
        Bitmap imageViewBitmap = RemoteViewRenderer.render(rootView);
        byteCount += imageViewBitmap.getAllocationByteCount();
        remoteViews.setImageViewBitmap(R.id.wrv_remote_ImageView, imageViewBitmap);
        // The bitmap is already at widget size, so details are bound at a scale of 1 and the
        // padding set earlier is zero.
        float scale = 1;
        RemoteViewRenderer.applyScale(rootView, remoteViews, scale);

        int cityId = SettingsStore.getLocationCityId();
        // A stored city id of -1 marks every widget as current; otherwise only a widget showing
        // that city is current.
        boolean isCurrentWidget = cityId == -1 || weatherInfo.location.cityId == cityId;
        byteCount += RemoteViewRenderer.bindDetails(appWidgetId, rootView, remoteViews, scale, styleName, isCurrentWidget);

        // 添加点击事件
        Intent[] intentArray = AppGlobals.callback.cityIntents(weatherInfo.location.cityId);
        // Uses the same 200000 + widget id request-code scheme as the other style, so each widget
        // keeps its own click intent.
        PendingIntent pendingIntent = PendingIntent.getActivities(context, 200000 + appWidgetId, intentArray, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.wrv_remote_ImageView, pendingIntent);

        if (AppGlobals.debug) {// 显示刷新脉搏
            remoteViews.setViewVisibility(R.id.wrv_remote_AppWidgetId, View.VISIBLE);
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd HH:mm:ss", Locale.US);
            remoteViews.setTextViewText(R.id.wrv_remote_AppWidgetId, LogTextBuilder.labelled("", appWidgetId, "-").append(dateFormat.format(new Date())).toString());
        }

        // With debug off, a failed update is swallowed and the widget keeps its old views; with
        // debug on, the exception is rethrown.
        try {
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        } catch (Throwable ex) {
            Objects.requireNonNull(AppGlobals.callback);
            if (AppGlobals.debug) {
                throw ex;
            }
        }

        long endTime = System.nanoTime();
        // Logs the total bytes of bitmaps and renderer results, in bytes and KB, with the elapsed
        // milliseconds.
        Log.d("b", LogTextBuilder.labelled("BaseWidgetAuto.updateRemoteViews: byteCount=", byteCount, "(").append(byteCount / 1024f).append("KB), time=").append((endTime - startTime) / 1000000f).append("ms").toString());
    }
}
