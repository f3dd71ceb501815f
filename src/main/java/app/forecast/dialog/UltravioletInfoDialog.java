/*
 * Shows a static ultraviolet information panel in a dialog centered at 85% of the display width.
 * It closes through its close button, a back press or a tap outside. Window setup in onCreateView
 * runs only when the fragment is hosted as a dialog.
 */
package app.forecast.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.holder.WindyClickListener;
import weather.forecast.alerts.widget.pro.R;

public class UltravioletInfoDialog extends DialogFragment {
    public static final String TAG = UltravioletInfoDialog.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen edges, and the
                // transparent status bar lets content show beneath it.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
                Display display = window.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.CENTER;
                // On a 1080-pixel-wide display the width is 1080 × 0.85 = 918 pixels; the height
                // stays as the theme sets it.
                params.width = (int) (display.getWidth() * 0.85);
                window.setAttributes(params);
            }
            dialog.setCanceledOnTouchOutside(true);
        }
        View view = inflater.inflate(R.layout.base_layout_ultraviolet_info, container, false);
        // Clicks on the close button are handled by a WindyClickListener given this fragment and
        // the action code 2.
        view.findViewById(R.id.btn_close).setOnClickListener(new WindyClickListener(this, 2));
        return view;
    }
}
