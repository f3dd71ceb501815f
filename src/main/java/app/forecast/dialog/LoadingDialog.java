/*
 * Keeps a single shared loading dialog in the static instance. show creates the dialog on first
 * use and displays it. dismiss clears instance and loadingCallback, so the next show builds a
 * fresh dialog. onCreate lays it out and installs a DismissKeyListener, which works on the public
 * backBlocked and loadingCallback fields that callers set.
 */
package app.forecast.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import java.lang.ref.WeakReference;

import weather.forecast.alerts.widget.pro.R;

public final class LoadingDialog extends AppCompatDialog {

    /**
     * Only dismiss resets this to null; dismissLoading and show both read it.
     */
    @SuppressLint("StaticFieldLeak")
    public static LoadingDialog instance;

    public TextView loadingText;
    /**
     * Starts false, so DismissKeyListener consumes the back key unless something sets this to
     * true.
     */
    public boolean backBlocked = false;
    public LoadingDialog.LoadingCallback loadingCallback;
    public interface LoadingCallback {}

    public LoadingDialog(Context context) {
        super(context, R.style.Loading_Dialog);
    }

    public static void dismissLoading() {
        LoadingDialog dialog;
        if ((dialog = instance) != null) {
            dialog.dismiss();
        }
    }

    /**
     * Any exception while building or showing is printed and swallowed. If construction fails the
     * result is null; if show fails it is a dialog that may not be showing.
     */
    public static LoadingDialog show(WeakReference<Context> refCtx) {
        try {
            // An existing instance is reused even if it was built from a different context than
            // refCtx.
            if (instance == null) {
                instance = new LoadingDialog(refCtx.get());
            }
            LoadingDialog loadingDialog = instance;
            loadingDialog.show();
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    @Override
    public final void dismiss() {
        // After this runs, dismissLoading does nothing until show is called again.
        super.dismiss();
        instance = null;
        loadingCallback = null;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_loading);

        WindowManager.LayoutParams lp;
        if (this.getWindow() != null) {
            this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
            Display display = this.getWindow().getWindowManager().getDefaultDisplay();
            lp = this.getWindow().getAttributes();
            // Width is 85% of the display width, e.g. 1080 px gives 918 px.
            lp.width = (int) (display.getWidth() * 0.85);
            this.getWindow().setAttributes(lp);
        }

        this.loadingText = (TextView) this.findViewById(R.id.tv_loading_text);

        ViewGroup adBanner = (ViewGroup) this.findViewById(R.id.ad_banner_layout);

        // The key listener exists only once onCreate has run, which happens on the first show.
        this.setOnKeyListener(new DismissKeyListener(this));
    }
}
