/*
 * Keeps one app-wide loading dialog in a static field. A show method inflates layout_loading,
 * builds the dialog through b_2.a_2, widens its window and shows it, and dismissLoadingDialog
 * closes it and clears the field. Both show variants return at once while the held dialog is
 * showing, so repeated calls never stack a second one. The text variant also writes the given
 * caption into tv_loading_text. addLoadingDialogListener has to come after a show call, because it
 * only attaches to a dialog that is showing at that moment.
 */
package com.fenvaro.weather.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import b.b.k.b_2;

import com.fenvaro.weather.R;

import java.lang.ref.WeakReference;

public class LoadingDialog {
    /**
     * Shared by every caller and null until the first show. A value that is no longer showing, for
     * example after a back press, is replaced by the next show call.
     */
    private static b_2 mLoadingDialog;

    /**
     * Makes the dismissal of the current dialog finish the given activity, whether it comes from a
     * back press or from dismissLoadingDialog. Nothing is attached when no dialog is showing, and
     * a dialog built by a later show call does not carry this listener.
     */
    public static void addLoadingDialogListener(final Activity activity) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
        }
    }

    public static void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            // Clearing the field lets the next show call build a fresh dialog instead of finding
            // the old one.
            mLoadingDialog = null;
        }
    }

    public static void showLoadingDialog(WeakReference<Context> mContext) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(mContext.get()).inflate(R.layout.layout_loading, null, false);
        b_2.a_2 builder = new b_2.a_2(mContext.get(), R.style.Tips_Dialog);
        builder.o(view);
        builder.d(true);
        mLoadingDialog = builder.a();
        Window window = mLoadingDialog.getWindow();
        // Lays the window out behind the status bar and paints that bar transparent.
        // setStatusBarColor exists only from API 21, which is why the version check is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (window != null) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
        if (window != null) {
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params =
                    window.getAttributes();
            // The width is 85 percent of the display width in pixels, so 1080 becomes 918; the
            // cast drops any fraction.
            params.width = (int) (d.getWidth() * 0.85);
            window.setAttributes(params);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
            // A back press still closes the dialog because it stays cancelable, but a tap outside
            // it does not.
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setCancelable(true);
        }
    }

    /**
     * Takes the same steps as the plain variant and adds the caption. Any exception along the way
     * is caught and only its stack trace is printed, so a failed show returns normally to the
     * caller.
     */
    public static void showLoadingDialog(WeakReference<Context> mContext, String text) {
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                return;
            }
            View view = LayoutInflater.from(mContext.get()).inflate(R.layout.layout_loading, null, false);
            TextView tv = view.findViewById(R.id.tv_loading_text);
            // The caption is set on the inflated view before the dialog is built, so it is already
            // in place when the dialog shows.
            tv.setText(text);
            b_2.a_2 builder = new b_2.a_2(mContext.get(), R.style.Tips_Dialog);
            builder.o(view);
            builder.d(true);
            mLoadingDialog = builder.a();
            Window window = mLoadingDialog.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (window != null) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
            }
            if (window != null) {
                Display d = window.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams params =
                        window.getAttributes();
                params.width = (int) (d.getWidth() * 0.85);
                window.setAttributes(params);
            }
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
                mLoadingDialog.setCanceledOnTouchOutside(false);
                mLoadingDialog.setCancelable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
