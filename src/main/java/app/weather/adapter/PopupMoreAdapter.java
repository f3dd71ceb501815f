/*
 * Backs a ListView-style popup menu from WidgetIconInfo entries, reusing row views through a
 * holder stored in each view's tag. The holder of row 0 is remembered in the holder field, which
 * startLocatingAnimation and showMessage act on; both do nothing until row 0 has been drawn.
 * Binding row 0 with animateLocating set starts the locating animation.
 */
package app.weather.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.fenvaro.weather.view.widget.view.MarqueeText;

import java.util.List;

import app.tasks.ViewTaskRunnable;
import app.weather.model.WidgetIconInfo;
import weather.forecast.alerts.widget.pro.R;

public final class PopupMoreAdapter extends BaseAdapter {
    public final List<WidgetIconInfo> items;
    public final LayoutInflater inflater;
    public RotateAnimation rotateAnimation;
    /**
     * Holder most recently bound at position 0; null until then.
     */
    public PopupItemHolder holder;
    public boolean animateLocating;

    public PopupMoreAdapter(Context context, List<WidgetIconInfo> items) {
        new Handler();
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public final void startLocatingAnimation() {
        if (holder != null) {
            holder.text.setText(holder.text.getContext().getString(R.string.locating));
            // Made once and reused: a full turn about the icon's center every 3 seconds, repeating
            // without end at a steady rate; pivot type 1 is relative to the view, so 0.5 is its
            // center.
            if (rotateAnimation == null) {
                rotateAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1,
                        0.5F);
                rotateAnimation.setDuration(3000L);
                rotateAnimation.setRepeatCount(-1);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setFillAfter(true);
            }

            holder.icon.setAnimation(rotateAnimation);
            rotateAnimation.start();
        }
    }

    public final void showMessage(String msg) {
        if (holder != null) {
            holder.text.setText(msg);
            // The ViewTaskRunnable for this adapter runs one second after the message appears.
            holder.text.postDelayed(new ViewTaskRunnable(this, 8), 1000L);
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PopupItemHolder holder;
        // A new view gets a holder stored as its tag; a reused view returns its holder from the
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_popup_more_item, parent, false);
            holder = new PopupItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PopupItemHolder) convertView.getTag();
        }

        WidgetIconInfo info = items.get(position);
        if (info != null) {
            holder.text.setText(info.label);
            holder.icon.setImageResource(info.iconRes);
            // -1 means no tint and no padding. Both are then reset, so a reused view does not
            // keep the previous row's tint and padding.
            if (info.level != -1) {
                // level is used as the tint color.
                holder.icon.setColorFilter(info.level);
            } else {
                holder.icon.clearColorFilter();
            }

            // sortOrder gives one padding for all four sides.
            if (info.sortOrder != -1) {
                holder.icon.setPadding(info.sortOrder, info.sortOrder,
                        info.sortOrder, info.sortOrder);
            } else {
                holder.icon.setPadding(holder.padLeft, holder.padTop,
                        holder.padRight, holder.padBottom);
            }

            // enabled shows the new-item dot; otherwise the dot is removed from the layout.
            holder.newPoint.setVisibility(info.enabled ? View.VISIBLE : View.GONE);
        }

        if (position == 0) {
            // the first row shows the locating state
            this.holder = holder;
            // The animation is started again on every rebind of row 0 while animateLocating is
            // set.
            if (animateLocating) {
                startLocatingAnimation();
            }
        }

        return convertView;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids change when rows move.
        return position;
    }

    public static final class PopupItemHolder {
        public MarqueeText text;
        public AppCompatImageView icon;
        public View newPoint;
        private final int padLeft;
        private final int padTop;
        private final int padRight;
        private final int padBottom;

        public PopupItemHolder(@NonNull View root) {
            text = root.findViewById(R.id.item_text);
            icon = root.findViewById(R.id.item_icon);
            newPoint = root.findViewById(R.id.item_new_point);
            // The layout's own icon padding is saved here so a sortOrder of -1 can restore it.
            padLeft = icon.getPaddingLeft();
            padTop = icon.getPaddingTop();
            padRight = icon.getPaddingRight();
            padBottom = icon.getPaddingBottom();
        }
    }
}
