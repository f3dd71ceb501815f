/*
 * Handles a tap on an AlarmItem row by copying that alarm into the detail panel of the alarm
 * activity and switching the screen from the list to that panel. The activity is reached through
 * the adapter's listener, which is looked up through the holder on every click, so a tap does
 * nothing while that listener is null.
 */
package app.weather.adapter;

import android.text.TextUtils;
import android.view.View;

import com.fenvaro.weather.base.databinding.ActivityWeatherAlarmBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherAlarmBase;

import java.util.Date;

import model.AlarmItem;

public final class AlarmItemClickListener implements View.OnClickListener {
    public final AlarmAdapter.AlarmViewHolder holder;
    public final AlarmItem item;

    @Override
    public final void onClick(View view) {
        AlarmAdapter.AlarmListener listener = holder.getAdapter().listener;
        if (listener != null) {
            // Fill the detail panel with this alarm and show it instead of the list
            ActivityWeatherAlarmBase activity = ((ActivityWeatherAlarmBase.AlarmDetailCallback) listener).this$0;
            ActivityWeatherAlarmBaseBinding binding = (ActivityWeatherAlarmBaseBinding) activity.viewBinding;
            // An empty title is skipped rather than cleared, so the panel keeps the title
            // of the last alarm shown, or the layout default.
            if (!TextUtils.isEmpty(item.title)) {
                binding.detailView.tvDescTitle.setText(item.title);
            }
            // startTime and endTime are epoch milliseconds wrapped in a Date and printed with the
            // activity's shared format.
            binding.detailView.tvStartTimeText.setText(activity.format.format(new Date(item.startTime)));
            binding.detailView.tvEndTimeText.setText(activity.format.format(new Date(item.endTime)));
            // Unlike the title, source, content and summary are set to an empty string when
            // missing, so no text from an alarm shown earlier remains.
            if (!TextUtils.isEmpty(item.source)) {
                binding.detailView.tvSourceText.setText(item.source);
            } else {
                binding.detailView.tvSourceText.setText("");
            }
            if (!TextUtils.isEmpty(item.content)) {
                binding.detailView.tvTextText.setText(item.content);
            } else {
                binding.detailView.tvTextText.setText("");
            }
            if (!TextUtils.isEmpty(item.summary)) {
                binding.detailView.tvSummaryText.setText(item.summary);
            } else {
                binding.detailView.tvSummaryText.setText("");
            }
            binding.detailView.ivAlarmImage.setColorFilter(item.color);
            // The list is hidden only after every field is filled, and isShowDetail records that
            // the detail panel is now the visible state.
            binding.alarmRecycler.setVisibility(View.GONE);
            binding.nestedScrollView.setVisibility(View.VISIBLE);
            activity.isShowDetail = true;
        }
    }

    public AlarmItemClickListener(AlarmAdapter.AlarmViewHolder holder, int position, AlarmItem item) {
        this.holder = holder;
        this.item = item;
    }
}
