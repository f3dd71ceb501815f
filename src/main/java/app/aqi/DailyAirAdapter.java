/*
 * Lays out one column per day of pollutant data. Each column shows that day's maximum and minimum
 * as bars or, in expanded mode, a point on a smooth curve drawn across all days. Every row reads
 * the same AqiChartData set through updateData, including the shared curve points, path, item
 * width and bar scale. A full bind sets the chosen mode at once. A partial bind carrying the
 * "curve" payload animates between bars and curve after the caller flips expanded. Tapping a day
 * opens its detail dialog through DailyItemClickListener.
 */
package app.aqi;

import android.graphics.Color;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.air.widget.SingleColumnarView;
import com.fenvaro.air.widget.SingleCurveView;

import aqimodel.AqiChartData;

import display.DimenUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import weather.forecast.alerts.widget.pro.R;

public final class DailyAirAdapter extends RecyclerView.Adapter {

    /**
     * This is null until the first updateData call, and getItemCount reports 0 meanwhile so no
     * bind reads it.
     */
    public AqiChartData data;
    /**
     * The pollutant type code is passed to the bar views and the detail dialog. updateData
     * compares it to skip repeated loads.
     */
    public int pollutantType;
    /**
     * Set by the caller. A change only shows once rows are rebound, normally with the "curve"
     * payload for the animated switch.
     */
    public boolean expanded;
    public boolean darkMode;

    /**
     * Both formats are built once with the device locale. "MM/dd" gives text such as 03/07, and
     * "E" gives a short weekday name.
     */
    public final SimpleDateFormat dateFormat;
    public final SimpleDateFormat weekFormat;

    public DailyAirAdapter() {
        dateFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
        weekFormat = new SimpleDateFormat("E", Locale.getDefault());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int p) {
        DailyViewHolder viewHolder = (DailyViewHolder) holder;
        List<PointF> data4 = viewHolder.adapter.data.curve.points;
        // A curve needs more than two points. With two or fewer, hasCurve is cleared and the curve
        // is hidden even in expanded mode.
        if (data4 != null && data4.size() > 2) {
            // hasCurve lives on the shared chart data, so every bind rewrites it and the payload
            // bind relies on its latest value.
            viewHolder.adapter.data.curve.hasCurve = true;
            viewHolder.curveView.setPosition(p);
            viewHolder.curveView.setItemData(viewHolder.adapter.data.dailyItems.get(p).avgValue);
            SingleCurveView curveView = viewHolder.curveView;
            // Converts 2 dp to pixels and truncates the result, so 5.25 px becomes 5.
            curveView.linePaint.setStrokeWidth((int) DimenUtils.dpToPx(2));
            // Along with setPosition, each row gets the common item width and the full point list
            // and path, not only its own point.
            curveView.itemWidth = viewHolder.adapter.data.itemWidth;
            viewHolder.curveView.setPoints(viewHolder.adapter.data.curve.points);
            viewHolder.curveView.setLinePath(viewHolder.adapter.data.curve.linePath);
        } else {
            viewHolder.adapter.data.curve.hasCurve = false;
            viewHolder.curveView.setVisibility(View.GONE);
        }

        // Sets the static end states. Curve mode shows the curve at full size and squashes both
        // bars to zero height. Bar mode hides the curve and resets the bars to full height and
        // zero offset, which undoes any earlier animation on this recycled row.
        if (viewHolder.adapter.expanded && viewHolder.adapter.data.curve.hasCurve) {
            viewHolder.curveView.setVisibility(View.VISIBLE);
            viewHolder.curveView.setScaleY(1.0F);
            viewHolder.curveView.setTranslationY(0.0F);
            viewHolder.maxColumnarView.setScaleY(0.0F);
            viewHolder.minColumnarView.setScaleY(0.0F);
        } else {
            viewHolder.curveView.setVisibility(View.GONE);
            viewHolder.maxColumnarView.setTranslationY(0.0F);
            viewHolder.maxColumnarView.setScaleY(1.0F);
            viewHolder.minColumnarView.setTranslationY(0.0F);
            viewHolder.minColumnarView.setScaleY(1.0F);
        }

        AqiChartData.DailyItem item = viewHolder.adapter.data.dailyItems.get(p);
        // Both bars use the shared maxScale, so bar heights can be compared across days.
        viewHolder.maxColumnarView.animateTo(viewHolder.adapter.pollutantType, item.maxValue, viewHolder.adapter.data.maxScale);
        viewHolder.minColumnarView.animateTo(viewHolder.adapter.pollutantType, item.minValue, viewHolder.adapter.data.maxScale);
        String date = viewHolder.adapter.dateFormat.format(new Date(item.time));
        viewHolder.dateView.setText(date);
        String week = viewHolder.adapter.weekFormat.format(new Date(item.time));
        viewHolder.weekView.setText(week);
        // The already formatted strings are passed to the listener, so the dialog shows the same
        // date and weekday text as the row.
        viewHolder.itemLayout.setOnClickListener(new DailyItemClickListener(viewHolder, item, date, week));

        if (viewHolder.adapter.darkMode) {
            int color = Color.parseColor("#ff2d2d2d");
            viewHolder.dateView.setTextColor(color);
            viewHolder.weekView.setTextColor(color);
            viewHolder.maxColumnarView.setTextColor(color);
            viewHolder.minColumnarView.setTextColor(color);
            viewHolder.curveView.setLineColor(color);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, final List payloads) {
        final DailyViewHolder viewHolder = (DailyViewHolder) holder;
        // Only the first payload is inspected. A non-empty list whose first entry is not "curve"
        // changes nothing, while an empty list falls back to the full bind.
        if (payloads.size() > 0) {
            if ("curve".equals(payloads.get(0))) {
                // Entering curve mode, the curve grows from zero height while sliding 50 px down
                // into place. Both bars shrink to zero while moving 100 px down, all over 300 ms.
                // Leaving curve mode reverses this, and the curve stays VISIBLE at zero scale.
                if (viewHolder.adapter.expanded && viewHolder.adapter.data.curve.hasCurve) {
                    viewHolder.curveView.setScaleY(0.0F);
                    viewHolder.curveView.setTranslationY(-50.0F);
                    viewHolder.curveView.setVisibility(View.VISIBLE);
                    viewHolder.curveView.animate().scaleY(1.0F)
                            .translationY(0.0F)
                            .setDuration(300L)
                            .start();
                    viewHolder.maxColumnarView.animate().scaleY(0.0F)
                            .translationY(100)
                            .setDuration(300L)
                            .start();
                    viewHolder.minColumnarView.animate().scaleY(0.0F)
                            .translationY(100)
                            .setDuration(300L)
                            .start();
                } else {
                    viewHolder.curveView.animate().scaleY(0.0F)
                            .translationY(-50.0F)
                            .setDuration(300L)
                            .start();
                    viewHolder.maxColumnarView.animate().scaleY(1.0F)
                            .translationY(0.0F)
                            .setDuration(300L)
                            .start();
                    viewHolder.minColumnarView.animate().scaleY(1.0F)
                            .translationY(0.0F)
                            .setDuration(300L)
                            .start();
                }
            }
        } else {
            this.onBindViewHolder(holder, position);
        }
    }


    @Override
    public int getItemCount() {
        return this.data != null ? this.data.dailyItems.size() : 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflaterUtil.inflate(parent, R.layout.layout_aqi_daily_item, parent, false);
        return new DailyViewHolder(this, root);
    }

    public void updateData(int type, AqiChartData data) {
        // The same type with data already loaded returns early, so a new dataset for that type is
        // ignored. For example, updateData(0, a) then updateData(0, b) keeps a, while
        // updateData(1, b) replaces it and rebinds every row.
        if (type == this.pollutantType && this.data != null) {
            return;
        }

        this.pollutantType = type;
        this.data = data;
        this.notifyDataSetChanged();
    }

    public final class DailyViewHolder extends RecyclerView.ViewHolder {

        public SingleCurveView curveView;
        public ConstraintLayout itemLayout;
        public TextView weekView;
        public TextView dateView;
        public SingleColumnarView maxColumnarView;
        public SingleColumnarView minColumnarView;

        /**
         * The holder keeps the adapter so each bind and click can read the shared state as it is
         * at that moment.
         */
        public DailyViewHolder(DailyAirAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            curveView = view.findViewById(R.id.item_bezier);
            itemLayout = view.findViewById(R.id.item_daily);
            weekView = view.findViewById(R.id.tv_week);
            dateView = view.findViewById(R.id.tv_date);
            maxColumnarView = view.findViewById(R.id.columnar_max_view);
            minColumnarView = view.findViewById(R.id.columnar_min_view);
        }

        public final DailyAirAdapter adapter;
    }
}
