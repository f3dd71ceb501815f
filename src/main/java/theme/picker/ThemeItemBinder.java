/*
 * Fills one theme row: the name text, the progress bar, the selection check mark and the hidden
 * VIP mark. A theme without download state shows its title with no progress bar. A theme with
 * state shows text chosen by its status, shows the progress bar only while the status is 1 or 4,
 * and passes the stored progress to the bar. The check mark comes from comparing the row's theme
 * with the fragment's getCurrentTheme, so refreshing the list after applying a theme moves it.
 */
package theme.picker;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import app.notification.AppGlobals;
import app.notification.NotificationTheme;
import app.support.Prefs;

import weather.forecast.alerts.widget.pro.R;

/**
 * 主题列表的item视图绑定者。
 *
 */
public final class ThemeItemBinder extends ThemeBinderBase {
    public final ThemeFragment fragment;

    public ThemeItemBinder(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    public final static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Per-holder cache from view id to child view, so the repeated binds during a download
         * skip findViewById.
         */
        public final SparseArray<View> viewCache = new SparseArray<>();

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        // 查找子视图，并缓存找到的结果。
        public static View findView(ItemViewHolder holder, int viewId) {
            // A lookup that finds nothing is not cached and is retried on the next call, so the
            // result is null for an id missing from the layout.
            View view = holder.viewCache.get(viewId);
            if(null == view) {
                view = holder.itemView.findViewById(viewId);
                if(null != view) {
                    holder.viewCache.put(viewId, view);
                }
            }
            return view;
        }
    }


    @SuppressLint("SetTextI18n")
    public final void bind(RecyclerView.ViewHolder holder, NotificationTheme itemThemeObj) {
        // Download callbacks pass a null holder when the row is off screen; the row is then bound
        // later by the adapter.
        if(null == holder) {
            return;
        }
        // The cast holds because ThemeListAdapter creates only ItemViewHolder instances.
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // 构建文字状态文字描述。
        AppCompatTextView tvName = (AppCompatTextView) ItemViewHolder.findView(itemHolder,R.id.wrv_fg_theme_item_name);
        if(null == itemThemeObj.state) {
            // 简单主题皮肤。
            tvName.setText(fragment.getString(itemThemeObj.titleRes));
            View pb = ItemViewHolder.findView(itemHolder,R.id.wrv_fg_theme_item_div_progress_bar);
            // 避免重复设置。
            if(pb.getVisibility() != View.GONE) {
                pb.setVisibility(View.GONE);
            }
        } else {
            // 动态皮肤，分状态显示文字。
            switch (itemThemeObj.state.status) {
                // 下载失败。
                case -3:
                case -1:
                    tvName.setText(fragment.getString(R.string.fenvaro_download_failed));
                    break;
                // 存储空间不足。
                case -2:
                    tvName.setText(fragment.getString(R.string.fenvaro_low_internal_storage));
                    break;
                // 显示为"主题名称(大小)"。
                case 0:
                // Status 3, which cancelling the head of the download queue sets, shows the same
                // title-and-size text as status 0.
                case 3:
                    tvName.setText(fragment.getString(itemThemeObj.titleRes)+"("+
                            Prefs.formatSize(itemThemeObj.state.size)+")");
                    break;
                // 下载中，显示进度。
                case 1:
                    // The progress is shown as a whole percent after the downloading label; for
                    // example, progress 42 gives the label, a space and 42%.
                    tvName.setText(fragment.getString(R.string.co_downloading) + " " + itemThemeObj.state.progress+"%");
                    break;
                // 已下载，显示"主题名称"。
                case 2:
                    tvName.setText(fragment.getString(itemThemeObj.titleRes));
                    break;
                case 4:
                    tvName.setText(fragment.getString(R.string.co_downloading));
                    break;
                // Any other status keeps whatever text the view already holds.
                default:
                    break;
            }

            View pb = ItemViewHolder.findView(itemHolder,R.id.wrv_fg_theme_item_div_progress_bar);
            // 避免重复设置。
            int newVisibility = itemThemeObj.state.status == 1
                    || itemThemeObj.state.status == 4
                    ? View.VISIBLE : View.GONE;
            if (pb.getVisibility() != newVisibility) {
                pb.setVisibility(newVisibility);
            }
            // 更新下载进度显示。
            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ItemViewHolder.findView(itemHolder,R.id.wrv_fg_theme_item_ProgressBar);
            // The bar receives the progress even while it is hidden, so it is already current when
            // it becomes visible.
            progressBar.setProgress(itemThemeObj.state.progress);
        }

        // 标记当前选中的主题。
        NotificationTheme selected=fragment.getCurrentTheme();
        // The check mark is set on every bind, because a recycled holder may still carry the
        // previous row's visibility.
        View checkView = ItemViewHolder.findView(itemHolder,R.id.wrv_fg_theme_item_iv_check_mark);
        if(itemThemeObj.equals(selected)) {
            checkView.setVisibility(View.VISIBLE);
        } else {
            checkView.setVisibility(View.GONE);
        }

        // VIP标识不显示。
        View vipView = ItemViewHolder.findView(itemHolder,R.id.wrv_fg_theme_item_iv_vip_mark);
        AppGlobals.prepare();
        vipView.setVisibility(View.GONE);
    }
}
