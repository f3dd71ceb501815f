/*
 * Closes an open swipe menu when a new touch lands outside the list item that holds it. On each
 * first-finger down, dispatchTouchEvent uses findSwipeItem to find the first child whose view tree
 * holds a SwipeItemHolder with menuOpen set. It then hit-tests the visible children to find the
 * one under the touch. If the two differ, it calls closeMenu and stops the event before
 * RecyclerView sees it.
 */
package com.fenvaro.weather.view.widget.swipe;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import swipemenu.SwipeItemHolder;

public class SwipeRecyclerView extends RecyclerView {
    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            // Returning false for a second finger means neither the children nor RecyclerView's
            // own logic ever see a multi-touch down.
            case MotionEvent.ACTION_POINTER_DOWN:
                return false;
            case MotionEvent.ACTION_DOWN:
                int i = (int) ev.getX();
                int i1 = (int) ev.getY();
                int cc = getChildCount();
                View mMenuView = null;
                for (int ii = 0; ii < cc; ii++) {
                    View view = getChildAt(ii);
                    SwipeItemHolder yy = findSwipeItem(view);
                    // Only the first child with an open menu is taken, because the loop stops
                    // there; with several open menus, only that one is closed by this touch.
                    mMenuView = yy != null && yy.menuOpen ? getChildAt(ii) : null;
                    if (mMenuView != null) break;
                }
                if (mMenuView != null) {
                    Rect frame = new Rect();
                    View touchView = null;
                    for (int iii = 0; iii < getChildCount(); iii++) {
                        View child = getChildAt(iii);
                        if (child.getVisibility() == View.VISIBLE) {
                            // getHitRect gives the child's bounds in this view's coordinates, the
                            // same space as the touch's getX and getY, so no conversion is needed.
                            child.getHitRect(frame);
                            if (frame.contains(i, i1)) {
                                touchView = child;
                                break;
                            }
                        }
                    }
                    // A touch outside the item with the open menu closes that menu and is consumed.
                    if (touchView != mMenuView) {
                        // A touch on empty space also closes the menu, since touchView then stays
                        // null and so differs from mMenuView.
                        SwipeItemHolder view = findSwipeItem(mMenuView);
                        if (view != null) {
                            view.closeMenu();
                            return false;
                        }
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Depth-first search in child order that returns the view itself when it is a SwipeItemHolder,
     * else the first match among its descendants; null for a null view or when nothing matches.
     */
    public final SwipeItemHolder findSwipeItem(View view) {
        if (view instanceof SwipeItemHolder) return (SwipeItemHolder) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int cc = group.getChildCount();
            for (int i = 0; i < cc; i++) {
                SwipeItemHolder swipeItem = findSwipeItem(group.getChildAt(i));
                if (swipeItem != null)
                    return swipeItem;
            }
        }
        return null;
    }
}
