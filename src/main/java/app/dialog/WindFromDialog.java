/*
 * Shows a dialog with the wind direction and speed of one daily or hourly forecast entry, plus a
 * swipeable row of date or time titles for the entries around it. showWindDialog packs the mode
 * flag and the entry id into the fragment arguments and shows the fragment. onCreate then sets the
 * style, and onCreateView sizes the window and binds the views. onCreateView also loads the city's
 * forecasts, finds the entry whose id matches and fills the wind views from it. Finally it gives
 * the pager and the title navigator one title per entry, selects the matched index and registers a
 * page listener that holds the same list, so page positions map straight to entries.
 */
package app.dialog;

import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import app.support.Prefs;
import app.weather.listeners.NoOpClickListener;
import weathermodel.CurrentWeather;
import model.DailyForecast;
import model.ForecastValue;
import app.support.SettingsStore;
import app.support.TemperatureFormatter;
import app.theme.DateFormats;

import util.ListUtils;

import com.fenvaro.weather.view.widget.view.TextNavigatorView;
import com.fenvaro.weather.view.widget.view.WindDirectionView;

import weather.forecast.alerts.widget.pro.R;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class WindFromDialog extends DialogFragment {

    // View
    public CardView detailCard;
    public TextNavigatorView navigationDateView;
    public ViewPager2 datePager;
    public WindDirectionView windDirectionView;
    public AppCompatTextView mainWindForceText;
    // Data
    public CurrentWeather hourlyData;

    /**
     * Any exception while resolving the activity, building the transaction or showing the dialog
     * is printed and swallowed, so the caller gets no signal that nothing appeared.
     */
    public static void showWindDialog(WeakReference activity, String currentDataId, boolean isDaily) {
        try {
            WindFromDialog windFromDialog = new WindFromDialog();
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity.get();
            // Once the activity is destroyed the dialog is not shown at all and no transaction is
            // started.
            if (appCompatActivity.isDestroyed()) {
                return;
            }
            FragmentManager fm = appCompatActivity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

            // onCreateView reads these keys back: daily mode looks up "dailyId" and hourly mode
            // "hourlyId". No "city_id" is put here, so onCreateView falls back to the current city
            // from SettingsStore.
            Bundle bundle = new Bundle();
            if (!isDaily) {
                bundle.putBoolean("isDaily", false);
                bundle.putString("hourlyId", currentDataId);
            } else {
                bundle.putBoolean("isDaily", true);
                bundle.putBoolean("isLight", true);
                bundle.putString("dailyId", currentDataId);
            }
            windFromDialog.setArguments(bundle);

            // show adds the fragment through the given transaction under this tag and commits it,
            // so the fade transition set above applies.
            windFromDialog.show(ft, "DialogWindFrom");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancelable means the back key dismisses the dialog.
        setCancelable(true);
        // The style has to be set here, before the dialog is created, because the fullscreen theme
        // only takes effect on a dialog built after setStyle.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialogFragment);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                   Bundle savedInstanceState) {
        // getDialog is null when the fragment is not hosted as a dialog, and then all window setup
        // is skipped.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // The content is laid out under the status bar and the bar is made transparent, so
                // the window's own background shows behind it.
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
                final Display display = window.getWindowManager().getDefaultDisplay();
                final WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.CENTER;
                // The width is 85% of the display width, truncated to int. For example, a 1080 px
                // wide display gives 918 px. The height is not set here.
                params.width = (int) (display.getWidth() * 0.85);
                window.setAttributes(params);
            }
            // A tap outside the window dismisses it.
            getDialog().setCanceledOnTouchOutside(true);
        }
        View contentView = inflater.inflate(R.layout.layout_wind_from, container, false);

        detailCard = contentView.findViewById(R.id.holder_detail);
        windDirectionView = contentView.findViewById(R.id.wind_direction_view);
        mainWindForceText = contentView.findViewById(R.id.main_wind_force_tv);
        // The underline marks the wind force text as tappable. Taps go to ButtonClickListener with
        // code 0.
        mainWindForceText.getPaint().setUnderlineText(true);
        mainWindForceText.setOnClickListener(new ButtonClickListener(this, 0));
        navigationDateView = contentView.findViewById(R.id.navigation_date_view);
        datePager = contentView.findViewById(R.id.view_date_pager);

        // With a listener attached, these views become clickable, so taps on the card and the
        // title are handled here and do nothing.
        detailCard.setOnClickListener(NoOpClickListener.EMPTY);
        contentView.findViewById(R.id.main_wind_from_title).setOnClickListener(NoOpClickListener.EMPTY_ALT);

        // Without arguments no data is bound and the close button gets no listener.
        if (getArguments() != null) {
            boolean isDaily = getArguments().getBoolean("isDaily", false);
            if (isDaily) {
                WeatherBundle bundle;
                int cityId;
                if (getArguments() != null) {
                    cityId = getArguments().getInt("city_id", -1);
                } else {
                    cityId = -1;
                }
                // A missing city_id reads as -1 and selects the current city from SettingsStore.
                cityId = cityId != -1 ? cityId : SettingsStore.getCurrentCityId();
                // If no bundle exists for the city, nothing is bound and the pager is left without
                // an adapter.
                if ((bundle = WeatherRepository.findCity(cityId)) != null) {
                    // All indexes below refer to this filtered list, not to the raw daily
                    // forecasts, and the page listener gets the same list.
                    List<DailyForecast> dailyData = Prefs.daysFromToday(bundle.getDailyForecasts());
                    if (!ListUtils.isEmpty(dailyData)) {
                        String dataId = getArguments().getString("dailyId");
                        int selectIndex = 0;
                        // This is a linear search by id. If nothing matches, selectIndex stays 0:
                        // the pager opens on the first day and the wind views stay unfilled. For
                        // example, ids [a, b, c] with dailyId b give index 1.
                        for (int i = 0; i < dailyData.size(); i++) {
                            DailyForecast data = dailyData.get(i);
                            if (dataId.equals(data.id)) {
                                selectIndex = i;
                                ForecastValue windDirection = data.getValue(15);
                                ForecastValue windAngle = data.getValue(14);
                                ForecastValue windSpeed = data.getValue(13);

                                // The direction text comes from value 15, else value 16, else
                                // stays the empty string. The text is still drawn when speed and
                                // angle exist.
                                String windDirectionStr = "";
                                if (windDirection != null) {
                                    windDirectionStr = windDirection.value;
                                } else {
                                    ForecastValue fallbackDirection = data.getValue(16);
                                    if (fallbackDirection != null) {
                                        windDirectionStr = fallbackDirection.value;
                                    }
                                }

                                // Speed and angle must both be present. Their text is parsed as
                                // numbers, and parseDouble or parseFloat throws if the stored text
                                // is not numeric.
                                if (windSpeed != null && windAngle != null) {
                                    // The text reads as formatted speed, a space, then the wind
                                    // level text derived from the numeric speed. Only the daily
                                    // branch sets this text.
                                    String windDirectionSpeedStr = TemperatureFormatter.formatWindSpeed(windSpeed.value) + " "
                                            + TemperatureFormatter.getWindLevelText(mainWindForceText.getContext(),
                                            TemperatureFormatter.getWindLevel(Double.parseDouble(windSpeed.value)));
                                    mainWindForceText.setText(windDirectionSpeedStr);

                                    windDirectionView.setWindInfo(
                                            windDirectionStr,
                                            TemperatureFormatter.formatWindSpeed(windSpeed.value),
                                            Float.parseFloat(windAngle.value));
                                }
                                // Only the first entry with a matching id is used.
                                break;
                            }
                        }

                        // Formatting in the location's time zone makes each title show that city's
                        // local date. Without a zone the formatter keeps its default.
                        DateFormat df = DateFormats.getDateFormat();
                        TimeZone timeZone = bundle.location.timeZone;
                        if (null != timeZone) {
                            df.setTimeZone(timeZone);
                        }
                        ArrayList<String> titles = new ArrayList<>();
                        for (DailyForecast data : dailyData) {
                            // There is one title per day, so the pager's page count equals the
                            // size of dailyData.
                            titles.add(df.format(new Date(data.date)));
                        }
                        datePager.setAdapter(new EmptyPagerAdapter(titles));

                        navigationDateView.setupWithViewPager(datePager);
                        navigationDateView.setTitleArray(titles);
                        // With smooth scroll off the pager jumps straight to the matched day with
                        // no animation.
                        datePager.setCurrentItem(selectIndex, false);
                        datePager.registerOnPageChangeCallback(new DailyPageListener(this, dailyData));
                    }
                }

            } else {
                WeatherBundle weatherBundle;

                int cityId;
                if (getArguments() != null) {
                    cityId = getArguments().getInt("city_id", -1);
                } else {
                    cityId = -1;
                }
                cityId = cityId != -1 ? cityId : SettingsStore.getCurrentCityId();
                // Like the daily branch, a missing city leaves the pager empty.
                if ((weatherBundle = WeatherRepository.findCity(cityId)) != null) {
                    List<CurrentWeather> hourDatas = Prefs.hoursFromNow(weatherBundle
                            .getHourlyData());
                    if (!ListUtils.isEmpty(hourDatas)) {
                        // Show at most 72 hours
                        if (hourDatas.size() > 72) {
                            // subList keeps the first 72 entries, indexes 0 to 71. An hourlyId
                            // that appears only later in the list is not found, so selection stays
                            // at 0.
                            hourDatas = hourDatas.subList(0, 72);
                        }
                        String dataId = getArguments().getString("hourlyId");
                        int selectIndex = 0;
                        for (int i = 0; i < hourDatas.size(); i++) {
                            CurrentWeather data = hourDatas.get(i);
                            // Unlike the daily branch, this branch does not set mainWindForceText.
                            // It only updates the direction view.
                            if (dataId.equals(data.id)) {
                                selectIndex = i;
                                ForecastValue windDirection = data.getValue(15);
                                ForecastValue windAngle = data.getValue(14);
                                ForecastValue windSpeed = data.getValue(13);
                                String windDirectionStr = "";
                                if (windDirection != null) {
                                    windDirectionStr = windDirection.value;
                                } else {
                                    ForecastValue fallbackDirection = data.getValue(16);
                                    if (fallbackDirection != null) {
                                        windDirectionStr = fallbackDirection.value;
                                    }
                                }

                                if (windSpeed != null && windAngle != null) {
                                    windDirectionView.setWindInfo(windDirectionStr, TemperatureFormatter.formatWindSpeed(windSpeed.value), Float.parseFloat(windAngle.value));
                                }
                                break;
                            }
                        }

                        // hh formats dates and hm formats times. Both get the location's zone so
                        // midnight is detected in the city's local time.
                        DateFormat hh = DateFormats.getDateFormat();
                        DateFormat hm = DateFormats.getTimeFormat();
                        TimeZone timeZone = weatherBundle.location.timeZone;
                        if (null != timeZone) {
                            hm.setTimeZone(timeZone);
                            hh.setTimeZone(weatherBundle.location.timeZone);
                        }
                        ArrayList<String> titles = new ArrayList<>(hourDatas.size());
                        for (int index = 0; index < hourDatas.size(); index++) {
                            CurrentWeather data = hourDatas.get(index);
                            String dateTime = hm.format(new Date(data.time));
                            // The first title is always the co_now string, whatever its time.
                            if (index == 0) {
                                titles.add(getResources().getString(R.string.co_now));
                            } else {
                                // Midnight entries show the date instead of the hour
                                if ("00:00".equals(dateTime) || "0:00".equals(dateTime) || "12 AM".equals(dateTime)) {
                                    // For example, an entry formatted as "00:00" in a 24-hour
                                    // pattern is titled with its date. A midnight formatted any
                                    // other way than these three literals keeps its time text.
                                    titles.add(hh.format(new Date(data.time)));
                                } else {
                                    titles.add(dateTime);
                                }
                            }
                        }

                        // The hourly pager uses PlaceholderPagerAdapter, while the daily pager
                        // uses EmptyPagerAdapter. Both get one title per entry.
                        datePager.setAdapter(new PlaceholderPagerAdapter(titles));
                        navigationDateView.setupWithViewPager(datePager);
                        navigationDateView.setTitleArray(titles);
                        datePager.setCurrentItem(selectIndex, false);
                        // The listener receives the trimmed list of at most 72 entries, matching
                        // the pages.
                        datePager.registerOnPageChangeCallback(new ForecastPageListener(this, hourDatas));
                    }
                }
            }

            // The close button is wired only when arguments exist, and it uses ButtonClickListener
            // code 1.
            contentView.findViewById(R.id.main_wind_from_close_btn)
                    .setOnClickListener(new ButtonClickListener(this, 1));
        }

        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        return contentView;
    }

}
