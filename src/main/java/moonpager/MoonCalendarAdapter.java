/*
 * Builds one month page per dayList entry of the moon calendar. onCreateViewHolder inflates an
 * empty page, and onBindViewHolder fills it with cells: leading blanks, then one cell per day
 * showing its number and MoonInfo sign. Position, time zone, selected date and click handling all
 * come from the hosting MoonPhaseActivity and its moonCalendar, so the adapter holds no state
 * beyond dayList.
 */
package moonpager;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.jpweatherinfo.moon_phase.MoonInfo;
import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;

import java.util.Calendar;
import java.util.TimeZone;

import pager.CalendarPagerAdapter;

import weather.forecast.alerts.widget.pro.R;

/**
 * The moon calendar's month pages: a week-by-week grid of the month's days, each day with its
 * moon sign at the place of the moon phase screen that shows the calendar; the selected day is
 * marked, and a tap on a day shows that day.
 */
public final class MoonCalendarAdapter extends CalendarPagerAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated layout's root must be a GridLayout, because onBindViewHolder casts itemView
        // to one.
        View page = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_cp_moon_calendar_month, parent, false);
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Taken as the month's first day; the loop below steps from it one day at a time.
        long month = dayList.get(position);
        MoonPhaseActivity activity = (MoonPhaseActivity) holder.itemView.getContext();
        TimeZone timeZone = activity.timeZone;
        GridLayout grid = (GridLayout) holder.itemView;
        // Holders are recycled between months, so the previous month's cells are cleared before
        // adding new ones.
        grid.removeAllViews();
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(month);
        // Empty cells before day 1 so it lands in its weekday column: a month starting on
        // Wednesday (4) with Sunday (1) first gives (4-1+7)%7 = 3 blanks; Sunday with Monday first
        // gives (1-2+7)%7 = 6.
        int blanks = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
        for (int i = 0; i < blanks; i++) {
            grid.addView(cell(grid, "", false));
        }
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            long day = calendar.getTimeInMillis();
            MoonInfo moon = MoonInfo.of(day, activity.latitude, activity.longitude, timeZone);
            // Selection is an exact millisecond match, so selectedDate must share the time of day
            // of the month entries.
            TextView cell = cell(grid, d + "\n" + moon.sign(), day == activity.moonCalendar.selectedDate);
            cell.setOnClickListener(v -> activity.moonCalendar.onDayClick(day));
            grid.addView(cell);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private static TextView cell(GridLayout grid, String text, boolean selected) {
        TextView cell = new TextView(grid.getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.WHITE);
        cell.setPadding(4, 8, 4, 8);
        if (selected) {
            cell.setBackgroundResource(R.drawable.background_rect_round_item_layer_selected);
        }
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));
        // Width 0 with column weight 1 spreads the cells evenly across the grid's columns.
        params.width = 0;
        cell.setLayoutParams(params);
        return cell;
    }
}
