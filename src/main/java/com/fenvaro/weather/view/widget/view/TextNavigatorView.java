/*
 * Shows one title from a list, picked by the pager's current page, between two arrow texts.
 * Tapping an arrow moves the pager one page, but only within its range. Each selected page, each
 * new title list and the initial hookup call update(). update() sets the title and hides an arrow
 * at either end of the titles.
 */
package com.fenvaro.weather.view.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * The title of a pager's current page between a previous and a next arrow; the arrows turn the
 * pager, and the title follows its page.
 */
public class TextNavigatorView extends LinearLayout {
    public final TextView prevView;
    public final TextView titleView;
    public final TextView nextView;
    public final ArrayList<String> titles = new ArrayList<>();
    public ViewPager2 viewPager;
    /** android:textColor of the layout, black by default. */
    public final int textColor;

    public TextNavigatorView(Context context) {
        this(context, null);
    }

    public TextNavigatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // This reads android:textColor from the layout. The array is recycled at once because it
        // is only needed for this one value.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
        textColor = array.getColor(0, Color.BLACK);
        array.recycle();
        // arrow() reads textColor, so it must run after textColor is assigned above. If it ran
        // earlier, the final field would still be 0.
        prevView = arrow("\u2039");
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(textColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        nextView = arrow("\u203a");
        addView(prevView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A zero width with weight 1 lets the title take all the space left between the two
        // arrows.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(nextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        prevView.setOnClickListener(v -> turn(-1));
        nextView.setOnClickListener(v -> turn(1));
    }

    private TextView arrow(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        // The padding is 12 dp, turned into pixels with the screen density.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        return view;
    }

    /**
     * Does nothing until a pager with an adapter is attached. There is no wrap-around: on page 0,
     * turn(-1) gives -1, which is skipped.
     */
    private void turn(int step) {
        if (viewPager != null && viewPager.getAdapter() != null) {
            int target = viewPager.getCurrentItem() + step;
            if (target >= 0 && target < viewPager.getAdapter().getItemCount()) {
                viewPager.setCurrentItem(target);
            }
        }
    }

    public void setupWithViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                update();
            }
        });
        // This syncs the title with the pager's current page right away, before any page change
        // fires.
        update();
    }

    /**
     * The titles are copied into this view's own list, so later changes to the caller's list do
     * not show up here.
     */
    public void setTitleArray(List<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
        update();
    }

    private void update() {
        int position = viewPager != null ? viewPager.getCurrentItem() : 0;
        // A page with no matching title shows empty text rather than failing.
        titleView.setText(position < titles.size() ? titles.get(position) : "");
        prevView.setVisibility(position > 0 ? VISIBLE : INVISIBLE);
        // The check counts titles, not pager pages: with 3 titles at position 2, 2 < 2 is false,
        // so next is hidden. INVISIBLE keeps each arrow's space, so the title does not shift.
        nextView.setVisibility(position < titles.size() - 1 ? VISIBLE : INVISIBLE);
    }
}
