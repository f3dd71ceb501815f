/*
 * Shows a radar map view that is already laid out elsewhere inside a full-screen, untitled dialog,
 * by lifting it out of its parent and reattaching it in the dialog layout. A caller must set the
 * static pendingMapView before the fragment's view is created. onViewCreated consumes that
 * reference once, and dismisses if it is absent or its map has been collected. The map's original
 * parent, layout params and child index are stored on the map itself. The inner dialog keeps a map
 * reference so the back key can collapse the map's panel first.
 */
package app.webdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.config.AppConfig;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map.SceneClickListener;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;
import weather.forecast.alerts.widget.pro.R;

import java.lang.ref.WeakReference;

public class RadarMapDialogFragment extends DialogFragment {
    /**
     * Static handoff slot, read once in onViewCreated and cleared after a successful read; being
     * weak, it does not keep a map alive if no dialog picks it up.
     */
    public static WeakReference<_GoWeatherMapView> pendingMapView;
    public _GoWeatherMapView mapView;
    public ViewGroup bannerContainer;
    public Object adsToken;

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return new RadarMapDialog(requireContext(), getTheme());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate so it is in place before onCreateDialog reads
        // getTheme.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // mapView is null when onViewCreated dismissed early, because get() returned null there,
        // so nothing is undone for a map this fragment never took.
        if (mapView != null) {
            mapView.exitFullscreen();
        }
        // bannerContainer is assigned only on the full onViewCreated path that also called
        // onBannerCreated, so dialogs dismissed early skip onBannerDestroyed.
        if (bannerContainer != null) {
            AppConfig.instance.onBannerDestroyed();
            adsToken = null;
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        var mapViewReference = pendingMapView;
        if (mapViewReference != null) {
            mapView = mapViewReference.get();
            if (mapView != null) {
                // Clearing the slot means a recreated fragment, for example after rotation, finds
                // null and dismisses instead of taking the same map twice.
                pendingMapView = null;
            } else {
                dismiss();
                return;
            }
        } else {
            dismiss();
            return;
        }
        ViewGroup webViewParent = view.findViewById(R.id.base_web_view_parent);
        var fullscreenListener = new _GoWeatherMapView.OnFullscreenListener() {
        };
        // A non-null originalParent means the map is still recorded as moved by an earlier call,
        // so exitFullscreen runs before its position is recorded again.
        if (mapView.originalParent != null) {
            mapView.exitFullscreen();
        }
        // Move the map view out of its current parent into the dialog, remembering where it was
        mapView.originalParent = (ViewGroup) mapView.getParent();
        mapView.originalLayoutParams = mapView.getLayoutParams();
        // The map must be attached to a ViewGroup here. For example, a parent holding [header,
        // map, footer] gives originalIndex 1, which records its slot between the same siblings.
        mapView.originalIndex = mapView.originalParent.indexOfChild(mapView);
        mapView.originalParent.removeView(mapView);
        mapView.binding.baseRadarMapBtnFullscreen.setVisibility(View.VISIBLE);
        webViewParent.addView(mapView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mapView.binding.baseRadarMapBtnFullscreen.setOnClickListener(new SceneClickListener(fullscreenListener));
        mapView.binding.baseRadarMapBtnFullscreen.setImageResource(R.drawable._base_radar_function_fullscreen_exit);
        var dialog = (RadarMapDialog) getDialog();
        if (dialog != null) {
            // Handing the map to the dialog lets onBackPressed collapse the map's expanded panel
            // before the dialog closes.
            dialog.mapView = mapView;
        }
        bannerContainer = view.findViewById(R.id.base_layout_banner_ads);
        AppConfig.instance.onBannerCreated();
        adsToken = null;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout._base_dialog_fragment_web_view, container, false);
    }

    public static final class RadarMapDialog extends Dialog {
        public _GoWeatherMapView mapView;

        public RadarMapDialog(@NonNull Context context, int theme) {
            super(context, theme);
        }

        @Override
        public final void onBackPressed() {
            var view = mapView;
            // Back first collapses an expanded panel and consumes the key. Only a press with the
            // panel closed reaches the default handling, which cancels the dialog.
            if (view != null && view.isPanelExpanded) {
                view.isPanelExpanded = false;
                view.updatePanel();
                return;
            }
            super.onBackPressed();
        }

        @Override
        public final void dismiss() {
            super.dismiss();
            mapView = null;
        }
    }
}
