/*
 * Binds a list of AqiItem readings to dashboard tiles in a RecyclerView. For each position,
 * onBindViewHolder reads the item's value and type, picks one of the bg_circle_air drawables from
 * value bands that differ by type, and shows the name and the value. getItemViewType returns 0 for
 * every position, so onCreateViewHolder inflates the circle-style layout, and AqiViewHolder looks
 * up the three child views that binding writes to. Items with a negative value show "--" and take
 * no clicks, and the dark flag changes only the text color.
 */
package app.aqi;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import aqiutil.Palette;

import models.AqiItem;
import weather.forecast.alerts.widget.pro.R;

public final class AqiDashAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements are cast to AqiItem at bind time. A null element is skipped, and an
     * element of another type throws a ClassCastException that the bind's catch prints.
     * getItemCount reports its size directly.
     */
    public final ArrayList items = new ArrayList();

    /**
     * When true, name and value text are drawn in #ff2d2d2d. When false, the text color is not set
     * here at all.
     */
    public boolean dark;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // View type 0 inflates the circle-style item. Every other type falls through to the
        // line-style layout.
        if (viewType == 0) {
            View itemView = LayoutInflaterUtil.inflate(viewGroup, R.layout.layout_aqi_dash_item_style_circle, viewGroup, false);
            return new AqiViewHolder(itemView);
        }
        View lineItemView = LayoutInflaterUtil.inflate(viewGroup, R.layout.layout_aqi_dash_item_style_line, viewGroup, false);
        return new AqiViewHolder(lineItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final AqiViewHolder holder = (AqiViewHolder) viewHolder;

        // Any exception during binding is printed and swallowed, so the row keeps whatever its
        // holder last showed instead of crashing the list.
        try {
            // A position at or past the end of the list returns without touching the holder.
            if (items == null || i >= items.size()) {
                return;
            }

            AqiItem item = (AqiItem) items.get(i);
            if (item == null) {
                return;
            }

            int value = item.value;
            int type = item.type;
            // The value ranges that select the background depend on the item type.
            int background;
            // Each band's upper bound is inclusive, and a negative value means no reading, giving
            // bg_circle_air_0 whatever the type. For example, type 0 with value 120 passes 50 and
            // 100 and stops at 150, giving bg_circle_air_3. Type 2 with 600 also lands on
            // bg_circle_air_3 through its 650 bound, and type 5 with 12 does too through its 35
            // bound.
            if (value < 0) {
                background = R.drawable.bg_circle_air_0;
            } else if (type == 0) {
                if (value <= 50) {
                    background = R.drawable.bg_circle_air_1;
                } else if (value <= 100) {
                    background = R.drawable.bg_circle_air_2;
                } else if (value <= 150) {
                    background = R.drawable.bg_circle_air_3;
                } else if (value <= 200) {
                    background = R.drawable.bg_circle_air_4;
                } else if (value <= 250) {
                    background = R.drawable.bg_circle_air_5;
                } else {
                    background = R.drawable.bg_circle_air_6;
                }
            } else if (type == 1) {
                if (value <= 50) {
                    background = R.drawable.bg_circle_air_1;
                } else if (value <= 150) {
                    background = R.drawable.bg_circle_air_2;
                } else if (value <= 250) {
                    background = R.drawable.bg_circle_air_3;
                } else if (value <= 350) {
                    background = R.drawable.bg_circle_air_4;
                } else if (value <= 450) {
                    background = R.drawable.bg_circle_air_5;
                } else {
                    background = R.drawable.bg_circle_air_6;
                }
            } else if (type == 2) {
                if (value <= 150) {
                    background = R.drawable.bg_circle_air_1;
                } else if (value <= 500) {
                    background = R.drawable.bg_circle_air_2;
                } else if (value <= 650) {
                    background = R.drawable.bg_circle_air_3;
                } else if (value <= 800) {
                    background = R.drawable.bg_circle_air_4;
                } else if (value <= 1600) {
                    background = R.drawable.bg_circle_air_5;
                } else {
                    background = R.drawable.bg_circle_air_6;
                }
            } else if (type == 3) {
                if (value <= 100) {
                    background = R.drawable.bg_circle_air_1;
                } else if (value <= 200) {
                    background = R.drawable.bg_circle_air_2;
                } else if (value <= 700) {
                    background = R.drawable.bg_circle_air_3;
                } else if (value <= 1200) {
                    background = R.drawable.bg_circle_air_4;
                } else if (value <= 2340) {
                    background = R.drawable.bg_circle_air_5;
                } else {
                    background = R.drawable.bg_circle_air_6;
                }
            } else if (type == 4) {
                if (value <= 160) {
                    background = R.drawable.bg_circle_air_1;
                } else if (value <= 200) {
                    background = R.drawable.bg_circle_air_2;
                } else if (value <= 300) {
                    background = R.drawable.bg_circle_air_3;
                } else if (value <= 400) {
                    background = R.drawable.bg_circle_air_4;
                } else if (value <= 800) {
                    background = R.drawable.bg_circle_air_5;
                } else {
                    background = R.drawable.bg_circle_air_6;
                }
            } else if (type == 5) {
                if (value <= 5) {
                    background = R.drawable.bg_circle_air_1;
                } else if (value <= 10) {
                    background = R.drawable.bg_circle_air_2;
                } else if (value <= 35) {
                    background = R.drawable.bg_circle_air_3;
                } else if (value <= 60) {
                    background = R.drawable.bg_circle_air_4;
                } else if (value <= 90) {
                    background = R.drawable.bg_circle_air_5;
                } else {
                    background = R.drawable.bg_circle_air_6;
                }
            } else if (type == 6) {
                // The wind level's background follows its level on the wind scale.
                background = Palette.itemBackground(value, type);
            } else {
                // A type outside 0 to 6 always gets the lowest band's drawable, whatever its
                // value.
                background = R.drawable.bg_circle_air_1;
            }

            holder.dashView.setBackgroundResource(background);
            holder.nameView.setText(item.name);

            // Only a real reading (0 or more) gets a click handler and an enabled, clickable row.
            // Negative readings show "--" and the row is disabled.
            if (item.value >= 0) {
                holder.valueView.setText(String.valueOf(item.value));
                holder.itemView.setEnabled(true);
                holder.itemView.setClickable(true);
                holder.itemView.setOnClickListener(new ClickHandler(holder, item, 1));
            } else {
                holder.valueView.setText("--");
                holder.itemView.setEnabled(false);
                holder.itemView.setClickable(false);
            }

            // Both text views share one parsed color.
            if (dark) {
                int color = Color.parseColor("#ff2d2d2d");
                holder.nameView.setTextColor(color);
                holder.valueView.setTextColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so onCreateViewHolder always takes its
        // circle-layout branch.
        return AqiViewHolder.defaultType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class AqiViewHolder extends RecyclerView.ViewHolder {

        /**
         * The single view type that getItemViewType reports for every position.
         */
        public static final int defaultType = 0;

        public View dashView;

        public TextView nameView;

        public TextView valueView;

        public AqiViewHolder(View itemView) {
            super(itemView);

            // Both item layouts are expected to define these ids. A missing one leaves its field
            // null, and the later bind throws a NullPointerException that is caught and printed.
            dashView = itemView.findViewById(R.id.item_dash);
            nameView = itemView.findViewById(R.id.item_name);
            valueView = itemView.findViewById(R.id.item_value);

            final Context context = itemView.getContext();
            final int screenWidthPx = context.getResources().getDisplayMetrics().widthPixels;
        }
    }
}
