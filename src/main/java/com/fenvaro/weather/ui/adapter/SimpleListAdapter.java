/*
 * A plain ListAdapter for a popup list of SimpleItemBean rows, reusing each row's views through a
 * view holder. It also keeps the views of position 0, so that startLocationAnim and
 * stopLocationAnim can turn that row into a "locating" indicator and back.
 */
package com.fenvaro.weather.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenvaro.weather.R;
import com.fenvaro.weather.bean.SimpleItemBean;
import com.fenvaro.weather.widget.view.WaveTextView;

import java.util.List;

public class SimpleListAdapter<T> extends BaseAdapter {
    private Context context;
    private boolean showIcon;
    private List<SimpleItemBean> mData;
    private LayoutInflater inflater;

    /**
     * Set only when position 0 is bound. They stay null until then, so the animation methods do
     * nothing before the first row has been drawn.
     */
    private WaveTextView textView;
    private ImageView imageView;

    public SimpleListAdapter(Context context, boolean showIcon, List<SimpleItemBean> data) {
        this.context = context;
        this.showIcon = showIcon;
        this.mData = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Each newly inflated row gets a holder stored as its tag. Recycled rows read the
            // holder back instead of searching the views again.
            convertView = inflater.inflate(R.layout.item_list_popup_window, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Recycled rows may still carry the wave animation from another row, so it is switched off
        // before the row is filled.
        holder.textView.setAnimating(false);
        holder.textView.setText(mData.get(position).title);
        holder.imageView.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        if (showIcon) {
            holder.imageView.setImageResource(mData.get(position).iconId);
        }

        holder.textView.setTextColor(context.getResources().getColor(R.color.color_333333));
        // The row kept here is whatever view holds position 0 at its latest bind.
        if(position == 0){
            textView = holder.textView;
            imageView = holder.imageView;
        }

        return convertView;
    }

    public class ViewHolder {
        public WaveTextView textView;
        public AppCompatImageView imageView;

        public ViewHolder(View view) {
            textView = view.findViewById(R.id.item_text);
            imageView = view.findViewById(R.id.item_icon);
        }
    }

    /**
     * Spins the icon of row 0 and switches its text to the animated "locating" label.
     */
    public void startLocationAnim(Context context) {
        if(imageView != null){
            Animation rotateAnim = AnimationUtils.loadAnimation(context,R.anim.rotate_anim);
            imageView.setAnimation(rotateAnim);
            imageView.startAnimation(rotateAnim);
        }
        if (textView != null){
            textView.setText(context.getString(R.string.co_locating));
            textView.setAnimating(true);
        }
    }

    /**
     * Stops the spin and puts back the "find my location" label. It does not restore the item's
     * own title.
     */
    public void stopLocationAnim(Context context) {
        if (imageView != null) {
            imageView.clearAnimation();
        }

        if (textView != null) {
            textView.setText(context.getString(R.string.co_find_my_location));
            textView.setAnimating(false);
        }
    }

}
