package x5;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of a page that shows nothing: the date pagers of the dialogs count pages only.
 */
public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
