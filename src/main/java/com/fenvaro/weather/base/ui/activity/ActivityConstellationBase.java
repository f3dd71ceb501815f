/*
 * Base screen for a zodiac horoscope. It picks a sign from the intent extra, then the saved
 * constellation_type preference, then a random index from 0 to 11. On each onStart it checks the
 * network and either starts a background fetch or shows data already cached. Fetched entries live
 * in two static lists shared by every instance, so they are kept until the month string changes or
 * the lists are empty. showData fills the header from the entry for the sign and today's date and
 * then shows the pager, while switchConstellation saves a new sign and schedules a refetch.
 */
package com.fenvaro.weather.base.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import appbar.AppBarOffsetListener;

import com.fenvaro.weather.base.bean.ConstellationBean;
import com.fenvaro.weather.base.databinding.ActivityConstellationBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.view.chart.view.TrendLineChartView;
import com.fenvaro.weather.view.widget.view.MainViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import weatherdata.WeatherDataApi;

import aqi.ui.MultiActionClickListener;
import aqi.ui.ViewClickDispatcher;
import aqi.ui.ViewClickRouter;

import app.support.Prefs;
import app.weather.listeners.ConstellationFetcher;
import app.weather.listeners.ConstellationFetchTask;
import app.weather.listeners.DateStringComparator;

import display.DimenUtils;
import app.support.SettingsStore;
import app.support.AppExecutors;

import app.callback.CallbackDispatcher;
import events.ConstellationEvents;
import fragment.HoroscopeFragment;
import util.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ActivityConstellationBase<T extends ActivityConstellationBaseBinding> extends BaseActivity<T> {
    public static final String URL_DAILY_HOROSCOPE = "http://api.jugemkey.jp/api/horoscope/free/";
    public static final String CURRENT_CONSTELLATION_TYPE = "currentConstellationType";

    /**
     * The horoscope service (URL_DAILY_HOROSCOPE + month) is answered by the weather server (its
     * base URL setting): the month the callers append becomes its month parameter.
     */
    public static String horoscopeUrl() {
        String base = WeatherDataApi.getBaseUrl();
        // A slash is added only when the base lacks one, so a base written with or without a
        // trailing slash gives base/horoscope?month= with exactly one slash.
        return (base.endsWith("/") ? base : base + "/") + "horoscope?month=";
    }
    /**
     * Cached entries that loadData checks and showData scans. The list is static, so later
     * launches reuse it, and an empty list makes loadData fetch. Iterating it reads a snapshot, so
     * a background write cannot break the loop in showData.
     */
    public static final CopyOnWriteArrayList<ConstellationBean> constellationBeanList = new CopyOnWriteArrayList<>();
    /**
     * Next month's entries, which are fetched only near month end and only while this list is
     * empty.
     */
    public static final CopyOnWriteArrayList<ConstellationBean> constellationNextMonthBeanList = new CopyOnWriteArrayList<>();
    /**
     * Today in year/MM/dd form, compared with each entry's date in showData; it is set again
     * before each current-month fetch.
     */
    public String todayDate;
    /**
     * Selected sign index, 0 to 11 once set. The value -1 means unset and makes showData read the
     * extra or preference again. It is static, so it is shared across instances.
     */
    public static int currentConstellationType = -1;
    public static int matchConstellationType = -1;
    /**
     * isMonthEnding is set once, in initView. isLoading is raised before a current-month fetch and
     * cleared only in showData, so a second fetch is blocked until showData has run.
     */
    public boolean isMonthEnding = false, isLoading = false;
    /**
     * Month of the last fetch in year/MM form; loadData fetches again when it differs from the
     * current month.
     */
    public String currentMonth;

    @Override
    public final void initView() {
        if (rtl) {
            viewBinding.titleView.btnBack.setRotation(180);
        }
        viewBinding.titleView.tvTitle.setText(getString(weather.forecast.alerts.widget.pro.R.string.co_horoscope_zodiac));
        currentMonth = getCurrentMonthString();
        // The random index is used only when neither the intent extra nor the saved preference
        // exists.
        currentConstellationType = getIntent().getIntExtra(CURRENT_CONSTELLATION_TYPE, Prefs.getInt(SettingsStore.application, "constellation_type", new Random().nextInt(12)));
        initData6();
        // Fewer than seven days left counts as month end. For example, day 25 of a 31-day month
        // leaves 6, so next month's data is fetched as well.
        isMonthEnding = getMonthSurplusDay() < 7;

        // This is a static field, so the smoothing applies to every trend chart in the process,
        // not only to this screen.
        TrendLineChartView.lineSmoothness = 0.15f;
        DimenUtils.register(this, new aqi.ui.CallbackDispatcher(this, 13));

        viewBinding.appBar.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarState state, int verticalOffset) {
                // Moving the title down by the scrolled amount keeps it pinned at the top while
                // the app bar scrolls up.
                viewBinding.titleView.layoutViewTitle.setTranslationY(Math.abs(verticalOffset));

                // Fades the header from 1 when expanded to 0 when fully collapsed. For example, a
                // 300 px scroll range at offset -150 gives 1 - 150/300 = 0.5.
                float alpha = 1 - Math.abs(verticalOffset) / (appBarLayout.getTotalScrollRange() * 1.0f);
                viewBinding.itemConstellationIcon.setAlpha(alpha);
                viewBinding.itemConstellationNameTv.setAlpha(alpha);
                viewBinding.itemConstellationDateTv.setAlpha(alpha);
                viewBinding.itemChangeBtn.setAlpha(alpha);
            }
        });
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new ViewClickRouter(this, 13));
        viewBinding.itemChangeBtn.setOnClickListener(new MultiActionClickListener(this, 9));
        viewBinding.refreshBtn.setOnClickListener(new ViewClickDispatcher(this, 7));
        ConstellationEvents.updates.observe(this, new CallbackDispatcher(this, 9));

        MainViewPager.PageListener pageListener = new MainViewPager.PageListener() {
            @Override
            public void onPageScrolling() {

            }

            @Override
            public void onPageSelected(int position) {
                // The banner shows only on the pages at positions 4 and 5, and stays hidden on the
                // rest; a missing banner is skipped.
                if (bannerLayout != null) {
                    bannerLayout.setVisibility(position == 5 || position == 4 ? View.VISIBLE : View.GONE);
                }
            }
        };
        if (!viewBinding.constellationPage.pageListeners.contains(pageListener)) {
            viewBinding.constellationPage.pageListeners.add(pageListener);
        }
    }

    public abstract HoroscopeFragment initData6();

    @Override
    public final void onStart() {
        super.onStart();
        // Because this runs on every start, returning to the screen after the month has changed
        // triggers a refetch.
        loadData();
    }

    public final void loadData() {
        // Without a network, the error text is shown and the spinner hidden. Nothing is fetched
        // and the cache is left as it is.
        if (!ListUtils.isNetworkAvailable(this)) {
            viewBinding.errorTextTv.setText(getString(weather.forecast.alerts.widget.pro.R.string.network_connection_error));
            viewBinding.loadingErrorLayout.setVisibility(View.VISIBLE);
            viewBinding.progressCircular.setVisibility(View.GONE);
        } else {
            String currentMonthString = getCurrentMonthString();
            // A new month or an empty cache forces a current-month fetch. The isLoading check
            // drops repeat calls while a fetch is running.
            if (!currentMonth.equals(currentMonthString) || ListUtils.isEmpty(constellationBeanList)) {
                if (!isLoading) {
                    isLoading = true;
                    // todayDate and currentMonth are moved forward only here, just before the
                    // background fetch.
                    todayDate = getTodayDateString();
                    currentMonth = currentMonthString;
                    viewBinding.loadingErrorLayout.setVisibility(View.GONE);
                    viewBinding.progressCircular.setVisibility(View.VISIBLE);
                    AppExecutors.getInstance().backgroundExecutor.execute(new ConstellationFetchTask(this, 0));
                }
            } else if (isMonthEnding && ListUtils.isEmpty(constellationNextMonthBeanList)) {
                viewBinding.loadingErrorLayout.setVisibility(View.GONE);
                viewBinding.progressCircular.setVisibility(View.VISIBLE);
                AppExecutors.getInstance().backgroundExecutor.execute(new ConstellationFetcher(this, 1));
            } else {
                // In every other case all needed data is cached, so it is shown at once.
                showData();
            }
        }
    }

    /**
     * Calendar.MONTH counts from zero, hence the +1. Month 3 gives year/03, the zero-padded form
     * that loadData compares.
     */
    public String getCurrentMonthString() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        return year + "/" + (month < 10 ? "0" + month : month);
    }

    /**
     * Uses the same padding as the month string, so day 5 of month 7 becomes year/07/05. showData
     * compares this against each entry's date.
     */
    public String getTodayDateString() {
        String dateString;
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        dateString = year + "/" + (month < 10 ? "0" + month : month)
                + "/" + (day < 10 ? "0" + day : day);
        return dateString;
    }

    /**
     * Adding 2 to the zero-based month gives next month's number. Month 12 becomes 13, which rolls
     * over to January of the next year.
     */
    public String getNextMonthString() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 2;
        if (month == 13) {
            year++;
            return year + "/1";
        } else {
            return year + "/" + (month < 10 ? "0" + month : month);
        }
    }

    /**
     * Days left after today: the month's length minus today's day, so the last day of the month
     * gives 0.
     */
    public int getMonthSurplusDay() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)
                - Calendar.getInstance().get(Calendar.DATE);
    }

     public final void showData() {
         // Clears the flag raised by loadData, so the next month change can fetch again.
         isLoading = false;
         if (todayDate == null) {
             todayDate = getTodayDateString();
         }
         // Reads the sign again if the static value is still unset, using the same fallback order
         // as initView.
         if (getIntent() != null && currentConstellationType < 0) {
             currentConstellationType = getIntent().getIntExtra(CURRENT_CONSTELLATION_TYPE, Prefs.getInt(SettingsStore.application, "constellation_type", new Random().nextInt(12)));
         }
         // The header is filled from the entry for this sign on today's date. If no entry matches,
         // the header keeps its previous content.
         for (ConstellationBean constellation : constellationBeanList) {
             if (currentConstellationType == constellation.getType()
                     && todayDate
                     .equals(constellation.getDate())) {
                 viewBinding.itemConstellationNameTv.setText(getString(ConstellationBean.getSignName(constellation.getType())));
                 viewBinding.itemConstellationDateTv.setText(constellation.getBirthMonth());
                 viewBinding.itemConstellationIcon.setImageResource(ConstellationBean.getIconRes(currentConstellationType));
                 viewBinding.currentConstellationHeaderLayout.setBackgroundResource(ConstellationBean.getBgRes(currentConstellationType));
                 break;
             }
         }
         final String[] TABS = {getString(weather.forecast.alerts.widget.pro.R.string.today),
                 getString(weather.forecast.alerts.widget.pro.R.string.Accu_Tomorrow),
                 getString(weather.forecast.alerts.widget.pro.R.string.co_horoscope_this_week),
                 getString(weather.forecast.alerts.widget.pro.R.string.co_horoscope_this_month),
                 getString(weather.forecast.alerts.widget.pro.R.string.co_trend),
                 getString(weather.forecast.alerts.widget.pro.R.string.co_horoscope_ranking_list)};
         viewBinding.constellationPage.setAdapter(null);
         // Keeps up to six pages on each side of the current one alive, so switching tabs does not
         // recreate them.
         viewBinding.constellationPage.setOffscreenPageLimit(6);
         viewBinding.appBar.setBackgroundColor(Color.parseColor("#000926"));
         viewBinding.constellationHeaderLayout.setVisibility(View.VISIBLE);
         viewBinding.constellationTabLayout.setVisibility(View.VISIBLE);
         viewBinding.progressCircular.setVisibility(View.GONE);
         viewBinding.constellationPage.setVisibility(View.VISIBLE);
         // The tabs take their titles and their count from whatever adapter the pager holds at
         // this point.
         viewBinding.constellationTabLayout.setupWithViewPager(viewBinding.constellationPage);
         getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Picking the sign already shown does nothing. Otherwise the choice is saved to the
     * constellation_type preference so later launches start with it, the header is updated, and a
     * fetch runs 500 ms later on the main thread through the root view.
     */
    public void switchConstellation(ConstellationBean constellation) {
        if (currentConstellationType == constellation.getType()) {
            return;
        }
        currentConstellationType = constellation.getType();
        Prefs.putInt(SettingsStore.application, "constellation_type", currentConstellationType);
        viewBinding.itemConstellationNameTv.setText(ConstellationBean.getSignName(currentConstellationType));
        viewBinding.itemConstellationDateTv.setText(constellation.getBirthMonth());
        viewBinding.itemConstellationIcon.setImageResource(ConstellationBean.getIconRes(currentConstellationType));
        viewBinding.currentConstellationHeaderLayout.setBackgroundResource(ConstellationBean.getBgRes(currentConstellationType));
        viewBinding.activityRoot.postDelayed(new ConstellationFetcher(this, 0), 500L);
    }

    /**
     * Turns the service's JSON (date keys mapped to arrays) into beans by rewriting the string
     * rather than fully parsing the JSON. For example, {"horoscope":{"D":[{..},{..}]}} becomes
     * "D"=={..},{..}]: the wrapper is removed, ':[' becomes '==', '],' becomes the '##' day
     * separator, and the closing '}}' is dropped. The day chunks are sorted by
     * DateStringComparator, then each chunk's items are split at '},' and decoded by Gson.
     */
    public final List<ConstellationBean> parseHoroscope(String json) {
        // Turn the raw response into "date==[items]" chunks separated by "##"
        json = json.replace("{\"horoscope\":{", "");
        json = json.replace(":[", "==");
        json = json.replace("],", "##");
        json = json.replace("}}", "");
        String[] strings = json.split("##");
        List<String> list = new ArrayList<>(Arrays.asList(strings));
        if (list.size() > 1) {
            Collections.sort(list, DateStringComparator.INSTANCE);
        }
        Gson gson = new Gson();
        List<ConstellationBean> results = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String daily = list.get(i);
            String[] dailys = daily.split("==");
            // A chunk without both a date part and an items part is skipped.
            if (dailys.length > 1) {
                String date = dailys[0].replace("\"", "");
                String item = dailys[1].replace("},", "}##");
                String[] items = item.split("##");
                for (int j = 0; j < items.length; j++) {
                    // The last item of each day ends in '}]'; it is trimmed to '}' here so that
                    // Gson sees a single object.
                    ConstellationBean constellation = gson.fromJson(items[j].replace("}]", "}"), ConstellationBean.class);
                    if (constellation != null) {
                        constellation.setDate(date);
                        // The sign type is the item's position in its day's array, so the array
                        // order decides which sign each entry belongs to.
                        constellation.setType(j);
                        constellation.setBirthMonth(ConstellationBean.getBirthMonth(j));
                    }
                    results.add(constellation);
                }
            }
        }
        return results;
    }
}
