/*
 * Opens a detail dialog for one tapped day of the daily chart. The dialog shows the date and
 * weekday, the mean, maximum and minimum values, the pollutant's name and a level description. A
 * level line inside it animates in over one second. The row, its data item and its preformatted
 * date and weekday are captured when DailyAirAdapter binds the row. The pollutant type is read
 * from the adapter at tap time.
 */
package app.aqi;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenvaro.air.widget.LevelLineView;

import aqimodel.AqiChartData;

import chart.ChartBarUpdateListener;

import aqiutil.Palette;

import java.lang.ref.WeakReference;
import java.util.Objects;

import weather.forecast.alerts.widget.pro.R;

public final class DailyItemClickListener implements View.OnClickListener {

    public final DailyAirAdapter.DailyViewHolder holder;
    public final AqiChartData.DailyItem item;
    public final String date;
    public final String week;

    public DailyItemClickListener(DailyAirAdapter.DailyViewHolder holder, AqiChartData.DailyItem item, String date, String week) {
        this.holder = holder;
        this.item = item;
        this.date = date;
        this.week = week;
    }


    @Override
    public void onClick(View v) {
        DailyAirAdapter.DailyViewHolder viewHolder = this.holder;
        AqiChartData.DailyItem item = this.item;
        String date = this.date;
        String week = this.week;
        Objects.requireNonNull(viewHolder);
        // Each later use calls get() on this reference instead of keeping a strong copy of the
        // context.
        WeakReference context = new WeakReference(viewHolder.itemView.getContext());
        int type = viewHolder.adapter.pollutantType;
        // Values are shown truncated to whole numbers. A mean of 41.8 shows as 41, and 41 is also
        // the value used for the description and level line.
        double mean = item.avgValue;
        double max = item.maxValue;
        double min = item.minValue;
        String dateWeek = date + " " + week;

        try {
            // The dialog is built only when the palette has thresholds for this type. When they
            // are null, the tap does nothing.
            int[] levels = Palette.getLevelThresholds(type);
            if (levels != null) {
                View view = LayoutInflater.from((Context) context.get()).inflate(R.layout.layout_daily_item_dialog, null, false);
                TextView dateView = view.findViewById(R.id.tv_date);
                dateView.setText(dateWeek);
                TextView tvMean = view.findViewById(R.id.tv_avg_value);
                tvMean.setText(String.valueOf((int) mean));
                TextView tvMax = view.findViewById(R.id.tv_max_value);
                tvMax.setText(String.valueOf((int) max));
                TextView tvMin = view.findViewById(R.id.tv_min_value);
                tvMin.setText(String.valueOf((int) min));
                // Uses the tips dialog style. The dialog can be cancelled with back and, once
                // shown, by touching outside it.
                AlertDialog.Builder builder = new AlertDialog.Builder((Context) context.get(), R.style.Air_Dialog_Tips);
                builder.setView(view);
                builder.setCancelable(true);
                Dialog dialog = builder.create();
                // The window flags, status bar colour and animation are set before show(), so the
                // dialog appears with them.
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.getDecorView().setSystemUiVisibility(1280);
                    dialogWindow.addFlags(-2147483648);
                    dialogWindow.setStatusBarColor(0);
                    dialogWindow.setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
                }

                Display display = dialogWindow.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // The dialog is 85% of the display width, truncated, so 1080 px gives 918 px. The
                // same width is passed to the level line so it fits the dialog.
                lp.width = (int) (display.getWidth() * 0.85);
                dialogWindow.setAttributes(lp);

                TextView tvName1 = view.findViewById(R.id.tv_name_1);
                TextView tvName2 = view.findViewById(R.id.tv_name_2);
                TextView tvName3 = view.findViewById(R.id.tv_name_3);
                // The name is split over three views: the main letters, a numeric part such as
                // "2.5" for type 0, and a subtitle. Types 6 and 7 use only a localized title, and
                // codes outside 0 to 7 keep the layout's own text.
                if (type == 0) {
                    tvName1.setText("PM");
                    tvName2.setText("2.5");
                    tvName3.setText(((Context) context.get()).getString(R.string.co_pm_25_sub_title));
                } else if (type == 1) {
                    tvName1.setText("PM");
                    tvName2.setText("10");
                    tvName3.setText(((Context) context.get()).getString(R.string.co_pm_10_sub_title));
                } else if (type == 2) {
                    tvName1.setText("SO");
                    tvName2.setText("2");
                    tvName3.setText(((Context) context.get()).getString(R.string.co_so_2_sub_title));
                } else if (type == 3) {
                    tvName1.setText("NO");
                    tvName2.setText("2");
                    tvName3.setText(((Context) context.get()).getString(R.string.co_no_2_sub_title));
                } else if (type == 4) {
                    tvName1.setText("O");
                    tvName2.setText("3");
                    tvName3.setText(((Context) context.get()).getString(R.string.co_o_3_sub_title));
                } else if (type == 5) {
                    tvName1.setText("CO");
                    tvName2.setText("");
                    tvName3.setText(((Context) context.get()).getString(R.string.co_co_sub_title));
                } else if (type == 6) {
                    tvName1.setText(((Context) context.get()).getString(R.string.co_wind_level_title));
                    tvName2.setText("");
                    tvName3.setText("");
                } else if (type == 7) {
                    tvName1.setText(((Context) context.get()).getString(R.string.co_uv_index));
                    tvName2.setText("");
                    tvName3.setText("");
                }

                TextView tvDesc = view.findViewById(R.id.tv_desc);
                tvDesc.setText(Palette.getLevelDescription((int) mean, type));
                LevelLineView lineView = view.findViewById(R.id.level_line_view);
                lineView.setScaleWidth(lp.width);

                // Type 7 uses the seven-segment variant of the level line, and every other type
                // uses the standard level data.
                if (type == 7) {
                    lineView.setSevenSegmentData(type, (int) mean, levels);
                } else {
                    lineView.setLevelData(type, (int) mean, levels);
                }
                // A separate one-second animator drives the line view through
                // ChartBarUpdateListener and is started just before the dialog shows.
                ValueAnimator va = ValueAnimator.ofFloat(0.0F, 1.0F);
                va.setDuration(1000L);
                va.addUpdateListener(new ChartBarUpdateListener(lineView, 0));
                va.start();
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
