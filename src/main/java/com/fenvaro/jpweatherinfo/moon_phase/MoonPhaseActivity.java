/*
 * Shows the moon for one place, one day at a time, in an activity started through getActionIntent,
 * whose extras onCreate reads back into latitude, longitude, timeZone and firstDay. The snapping
 * day pager, the next full and new moon buttons, the 700 ms run and divMoon's time changes all end
 * in showDay. showDay builds a MoonInfo for that day and updates the moon view, the texts and the
 * pager position. positionOf and dayAt map between days and pager pages, counted from rangeStart,
 * which lies DAYS_BEFORE days before firstDay.
 */
package com.fenvaro.jpweatherinfo.moon_phase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.support.SettingsStore;

import aqi.ui.ViewClickDispatcher;
import aqi.ui.ViewClickRouter;

import com.fenvaro.jpweatherinfo.databinding.BaseCpActivityMoonPhaseBinding;

import org.shredzone.commons.suncalc.MoonPhase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import weather.forecast.alerts.widget.pro.R;

/**
 * The moon of a place, day by day: the moon drawn as it is lit, its phase and lit part, and the
 * moonrise and moonset of the day in the place's time; a pager of days (from a month before the
 * first day on), jumps to the next full and new moon, a month calendar, and a run through the
 * days.
 */
public class MoonPhaseActivity extends AppCompatActivity {
    /**
     * Extra keys written by getActionIntent and read in onCreate, so both sides must use these
     * constants.
     */
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String TIME = "time";
    public static final String TIME_ZONE = "time_zone";
    /**
     * With 30 days before and 400 pages, the first day sits on page 30 and the last page is 369
     * days after it.
     */
    public static final int DAYS_BEFORE = 30;
    public static final int DAYS = 400;

    public BaseCpActivityMoonPhaseBinding binding;
    public MoonCalendar moonCalendar;
    public double latitude, longitude;
    /**
     * The place's zone: day starts, day steps and every shown time use it rather than the device's
     * zone.
     */
    public TimeZone timeZone;
    /** The start of the first day shown and of the first day of the pager. */
    public long firstDay, rangeStart;
    /**
     * The MoonInfo last built by showDay; null until the end of onCreate, and read by the next
     * full and new moon buttons.
     */
    public MoonInfo shown;
    public boolean autoScroll;

    /** The next day, every 700 ms while the run through the days is on. */
    public final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // The flag is checked on each run, so once autoScroll is false the task neither
            // advances nor posts itself again.
            if (autoScroll && shown != null) {
                showDay(MoonInfo.addDays(shown.day, 1, timeZone));
                binding.divMoon.postDelayed(this, 700);
            }
        }
    };

    /**
     * The zone travels as its ID string, and a null zone becomes the device's default, so an
     * intent built here always carries a zone.
     */
    public static Intent getActionIntent(Context context, double latitude, double longitude, long time, TimeZone timeZone) {
        Intent intent = new Intent(context, MoonPhaseActivity.class);
        intent.putExtra(LATITUDE, latitude);
        intent.putExtra(LONGITUDE, longitude);
        intent.putExtra(TIME, time);
        intent.putExtra(TIME_ZONE, (timeZone != null ? timeZone : TimeZone.getDefault()).getID());
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BaseCpActivityMoonPhaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // Missing extras fall back to latitude and longitude 0, the current time and the device's
        // zone.
        latitude = intent.getDoubleExtra(LATITUDE, 0);
        longitude = intent.getDoubleExtra(LONGITUDE, 0);
        String zone = intent.getStringExtra(TIME_ZONE);
        timeZone = zone != null ? TimeZone.getTimeZone(zone) : TimeZone.getDefault();
        // timeZone must be set before this line, because dayStart and addDays work in it.
        firstDay = MoonInfo.dayStart(intent.getLongExtra(TIME, System.currentTimeMillis()), timeZone);
        rangeStart = MoonInfo.addDays(firstDay, -DAYS_BEFORE, timeZone);
        moonCalendar = new MoonCalendar(this, firstDay);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        binding.rvMoonInfo.setLayoutManager(layoutManager);
        binding.rvMoonInfo.setAdapter(new MoonDayAdapter(this));
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.rvMoonInfo);
        binding.rvMoonInfo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A day is shown only when scrolling stops on a snapped page; dayAt turns that
                // page into a day, e.g. page 31 is the day after firstDay.
                View page = snapHelper.findSnapView(layoutManager);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && page != null) {
                    showDay(dayAt(layoutManager.getPosition(page)));
                }
            }
        });

        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvDay.setOnClickListener(new ViewClickRouter(this, 3));
        binding.ivMenuMore.setOnClickListener(new ViewClickDispatcher(this, 1));
        binding.ivMoonFunList.setOnClickListener(v -> binding.rvMoonInfo.setVisibility(
                binding.rvMoonInfo.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // The search for the next full moon, like the new moon one below, begins on the day after
        // the shown day rather than on it.
        binding.ivNextFullMoon.setOnClickListener(v -> showDay(MoonInfo.nextDayOf(MoonPhase.Phase.FULL_MOON,
                MoonInfo.addDays(shown.day, 1, timeZone), timeZone)));
        binding.ivNextNewMoon.setOnClickListener(v -> showDay(MoonInfo.nextDayOf(MoonPhase.Phase.NEW_MOON,
                MoonInfo.addDays(shown.day, 1, timeZone), timeZone)));
        binding.icReset.setOnClickListener(v -> binding.divMoon.reset());
        // Removing any pending task before posting keeps at most one queued, however fast the
        // button is toggled.
        binding.ivAutoScroll.setOnClickListener(v -> {
            autoScroll = !autoScroll;
            binding.divMoon.removeCallbacks(autoScrollTask);
            if (autoScroll) {
                binding.divMoon.post(autoScrollTask);
            }
        });
        binding.divCalendar.ivCalendarClose.setOnClickListener(v -> binding.divCalendar.getRoot().setVisibility(View.GONE));
        binding.divCalendar.getRoot().setVisibility(View.GONE);
        // Time changes reported by divMoon go through showDay, so the texts and the pager follow
        // the same day.
        binding.divMoon.timeChangeListener = this::showDay;
        // Must come last: it needs binding, timeZone and rangeStart, and it sets shown for the
        // buttons above.
        showDay(firstDay);
    }

    @Override
    public void onDestroy() {
        // Clearing the flag and the queued task stops the run once the activity is gone.
        autoScroll = false;
        binding.divMoon.removeCallbacks(autoScrollTask);
        super.onDestroy();
    }

    /** Shows the moon of the day of the time. */
    public void showDay(long time) {
        // The MoonInfo's day, not the raw time, drives the moon view, the label and the pager.
        shown = MoonInfo.of(time, latitude, longitude, timeZone);
        binding.divMoon.setMoon(shown.day, shown.age);
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault());
        dayFormat.setTimeZone(timeZone);
        binding.tvDay.setText(dayFormat.format(new Date(shown.day)));
        binding.tvMoonPhase.setText(phaseText(shown));
        binding.tvMoonRise.setText(clock(shown.rise));
        binding.tvMoonSet.setText(clock(shown.set));
        // A day outside the range leaves the pager on page 0 or the last page, because positionOf
        // clamps.
        binding.rvMoonInfo.scrollToPosition(positionOf(shown.day));
    }

    public String phaseText(MoonInfo moon) {
        // The phase name, two spaces, then the lit part as a whole percent: a fraction of 0.734
        // gives 73.
        return getString(moon.nameRes()) + "  " + getString(R.string.moon_illumination, Math.round(moon.fraction * 100));
    }

    public String clock(Date time) {
        if (time == null) {
            return "--:--";
        }
        // The 24-hour setting picks HH:mm (21:05) or h:mm a (9:05 PM), always in the place's zone.
        SimpleDateFormat format = new SimpleDateFormat(SettingsStore.isTimeFormat24h() ? "HH:mm" : "h:mm a", Locale.getDefault());
        format.setTimeZone(timeZone);
        return format.format(time);
    }

    /** The pager's page of the day of the time. */
    public int positionOf(long time) {
        // Rounding makes a 23- or 25-hour day still count as one: a 23-hour gap is 0.958 days and
        // rounds to 1. For firstDay the result is 30.
        int position = (int) Math.round((MoonInfo.dayStart(time, timeZone) - rangeStart) / 86400000.0);
        // Clamped to the DAYS pages: a day 500 days after rangeStart gives 399.
        return Math.max(0, Math.min(DAYS - 1, position));
    }

    public long dayAt(int position) {
        // The inverse of positionOf within the range: page 30 gives firstDay.
        return MoonInfo.addDays(rangeStart, position, timeZone);
    }
}
