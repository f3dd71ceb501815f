package com.fenvaro.jpweatherinfo.moon_phase;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.jpweatherinfo.databinding.BaseCpMoonCalendarLayoutBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pager.CalendarPagerAdapter;

/**
 * The moon phase screen's month calendar: a page per month from a year before the first day
 * shown to two years after it. A tap on a day shows that day and closes the calendar.
 */
public final class MoonCalendar {
    public final MoonPhaseActivity activity;
    public BaseCpMoonCalendarLayoutBinding binding;
    public CalendarPagerAdapter adapter;
    /** The start of each month's first day. */
    public final List<Long> dayList = new ArrayList<>();
    public long selectedDate;

    /** Names the month of the page shown. */
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            if (binding != null && position < dayList.size()) {
                SimpleDateFormat format = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
                format.setTimeZone(activity.timeZone);
                binding.tvCalendarTitle.setText(format.format(new Date(dayList.get(position))));
            }
        }
    };

    public MoonCalendar(MoonPhaseActivity activity, long firstDay) {
        this.activity = activity;
        Calendar calendar = Calendar.getInstance(activity.timeZone);
        calendar.setTimeInMillis(firstDay);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -12);
        for (int i = 0; i < 36; i++) {
            dayList.add(calendar.getTimeInMillis());
            calendar.add(Calendar.MONTH, 1);
        }
    }

    /** The page of the month of the date (the first or last page outside the range). */
    public int getPosition(long date) {
        for (int i = dayList.size() - 1; i >= 0; i--) {
            if (dayList.get(i) <= date) {
                return i;
            }
        }
        return 0;
    }

    public void selectDate(long date) {
        selectedDate = MoonInfo.dayStart(date, activity.timeZone);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void onDayClick(long day) {
        selectDate(day);
        activity.showDay(day);
        if (binding != null) {
            binding.getRoot().setVisibility(View.GONE);
        }
    }
}
