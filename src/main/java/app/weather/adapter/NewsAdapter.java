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

import l2.w;
import news.NewsItem;
import aqi.ui.DualDataClickListener;

import weather.forecast.alerts.widget.pro.R;

/**
 * Mixed list of news items and ad slots. A null entry in items marks an ad slot.
 */
public final class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {
    public boolean expanded = false;
    public final ArrayList items;
    public int pageSize = 10;
    public int initialCount = 5;
    public final Context context;
    public final LayoutInflater inflater;
    public final ArrayList adViews = new ArrayList();

    public NewsAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
        this.inflater = LayoutInflater.from(context);
        expanded = true;
    }

    @Override
    public final int getItemCount() {
        // When collapsed, at most 3 rows show; for example, 7 items show 3. The constructor sets
        // expanded to true, so the full list shows until this is changed.
        return expanded ? items.size() : Math.min(items.size(), 3);
    }

    @Override
    public final void onBindViewHolder(@NonNull NewsAdapter.NewsViewHolder holder, int position) {
        // Ad holders hide every news view and show only the ad container. A position at or past
        // the end of items leaves the row unchanged.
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
            // Entries other than null must be NewsItem, or this cast throws.
            NewsItem item = (NewsItem) items.get(position);
            if (item != null) {
                holder.binding.itemText.setVisibility(View.VISIBLE);
                holder.binding.itemTitle.setVisibility(View.VISIBLE);
                holder.binding.itemSource.setVisibility(View.VISIBLE);
                holder.binding.itemIcon.setVisibility(View.VISIBLE);
                holder.binding.itemImage.setVisibility(View.VISIBLE);
                holder.binding.itemAd.setVisibility(View.GONE);
                // With a null context, the images are not loaded, but the text and click listener
                // are still set.
                if (context != null) {
                    com.bumptech.glide.j_2 imageRequest = (com.bumptech.glide.j_2) ((com.bumptech.glide.j_2) com.bumptech.glide.b_2.b(context)
                            .f(context)
                            .p(item.imageUrl)
                            .j(R.drawable.ic_round_image_24))
                            .f(R.drawable.ic_baseline_broken_image_24);
                    com.bumptech.glide.l_2 options = new n2.d_2();
                    options.o = new v2.a_2(300);
                    com.bumptech.glide.j_2 transitionRequest = imageRequest.F(options);
                    t2.a_2<t2.i_2> cropOptions = new t2.i_2();
                    c2.m[] transformations = {new l2.h_2(), new w()};
                    t2.a_2 xferOptions = transitionRequest.a(cropOptions.s(new c2.g_2<>(transformations), true));
                    e2.l_2 cacheStrategy = e2.l_2.a;
                    ((com.bumptech.glide.j_2) xferOptions.e(cacheStrategy)).C(holder.binding.itemImage);
                    com.bumptech.glide.j_2<Drawable> iconRequest = (com.bumptech.glide.j_2) com.bumptech.glide.b_2.f(context)
                            .p(item.iconUrl)
                            .j(R.drawable.ic_round_image_24);
                    com.bumptech.glide.l_2 iconOptions = new n2.d_2();
                    iconOptions.o = new v2.a_2(300);
                    ((com.bumptech.glide.j_2) iconRequest.F(iconOptions).e(cacheStrategy))
                            .C(holder.binding.itemIcon);
                }
                holder.binding.itemSource.setText(item.source);
                holder.binding.itemTitle.setText(item.title);
                holder.binding.itemText.setText(item.text);
                holder.binding.itemRoot.setOnClickListener(new DualDataClickListener(holder, item, 6));
            }
        }
    }

    @Override
    public final void s(@NonNull NewsViewHolder holder) {
        if (context != null) {
            com.bumptech.glide.b_2.f(context).n(holder.binding.itemImage);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Each position is its own view type, so holders are never shared between positions. This
        // lets onCreateViewHolder treat viewType as an index into items.
        return position;
    }

    @NonNull
    @Override
    public final NewsAdapter.NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_main_holder_news_item, parent, false);
        // Whether a holder is an ad is fixed when it is created, from whether the entry at that
        // position is null.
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
            // Needs a LayoutTransition on itemRoot in the layout, or getLayoutTransition() returns
            // null and this throws. Changes inside itemRoot then do not animate the parent views.
            binding.itemRoot.getLayoutTransition().setAnimateParentHierarchy(false);
            if (isAd) {
                // Each ad holder loads its ad into itemAd once, at construction, and adds one
                // entry to adViews.
                AdsHelper helper = AdsHelper.u(ApplicationWeatherBase.getInstance());
                AdsHelper.l(helper, itemView.getContext(), binding.itemAd, "", 32);
                adViews.add(binding.itemAd);
            }
        }
    }
}
