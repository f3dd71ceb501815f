/*
 * Shows a vertical list of thirteen wind force levels, 0 to 12, each with its class text and
 * image, in a dialog sized to 85% of display width and 80% of display height. The static show
 * method creates the dialog and commits it through the caller's activity fragment manager with a
 * fade transition. onCreateView sets up the window, builds the item list in level order, hands it
 * to WindLevelAdapter and wires the close button.
 */
package app.forecast.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.forecast.adapter.WindLevelAdapter;
import app.forecast.model.WindLevelItem;
import aqi.ui.MultiActionClickListener;
import app.support.TemperatureFormatter;
import weather.forecast.alerts.widget.pro.R;

public class WindLevelDialog extends DialogFragment {
    public static final String TAG = WindLevelDialog.class.getSimpleName();

    /**
     * The referenced context must still be alive and must be an AppCompatActivity; a cleared
     * reference or another context type fails at the cast or at the call on it. Passing the
     * transaction to show lets it add and commit the fragment under TAG with the fade transition
     * already set.
     */
    public static void show(WeakReference<Context> contextRef) {
        DialogFragment fragment = new WindLevelDialog();
        FragmentManager fragmentManager = ((AppCompatActivity) contextRef.get()).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragment.show(transaction, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // Back press and outside taps may close the dialog; the full-screen theme is set here,
        // before the dialog exists.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialogFragment);
    }

    /**
     * Window setup is skipped when no dialog is attached; otherwise content may draw under a
     * transparent status bar. Items are built in level order, so an item's position in the adapter
     * equals its wind level.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(0);
                window.setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
                Display display = window.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams params = window.getAttributes();
                // On a 1080 × 1920 display the dialog becomes 918 × 1536 pixels after truncation.
                params.width = (int) (display.getWidth() * 0.85);
                params.height = (int) (display.getHeight() * 0.8);
                window.setAttributes(params);
            }
        }
        View view = inflater.inflate(R.layout.base_layout_wind_speed_level, container, false);
        RecyclerView windLevelRecyclerView = view.findViewById(R.id.main_wind_level_rv);
        // The list is vertical and not reversed, so level 0 appears at the top.
        windLevelRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        List<WindLevelItem> list = new ArrayList<>();
        String windClass = getString(R.string.co_wind_class_1);
        // TemperatureFormatter.setLevel is called with each level just before that level's item is
        // created, in the same ascending order as the items.
        TemperatureFormatter.setLevel(0);
        // Each item pairs a level number with the matching co_wind_class string and bg_wind_force
        // image. These three must stay in step, or a level would show the wrong text or picture.
        WindLevelItem item = new WindLevelItem(0, windClass, R.mipmap.bg_wind_force_00);
        list.add(item);
        windClass = getString(R.string.co_wind_class_2);
        TemperatureFormatter.setLevel(1);
        item = new WindLevelItem(1, windClass, R.mipmap.bg_wind_force_01);
        list.add(item);
        windClass = getString(R.string.co_wind_class_3);
        TemperatureFormatter.setLevel(2);
        item = new WindLevelItem(2, windClass, R.mipmap.bg_wind_force_02);
        list.add(item);
        windClass = getString(R.string.co_wind_class_4);
        TemperatureFormatter.setLevel(3);
        item = new WindLevelItem(3, windClass, R.mipmap.bg_wind_force_03);
        list.add(item);
        windClass = getString(R.string.co_wind_class_5);
        TemperatureFormatter.setLevel(4);
        item = new WindLevelItem(4, windClass, R.mipmap.bg_wind_force_04);
        list.add(item);
        windClass = getString(R.string.co_wind_class_6);
        TemperatureFormatter.setLevel(5);
        item = new WindLevelItem(5, windClass, R.mipmap.bg_wind_force_05);
        list.add(item);
        windClass = getString(R.string.co_wind_class_7);
        TemperatureFormatter.setLevel(6);
        item = new WindLevelItem(6, windClass, R.mipmap.bg_wind_force_06);
        list.add(item);
        windClass = getString(R.string.co_wind_class_8);
        TemperatureFormatter.setLevel(7);
        item = new WindLevelItem(7, windClass, R.mipmap.bg_wind_force_07);
        list.add(item);
        windClass = getString(R.string.co_wind_class_9);
        TemperatureFormatter.setLevel(8);
        item = new WindLevelItem(8, windClass, R.mipmap.bg_wind_force_08);
        list.add(item);
        windClass = getString(R.string.co_wind_class_10);
        TemperatureFormatter.setLevel(9);
        item = new WindLevelItem(9, windClass, R.mipmap.bg_wind_force_09);
        list.add(item);
        windClass = getString(R.string.co_wind_class_11);
        TemperatureFormatter.setLevel(10);
        item = new WindLevelItem(10, windClass, R.mipmap.bg_wind_force_10);
        list.add(item);
        windClass = getString(R.string.co_wind_class_12);
        TemperatureFormatter.setLevel(11);
        item = new WindLevelItem(11, windClass, R.mipmap.bg_wind_force_11);
        list.add(item);
        windClass = getString(R.string.co_wind_class_13);
        TemperatureFormatter.setLevel(12);
        item = new WindLevelItem(12, windClass, R.mipmap.bg_wind_force_12);
        list.add(item);
        WindLevelAdapter adapter = new WindLevelAdapter(list);
        windLevelRecyclerView.setAdapter(adapter);
        // Clicks on the close button go to a MultiActionClickListener given this fragment and the
        // action code 26.
        view.findViewById(R.id.main_wind_level_close_btn).setOnClickListener(new MultiActionClickListener(this, 26));
        return view;
    }
}
