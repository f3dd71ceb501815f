/*
 * Shows news items as rows loaded with Glide, where null entries in the list stand for ad slots.
 * Every position is its own view type, so onCreateViewHolder reads the entry at that position to
 * decide whether the holder is an ad, and a holder is only reused for the same position. Ad
 * holders hand their container to AdsHelper when created and are kept in adViews.
 */
package app.weather.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.LayoutMainHolderNewsItemBinding;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import news.NewsItem;
import aqi.ui.DualDataClickListener;

import weather.forecast.alerts.widget.pro.R;

public final class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {
    public boolean expanded = false;
    public final ArrayList items;
    public int pageSize = 10;
    public int initialCount = 5;
    public final Context context;
    public final LayoutInflater inflater;
    public final ArrayList<ViewGroup> adViews = new ArrayList<>();

    public NewsAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
        this.inflater = LayoutInflater.from(context);
        // expanded is set true here, so the full list shows unless a caller clears it.
        expanded = true;
    }

    @Override
    public final int getItemCount() {
        // Collapsed, at most three rows show; for example 10 items give a count of 3.
        return expanded ? items.size() : Math.min(items.size(), 3);
    }

    @Override
    public final void onBindViewHolder(@NonNull NewsAdapter.NewsViewHolder holder, int position) {
        if (holder.isAd) {
            holder.binding.itemText.setVisibility(View.GONE);
            holder.binding.itemTitle.setVisibility(View.GONE);
            holder.binding.itemSource.setVisibility(View.GONE);
            holder.binding.itemIcon.setVisibility(View.GONE);
            holder.binding.itemImage.setVisibility(View.GONE);
            holder.binding.itemAd.setVisibility(View.VISIBLE);
        } else if (items == null || position >= items.size()) {
            // do nothing
        } else {
            NewsItem item = (NewsItem) items.get(position);
            if (item != null) {
                holder.binding.itemText.setVisibility(View.VISIBLE);
                holder.binding.itemTitle.setVisibility(View.VISIBLE);
                holder.binding.itemSource.setVisibility(View.VISIBLE);
                holder.binding.itemIcon.setVisibility(View.VISIBLE);
                holder.binding.itemImage.setVisibility(View.VISIBLE);
                holder.binding.itemAd.setVisibility(View.GONE);
                if (context != null) {
                    // ALL keeps both the downloaded data and the transformed image on disk.
                    DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;
                    // The article image gets a placeholder while loading, an error image, a 300 ms
                    // cross-fade and a center crop.
                    Glide.with(context)
                            .load(item.imageUrl)
                            .placeholder(R.drawable.ic_round_image_24)
                            .error(R.drawable.ic_baseline_broken_image_24)
                            .transition(DrawableTransitionOptions.withCrossFade(300))
                            .transform(new CenterCrop())
                            .diskCacheStrategy(cacheStrategy)
                            .into(holder.binding.itemImage);
                    // The source icon has no placeholder and no crop; on failure it shows the
                    // round image drawable.
                    Glide.with(context)
                            .load(item.iconUrl)
                            .error(R.drawable.ic_round_image_24)
                            .transition(DrawableTransitionOptions.withCrossFade(300))
                            .diskCacheStrategy(cacheStrategy)
                            .into(holder.binding.itemIcon);
                }
                holder.binding.itemSource.setText(item.source);
                holder.binding.itemTitle.setText(item.title);
                holder.binding.itemText.setText(item.text);
                holder.binding.itemRoot.setOnClickListener(new DualDataClickListener(holder, item, 6));
            }
        }
    }

    @Override
    public final void onViewRecycled(@NonNull NewsViewHolder holder) {
        // Clearing cancels a pending article image load so it cannot land on the recycled view;
        // the icon is left as is.
        if (context != null) {
            Glide.with(context).clear(holder.binding.itemImage);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Returning the position gives every row its own type, which onCreateViewHolder then uses
        // as an index into items.
        return position;
    }

    @NonNull
    @Override
    public final NewsAdapter.NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_main_holder_news_item, parent, false);
        // The ad flag is fixed from the entry at creation time; a later change to that entry does
        // not change the holder.
        return new NewsAdapter.NewsViewHolder(view, items.get(viewType) == null);
    }

    public final class NewsViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_TYPE = 0;
        public boolean isAd;
        public LayoutMainHolderNewsItemBinding binding;

        public NewsViewHolder(@NonNull View itemView, boolean isAd) {
            super(itemView);
            this.isAd = isAd;
            binding = LayoutMainHolderNewsItemBinding.bind(itemView);
            // Requires a LayoutTransition on itemRoot; with this off, visibility changes animate
            // inside the row without animating the parent layouts.
            binding.itemRoot.getLayoutTransition().setAnimateParentHierarchy(false);
            if (isAd) {
                AdsHelper helper = AdsHelper.u(ApplicationWeatherBase.getInstance());
                AdsHelper.l(helper, itemView.getContext(), binding.itemAd, "", 32);
                adViews.add(binding.itemAd);
            }
        }
    }
}
