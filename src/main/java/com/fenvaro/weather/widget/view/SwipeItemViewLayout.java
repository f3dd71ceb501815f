/*
 * Turns a horizontal scroll view into a list row whose content slides left to reveal a menu of
 * remind and delete buttons, plus a separate confirm-delete state. Lookups in addView and a posted
 * measurement set the open and confirm offsets after the first layout. When the finger lifts,
 * onTouchEvent posts a runnable that samples the scroll position until it settles, then snaps open
 * or shut through smoothToItem, which also swaps button visibility when its animation ends. A
 * touch on the content while the row is open closes the row instead of reaching the children, and
 * scroll changes are passed to an optional listener.
 */
package com.fenvaro.weather.widget.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvaro.weather.R;

public class SwipeItemViewLayout extends HorizontalScrollView {
    public static final String TAG = "SwipeItemLayout";
    /**
     * Width of the confirm-delete placeholder, which showConfirmView uses as its scroll target; it
     * stays zero until the posted measurement runs.
     */
    private int mConfirmWidth;
    private boolean mIsOpen;
    private View mConfirmDeleteView;
    private TextView mRemindBtn;
    private ImageView mDeleteBtn;
    private View mCurrentMenu;
    /**
     * Scroll offset of the fully open menu: the holder width minus the confirm width, and also
     * minus the delete placeholder width when delete is hidden.
     */
    private int mMenuWidth;
    /**
     * Last scrollX sampled by scrollRunnable; two equal samples 28 ms apart count as stopped.
     */
    private int currentX = 0;
    /**
     * measureMenuWidths reads this inside a post, so setIsShowDelete must be called before that
     * post runs to narrow the menu; each animation end reads it again.
     */
    private boolean mIsShowDelete = true;
    private ScrollViewListener mScrollViewListener;

    // Polls the scroll position until it stops changing, then snaps the menu open or closed.
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (getScrollX() == currentX) {
                Log.d("onScrollStopped: ", mMenuWidth + "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014" + currentX);
                // With a 220 px menu the limit is 100 px, so a row resting at 120 px opens fully
                // and one at 80 px closes.
                if (Math.abs(currentX) > mMenuWidth / 2.2) {
                    mIsOpen = true;
                    smoothToItem(mMenuWidth, true);
                } else {
                    mIsOpen = false;
                    clearFocus();
                    smoothToItem(0, true);
                }
                // Drops any other queued copy of this runnable, so only one snap starts per
                // settle.
                mScrollHandler.removeCallbacks(this);
            } else {
                currentX = getScrollX();
                // Still moving, for example during a fling, so record the position and check again
                // after 28 ms.
                mScrollHandler.postDelayed(this, 28);
            }
        }
    };

    /**
     * Bound to the looper of the thread that creates the view; scrollRunnable reads this field
     * only when it runs, so being declared after it is fine.
     */
    private Handler mScrollHandler = new Handler();

    /**
     * Receives every scroll change of the row, including the steps of the snap animations.
     */
    public interface ScrollViewListener {
        void onScrollChanged(SwipeItemViewLayout swipeItemHolderLayout,
                             int x, int y, int oldx, int oldy);
    }


    public SwipeItemViewLayout(Context context) {
        this(context, null);
    }

    public SwipeItemViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Runs once for each added child, so the lookups and the measurement post repeat, and each
        // later call overwrites the fields using the larger tree.
        super.addView(child, index, params);

        if (isInEditMode()) {
            return;
        }

        mCurrentMenu = findViewById(R.id.view_menu);

        mRemindBtn = findViewById(R.id.btn_remind);
        mDeleteBtn = findViewById(R.id.btn_delete);

        View confirmDeleteView = findViewById(R.id.btn_confirm_delete);
        mConfirmDeleteView = confirmDeleteView;

        final View menuHolder = findViewById(R.id.view_menu_holder);
        final View confirmDeleteTmp = findViewById(R.id.btn_confirm_delete_tmp);
        final View deleteTmp = findViewById(R.id.btn_delete_tmp);

        // Widths read zero before layout, so measuring waits on the holder's message queue.
        menuHolder.post(() -> measureMenuWidths(confirmDeleteTmp, menuHolder, deleteTmp));
    }

    // Measures the placeholder views once laid out to get the open-menu and confirm widths.
    private void measureMenuWidths(View confirmDeleteTmp, View menuHolder, View deleteTmp){
        mConfirmWidth = confirmDeleteTmp.getWidth();
        mMenuWidth = menuHolder.getWidth() - mConfirmWidth;

        // The placeholder is hidden once its width has been read, so it stops taking space in the
        // menu.
        confirmDeleteTmp.setVisibility(GONE);
        if (!mIsShowDelete){
            mMenuWidth -= deleteTmp.getWidth();
            mDeleteBtn.setVisibility(GONE);
        }
    }

    public void close(){
        mIsOpen = false;
        smoothToItem(0, true);
    }

    public boolean isOpen() {
        return mIsOpen;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on the down event closes the row without consuming the gesture,
                // so the rest of that touch is not delivered here and the tap does not act on the
                // content.
                if (mIsOpen && isTouchContent((int)ev.getX(), (int)ev.getY())) {
                    close();
                    return false;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchContent(int x, int y) {
        View view = getContentView();
        if (view == null) {
            return false;
        }
        Rect hitRect = new Rect();
        // The rect is in the content view's own coordinates. The touch point, relative to this
        // layout, is moved by the scroll that opened the menu.
        view.getDrawingRect(hitRect);
        // With the menu open at scrollX 200, a touch at x 50 maps to 250 in the content's own
        // coordinates.
        return hitRect.contains(x + getScrollX(), y);
    }

    public View getContentView() {
        return findViewById(R.id.view_content);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (isInEditMode()) {
            return;
        }
    }

    private void smoothToItem(int position, final boolean isHideConfirm) {
        final int x = position;
        AnimatorSet animatorSet = new AnimatorSet();
        // Animates the scrollX property through setScrollX, from the current offset to the target.
        animatorSet.playTogether(ObjectAnimator.ofInt(this, "scrollX", x));
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // State follows the target and not the drag: a target of 0 closes the row, and
                // either mMenuWidth or mConfirmWidth opens it.
                mIsOpen = x != 0;
                if (!mIsOpen) {
                    clearFocus();
                }
                // True restores the normal menu, with remind and, when allowed, delete. False
                // comes from showConfirmView and replaces both buttons with the confirm view.
                if (isHideConfirm){
                    mRemindBtn.setVisibility(VISIBLE);
                    mConfirmDeleteView.setVisibility(GONE);
                    if (mIsShowDelete){
                        mDeleteBtn.setVisibility(VISIBLE);
                    }
                } else {
                    mRemindBtn.setVisibility(GONE);
                    mDeleteBtn.setVisibility(GONE);
                    if (mIsShowDelete){
                        mConfirmDeleteView.setVisibility(VISIBLE);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    public void setIsShowDelete(boolean isShowDelete){
        this.mIsShowDelete = isShowDelete;
    }

    /**
     * Slides to the confirm width instead of the menu width, and shows the confirm view once the
     * slide ends.
     */
    public void showConfirmView(){
        smoothToItem(mConfirmWidth, false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!isFocused()) {
                    requestFocus();
                }
                if (mScrollHandler != null) {
                    // A further move cancels a pending settle check, so snapping waits for the
                    // finger to lift.
                    mScrollHandler.removeCallbacks(scrollRunnable);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (mScrollHandler != null) {
                    // If the scroll position already equals the last sample, the first run decides
                    // at once; otherwise it samples again.
                    mScrollHandler.post(scrollRunnable);
                }
                break;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(int l, final int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollViewListener != null) {
            // Called for every scroll change, whether it comes from a drag, a fling or an
            // animation.
            mScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.mScrollViewListener = scrollViewListener;
    }
}
