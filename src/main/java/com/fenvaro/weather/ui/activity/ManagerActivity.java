/*
 * Shows the saved cities from WeatherViewModel's weather list and lets the user open a city, drag
 * rows to reorder them, remove cities after a confirmation dialog, pick the notification city and
 * start a location request. updateCityList is where the list is rebuilt, and the isNeedToRefresh
 * flag gates it. Remove, drag and notice actions set the flag to false before calling
 * refreshWeatherLiveData, and resetRefreshStatus turns it back on 200 ms later, so an update that
 * arrives in that window is ignored. Choices are stored in SettingConfigure: notify city id,
 * located city id, last position and whether any cities exist. When no located city exists, a null
 * row at index 0 stands for the location entry, which shifts the positions of the rows below it.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import atreides.app.weather.base.entities.CityEntity;

import core.app.weather.base.data.WeatherData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.BaseLocationActivity;
import com.fenvaro.weather.base.WeatherViewModel;
import com.fenvaro.weather.bean.WeatherBackground;
import com.fenvaro.weather.dialog.LoadingDialog;
import com.fenvaro.weather.dialog.RemoveTipsDialog;
import com.fenvaro.weather.listener.ItemMenuListener;
import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.ui.adapter.ManageCitiesAdapter;
import com.fenvaro.weather.utils.ActivityStackManager;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.WeatherUtils;
import com.fenvaro.weather.widget.other.ItemDragCallback;
import com.fenvaro.weather.widget.view.CommItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The manage cities screen for adding/editing/removing cities,<br>
 * Selecting notification location and moving of cities panels position.
 */
public class ManagerActivity extends BaseLocationActivity implements OnItemDragListener,
        ItemMenuListener {
    /**
     * Adapter position captured in onItemDragStart; onItemDragEnd compares the drop position with
     * it and skips drops that end where they started.
     */
    private int mDragStartPosition = 0;
    /**
     * When false, updateCityList returns at once, so a live data update does not rebuild the
     * adapter.
     */
    private boolean isNeedToRefresh = true;
    /**
     * Set by the buttons of the empty-cities dialog and read when it is dismissed. While false,
     * for example after Cancel or a back-press cancel, dismissing finishes every activity
     * registered in ActivityStackManager.
     */
    private boolean isWantQuit = false;

    private TextView mTitleText;
    private View mDoneBtn;
    private View mEditButton;
    private View mEmptyDataView;
    private AppCompatImageButton mReturnButton;
    private View mRefreshButton;
    private RecyclerView mRecyclerView;
    private ManageCitiesAdapter mManageAdapter;
    private View mSearchView;

    /**
     * Time of the last city click that was acted on, used to drop a second click within 200 ms.
     */
    private long mClickRequestLocationTime = 0;

    /**
     * Show list is need to refresh
     */
    private void enableRefresh() {
        // Run through resetRefreshStatus 200 ms after an action that turned list rebuilding off.
        isNeedToRefresh = true;
    }

    /**
     * Start screen from activity
     *
     * @param activity From activity
     */
    public static void actionStart(Context activity) {
        activity.startActivity(new Intent(activity, ManagerActivity.class));
    }

    /**
     * Builds one launcher shortcut that opens IntentStationActivity with a shortcut_id (1 to 4)
     * and a city id. It returns null below API 25, the first level with ShortcutInfo, and the
     * caller skips null results.
     */
    private ShortcutInfo createAShortcut(final int positive, String id, String shortLabelId,
                                         String longLabelId, int imageId) {
        if (Build.VERSION.SDK_INT < 25) {
            return null;
        }
        Intent shortCutIntent;

        shortCutIntent = new Intent(ManagerActivity.this, IntentStationActivity.class);
        shortCutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        shortCutIntent.putExtra("shortcut_come", true);
        shortCutIntent.setAction(Intent.ACTION_VIEW);// (action - required to start)
        shortCutIntent.putExtra("shortcut_id", positive);
        // The city id is fixed when the shortcut is built: the notify city if one is set (not -1),
        // otherwise the current city. onNoticeCity rebuilds the shortcuts after the notify city
        // changes.
        if (SettingConfigure.getNotifyCityId() != -1) {
            shortCutIntent.putExtra("city_id", SettingConfigure.getNotifyCityId());
        } else {
            shortCutIntent.putExtra("city_id", SettingConfigure.getCurrentCityId());
        }
        ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(ManagerActivity.this, id)
                .setIntent(shortCutIntent)
                .setLongLabel(longLabelId)
                .setShortLabel(shortLabelId)
                .setIcon(Icon.createWithResource(this, imageId))
                .build();
        return shortcutInfo;
    }

    private void createShortcuts() {
        // Posts the rebuild 500 ms later on the calling thread's looper.
        new Handler().postDelayed(this::createDynamicShortcuts, 500);
    }

    /**
     * Creates mWeatherViewModel if it is still null, which initViewsEvents relies on before it
     * observes the background. Every weather list delivered afterwards goes to updateCityList.
     */
    private void doListeningData() {
        if (mWeatherViewModel == null) {
            mWeatherViewModel = ViewModelProviders.of(this).get(WeatherViewModel.class);
        }
        mWeatherViewModel.getWeatherLiveDataList().observe(this, weatherDataList -> {
            updateCityList(weatherDataList);
        });
        // Forced to true so the refresh requested next fills the empty adapter.
        isNeedToRefresh = true;
        WeatherViewModel.refreshWeatherLiveData();
    }

    /**
     * Rows are dragged only by their item_move_btn handle; ItemDragCallback moves them inside the
     * adapter, and this activity receives the start and end callbacks.
     */
    private void doListeningDrag() {
        ItemDragCallback callback = new ItemDragCallback(mManageAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecyclerView);
        mManageAdapter.enableDragItem(helper, R.id.item_move_btn, false);
        mManageAdapter.setOnItemDragListener(this);
    }

    private void doListeningMenu() {
        mReturnButton = findViewById(R.id.btn_return);
        mReturnButton.setOnClickListener(this::onReturnClicked);
        mRefreshButton = findViewById(R.id.btn_refresh);
        mRefreshButton.setOnClickListener(this::onRefreshClicked);
        mEditButton = findViewById(R.id.btn_edit);
        mEditButton.setOnClickListener(this::onEditClicked);
        // mDoneBtn is found in initViewsEvents before this method runs; calling it earlier would
        // fail here.
        mDoneBtn.setOnClickListener(this::onDoneClicked);
        findViewById(R.id.view_search_input).setOnClickListener(this::onSearchClicked);
    }

    /**
     * Replaces the app's dynamic shortcuts with four entries; i runs from 1 to 4 as the
     * shortcut_id and i - 1 indexes the arrays. For example, i = 2 gives the "day_weather" id with
     * the daily icon and label.
     */
    private void createDynamicShortcuts() {
        if ((Build.VERSION.SDK_INT < 25)) {
            return;
        }
        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
        List<ShortcutInfo> infoList = new ArrayList<>();
        int[] imageArr = {R.drawable.ic_desktop_icon_hourly, R.drawable.ic_desktop_icon_daily, R.drawable.ic_desktop_icon_today, R.drawable.ic_desktop_icon_widgets};
        String[] tagArr = {"hourly_weather", "day_weather", "today_detail", "widgets"};
        String[] textText = {getString(R.string.co_hourly_weather), getString(R.string.co_daily_weather), getString(R.string.co_nowadays), getString(R.string.co_widgets)};
        for (int i = 1; i < 5; i++) {
            ShortcutInfo shortcutInfo = createAShortcut(i, tagArr[i - 1], textText[i - 1], textText[i - 1], imageArr[i - 1]);
            if (shortcutInfo != null) {
                infoList.add(shortcutInfo);
            }
        }
        if (shortcutManager != null) {
            shortcutManager.setDynamicShortcuts(infoList);
        }
    }

    /**
     * Rebuilds the adapter from a weather list unless rebuilding is turned off. For example, two
     * saved cities and no located city give [null, A, B]: three rows, Edit shown, and "(2/10)"
     * added to the title.
     */
    private void updateCityList(List<WeatherData> cityList) {
        if (!isNeedToRefresh) {
            return;
        }
        // The stored flag set here decides whether onBackPressed shows the empty-cities dialog.
        if (WeatherUtils.isEmpty(cityList)) {
            SettingConfigure.setExistCities(false);
            mEmptyDataView.setVisibility(View.VISIBLE);
        } else {
            // Settings to have cities
            SettingConfigure.setExistCities(true);
            mEmptyDataView.setVisibility(View.GONE);
        }
        // The placeholder is inserted even into an empty list, which then holds just [null].
        if (!WeatherUtils.isExistLocatedCity()) {
            cityList.add(0, null);
        }

        // With exactly one row, Edit always ends hidden: that row is either the located city or
        // the placeholder. With more rows, Edit is shown.
        if (cityList.size() == 1) {
            mEditButton.setVisibility(View.VISIBLE);
            if (WeatherUtils.isExistLocatedCity()) {
                mEditButton.setVisibility(View.GONE);
            }
            if (cityList.get(0) == null) {
                mEditButton.setVisibility(View.GONE);
            }
        } else {
            mEditButton.setVisibility(View.VISIBLE);
        }

        // Settles the notify and located city ids before the adapter binds the rows.
        initNotifyCityIdToLocal(cityList);

        mManageAdapter.setNewData(cityList);
        // Closes a loading dialog, such as the one onLocationStart shows.
        LoadingDialog.dismissLoadingDialog();

        String titleText = getString(R.string.co_cities);
        // The count is the row count minus one, shown against a limit of 10.
        if (cityList.size() > 1) {
            titleText = titleText + "(" + (cityList.size() - 1) + "/10)";
        }
        mTitleText.setText(titleText);
        isNeedToRefresh = true;
        mManageAdapter.notifyDataSetChanged();
        OverallObserver.spreadNotificationChange();
    }

    /**
     * Runs three passes over the list and skips null rows. If no notify city is set (-1), the
     * first pass picks the located city and also saves it as the location id. If none is found,
     * the second pass takes the first row that has a city entity. The third pass always records
     * the located city id. For example, with [null, A id 5, B located id 9] and notify -1, both
     * ids become 9.
     */
    private void initNotifyCityIdToLocal(List<WeatherData> cityList) {
        if (SettingConfigure.getNotifyCityId() == -1) {
            for (WeatherData entity : cityList) {
                if (entity == null) {
                    continue;
                }
                if (entity.getCityEntity() != null) {
                    if (entity.getCityEntity().isLocatedCity()) {
                        SettingConfigure.setNotifyCityId(entity.getCityEntity().getCityId());
                        SettingConfigure.saveLocationCityId(entity.getCityEntity().getCityId());
                        break;
                    }
                }
            }
        }
        if (SettingConfigure.getNotifyCityId() == -1) {
            for (WeatherData entity : cityList) {
                if (entity == null) {
                    continue;
                }
                if (entity.getCityEntity() != null) {
                    SettingConfigure.setNotifyCityId(entity.getCityEntity().getCityId());
                    break;
                }
            }
        }
        for (WeatherData entity : cityList) {
            if (entity == null) {
                continue;
            }
            if (entity.getCityEntity() != null && entity.getCityEntity().isLocatedCity()) {
                SettingConfigure.saveLocationCityId(entity.getCityEntity().getCityId());
                break;
            }
        }
    }

    /**
     * The order of calls matters: the views are found before doListeningMenu uses mDoneBtn, and
     * doListeningData creates the view model before the background observer below is attached.
     */
    private void initViewsEvents() {
        mTitleText = findViewById(R.id.tv_title);
        mDoneBtn = findViewById(R.id.tv_done);
        mEmptyDataView = findViewById(R.id.view_empty_data);
        mSearchView = findViewById(R.id.view_header);

        mRecyclerView = findViewById(R.id.recycler_cities);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mManageAdapter = new ManageCitiesAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mManageAdapter);
        mManageAdapter.openLoadAnimation();

        mRecyclerView.addItemDecoration(CommItemDecoration
                .createVertical(this, getResources()
                        .getColor(R.color.gray_divider), 1));

        mManageAdapter.setListener(this);
        doListeningMenu();
        doListeningData();
        doListeningDrag();

        // The adapter position is passed through unchanged; onCityItemClicked removes the
        // placeholder offset.
        mManageAdapter.setOnItemClickListener((adapter, view, position) -> {
            onCityItemClicked(adapter, view, position);
        });

        mWeatherViewModel.getBackground().observe(this, weatherBackground -> {
            applyBackground(weatherBackground);
        });
    }

    private void onReturnClicked(View view) {
        onBackPressed();
    }

    /**
     * Sets the gate to true so the refreshed list is shown in the adapter.
     */
    private void onRefreshClicked(View view) {
        isNeedToRefresh = true;
        WeatherViewModel.refreshWeatherLiveData();
    }

    /**
     * Flips the adapter's remove mode. Done is shown and Refresh and Edit are hidden whichever way
     * it flips. While removing, search is hidden and the return button shows a close icon.
     */
    private void onEditClicked(View view) {
        mDoneBtn.setVisibility(View.VISIBLE);
        mRefreshButton.setVisibility(View.GONE);
        mEditButton.setVisibility(View.GONE);
        if (mManageAdapter != null) {
            //Revert state
            mManageAdapter.setRemoveStatus(!mManageAdapter.isRemoveStatus());
            mSearchView.setVisibility(mManageAdapter.isRemoveStatus() ? View.GONE : View.VISIBLE);
            if (mManageAdapter.isRemoveStatus()) {
                mReturnButton.setImageResource(R.drawable.ic_baseline_close_24);
            } else {
                mReturnButton.setImageResource(R.mipmap.back);
            }
        }
    }

    private void onDoneClicked(View view) {
        quitRemoveState();
    }

    /**
     * Leaves remove mode and restores the toolbar, using the same one-row Edit rule as
     * updateCityList. With no rows it hides Edit and returns before the return icon is updated.
     */
    private void quitRemoveState() {
        mDoneBtn.setVisibility(View.GONE);
        mRefreshButton.setVisibility(View.VISIBLE);
        mEditButton.setVisibility(View.VISIBLE);
        if (mManageAdapter != null) {
            // Leave remove state
            mManageAdapter.setRemoveStatus(false);
            mSearchView.setVisibility(View.VISIBLE);
            if (WeatherUtils.isEmpty(mManageAdapter.getData())) {
                mEditButton.setVisibility(View.GONE);
                return;
            } else {
                if (mManageAdapter.getData().size() == 1) {
                    if (WeatherUtils.isExistLocatedCity()) {
                        mEditButton.setVisibility(View.GONE);
                    }
                    if (mManageAdapter.getData().get(0) == null) {
                        mEditButton.setVisibility(View.GONE);
                    }
                } else {
                    mEditButton.setVisibility(View.VISIBLE);
                }
            }
            if (mManageAdapter.isRemoveStatus()) {
                mReturnButton.setImageResource(R.drawable.ic_baseline_close_24);
            } else {
                mReturnButton.setImageResource(R.mipmap.back);
            }
        }
    }


    /**
     * Removes the row from the adapter, then deletes the city from storage and updates the stored
     * flags, notify city and last position. It closes the dialog and refreshes with rebuilding
     * turned off, since the adapter is already edited in place. Any exception is printed; if it
     * happens before the dismiss, the dialog stays open.
     */
    private void removeAction(final int positive, final WeatherData entity,
                              final RemoveTipsDialog removeTipsDialog) {
        try {
            mManageAdapter.remove(positive);
            // The deleted city's id, read before deletion so it can be compared with the notify
            // city id.
            int savePosition = entity.getCityEntity().getCityId();
            WeatherData.deleteCity(entity
                    .getCityEntity().getCityId());
            if (WeatherUtils.isEmpty(mManageAdapter.getData())) {
                SettingConfigure.setExistCities(false);
            } else {
                // A single null row means only the location placeholder is left, which still
                // counts as having no cities.
                if (mManageAdapter.getData().size() == 1) {
                    if (mManageAdapter.getData().get(0) == null) {
                        SettingConfigure.setExistCities(false);
                    }
                }
            }
            // Only when the removed city was the notify city is a new one chosen from the
            // fallbacks below.
            if (SettingConfigure.getNotifyCityId() == savePosition) {
                int locatedPosition =
                        SettingConfigure.getLocationCityId();// Find a city to notify
                if (locatedPosition != -1) {
                    // Fall back to the located city
                    SettingConfigure.setNotifyCityId(locatedPosition);
                } else {
                    // Otherwise use the first saved city, if there is one
                    if (!WeatherUtils.isEmpty(WeatherData.getAllWeatherData())) {
                        SettingConfigure.setNotifyCityId(((WeatherData) WeatherData.getAllWeatherData()
                                .get(0)).getCityEntity().getCityId());
                    } else {
                        SettingConfigure.setNotifyCityId(-1);
                    }
                }
            }
            // If the remembered page was at the removed row's position, it goes back to 0.
            if (SettingConfigure.getLastPosition() == positive) {
                SettingConfigure.setLastPosition(0);
            }
            removeTipsDialog.dismiss();

            // Turns the gate off so this refresh does not rebuild the adapter; resetRefreshStatus
            // turns it back on after 200 ms.
            isNeedToRefresh = false;
            WeatherViewModel.refreshWeatherLiveData();
            resetRefreshStatus();
            OverallObserver.spreadNotificationChange();
            String titleText = getString(R.string.co_cities);
            // The title uses the adapter's count after the removal, minus one, as in
            // updateCityList.
            if (mManageAdapter.getItemCount() > 1) {
                titleText = titleText + "(" + (mManageAdapter.getItemCount() - 1) + "/10)";
            }
            mTitleText.setText(titleText);
            // Redraws every row 500 ms later.
            mTitleText.postDelayed(this::refreshList, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetRefreshStatus() {
        mTitleText.postDelayed(this::enableRefresh, 200);
    }

    private void onSearchClicked(View view) {
        // Open city search
        CitiesSearchActivity.actionStart(this);
    }


    /**
     * The city is removed only when the dialog's remove button is pressed. The dialog is passed on
     * so removeAction can dismiss it after a successful removal.
     */
    private void showConfirmDialog(final int positive, final WeatherData entity) {
        final RemoveTipsDialog removeTipsDialog = new RemoveTipsDialog();
        removeTipsDialog.setRemoveListener(new RemoveTipsDialog.OnRemoveListener() {
            @Override
            public void onCancel() {
                removeTipsDialog.dismiss();
            }

            @Override
            public void onRemove() {
                removeAction(positive, entity, removeTipsDialog);
            }
        });
        removeTipsDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Every way out of this dialog runs onEmptyQuitDismissed. OK sets isWantQuit to true, so the
     * app stays open. Cancel sets it to false, and a back-press cancel leaves it as it was, so the
     * app closes while it is false.
     */
    private void showEmptyCitiesQuitDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AppTheme_AlertDialog);
        dialogBuilder.setMessage(getString(R.string.co_no_cities));
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton(R.string.co_ok, this::onQuitConfirmed);
        dialogBuilder.setNegativeButton(R.string.co_cancel, this::onQuitCancelled);
        dialogBuilder.setOnDismissListener(this::onEmptyQuitDismissed);
        dialogBuilder.show();
    }

    private void onEmptyQuitDismissed(DialogInterface dialog) {
        if (!isWantQuit) {
            ActivityStackManager.getInstance().finishAllActivity();
        }
    }

    private void onQuitConfirmed(DialogInterface dialog, int which) {
        isWantQuit = true;
        dialog.dismiss();
    }

    private void onQuitCancelled(DialogInterface dialog, int which) {
        isWantQuit = false;
        dialog.dismiss();
    }

    /**
     * In remove mode, clicks are ignored. A tap on the placeholder row starts a location request.
     * Any other tap turns the adapter position into a city index, stores it, refreshes that city's
     * weather and closes the screen. For example, with no located city, a tap on row 2 stores
     * index 1.
     */
    private void onCityItemClicked(BaseQuickAdapter adapter, View view, int position) {
        if (mManageAdapter.isRemoveStatus()) {
            return; //If edit the state, do not switch the city
        } else {
            // Ignore clicks within 200 ms of the previous one
            if (System.currentTimeMillis() - mClickRequestLocationTime <= 200) {
                return;
            }
            mClickRequestLocationTime = System.currentTimeMillis();
            if (!WeatherUtils.isExistLocatedCity() && position == 0 &&
                    adapter.getData().get(position) == null) {
                setHandleToLocation(true);
                mLocationUtils.startLocation();
            } else {
                if (!WeatherUtils.isExistLocatedCity()) {
                    position--;
                }
                SettingConfigure.setLastPosition(position);
                WeatherViewModel.refreshWeather(position);
                finish();
            }
        }
    }

    private void applyBackground(WeatherBackground weatherBackground) {
        // backgroundId is used directly as the color value of the window background.
        ColorDrawable colorDrawable = new ColorDrawable(weatherBackground.backgroundId);
        getWindow().setBackgroundDrawable(colorDrawable);
    }

    private void refreshList() {
        mManageAdapter.notifyDataSetChanged();
    }

    /**
     * With no cities, back opens the quit dialog. In remove mode it only leaves remove mode.
     * Otherwise the screen closes normally.
     */
    @Override
    public void onBackPressed() {
        if (!SettingConfigure.isExistCities()) {
            showEmptyCitiesQuitDialog();
        } else {
            if (mManageAdapter != null && mManageAdapter.isRemoveStatus()) {
                quitRemoveState();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cities_manage);
        // Registered so that finishAllActivity can close this screen; onDestroy unregisters it.
        ActivityStackManager.getInstance().addActivity(this);
        initViewsEvents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().removeActivity(this);
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        // A start position outside the adapter is ignored, keeping the previous value.
        if (pos >= mManageAdapter.getItemCount()) {
            return;
        }
        mDragStartPosition = pos;
    }

    /**
     * Does nothing if the drop is at the start position, is -1, or either position is outside the
     * data. Otherwise each non-null row's sortIndex is set to its adapter index, which includes
     * the placeholder offset. The current city's new index becomes the last position, and the
     * order is saved and refreshed with rebuilding turned off.
     */
    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        try {
            if (mManageAdapter == null) {
                return;
            }
            List<WeatherData> data = mManageAdapter.getData();
            if (mDragStartPosition == pos || pos == -1 || data.size() <= pos ||
                    data.size() <= mDragStartPosition) {
                return;
            }

            int currentCityId = SettingConfigure.getCurrentCityId();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) == null) {
                    continue;
                }
                CityEntity entity = data.get(i).getCityEntity();
                if (entity == null) {
                    continue;
                }
                if (currentCityId == entity.getCityId()) {
                    SettingConfigure.setLastPosition(i);
                }
                entity.setSortIndex(i);
            }
            WeatherData.saveOrder();
            isNeedToRefresh = false;
            WeatherViewModel.refreshWeatherLiveData();
            resetRefreshStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens while the row moves; the order is worked out only when the drag ends.
     */
    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int pos, RecyclerView.ViewHolder target, int toPos) {

    }

    @Override
    public void onLocationFailed() {
        // A toast is shown only for a user-started request or when no cities are saved; other
        // location failures pass silently.
        if (isHandleToLocation || !SettingConfigure.isExistCities()) {
            //Need to show loading failed
            Toast.makeText(this, getString(R.string.co_locating_failure), Toast.LENGTH_SHORT).show();
            LoadingDialog.dismissLoadingDialog();
        }
    }

    @Override
    public void onLocationStart() {
        // The loading dialog is shown only for user-started requests; updateCityList or
        // onLocationFailed closes it.
        if (isHandleToLocation) {
            LoadingDialog.showLoadingDialog(new WeakReference<>(this),
                    getString(R.string.locating));
        }
    }

    @Override
    public void onLocationSuccess() {
        if (isHandleToLocation) {
            // The placeholder row is redrawn; if notifyItemChanged throws, every row is redrawn
            // instead.
            if (mManageAdapter != null && mManageAdapter.getItem(0) == null) {
                try {
                    mManageAdapter.notifyItemChanged(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    mManageAdapter.notifyDataSetChanged();
                }
            }
            // The gate is left as it was, so the new list with the located city can go through
            // updateCityList.
            WeatherViewModel.refreshWeatherLiveData();
            setHandleToLocation(false);
            Toast.makeText(this, getString(R.string.co_locating_success), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Makes the chosen row the notify city and rebuilds the shortcuts, which read that id when
     * they are built. It redraws the rows itself and turns rebuilding off for the refresh that
     * follows.
     */
    @Override
    public void onNoticeCity(WeatherData entity) {
        try {
            SettingConfigure.setNotifyCityId(entity.getCityEntity().getCityId());
            createShortcuts();
            isNeedToRefresh = false;
            mManageAdapter.notifyDataSetChanged();
            WeatherViewModel.refreshWeatherLiveData();
            resetRefreshStatus();
            OverallObserver.spreadNotificationChange();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRemoveCity(int positive, WeatherData entity) {
        showConfirmDialog(positive, entity);
    }

    /**
     * Same flow as tapping the placeholder row: the location callbacks above see
     * isHandleToLocation and report progress.
     */
    @Override
    public void onRequestLocation() {
        setHandleToLocation(true);
        mLocationUtils.startLocation();
    }
}
