/*
 * Base adapter for a two-column grid in which each ListItem is either a full-width section header
 * with a null theme or a one-cell theme item. View types 1 and 2 follow the same null test, and
 * both use ItemViewHolder so that findView caching works for headers and themes alike. A tap on a
 * theme either applies it or opens its menu through the abstract showMenu, a long press always
 * opens the menu, and isRapidClick throttles both. indexOfTheme and getViewHolder let the download
 * callbacks find and rebind a live row by theme name.
 */
package theme.picker;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import app.aqi.LayoutInflaterUtil;
import app.notification.NotificationTheme;

import weather.forecast.alerts.widget.pro.R;

/**
 * 皮肤列表视图适配器的超类。
 *
 */
public abstract class ThemeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener, View.OnLongClickListener{

    /**
     * Built with a title only, it is a header; built with a theme, it is a theme entry that keeps
     * its section title.
     */
    public static final class ListItem {
        public final String title;
        public final NotificationTheme theme;
        public ListItem(String title, NotificationTheme theme) {
            this.title = title;
            this.theme = theme;
        }
        public ListItem(String title) {
            this.title = title;
            this.theme=null;
        }
    }

    /**
     * Held between attach and detach; click handling and getViewHolder return early while it is
     * null.
     */
    public RecyclerView recyclerView;
    // 上一次点击列表项的时间。
    public long lastClickTime;

    /**
     * With two spans, a header fills both columns and a theme fills one; for example, [header, t1,
     * t2, t3] lays out as the header row, then t1 and t2 side by side, then t3 alone.
     */
    public final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public final int getSpanSize(int position) {
            return items.get(position).theme == null ? 2 : 1;
        }
    };
    public final ArrayList<ListItem> items=new ArrayList<>();

    public abstract void showMenu(View anchor, NotificationTheme theme);

    @Override
    public final int getItemViewType(int position) {
        // Type 1 is a header and type 2 a theme, matching the cases in onCreateViewHolder.
        return items.get(position).theme == null ? 1 : 2;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The layout manager is installed on attach, so the span lookup is in place whenever this
        // adapter is attached; its two spans match the sizes above.
        GridLayoutManager manager=new GridLayoutManager(recyclerView.getContext(), 2, RecyclerView.VERTICAL,false);
        manager.setSpanSizeLookup(spanSizeLookup);
        this.recyclerView.setLayoutManager(manager);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item=items.get(position);
        NotificationTheme theme= item.theme;
        if (theme == null) {
            String title = item.title;
            ((AppCompatTextView) ThemeItemBinder.ItemViewHolder.findView((ThemeItemBinder.ItemViewHolder) holder,
                    R.id.wrv_fg_theme_item_title)).setText(title);
        } else {
            // 本适配器唯一的实现是ThemeFragment.ThemeAdapter。
            ThemeItemBinder binder = ((ThemeFragment.ThemeAdapter) this).fragment.themeItemBinder;
            AppCompatImageView icon = (AppCompatImageView) ThemeItemBinder.ItemViewHolder.findView(
                    (ThemeItemBinder.ItemViewHolder) holder, R.id.wrv_fg_theme_item_icon);
            // Without an icon URL, Glide loads the bundled iconRes; with a URL, iconRes serves as
            // both the placeholder and the error image.
            if (TextUtils.isEmpty(theme.iconUrl)) {
                Fragment fragment = binder.fragment;
                RequestManager requestManager = Glide.with(fragment);
                Integer iconRes = theme.iconRes;
                RequestBuilder<Drawable> request = requestManager.asDrawable();
                request.load(iconRes).into(icon);
            } else {
                Fragment fragment = binder.fragment;
                Glide.with(fragment).load(theme.iconUrl)
                        .placeholder(theme.iconRes).error(theme.iconRes).into(icon);
            }
            // Text, progress and marks are bound by the fragment's shared binder, the same one the
            // download callbacks use.
            binder.bind(holder,theme);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new ThemeItemBinder.ItemViewHolder(
                        LayoutInflaterUtil.inflate(parent, R.layout.wrv_fragment_widget_theme_rv_title, parent, false));
            case 2:
                View itemView = LayoutInflaterUtil.inflate(parent, R.layout.wrv_fragment_widget_theme_rv_item, parent, false);
                RecyclerView.ViewHolder holder = new ThemeItemBinder.ItemViewHolder(itemView);
                // Only theme rows get the adapter as their click listener, so headers never reach
                // onClick or onLongClick.
                itemView.setOnClickListener(this);
                itemView.setOnLongClickListener(this);
                return holder;
            default:
                throw new IllegalStateException("viewType 是未知的类型："+viewType);
        }
    }

    @Override
    public final void onClick(View anchor) {
        // 忽略过快的连续点击。
        if(isRapidClick()) {
            return;
        }
        if(null == recyclerView) {
            return;
        }
        // The position is read at tap time rather than stored at bind time; NO_POSITION (-1) fails
        // the range check below.
        int position = recyclerView.getChildAdapterPosition(anchor);
        if(position < 0 || position >= getItemCount()) {
            return;
        }
        NotificationTheme theme = items.get(position).theme;
        if (theme == null) {
            return;
        }
        // A theme with no download state, or with status 2, is applied at once; any other status
        // goes through showMenu, which may open the download dialog instead.
        boolean needMenu=theme.state!=null&&theme.state.status!=2;
        if(needMenu) {
            showMenu(anchor,theme);
        } else {
            ((ThemeFragment.ThemeAdapter) this).fragment.selectTheme(theme);
        }
    }

    @Override
    public final boolean onLongClick(View anchor) {
        if(isRapidClick()) {
            return false;
        }
        if (null == recyclerView) {
            return false;
        }
        int position = recyclerView.getChildAdapterPosition(anchor);
        if(position < 0 || position >= getItemCount()) {
            // Returning true for a stale position still consumes the long press, so Android does
            // not also deliver a click.
            return true;
        }
        NotificationTheme theme = items.get(position).theme;
        if (theme != null) {
            showMenu(anchor,theme);
        }
        return true;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // The reference is cleared only if it points to the view being detached, so detaching from
        // an older view keeps the current one.
        if (this.recyclerView ==recyclerView) {
            this.recyclerView =null;
        }
    }

    /**
     * A tap less than 250 ms after the previous one counts as rapid, and the timestamp updates
     * either way; with taps at 1000, 1200 and 1400 ms, only the first passes. A difference of 0,
     * or a clock that moved backwards, is not treated as rapid.
     */
    public final boolean isRapidClick() {
        long now = System.currentTimeMillis();
        long last = this.lastClickTime;
        if (now - last < 250L && now - last > 0L) {
            this.lastClickTime = now;
            return true;
        }
        this.lastClickTime = now;
        return false;
    }

    /**
     * Matches a ThemeDownloader tag against themeName, skipping headers, and returns the first
     * match or -1.
     */
    public final int indexOfTheme(String id) {
        for(int i=0;i<items.size();i++) {
            NotificationTheme theme = items.get(i).theme;
            if (theme != null && theme.themeName.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    public final RecyclerView.ViewHolder getViewHolder(int position) {
        // Returns null when the adapter is detached or the row is not currently laid out.
        return recyclerView ==null?null:recyclerView.findViewHolderForAdapterPosition(position);
    }

    public final NotificationTheme getTheme(int position) {
        return items.get(position).theme;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
