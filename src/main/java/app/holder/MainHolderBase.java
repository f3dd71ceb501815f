package app.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import display.DimenUtils;
import viewholder.BaseHolder;

/**
 * A card of the main list: a BaseHolder that knows whether it is expanded and how to lay out or
 * hide its card.
 */
public abstract class MainHolderBase<T extends ViewBinding> extends BaseHolder<T> {
    public boolean expanded;

    public MainHolderBase(View view) {
        super(view);
    }

    public MainHolderBase(View view, RecyclerView.Adapter<?> adapter, int position) {
        super(view, adapter, position);
    }

    /** The third ad card of the list (type 12), the one of section 2. */
    public MainHolderBase(View view, RecyclerView.Adapter<?> adapter) {
        super(view, adapter, 2);
    }

    public final void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    /** Collapses the card to nothing, keeping it in the list. */
    public final void hideCard(View card) {
        card.getLayoutParams().height = 0;
        setMargins(card, 0, 0, 0, 0);
        card.setVisibility(View.GONE);
    }

    /** The plain card look: no shadow, 10dp margins on the sides and the top. */
    public final void applyCardStyle(CardView card) {
        card.setCardElevation(0.0f);
        int margin = (int) DimenUtils.dpToPx(10.0f);
        setMargins(card, margin, margin, margin, 0);
    }
}
