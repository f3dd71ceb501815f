/*
 * Handles radar settings and layer clicks by kind. Kind 0 opens RadarSettingDialog with a fade
 * transition, hands it the layout's mapSettingsListener, and posts a layer-state restore 300 ms
 * later. Kinds 1, 3 and the default select layers 6, 0 and 3, show the zoom controls and clear
 * arrowRotated. Kind 2 restores the layer state and zooms in through JavaScript in the web view.
 */
package radar;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.forecast.dialog.RadarSettingDialog;

public class RadarSettingsClickListener implements android.view.View.OnClickListener {

    public final int kind;

    public final GoWeatherRadarLayout radarLayout;

    public RadarSettingsClickListener(GoWeatherRadarLayout radarLayout, int kind) {
        this.kind = kind;
        this.radarLayout = radarLayout;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0:
                GoWeatherRadarLayout radarLayout = this.radarLayout;
                Reference reference = new WeakReference(radarLayout.getContext());
                RadarSettingDialog.RadarSettingCallback callback = radarLayout.mapSettingsListener;
                RadarSettingDialog radarDialog = new RadarSettingDialog();
                // The layout's context must be an AppCompatActivity. Any other context makes this
                // cast throw a ClassCastException.
                AppCompatActivity activity = (AppCompatActivity) reference.get();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                radarDialog.show(transaction, "DialogRadarSetting");
                radarDialog.listener = callback;
                // Kind 1 hits the default case of RadarRefreshRunnable, so the layer state is
                // restored after a 300 ms delay.
                radarLayout.handler.postDelayed(new RadarRefreshRunnable(radarLayout, 1), 300L);
                break;
            case 1:
                this.radarLayout.selectLayer(6);
                this.radarLayout.showZoomControls();
                this.radarLayout.arrowRotated = false;
                break;
            case 2:
                this.radarLayout.restoreLayerState();
                // The layer state is restored first, then the page's zoom_in function runs in the
                // web view.
                this.radarLayout.radarWebView.loadUrl("javascript:zoom_in();");
                break;
            case 3:
                this.radarLayout.selectLayer(0);
                this.radarLayout.showZoomControls();
                this.radarLayout.arrowRotated = false;
                break;
            default:
                this.radarLayout.selectLayer(3);
                this.radarLayout.showZoomControls();
                this.radarLayout.arrowRotated = false;
        }
    }
}
