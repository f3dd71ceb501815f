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

import app.support.SettingsStore;
import app.weather.adapter.HourlyAdapter;
import adapter.TabAdapter;

import com.fenvaro.weather.base.databinding.ActivityWeatherHourlyBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.google.android.material.appbar.AppBarLayout;

import util.DimenUtils;

import weather.forecast.alerts.widget.pro.R;

/**
 * Hourly forecast screen. initView calls the subclass hooks in this order: changeUi, initToolbar,
 * initData3, initHeader, initTabs.
 */
public abstract class ActivityWeatherHourlyBase<T extends ActivityWeatherHourlyBaseBinding> extends BaseActivity<T> {
    public HourlyAdapter pagerAdapter;
    public TabAdapter tabAdapter;
    public int currentTab = 0;
    public int pendingTab = -1;
    public boolean expanded;
    public boolean collapsed;
    public float curveAlpha;
    public int headerHeight;
    public int verticalOffset;
    public final static int DEFAULT_INDEX = 0;

    @Override
    public final void initView() {
        changeUi();
        binding.titleView.tvTitle.setText(getString(R.string.hourly));
        initToolbar();
        initData3();
        initHeader();
        initTabs();
        pagerAdapter = new HourlyAdapter(this, true, 0, true, 0);


        binding.hourlyPager.setAdapter(pagerAdapter);
        binding.hourlyPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        Paint roundRectPaint = new Paint();
        roundRectPaint.setAntiAlias(true);
        roundRectPaint.setStrokeJoin(Paint.Join.ROUND);
        roundRectPaint.setStrokeCap(Paint.Cap.ROUND);
        roundRectPaint.setColor(getThemeColor());

        binding.dividerView.setBackgroundColor(getThemeColor());


        // The background may be absent; when present it is tinted to the theme colour and made
        // fully opaque.
        Drawable drawable = binding.dateTv.getBackground();
        if (drawable != null) {
            drawable.setColorFilter(new PorterDuffColorFilter(getThemeColor(), PorterDuff.Mode.SRC_IN));
            drawable.setAlpha(255);
        }

        tabAdapter = new TabAdapter(this, getThemeColor());
        binding.hourlyRv.setupViewPager(binding.hourlyPager);
        binding.hourlyRv.setTabAdapter(tabAdapter);
        binding.hourlyRv.setupAppBarLayout(binding.appBar);
        // Back arrow is mirrored for right-to-left layouts.
        if (rtl) {
            binding.titleView.btnBack.setRotation(180);
        }
        // Posted so the pager has been laid out, since getWidth() returns 0 before layout.
        binding.tempTv.post(() -> binding.hourlyRv.setTabMaxWidth(binding.hourlyPager.getWidth()));
        // Tab highlight is shortened by 18 dp at the bottom.
        RoundRectDecoration itemDecoration = new RoundRectDecoration((int) DimenUtils.dpToPx(18), roundRectPaint);
        binding.hourlyRv.tabDecorations.add(itemDecoration);

        // Title bar height follows the selected font scale
        float fontScale = SettingsStore.getFontScale();
        // Exact float matches only; any other scale, including values close to these, gets 130 dp.
        if (fontScale == 1.45f) {
            binding.contentTitleBar.setMinimumHeight((int) DimenUtils.dpToPx(142));
        } else if (fontScale == 1.3f) {
            binding.contentTitleBar.setMinimumHeight((int) DimenUtils.dpToPx(136));
        } else if (fontScale == 1.15f) {
            binding.contentTitleBar.setMinimumHeight((int) DimenUtils.dpToPx(132));
        } else if (fontScale == 1) {
            binding.contentTitleBar.setMinimumHeight((int) DimenUtils.dpToPx(128));
        } else if (fontScale == 0.85f) {
            binding.contentTitleBar.setMinimumHeight((int) DimenUtils.dpToPx(120));
        } else {
            binding.contentTitleBar.setMinimumHeight((int) DimenUtils.dpToPx(130));
        }
        // Selects the default tab 600 ms later, on the Handler of the thread running initView.
        new Handler().postDelayed(() -> binding.hourlyRv.setCurrentTab(DEFAULT_INDEX), 600);
    }

    @Override
    public final void initData() {
        binding.titleView.btnBack.setOnClickListener(view -> {
            finish();
        });

        binding.appBar.addOnOffsetChangedListener(appBarListener);
        // Items scrolled into view after the last app bar change get the same shift, fade and
        // temperature visibility here, from the values appBarListener stored.
        binding.hourlyRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                for (int i = 0; i < binding.hourlyRv.getChildCount(); i++) {
                    binding.hourlyRv.getChildAt(i)
                            .setTranslationY(Math.abs(verticalOffset));
                    binding.hourlyRv.getChildAt(i).findViewById(R.id.item_curve_temp).setAlpha(curveAlpha);
                    binding.hourlyRv.getChildAt(i).findViewById(R.id.item_tv_date).setTranslationY(verticalOffset);
                    binding.hourlyRv.getChildAt(i).findViewById(R.id.item_temp_tv).setVisibility(collapsed ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });

    }

    /**
     * Tab items, temperature and feels-like views move down by the absolute offset and fade with
     * curveAlpha.
     */
    public final AppBarOffsetListener appBarListener = new AppBarOffsetListener() {
        @Override
        public final void onStateChanged(AppBarLayout appBarLayout, AppBarState state, int verticalOffset) {
            ActivityWeatherHourlyBase.this.verticalOffset = verticalOffset;
            // Fade runs from 0.85 down to 0 over the scroll range. With a range of 400 px, offset
            // -100 gives 0.85 - 0.25 = 0.6, and any offset past -340 clamps to 0.
            curveAlpha = Math.max(0.85f - Math.abs(verticalOffset) / (appBarLayout.getTotalScrollRange() * 1.0f), 0);
            if (state == AppBarState.EXPANDED) {
                expanded = true;
                collapsed = false;
                for (int i = 0; i < binding.hourlyRv.getChildCount(); i++) {
                    binding.hourlyRv.getChildAt(i).findViewById(R.id.item_curve_temp).setAlpha(1f);
                    binding.hourlyRv.getChildAt(i).findViewById(R.id.item_tv_date).setTranslationY(0);
                }

                binding.tempTv.setAlpha(1f);
                binding.feelLikeTempTv.setAlpha(1f);
            } else {
                expanded = false;
                // Only a fully collapsed bar sets collapsed; mid-scroll states leave both expanded
                // and collapsed false.
                collapsed = state == AppBarState.COLLAPSED;
            }
            // Mirrored into the tab adapter before the optional re-scroll below.
            tabAdapter.expanded = expanded;
            if (tabAdapter.autoScroll) {
                binding.hourlyRv.o0(1, 0, false);
            }

            for (int i = 0; i < binding.hourlyRv.getChildCount(); i++) {
                binding.hourlyRv.getChildAt(i)
                        .setTranslationY(Math.abs(verticalOffset));
                binding.hourlyRv.getChildAt(i).findViewById(R.id.item_curve_temp).setAlpha(curveAlpha);
                binding.hourlyRv.getChildAt(i).findViewById(R.id.item_tv_date).setTranslationY(verticalOffset);
                // Item temperatures show only when the bar is fully collapsed, matching the rule
                // in the scroll listener.
                binding.hourlyRv.getChildAt(i).findViewById(R.id.item_temp_tv).setVisibility(state == AppBarState.COLLAPSED ? View.VISIBLE : View.INVISIBLE);
            }
            binding.tempTv.setTranslationY(Math.abs(verticalOffset));
            binding.feelLikeTempTv.setTranslationY(Math.abs(verticalOffset));
            binding.tempTv.setAlpha(curveAlpha);
            binding.feelLikeTempTv.setAlpha(curveAlpha);
        }
    };


    public abstract void refreshData();

    public abstract void changeUi();

    public abstract void initData3();

    public abstract void initHeader();

    public abstract void initToolbar();

    public abstract void initTabs();

    public abstract int getThemeColor();
}
