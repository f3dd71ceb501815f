/*
 * Builds the hourly forecast screen: a horizontal ViewPager2 of hourly pages linked to a tab strip
 * (hourlyRv), whose tabs are drawn over a theme-colored rounded rectangle. initView wires the
 * pager, tab adapter and app bar together, and initData registers an app bar offset listener and a
 * tab scroll listener. The two listeners share verticalOffset, curveAlpha and collapsed. The
 * offset listener computes these from the app bar position and restyles the visible tab rows, and
 * the scroll listener reapplies them on every scroll. Subclasses supply the theme color and the
 * setup hooks.
 */
package com.fenvaro.weather.base.ui.activity;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import appbar.AppBarOffsetListener;
import appbar.AppBarOffsetListener.AppBarState;

import app.callback.CallbackDispatcher;

import bus.AlertHelper;

import app.support.SettingsStore;
import app.weather.adapter.HourlyAdapter;
import app.weather.adapter.HourlyTabAdapter;

import com.fenvaro.weather.base.databinding.ActivityWeatherHourlyBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.google.android.material.appbar.AppBarLayout;

import display.DimenUtils;

import weather.forecast.alerts.widget.pro.R;

/**
 * Hourly forecast screen. initView calls the subclass hooks in this order: changeUi, initToolbar,
 * initData3, initHeader, initTabs; then it observes the current city (CallbackDispatcher kind 15).
 */
public abstract class ActivityWeatherHourlyBase<T extends ActivityWeatherHourlyBaseBinding> extends BaseActivity<T> {
    public HourlyAdapter pagerAdapter;
    public HourlyTabAdapter tabAdapter;
    public int currentTab = 0;
    public int pendingTab = -1;
    public boolean expanded;
    public boolean collapsed;
    /**
     * Alpha for the tab curves and header temperatures. It is 1 when the app bar is fully
     * expanded, otherwise 0.85 minus the scrolled fraction, floored at 0.
     */
    public float curveAlpha;
    public int headerHeight;
    /**
     * Last offset reported by the app bar. Each tab row moves by its magnitude while the row's
     * date label moves by the signed value, so for a negative offset the two cancel and the label
     * keeps its screen position.
     */
    public int verticalOffset;
    public final static int DEFAULT_INDEX = 0;

    @Override
    public final void initView() {
        changeUi();
        viewBinding.titleView.tvTitle.setText(getString(R.string.hourly));
        initToolbar();
        initData3();
        initHeader();
        initTabs();
        pagerAdapter = new HourlyAdapter(this, true, 0, true, 0);


        viewBinding.hourlyPager.setAdapter(pagerAdapter);
        viewBinding.hourlyPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // This paint fills each tab's decoration, so it takes the subclass theme color.
        Paint roundRectPaint = new Paint();
        roundRectPaint.setAntiAlias(true);
        roundRectPaint.setStrokeJoin(Paint.Join.ROUND);
        roundRectPaint.setStrokeCap(Paint.Cap.ROUND);
        roundRectPaint.setColor(getThemeColor());

        viewBinding.dividerView.setBackgroundColor(getThemeColor());


        // SRC_IN keeps the background drawable's shape but paints it entirely in the theme color.
        Drawable drawable = viewBinding.dateTv.getBackground();
        if (drawable != null) {
            drawable.setColorFilter(new PorterDuffColorFilter(getThemeColor(), PorterDuff.Mode.SRC_IN));
            drawable.setAlpha(255);
        }

        tabAdapter = new HourlyTabAdapter(this, getThemeColor());
        // The tab strip is bound to the pager before it gets its adapter and app bar, so tab
        // selection and paging stay in step.
        viewBinding.hourlyRv.setupViewPager(viewBinding.hourlyPager);
        viewBinding.hourlyRv.setTabAdapter(tabAdapter);
        viewBinding.hourlyRv.setupAppBarLayout(viewBinding.appBar);
        if (rtl) {
            viewBinding.titleView.btnBack.setRotation(180);
        }
        // Posted so that it runs after layout, when the pager's width is known; each tab is capped
        // at one full pager width.
        viewBinding.tempTv.post(() -> viewBinding.hourlyRv.setTabMaxWidth(viewBinding.hourlyPager.getWidth()));
        // The 18 dp offset trims the bottom of each tab's rounded rectangle.
        RoundRectDecoration itemDecoration = new RoundRectDecoration((int) DimenUtils.dpToPx(18), roundRectPaint);
        viewBinding.hourlyRv.tabDecorations.add(itemDecoration);

        // Title bar height follows the selected font scale
        float fontScale = SettingsStore.getFontScale();
        // Only these exact scale values match; for example, 1.15f gives 132 dp and any other value
        // gives 130 dp.
        if (fontScale == 1.45f) {
            viewBinding.contentTitleBar.setMinimumHeight((int) DimenUtils.dpToPx(142));
        } else if (fontScale == 1.3f) {
            viewBinding.contentTitleBar.setMinimumHeight((int) DimenUtils.dpToPx(136));
        } else if (fontScale == 1.15f) {
            viewBinding.contentTitleBar.setMinimumHeight((int) DimenUtils.dpToPx(132));
        } else if (fontScale == 1) {
            viewBinding.contentTitleBar.setMinimumHeight((int) DimenUtils.dpToPx(128));
        } else if (fontScale == 0.85f) {
            viewBinding.contentTitleBar.setMinimumHeight((int) DimenUtils.dpToPx(120));
        } else {
            viewBinding.contentTitleBar.setMinimumHeight((int) DimenUtils.dpToPx(130));
        }
        // Selects the first tab after a 600 ms delay, once the pager and tabs have been set up.
        new Handler().postDelayed(() -> viewBinding.hourlyRv.setCurrentTab(DEFAULT_INDEX), 600);
        AlertHelper.INSTANCE.observe(this, new CallbackDispatcher(this, 15));
    }

    /** Shows the pages once there are hours to show; the tabs follow with the chart. */
    public void showWeatherContent() {
        viewBinding.hourlyPager.setVisibility(View.VISIBLE);
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(view -> {
            finish();
        });

        viewBinding.appBar.addOnOffsetChangedListener(appBarListener);
        viewBinding.hourlyRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Rows bound during a scroll also get the current offset, curve alpha and
                // collapsed-only temperature label, so they match the rows styled by the offset
                // listener.
                for (int i = 0; i < viewBinding.hourlyRv.getChildCount(); i++) {
                    viewBinding.hourlyRv.getChildAt(i)
                            .setTranslationY(Math.abs(verticalOffset));
                    viewBinding.hourlyRv.getChildAt(i).findViewById(R.id.item_curve_temp).setAlpha(curveAlpha);
                    viewBinding.hourlyRv.getChildAt(i).findViewById(R.id.item_tv_date).setTranslationY(verticalOffset);
                    viewBinding.hourlyRv.getChildAt(i).findViewById(R.id.item_temp_tv).setVisibility(collapsed ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });

    }

    public final AppBarOffsetListener appBarListener = new AppBarOffsetListener() {
        @Override
        public final void onStateChanged(AppBarLayout appBarLayout, AppBarState state, int verticalOffset) {
            ActivityWeatherHourlyBase.this.verticalOffset = verticalOffset;
            // Example: with a scroll range of 400 and an offset of -100, this gives 0.85 - 0.25 =
            // 0.6; at -400 it gives -0.15, which is clamped to 0.
            curveAlpha = Math.max(0.85f - Math.abs(verticalOffset) / (appBarLayout.getTotalScrollRange() * 1.0f), 0);
            // Full expansion forces full opacity and puts the date labels back in place, whatever
            // the formula above gave.
            if (state == AppBarState.EXPANDED) {
                curveAlpha = 1f;
                expanded = true;
                collapsed = false;
                for (int i = 0; i < viewBinding.hourlyRv.getChildCount(); i++) {
                    viewBinding.hourlyRv.getChildAt(i).findViewById(R.id.item_curve_temp).setAlpha(1f);
                    viewBinding.hourlyRv.getChildAt(i).findViewById(R.id.item_tv_date).setTranslationY(0);
                }

                viewBinding.tempTv.setAlpha(1f);
                viewBinding.feelLikeTempTv.setAlpha(1f);
            } else {
                expanded = false;
                // Intermediate states clear both flags, so the per-hour temperature stays hidden
                // until the bar fully collapses.
                collapsed = state == AppBarState.COLLAPSED;
            }
            tabAdapter.expanded = expanded;
            // A one-pixel smooth scroll runs the scroll listener, so rows the adapter is
            // auto-scrolling pick up the new values.
            if (tabAdapter.autoScroll) {
                viewBinding.hourlyRv.smoothScrollBy(1, 0);
            }

            for (int i = 0; i < viewBinding.hourlyRv.getChildCount(); i++) {
                viewBinding.hourlyRv.getChildAt(i)
                        .setTranslationY(Math.abs(verticalOffset));
                viewBinding.hourlyRv.getChildAt(i).findViewById(R.id.item_curve_temp).setAlpha(curveAlpha);
                viewBinding.hourlyRv.getChildAt(i).findViewById(R.id.item_tv_date).setTranslationY(verticalOffset);
                viewBinding.hourlyRv.getChildAt(i).findViewById(R.id.item_temp_tv).setVisibility(state == AppBarState.COLLAPSED ? View.VISIBLE : View.INVISIBLE);
            }
            // The header temperatures move down with the collapsing bar and fade with the same
            // alpha as the curves.
            viewBinding.tempTv.setTranslationY(Math.abs(verticalOffset));
            viewBinding.feelLikeTempTv.setTranslationY(Math.abs(verticalOffset));
            viewBinding.tempTv.setAlpha(curveAlpha);
            viewBinding.feelLikeTempTv.setAlpha(curveAlpha);
        }
    };


    public abstract void refreshData();

    public abstract void changeUi();

    public abstract void initData3();

    public abstract void initHeader();

    public abstract void initToolbar();

    public abstract void initTabs();

    /**
     * Used for the divider, the date background tint, the tab adapter and the tab decoration
     * paint.
     */
    public abstract int getThemeColor();
}
