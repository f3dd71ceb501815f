/*
 * Base for the daily forecast screen, made of a horizontal ViewPager2 of pages and a
 * TabRecyclerView tab strip. setupViewPager and setupAppBarLayout tie the tab strip to both the
 * pager and the AppBarLayout. initView builds the pager adapter, whose style flag comes from
 * switchStyle, and starts a task on the scheduled executor. It also installs the tab adapter,
 * draws a rounded border behind shifted tabs and sizes the strip by font scale. The app bar
 * listener stores the bar offset and curve opacity in scrollOffset and alpha, and the scroll
 * listener added in initData reapplies both to tabs that come into view. onDestroy empties the
 * static recycled-view lists of the two page fragments.
 */
package com.fenvaro.weather.base.ui.activity;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.weather.adapter.DailyForecastAdapter;
import app.weather.adapter.ForecastPagerAdapter;

import appbar.AppBarOffsetListener;

import bus.AlertHelper;

import app.callback.MultiObserver;

import com.fenvaro.weather.base.databinding.ActivityWeatherDailyBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.view.widget.rvvp.TabRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import display.DimenUtils;

import java.lang.ref.WeakReference;

import weather.daily.ui.WeatherDailyItem2Fragment;
import weather.daily.ui.WeatherDailyItemFragment;

import app.forecast.dialog.LoadingDialog;
import app.support.AppExecutors;
import app.support.SettingsStore;
import app.tasks.ScreenTaskRunnable;

import weather.forecast.alerts.widget.pro.R;

public abstract class ActivityWeatherDailyBase<T extends ActivityWeatherDailyBaseBinding> extends BaseActivity<T> {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Last app bar offset, which AppBarLayout reports as zero or negative; tabs use its absolute
     * value as their downward shift.
     */
    public int scrollOffset;
    /**
     * Current opacity of every tab's temperature curve, kept so the scroll listener can give tabs
     * bound later the same value.
     */
    public float alpha;
    public DailyForecastAdapter tabAdapter;
    public ForecastPagerAdapter pagerAdapter;

    public int pageIndex = 0;
    /**
     * Number of pages given to ForecastPagerAdapter; pageIndex starts at the first page.
     */
    public int pageCount = 2;

    // for tab refresh
    public final AppBarOffsetListener appBarOffsetListener = new AppBarOffsetListener() {
        @Override
        public final void onStateChanged(AppBarLayout appBarLayout, AppBarState state, int i) {
            // Stored so the scroll listener in initData can reuse it for tabs that appear later.
            scrollOffset = i;
            // Curve opacity is full when expanded; otherwise it starts at 0.85 and falls with
            // collapse. An offset of -100 with a range
            // of 400 gives 0.85 - 0.25 = 0.6. It is clamped to 0 once |i| reaches 0.85 of the
            // range.
            alpha = Math.max(0.85f - Math.abs(i) / (appBarLayout.getTotalScrollRange() * 1.f), 0.f);
            if (state == AppBarState.EXPANDED) {
                alpha = 1f;
                for (int j = 0; j < viewBinding.dailyRv.getChildCount(); j++) {
                    View tab = viewBinding.dailyRv.getChildAt(j);
                    tab.findViewById(R.id.daily_item_curve_temp).setAlpha(1f);
                }
            }
            for (int j = 0; j < viewBinding.dailyRv.getChildCount(); j++) {
                View tab = viewBinding.dailyRv.getChildAt(j);
                // Each attached tab moves down by the collapse distance. Only children attached at
                // this moment are reached, which is why the scroll listener repeats this work.
                tab.setTranslationY(Math.abs(i));
                tab.findViewById(R.id.daily_item_curve_temp).setAlpha(alpha);
            }
        }
    };

    @Override
    public final void initView() {

        // The subclass restyles first, so its changes are in place before the title, pager and tab
        // strip are set up.
        changeUi();

        viewBinding.titleView.tvTitle.setText(getString(R.string.daily));
        if (rtl) viewBinding.titleView.btnBack.setRotation(180);
        // switchStyle runs the subclass prepareStyle and always returns false, so the adapter is
        // built with that flag off.
        pagerAdapter = new ForecastPagerAdapter(
                getSupportFragmentManager(),
                getLifecycle(),
                switchStyle(),
                pageCount);
        viewBinding.dailyPager.setAdapter(pagerAdapter);
        viewBinding.dailyPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        AppExecutors.getInstance().scheduledExecutor.execute(new ScreenTaskRunnable(this, 18));

        // The paint takes the subclass theme color, the same color given to the divider, and is
        // captured by the draw listener below.
        Paint borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
        borderPaint.setStrokeCap(Paint.Cap.ROUND);
        borderPaint.setColor(getThemeColor());

        viewBinding.dividerView.setBackgroundColor(getThemeColor());
        tabAdapter = new DailyForecastAdapter(this);
        viewBinding.dailyRv.setScrollPageAnim(true);
        viewBinding.dailyRv.setupViewPager(viewBinding.dailyPager);
        viewBinding.dailyRv.setTabAdapter(tabAdapter);
        viewBinding.dailyRv.setupAppBarLayout(viewBinding.appBar);
        viewBinding.dailyRv.drawListeners.add(new TabRecyclerView.OnDrawListener() {
            @Override
            public void onDrewChild(Canvas canvas, int index, RectF rect, float translation, float scale, float alpha) {
                // Only tabs with a positive translation get a border, a rounded rectangle with 12
                // dp corners filling the rectangle the strip supplies.
                if (translation > 0) {
                    canvas.drawRoundRect(rect, DimenUtils.dpToPx(12), DimenUtils.dpToPx(12), borderPaint);
                }
            }
        });
        // Font scale picks the strip's minimum height: 0.85 gives 90 dp, 1.0 gives 95, 1.15 gives
        // 104, 1.3 gives 108 and 1.45 gives 114. Any other value falls back to 95 dp, and the
        // float comparisons are exact, so only these stored values match.
        float scale = SettingsStore.getFontScale();

        if (scale == 1.45f) {
            /**字体 tabitem 的长度*/
            viewBinding.dailyRv.setMinimumHeight((int) DimenUtils.dpToPx(114));
        } else if (scale == 1.3f) {
            viewBinding.dailyRv.setMinimumHeight((int) DimenUtils.dpToPx(108));
        } else if (scale == 1.15f) {
            viewBinding.dailyRv.setMinimumHeight((int) DimenUtils.dpToPx(104));
        } else if (scale == 1.0f) {
            viewBinding.dailyRv.setMinimumHeight((int) DimenUtils.dpToPx(95));
        } else if (scale == 0.85f) {
            viewBinding.dailyRv.setMinimumHeight((int) DimenUtils.dpToPx(90));
        } else {
            viewBinding.dailyRv.setMinimumHeight((int) DimenUtils.dpToPx(95));
        }
        AlertHelper.INSTANCE.observe(this, new MultiObserver(this, 13));
    }

    /** Shows the loading dialog until the pages are made (ForecastUiTask). */
    public void showLoading() {
        LoadingDialog.show(new WeakReference<>(this));
    }

    public abstract void prepareContent();

    public abstract void prepareAnimIcon();

    /**
     * Runs the subclass prepareContent hook and always returns 0.
     */
    public int getPageContentBg() {
        prepareContent();
        return 0;
    }

    public abstract String getPageTitle();

    public abstract int getThemeColor();

    public abstract void changeUi();

    /**
     * Runs the subclass prepareAnimIcon hook and always reports true.
     */
    public boolean isAnimIcon() {
        prepareAnimIcon();
        return true;
    }

    public boolean switchStyle() {
        prepareStyle();
        return false;
    }

    public abstract void prepareLayout();

    public abstract void prepareStyle();

    @Override
    public final void initData() {

        viewBinding.titleView.btnBack.setOnClickListener(v -> finish());

        viewBinding.appBar.addOnOffsetChangedListener(appBarOffsetListener);
        // Tabs that scroll into view were not reached by the app bar listener, so every scroll
        // event reapplies the stored offset and opacity to all attached tabs.
        viewBinding.dailyRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                for (int j = 0; j < viewBinding.dailyRv.getChildCount(); j++) {
                    View tab = viewBinding.dailyRv.getChildAt(j);
                    tab.setTranslationY(Math.abs(scrollOffset));
                    tab.findViewById(R.id.daily_item_curve_temp).setAlpha(alpha);
                }
            }
        });

    }

    // clear static data
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The fragments' recycled views are held in static lists that outlive this activity, so
        // they are emptied when the screen is destroyed.
        WeatherDailyItemFragment.recycledViews.clear();
        WeatherDailyItem2Fragment.recycledViews.clear();
    }
}
