/*
 * Renders a weather widget by laying out its themed view offscreen at a base size of 400x200 dp,
 * drawing it into a bitmap, and pushing that bitmap into a RemoteViews through AppWidgetManager.
 * The render height follows the widget's aspect ratio, clamped to a band around 200 dp. The bitmap
 * is then fitted inside the widget with centring padding and a scale factor. RemoteViewRenderer
 * calls run in a fixed order: measure, add header and content, measure again, render, scale, then
 * bind details. A running byte count of bitmaps and renderer results is logged with the elapsed
 * time.
 */
package app.widget;

import android.annotation.SuppressLint;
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
import android.widget.RemoteViews;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import app.notification.AppGlobals;
import app.notification.NotificationTheme;
import app.support.SettingsStore;

import app.util.LogTextBuilder;

import app.theme.RemoteViewRenderer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import weather.forecast.alerts.widget.pro.R;

/**
 * Fixed-size widget style that draws at a base resolution and scales the bitmap into whatever size
 * the host gives the widget.
 */
public final class BaseWidget5x2Styles2 extends WeatherWidgetBase {
    public static final String LOG_TAG = BaseWidgetAuto2.class.getSimpleName();

    public BaseWidget5x2Styles2(Class<? extends AppWidgetProvider> appWidgetClass) {
        super(appWidgetClass);
    }

    @Override
    public final NotificationTheme createDefaultTheme() {
        return NotificationTheme.STYLE_5X2_2;
    }

    @SuppressLint("InflateParams")
    @Override
    public final void updateRemoteViews(int appWidgetId, NotificationTheme theme, WidgetWeather weatherInfo, float widgetWidth, float widgetHeight) {
        long startTime = System.nanoTime();
        int byteCount = 0;
        Context context = AppGlobals.context;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        String styleName = theme.styleName;
        // Inflated with no parent, so the root's size comes only from the explicit
        // RemoteViewRenderer.measure calls below.
        View rootView = LayoutInflater.from(context).inflate(theme.layoutRes, null);

        // 渲染宽高，单位：dp
        float renderWidth = 400;
        float renderHeight = 200;

        // 单位：px
        float renderWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, renderWidth, context.getResources().getDisplayMetrics());
        float renderHeightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, renderHeight, context.getResources().getDisplayMetrics());
        // A zero-sized render would give an empty bitmap, so the update is abandoned and the
        // widget keeps its previous views.
        if (renderWidthPx <= 1 || renderHeightPx <= 1) {
            if (AppGlobals.debug) {
                String desc = "BaseWidget5x2Styles.视图的渲染大小为0:" + renderWidthPx + "x" + renderHeightPx;
                Log.e(LOG_TAG, "BaseWidget5x2Styles.updateRemoteViews: ", new IllegalStateException(desc));
            }
            return;
        }

        boolean isFloatRenderWidthOff = false;
        boolean isFloatRenderHeightOff = false;

        Object tag = rootView.getTag();
        if (tag instanceof String) {
            String tagStr = (String) tag;
            isFloatRenderWidthOff = tagStr.contains("FloatRenderWidthOff");
            isFloatRenderHeightOff = tagStr.contains("FloatRenderHeightOff");
        }

        // The root view's String tag can switch floating off; otherwise the height may grow to
        // 115% of the base.
        final float maxHeightPx = isFloatRenderHeightOff ? renderHeightPx : renderHeightPx * 1.15f;
        final float minHeightPx = isFloatRenderWidthOff ? renderHeightPx : renderHeightPx * 0.85f;

        // 按控件宽高比计算渲染高度，并限制在最小与最大高度之间
        float fittedHeightPx = renderWidthPx / widgetWidth * widgetHeight;
        if (fittedHeightPx > maxHeightPx) {
            fittedHeightPx = maxHeightPx;
        }
        renderHeightPx = fittedHeightPx < minHeightPx ? minHeightPx : fittedHeightPx;

        float paddingX = 0;
        float paddingY = 0;

        // 内容绽放，拉满控件区域
        float $renderWidthPx = renderWidthPx;
        float $renderHeightPx = renderHeightPx;
        // Fits the render box inside the widget while keeping its ratio. Continuing the example:
        // 800/340 ≈ 2.35 is not above 1000/300 ≈ 3.33, so the height fills 300 and the width
        // becomes 300*800/340 ≈ 706.
        if (renderWidthPx / renderHeightPx > widgetWidth / widgetHeight) {
            // 宽度溢出
            // 【renderWidthPx / renderHeightPx】的比值不变
            $renderWidthPx = widgetWidth;
            $renderHeightPx = widgetWidth * renderHeightPx / renderWidthPx;
        } else {
            // 高度溢出
            // 【renderWidthPx / renderHeightPx】的比值不变
            $renderWidthPx = widgetHeight * renderWidthPx / renderHeightPx;
            $renderHeightPx = widgetHeight;
        }

        // Half the leftover space on each side centres the bitmap. In the example that is
        // (1000-706)/2 ≈ 147 px left and right, and 0 top and bottom.
        paddingX = (widgetWidth - $renderWidthPx) / 2f;
        paddingY = (widgetHeight - $renderHeightPx) / 2f;

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_remote_root);
        // Carries the widget size as the left and top padding of the size holder in the remote
        // root layout.
        remoteViews.setViewPadding(R.id.wrv_remote_Size, (int) widgetWidth, (int) widgetHeight, 0, 0);
        remoteViews.setViewPadding(R.id.wrv_remote_Padding, (int) paddingX, (int) paddingY, (int) paddingX, (int) paddingY);

        // The first measure sizes the root at the render resolution so the header and content are
        // laid out against it.
        RemoteViewRenderer.measure(rootView, (int) renderWidthPx, (int) renderHeightPx);

        byteCount += RemoteViewRenderer.addHeader(rootView, styleName);

        // The last flag is true only for widget ids divisible by 5.
        byteCount += RemoteViewRenderer.addContent(rootView, styleName, weatherInfo, false, (appWidgetId % 5) == 0);

        // Measures again at the root's own current size, so views added by the header and content
        // get real bounds before drawing.
        RemoteViewRenderer.measure(rootView, rootView.getWidth(), rootView.getHeight());

        // 根视图截图
        Bitmap imageViewBitmap = RemoteViewRenderer.render(rootView);
        byteCount += imageViewBitmap.getAllocationByteCount();
        remoteViews.setImageViewBitmap(R.id.wrv_remote_ImageView, imageViewBitmap);

        // 单位统一
        float scale = $renderWidthPx / renderWidthPx;
        if (scale <= 0) {
            scale = 1;
        }
        Log.d(LOG_TAG, "BaseWidget5x2Styles.updateRemoteViews: scale:" + $renderWidthPx + "/" + renderWidthPx + "=" + scale);
        RemoteViewRenderer.applyScale(rootView, remoteViews, scale);

        int currenWidgetId = SettingsStore.getLocationCityId();
        // A stored city id of -1 marks every widget as current; otherwise only a widget showing
        // that city is current.
        boolean isCurrentWidget = currenWidgetId == -1 || weatherInfo.location.cityId == currenWidgetId;
        byteCount += RemoteViewRenderer.bindDetails(appWidgetId, rootView, remoteViews, scale, styleName, isCurrentWidget);
        // 后效视图的截图
        View afterEffectView = rootView.findViewById(R.id.wrv_main_div_after_effect);
        // The after-effect layer is drawn into its own bitmap; layouts without it get a null image
        // in that slot.
        if (afterEffectView != null){
            afterEffectView.setVisibility(View.VISIBLE);
            Bitmap afterEffectBitmap = RemoteViewRenderer.render(afterEffectView);
            remoteViews.setImageViewBitmap(R.id.wrv_remote_iv_after_effect, afterEffectBitmap);
            byteCount += afterEffectBitmap.getAllocationByteCount();
        }else{
            remoteViews.setImageViewBitmap(R.id.wrv_remote_iv_after_effect, null);
        }

        // 添加点击事件
        Intent[] intentArray = AppGlobals.callback.cityIntents(weatherInfo.location.cityId);
        // Offsetting the request code by the widget id gives each widget its own PendingIntent, so
        // FLAG_UPDATE_CURRENT does not replace another widget's city intents.
        PendingIntent pendingIntent = PendingIntent.getActivities(AppGlobals.context, 200000 + appWidgetId, intentArray, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.wrv_remote_ImageView, pendingIntent);

        // Debug mode overlays the widget id and the refresh time to show when each update lands.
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
        Log.d(LOG_TAG, LogTextBuilder.labelled("BaseWidget5x2Styles.updateRemoteViews: byteCount=", byteCount, "(").append(byteCount / 1024f).append("KB), time=").append((endTime - startTime) / 1000000f).append("ms").toString());
    }
}
