/*
 * Lets the user pick a city to add to the saved weather locations. The city list loads once in the
 * background, and typing filters it locally. A submit runs a remote search whose results come back
 * through onResult, and in a Japanese locale a region-to-city picker is also offered. Choosing a
 * city runs addCity, which checks it and then runs a CityUpdateTask. Its outcome comes back
 * through onSucceed, onFailed or onCancel, and a follow-up weather update may run before the
 * activity finishes with result 17. Subclasses supply changeUi and initData2, and the loading
 * dialog is a single shared instance that several callbacks dismiss.
 */
package com.fenvaro.weather.base.ui.activity;

import weatherdata.AppConfig;
import weatherdata.CityItem;
import weatherdata.CityLoadTask;
import weatherdata.CityUpdateTask;
import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;
import weatherdata.WeatherRepository.AddCityListener;
import weatherdata.WeatherRepository.CityLoader;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import aqi.ui.CallbackDispatcher;
import aqi.ui.ViewClickRouter;

import actions.ListenerTask;
import app.weather.adapter.SearchLocationAdapter;
import decoration.SpacingDecoration;
import app.forecast.dialog.LoadingDialog;
import jpcity.JpCity;
import jpcity.JpCityAdapter;
import jpcity.JpCityLoadConsumer;
import jpcity.JpCityLoadSource;
import app.weather.listeners.CitySearchClickListener;
import app.weather.listeners.CitySearchEditorListener;
import app.weather.listeners.CitySearchSubmitListener;
import app.weather.listeners.CitySearchUpdater;
import app.support.AppExecutors;
import app.tasks.ScreenTaskRunnable;
import display.DimenUtils;
import weather.main.DialogTask;
import util.ListUtils;
import weather.forecast.alerts.widget.pro.R;

import com.fenvaro.weather.base.databinding.ActivityCitiesSearchBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.jp_cities.JpCityListSelectView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own callback target for city search results, add-city outcomes and
 * weather-bundle updates, and the binding type T lets subclasses add views to the shared layout.
 */
public abstract class ActivityCitiesSearchBase<T extends ActivityCitiesSearchBaseBinding> extends BaseActivity<T> implements WeatherBundle.UpdateCallback, CityLoader.LoadCallback, WeatherRepository.AddCityCallback {
    public SearchLocationAdapter adapter;
    /**
     * Unfiltered source for local filtering. While it is null or empty, typing filters nothing and
     * loadCities schedules a background load instead of showing it.
     */
    public ArrayList allCities;
    /**
     * One list reused for every keystroke: it is cleared and refilled, and the adapter is handed
     * this same instance.
     */
    public ArrayList searchResults;
    /**
     * Set in onSucceed to the bundle of the newly added city. When it is non-null, back reports
     * result 17 and onDestroy unregisters this activity from it.
     */
    public WeatherBundle updateTask;
    /**
     * Result code set on every path that follows a successful add or the end of its update.
     */
    public static final int IS_ADD_NEW_LOCATION = 17;
    /**
     * Back presses are routed into the Japanese picker only while this flag and isJapanLocale are
     * both true.
     */
    public boolean jpSelectShowing = false;
    public boolean isJapanLocale = false;

    /**
     * Subclass hook, called once from initView after the Japanese picker setup and before the
     * first loadCities.
     */
    public abstract void changeUi();

    /**
     * Subclass hook, called in initView and again at the start of every back press, so it must
     * tolerate repeated calls.
     */
    public abstract void initData2();

    @Override
    public void finish() {
        super.finish();
        Log.d("ActivityCitiesSearchBas", "finish: ");
    }

    @Override
    public final void initView() {
        // The adapter and searchResults must exist before initData2 and changeUi run, since
        // subclasses and the text watcher use them.
        this.adapter = new SearchLocationAdapter();
        this.searchResults = new ArrayList();
        ((ActivityCitiesSearchBaseBinding) this.viewBinding).searchRecycler.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityCitiesSearchBaseBinding) this.viewBinding).searchRecycler.setAdapter(this.adapter);
        ((ActivityCitiesSearchBaseBinding) this.viewBinding).searchRecycler.addItemDecoration(new SpacingDecoration(Color.parseColor("#50AdAdAd"), (int) DimenUtils.dpToPx(20.0f)));
        initData2();
        // Only the country part of the default locale is checked, so ja_JP gives true while a bare
        // ja locale with an empty country gives false.
        this.isJapanLocale = Locale.getDefault().getCountry().equals("JP");
        boolean showJpCities = this.isJapanLocale;
        if (showJpCities) {
            ((ActivityCitiesSearchBaseBinding) this.viewBinding).jpCitiesButton.setVisibility(View.VISIBLE);
            JpCityListSelectView jpCityListSelectView = ((ActivityCitiesSearchBaseBinding) this.viewBinding).jpCitySelectView;
            JpCityListSelectView.ItemSelectListener itemSelectListener = new JpCityListSelectView.ItemSelectListener() {
                @Override
                public final void onItemSelectResultFinish(String str, JpCity jpCity) {
                    Log.d("ActivityCitiesSearchBas", "onItemSelectResultFinish: " + str + "   " + jpCity.toString());
                    ActivityCitiesSearchBase activityCitiesSearchBase = ActivityCitiesSearchBase.this;
                    CityItem cityItem = jpCity.city;
                    activityCitiesSearchBase.addCity(cityItem);
                }
            };
            // The picker's adapter is restyled, with white 15-size text and the divider colour,
            // then refreshed so the new style reaches rows already bound.
            JpCityAdapter cityAdapter = jpCityListSelectView.cityAdapter;
            int textColor = jpCityListSelectView.getResources().getColor(R.color.white);
            int dividerColor = jpCityListSelectView.getResources().getColor(R.color.color_search_location_item_divider);
            cityAdapter.textColor = textColor;
            cityAdapter.textSize = 15;
            cityAdapter.dividerColor = dividerColor;
            cityAdapter.refresh();
            jpCityListSelectView.itemSelectListener = itemSelectListener;
            // When region data is already present the regions are shown directly, and only
            // otherwise does a load start.
            if (jpCityListSelectView.regionData != null) {
                jpCityListSelectView.showRegions();
            } else {
                // Loads the Japanese city data on a background executor and delivers it on the main thread.
                JpCityLoadSource loadSource = new JpCityLoadSource(jpCityListSelectView);
                JpCityLoadConsumer loadConsumer = new JpCityLoadConsumer(jpCityListSelectView);
                AppExecutors.getInstance().scheduledExecutor.execute(() -> {
                    try {
                        // The load runs on the scheduled executor, and the result is posted back
                        // to the view's thread because the consumer updates the view. A thrown
                        // exception is only printed, so nothing is delivered.
                        List<JpCity> regions = loadSource.call();
                        jpCityListSelectView.post(() -> loadConsumer.accept(regions));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            jpCityListSelectView.firstLoad = false;
            ((ActivityCitiesSearchBaseBinding) this.viewBinding).searchRecycler.setPadding(0, 0, 0, 0);
        }
        // changeUi runs after the picker setup and before loadCities, so subclass layout changes
        // are in place when the list first fills.
        changeUi();
        loadCities();
        if (this.rtl) {
            ((ActivityCitiesSearchBaseBinding) this.viewBinding).btnBack.setRotation(180.0f);
        }
    }

    /**
     * Wires every input. The adapter callback is assigned last, after the listeners on the back,
     * clear, search and Japanese-city buttons.
     */
    @Override
    public final void initData() {
        ((ActivityCitiesSearchBaseBinding) this.viewBinding).btnBack.setOnClickListener(new CitySearchClickListener(this, 0));
        if (this.rtl) {
            ((ActivityCitiesSearchBaseBinding) this.viewBinding).btnBack.setRotation(180.0f);
        }
        ((ActivityCitiesSearchBaseBinding) this.viewBinding).jpCitiesButton.setOnClickListener(new ViewClickRouter(this, 12));
        ((ActivityCitiesSearchBaseBinding) this.viewBinding).viewSearchTv.setOnClickListener(new CitySearchSubmitListener(this, 0));
        ((ActivityCitiesSearchBaseBinding) this.viewBinding).viewSearchTv.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void afterTextChanged(Editable editable) {
                ActivityCitiesSearchBase activityCitiesSearchBase = ActivityCitiesSearchBase.this;
                String obj = editable.toString();
                // With no cities loaded the watcher returns early and leaves the adapter's current
                // items untouched.
                if (ListUtils.isEmpty(activityCitiesSearchBase.allCities)) {
                    return;
                }
                activityCitiesSearchBase.searchResults.clear();
                // The query is lowercased and all whitespace is removed, so "New York" becomes
                // "newyork". localizedName keeps its spaces, so that query matches a name "New
                // York" only through keywords.
                String lowerCase = obj.toLowerCase().replaceAll("\\s", "");
                Iterator it = activityCitiesSearchBase.allCities.iterator();
                while (it.hasNext()) {
                    CityItem cityItem = (CityItem) it.next();
                    if (cityItem != null) {
                        // A city is kept if keywords contain the query or its localized name
                        // contains it case-insensitively. The contains check skips a CityItem
                        // already collected.
                        if ((cityItem.keywords.contains(lowerCase) || (!TextUtils.isEmpty(cityItem.localizedName) && cityItem.localizedName.toLowerCase().contains(lowerCase.toLowerCase()))) && !activityCitiesSearchBase.searchResults.contains(cityItem)) {
                            activityCitiesSearchBase.searchResults.add(cityItem);
                        }
                    }
                }
                // When nothing matches, the adapter keeps showing its previous list; the
                // empty-result view is only shown by onResult.
                if (ListUtils.isEmpty(activityCitiesSearchBase.searchResults)) {
                    return;
                }
                activityCitiesSearchBase.adapter.setItems(activityCitiesSearchBase.searchResults);
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // This runs before afterTextChanged on the same edit, and any exception from the
                // view updates is printed rather than thrown.
                try {
                    BaseActivity baseActivity = ActivityCitiesSearchBase.this;
                    ((ActivityCitiesSearchBaseBinding) baseActivity.viewBinding).btnClear.setVisibility(charSequence.length() == 0 ? View.GONE : View.VISIBLE);
                    // Clearing the text restores the full city list and hides the empty-result
                    // view.
                    if (charSequence.length() == 0) {
                        ((ActivityCitiesSearchBaseBinding) ActivityCitiesSearchBase.this.viewBinding).viewSearchResultEmpty.setVisibility(View.GONE);
                        ActivityCitiesSearchBase activityCitiesSearchBase = ActivityCitiesSearchBase.this;
                        activityCitiesSearchBase.adapter.setItems(activityCitiesSearchBase.allCities);
                        ((ActivityCitiesSearchBaseBinding) ActivityCitiesSearchBase.this.viewBinding).searchRecycler.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ((ActivityCitiesSearchBaseBinding) this.viewBinding).btnClear.setOnClickListener(new CitySearchClickListener(this, 1));
        ((ActivityCitiesSearchBaseBinding) this.viewBinding).searchRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
                // State 2 is RecyclerView.SCROLL_STATE_SETTLING, so the keyboard hides once a
                // fling starts rather than on a slow drag.
                if (i == 2) {
                    ListUtils.hideKeyboard(ActivityCitiesSearchBase.this);
                }
            }
        });
        ((ActivityCitiesSearchBaseBinding) this.viewBinding).viewSearchTv.setOnEditorActionListener(new CitySearchEditorListener(this));
        ((ActivityCitiesSearchBaseBinding) this.viewBinding).btnSearch.setOnClickListener(new CitySearchSubmitListener(this, 1));
        this.adapter.callback = new CallbackDispatcher(this, 12);
    }

    /**
     * The empty-result view is hidden and initData2 rerun on every back press, including presses
     * that only move up a level in the Japanese picker.
     */
    @Override
    @SuppressLint({"UseCompatLoadingForDrawables"})
    public void onBackPressed() {
        ((ActivityCitiesSearchBaseBinding) this.viewBinding).viewSearchResultEmpty.setVisibility(View.GONE);
        initData2();
        if (this.jpSelectShowing && this.isJapanLocale) {
            JpCityListSelectView jpCityListSelectView = ((ActivityCitiesSearchBaseBinding) this.viewBinding).jpCitySelectView;
            boolean handled = true;
            // At level 1 back closes the picker, at level 3 it returns to the cities of
            // currentRegion, and at any other level it returns to the region list. Only the
            // level-1 case falls through.
            if (jpCityListSelectView.level == 1) {
                handled = false;
            } else if (jpCityListSelectView.level == 3) {
                jpCityListSelectView.showCities(jpCityListSelectView.currentRegion);
            } else {
                jpCityListSelectView.showRegions();
            }
            if (handled) {
                return;
            }
            ((ActivityCitiesSearchBaseBinding) this.viewBinding).jpCitiesButton.setClickable(true);
            ((ActivityCitiesSearchBaseBinding) this.viewBinding).jpCitiesButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_baseline_navigate_next_24), null);
            ((ActivityCitiesSearchBaseBinding) this.viewBinding).searchView.setVisibility(View.VISIBLE);
            ((ActivityCitiesSearchBaseBinding) this.viewBinding).searchRecycler.setVisibility(View.VISIBLE);
            ((ActivityCitiesSearchBaseBinding) this.viewBinding).jpCitySelectView.setVisibility(View.GONE);
            // The button is re-anchored below the back button and centred horizontally. A value of
            // -1 clears the top and bottom constraints, and 0 pins start and end to the parent.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ((ActivityCitiesSearchBaseBinding) this.viewBinding).jpCitiesButton.getLayoutParams();
            layoutParams.topToTop = -1;
            layoutParams.bottomToBottom = -1;
            layoutParams.startToStart = 0;
            layoutParams.endToEnd = 0;
            layoutParams.topToBottom = R.id.btn_back;
            ((ActivityCitiesSearchBaseBinding) this.viewBinding).jpCitiesButton.setLayoutParams(layoutParams);
            this.jpSelectShowing = false;
            return;
        }
        // A non-null updateTask means a city was added, so the caller is told even when the user
        // leaves before the update ends.
        if (this.updateTask != null) {
            setResult(17);
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // The callback is removed so that a later update result cannot call finish or setResult on
        // a destroyed activity. The shared loading dialog is also dismissed.
        super.onDestroy();
        ListUtils.hideKeyboard(this);
        WeatherBundle weatherBundle = this.updateTask;
        if (weatherBundle != null) {
            weatherBundle.removeUpdateCallback(this);
        }
        LoadingDialog.dismissLoading();
    }

    @Override
    public void onFailed(CityItem cityItem) {
        LoadingDialog.dismissLoading();
        try {
            // The toast can throw, for example if the activity is finishing, so the error is
            // logged instead of propagated.
            Toast.makeText(this, getString(R.string.updating_failed), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(String key, ArrayList<CityItem> results) {
        // INVISIBLE rather than GONE keeps the list's space in the layout while the empty view
        // shows.
        if (ListUtils.isEmpty(results)) {
            ((ActivityCitiesSearchBaseBinding) this.viewBinding).viewSearchResultEmpty.setVisibility(View.VISIBLE);
            ((ActivityCitiesSearchBaseBinding) this.viewBinding).searchRecycler.setVisibility(View.INVISIBLE);
        } else {
            ((ActivityCitiesSearchBaseBinding) this.viewBinding).viewSearchResultEmpty.setVisibility(View.GONE);
            ((ActivityCitiesSearchBaseBinding) this.viewBinding).searchRecycler.setVisibility(View.VISIBLE);
            this.adapter.setItems(results);
        }
        LoadingDialog.dismissLoading();
    }

    @Override
    public void onSucceed(CityItem cityItem, WeatherBundle weatherBundle) {
        // A null bundle is handled like a failure: the dialog is dismissed, a toast is shown and
        // nothing else happens.
        if (weatherBundle == null) {
            LoadingDialog.dismissLoading();
            try {
                Toast.makeText(this, getString(R.string.updating_failed), Toast.LENGTH_LONG).show();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        this.updateTask = weatherBundle;
        // If getPendingUpdates(8) returns 0, nothing needs fetching and the activity finishes at
        // once. Otherwise that same nonzero value is passed to requestUpdate.
        int fetchStatus = weatherBundle.getPendingUpdates(8);
        if (fetchStatus == 0) {
            setResult(17);
            finish();
            return;
        }
        // Without a network only a toast is shown, and the update is still requested below.
        if (!ListUtils.isNetworkAvailable(this)) {
            try {
                Toast.makeText(this, getString(R.string.network_connection_error), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The callback is registered before the request so that a result arriving quickly still
        // reaches onUpdateSucceed or onUpdateFailed.
        this.updateTask.addUpdateCallback(this);
        this.updateTask.requestUpdate(fetchStatus);
    }

    @Override
    public void onUpdateFailed(int i, boolean z) {
        setResult(17);
        finish();
    }

    @Override
    public void onUpdateSucceed(int i) {
        setResult(17);
        finish();
    }

    /**
     * Checks run in order: network, then a limit of 10 saved cities, then duplicates. The first
     * check that fails shows a toast and returns, so with 10 saved cities even a duplicate gets
     * the limit message.
     */
    public final void addCity(final CityItem cityItem) {
        if (!ListUtils.isNetworkAvailable(this)) {
            try {
                Toast.makeText(this, getString(R.string.network_connection_error), Toast.LENGTH_SHORT).show();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        if (WeatherRepository.getCities().size() >= 10) {
            try {
                Toast.makeText(this, getString(R.string.location_limit), Toast.LENGTH_LONG).show();
                return;
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }
        for (WeatherBundle weatherBundle : WeatherRepository.getCities()) {
            // Duplicates are found by exact double equality of latitude and longitude, so
            // coordinates that differ in any digit count as a new city.
            if (cityItem.latitude == weatherBundle.location.latitude && cityItem.longitude == weatherBundle.location.longitude) {
                try {
                    Toast.makeText(this, getString(R.string.city_exists), Toast.LENGTH_LONG).show();
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            }
        }
        ArrayList<WeatherBundle> bundles = WeatherRepository.cities;
        AddCityListener addCityListener = new AddCityListener(cityItem, this);
        // The update task runs on AppConfig.executor and reports through addCityListener, which
        // was built with this activity as its callback.
        AppConfig.executor.execute(new CityUpdateTask(cityItem, false, addCityListener));
        WeakReference reference = new WeakReference<>(this);
        ListenerTask listenerTask = new ListenerTask(addCityListener, 8);
        // The loading dialog is one shared instance. It is created once through a weak reference
        // to this activity and only shown again on later calls.
        Dialog dialog = LoadingDialog.instance;
        if (dialog == null) {
            LoadingDialog.instance = LoadingDialog.show(reference);
        } else {
            dialog.show();
        }
        // Four seconds later a ScreenTaskRunnable wrapping the listener task runs on this thread's
        // looper.
        new Handler().postDelayed(new ScreenTaskRunnable(listenerTask, 24), 4000L);
        LoadingDialog loadingDialog = LoadingDialog.instance;
        String string = getString(R.string.Wech_updatingData);
        // The message text is set only when the dialog has a loadingText view.
        TextView messageView = loadingDialog.loadingText;
        if (messageView != null) {
            messageView.setText(string);
        }
    }

    /**
     * With no cities yet, a CitySearchUpdater is run on the scheduled executor; otherwise the
     * cached list is shown at once without a reload.
     */
    public final void loadCities() {
        if (ListUtils.isEmpty(this.allCities)) {
            AppExecutors.getInstance().scheduledExecutor.execute(new CitySearchUpdater(this, 0));
            return;
        }
        this.adapter.setItems(this.allCities);
        ((ActivityCitiesSearchBaseBinding) this.viewBinding).searchRecycler.setVisibility(View.VISIBLE);
    }

    public final void searchCities(String searchWord) {
        try {
            // Without a network no dialog is opened and no search starts.
            if (!ListUtils.isNetworkAvailable(this)) {
                try {
                    Toast.makeText(this, getString(R.string.network_connection_error), Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            WeakReference reference = new WeakReference<>(this);
            Dialog dialog = LoadingDialog.instance;
            if (dialog == null) {
                LoadingDialog.instance = LoadingDialog.show(reference);
            } else {
                dialog.show();
            }
            // DialogTask.ALLOW_CANCEL is posted to run 3000 ms after the dialog appears.
            new Handler().postDelayed(DialogTask.ALLOW_CANCEL, 3000L);
            LoadingDialog loadingDialog = LoadingDialog.instance;
            String string = getString(R.string.co_searching);
            TextView messageView = loadingDialog.loadingText;
            if (messageView != null) {
                messageView.setText(string);
            }
            HashMap<String, ArrayList<CityItem>> cache = CityLoader.cache;
            WeakReference callbackReference = new WeakReference<>(this);
            // The search task holds only a weak reference, so it does not keep the activity
            // reachable. The outcome comes back through this activity's onResult.
            AppConfig.executor.execute(new CityLoadTask(searchWord, callbackReference));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onCancel(CityItem cityItem) {
        LoadingDialog.dismissLoading();
    }
}
