package com.fenvaro.weather.view.widget.rvvp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import app.aqi.ClickHandler;
import scroll.link.PagerScrollLink;
import scroll.link.RecyclerScrollLink;
import scroll.link.ScrollLinkHelper;
import scroll.link.TabOffsetListener;

/**
 * A horizontal strip of tabs (a RecyclerView) tied to a ViewPager2: tapping a tab opens its page,
 * the strip and the pager scroll together (scroll.link: page k of n keeps the strip at k/(n-1) of
 * its range, so the current tab stays in view), and the tab of the current page gets the
 * decorations drawn behind it. Tabs follow the collapse of an AppBarLayout through
 * appBarOffsetListeners.
 */
public class TabRecyclerView extends RecyclerView {

    public interface TabClickListener {
        void onTabClick(int position, ViewPager2 viewPager);
    }

    public interface AppBarOffsetListener {
        void onAppBarOffsetChanged();
    }

    /** Called for the current tab before the tabs are drawn. */
    public interface OnDrawListener {
        void onDrewChild(Canvas canvas, int index, RectF rect, float translation, float scale, float alpha);
    }

    /** Draws behind the current tab, in that tab's bounds. */
    public abstract static class TabDecoration {
        public abstract void onDraw(Canvas canvas, RectF rectF, int translationY);
    }

    /** The adapter of the tabs: every tab forwards its click to the strip. */
    public abstract static class TabAdapter<VH extends ViewHolder> extends Adapter<VH> {
        public TabRecyclerView tabRecyclerView;

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
            holder.itemView.setOnClickListener(new ClickHandler(this, holder, 5));
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    public ViewPager2 viewPager;
    public TabClickListener tabClickListener;
    public final ArrayList<OnDrawListener> drawListeners = new ArrayList<>();
    public final ArrayList<TabDecoration> tabDecorations = new ArrayList<>();
    public final ArrayList<AppBarOffsetListener> appBarOffsetListeners = new ArrayList<>();
    public int appBarOffset;
    public int appBarTotalScrollRange;
    public int currentTab;
    public int tabMaxWidth;
    public boolean scrollPageAnim;
    public final ScrollLinkHelper scrollLinkHelper = new ScrollLinkHelper();

    public TabRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public TabRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setWillNotDraw(false);
        tabClickListener = (position, pager) -> pager.setCurrentItem(position, scrollPageAnim);
    }

    /** Whether a tab tap scrolls to its page or jumps. */
    public void setScrollPageAnim(boolean scrollPageAnim) {
        this.scrollPageAnim = scrollPageAnim;
    }

    public void setupViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                invalidate();
            }
        });
        scrollLinkHelper.linksByView.put(viewPager, new PagerScrollLink(scrollLinkHelper, viewPager));
    }

    public void setTabAdapter(TabAdapter<?> adapter) {
        adapter.tabRecyclerView = this;
        setAdapter(adapter);
        scrollLinkHelper.linksByView.put(this, new RecyclerScrollLink(scrollLinkHelper, this));
    }

    public void setupAppBarLayout(AppBarLayout appBarLayout) {
        appBarLayout.addOnOffsetChangedListener(new TabOffsetListener(this));
    }

    /** The strip is never wider than this (0: no limit). */
    public void setTabMaxWidth(int tabMaxWidth) {
        this.tabMaxWidth = tabMaxWidth;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (tabMaxWidth > 0 && MeasureSpec.getSize(widthSpec) > tabMaxWidth) {
            widthSpec = MeasureSpec.makeMeasureSpec(tabMaxWidth, MeasureSpec.getMode(widthSpec));
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    /** Marks a tab as current; once the pager has pages, its current page is the current tab. */
    public void setCurrentTab(int position) {
        currentTab = position;
        invalidate();
    }

    /** Redraws the tabs for the app bar's new offset. */
    public void applyAppBarOffset() {
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getItemCount() > 0) {
            currentTab = viewPager.getCurrentItem();
        }
        ViewHolder holder = findViewHolderForAdapterPosition(currentTab);
        if (holder == null) {
            return;
        }
        View tab = holder.itemView;
        RectF rect = new RectF(tab.getLeft(), tab.getTop() + tab.getTranslationY(), tab.getRight(), tab.getBottom() + tab.getTranslationY());
        for (TabDecoration decoration : tabDecorations) {
            decoration.onDraw(canvas, new RectF(rect), (int) tab.getTranslationY());
        }
        for (OnDrawListener listener : drawListeners) {
            listener.onDrewChild(canvas, currentTab, new RectF(rect), tab.getTranslationY(), tab.getScaleX(), tab.getAlpha());
        }
    }
}
