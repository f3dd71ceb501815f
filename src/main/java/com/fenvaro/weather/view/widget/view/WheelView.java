package com.fenvaro.weather.view.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: offset blank rows above and below the centre row, which holds
 * the selection. Scrolling snaps to a row and reports it with the view's id.
 */
public class WheelView extends ScrollView {
    public interface OnWheelViewListener {
        void onSelected(int id, int index, String item);
    }

    public final LinearLayout views;
    public final List<String> items = new ArrayList<>();
    public int offset = 1;
    public int selectedIndex;
    public int itemHeight;
    public OnWheelViewListener listener;
    public int lastScrollY = -1;

    public final Runnable scrollCheck = new Runnable() {
        @Override
        public void run() {
            if (itemHeight == 0) {
                return;
            }
            int y = getScrollY();
            if (y != lastScrollY) {
                lastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            int index = Math.min(Math.round((float) y / itemHeight), Math.max(items.size() - 2 * offset - 1, 0));
            smoothScrollTo(0, index * itemHeight);
            if (index != selectedIndex) {
                selectedIndex = index;
                refreshColors();
                if (listener != null) {
                    listener.onSelected(getId(), selectedIndex, getSelectedItem());
                }
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setText(item);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setPadding(0, padding, 0, padding);
            views.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        refreshColors();
    }

    /** Selects an item by its index in the list given to setItems. */
    public void setSelection(int position) {
        selectedIndex = position;
        refreshColors();
        post(() -> scrollTo(0, selectedIndex * itemHeight));
    }

    public String getSelectedItem() {
        return items.get(selectedIndex + offset);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    public void refreshColors() {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex + offset ? Color.BLACK : Color.LTGRAY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (views.getChildCount() > 0) {
            itemHeight = views.getChildAt(0).getMeasuredHeight();
            setMeasuredDimension(getMeasuredWidth(), itemHeight * (offset * 2 + 1));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            scrollTo(0, selectedIndex * itemHeight);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        removeCallbacks(scrollCheck);
        lastScrollY = -1;
        postDelayed(scrollCheck, 50);
    }
}
