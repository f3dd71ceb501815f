/*
 * Shows the saved cities with their weather and lets the user choose the city to show, reorder,
 * delete, pick the notification city, or add a city from the current location. onCreate builds the
 * views, wires the menu, data and drag listeners, then starts location. The list comes from the
 * view model's live data, which gets a null placeholder row at index 0 whenever no located city
 * exists, and the click, drag and removal code works around that offset. The isNeedToRefresh flag
 * gates the list observer: actions that already changed the adapter clear it before asking for a
 * refresh, and resetRefreshStatus sets it back 200 ms later. Location results go from the listener
 * to updateAddressData, which resolves the city on a worker thread and saves it on the UI thread,
 * and that save triggers a list refresh.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Icon;
import android.location.Address;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import atreides.app.weather.base.entities.CityEntity;

import b.b.k.AlertDialog;

import b.n.e.ItemTouchHelper;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.base.WeatherViewModel;
import com.fenvaro.weather.dialog.RemoveTipsDialog;
import com.fenvaro.weather.listener.ItemMenuListener;
import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.ui.adapter.ManageCitiesAdapter;
import com.fenvaro.weather.utils.ActivityStackManager;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.ThreadExecutorUtil;
import com.fenvaro.weather.utils.WeatherUtils;
import com.fenvaro.weather.widget.other.ItemDragCallback;
import com.fenvaro.weather.widget.view.CommItemDecoration;

import c.a.a.a.d.CityHelper;
import c.a.a.a.d.CityWeatherData;

import d.d.b.LocationListener;
import d.d.b.LocationResult;
import d.d.b.LocationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主站城市管理界面
 */
public class CitiesManagerActivity extends BaseActivity implements OnItemDragListener, ItemMenuListener {

    public TextView mTitleText;

    public RecyclerView mRecyclerView;

    public View mDoneBtn;

    public View mEditButton;

    public View mRefreshButton;

    public View mEmptyDataView;

    public View mSearchView;

    public Handler mHandler;

    /**
     * Adapter index where the current drag began, recorded by onItemDragStart and compared with
     * the drop index in onItemDragEnd.
     */
    public int mDragStartPosition = 0;

    /**
     * When false, the live-data observer in doListeningData ignores emissions, so the adapter
     * keeps the order or contents it already shows; resetRefreshStatus turns it back on.
     */
    public boolean isNeedToRefresh = true;

    public AlertDialog mLoadingDialog;

    public TextView mLoadingDialogTextView;

    public LocationUtils mLocationUtils;

    public ManageCitiesAdapter mManageAdapter;

    /**
     * Set only by user-started location requests; it makes onLocationStart show the loading dialog
     * and updateAddressData show one success toast, after which it is cleared.
     */
    public boolean isNeedToShowLocationStatus = false;

    /**
     * Read by the empty-cities dialog's dismiss listener; only the positive button sets it true,
     * which keeps the app open.
     */
    public boolean isWantQuit = false;

    /**
     * Starts this screen from any context with a plain intent and no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CitiesManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cities_manage);
        ActivityStackManager.getInstance().addActivity(this);
        // The listener field is already set here, because field initializers run before onCreate.
        mLocationUtils = new LocationUtils(this, mLocationListener);
        mHandler = new Handler();
        initViewsEvents();
        // With cities already saved, startLocation is used; otherwise requestLocation is called
        // instead.
        if (SettingConfigure.isExistCities()) {
            mLocationUtils.startLocation();
        } else {
            mLocationUtils.requestLocation();
        }
    }

    /**
     * 初始化视图和相应的操作
     */
    private void initViewsEvents() {
        mTitleText = (TextView) findViewById(R.id.tv_title);
        mDoneBtn = findViewById(R.id.tv_done);
        mEmptyDataView = findViewById(R.id.view_empty_data);
        mSearchView = findViewById(R.id.view_header);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_cities);
        // The list size change does not resize the RecyclerView itself, so layout passes can skip
        // it.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Starts empty; the first live-data emission fills it through setNewData.
        mManageAdapter = new ManageCitiesAdapter(new ArrayList<CityWeatherData>());
        mRecyclerView.setAdapter(mManageAdapter);
        mManageAdapter.openLoadAnimation();
        mRecyclerView.addItemDecoration(CommItemDecoration.createVertical(this, getResources().getColor(R.color.gray_divider), 1));
        mManageAdapter.setListener(this);

        // Menu listeners come first because doListeningData reads mEditButton, which
        // doListeningMenu assigns.
        doListeningMenu();
        doListeningData();
        doListeningDrag();

        // 点击城市，切换城市天气界面
        mManageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 删除状态时，禁止点击
            if (mManageAdapter.isRemoveStatus()) return;
            // Taps within 200 ms of the previous accepted tap are dropped, e.g. a second tap 150
            // ms later does nothing.
            if (System.currentTimeMillis() - mClickRequestLocationTime <= 200) {
                return;
            }
            mClickRequestLocationTime = System.currentTimeMillis();
            // With no located city, row 0 is the null placeholder, so tapping it starts a location
            // request instead of opening a city.
            if (!WeatherUtils.isExistLocatedCity() && position == 0 && adapter.getData().get(position) == null) { // 定位处理
                isNeedToShowLocationStatus = true;
                mLocationUtils.requestLocation();  // 定位
                return;
            } else if (!WeatherUtils.isExistLocatedCity()) {
                // Drops the placeholder from the index, so tapping row 2 stores and refreshes
                // position 1 in the saved-city list.
                position -= 1;
            }
            SettingConfigure.setLastPosition(position);
            WeatherViewModel.refreshWeather(position);
            // Closes this screen once the chosen position is saved and its weather refresh is
            // requested.
            finish();
        });

        mWeatherViewModel.getBackground().observe(this, weatherBackground -> {
            // The backgroundId value is passed to ColorDrawable, so it is used as a color value,
            // not as a resource id.
            ColorDrawable drawable = new ColorDrawable(weatherBackground.backgroundId);
            getWindow().setBackgroundDrawable(drawable);
        });
    }


    /**
     * Builds one launcher shortcut whose intent opens IntentStationActivity with the shortcut
     * number and a city id; rank is used as the shortcut's string id.
     */
    private ShortcutInfo createAShortcut(int id, String rank, String shortLabel, String longLabel, int iconResId) {
        // ShortcutInfo and ShortcutManager exist only from API 25, so older devices get null,
        // which the caller skips.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return null;

        Intent intent = new Intent(this, IntentStationActivity.class);
        // Clears the task, so launching a shortcut starts the app fresh rather than stacking onto
        // an existing task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("shortcut_come", true);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("shortcut_id", id);
        // Uses the notification city when one is set (not -1), otherwise the current city, so
        // shortcuts follow the city picked in onNoticeCity.
        if (SettingConfigure.getNotifyCityId() != -1) {
            intent.putExtra("city_id", SettingConfigure.getNotifyCityId());
        } else {
            intent.putExtra("city_id", SettingConfigure.getCurrentCityId());
        }
        return new ShortcutInfo.Builder(this, rank)
                .setIntent(intent)
                .setLongLabel(longLabel)
                .setShortLabel(shortLabel)
                .setIcon(Icon.createWithResource(this, iconResId))
                .build();
    }

    /**
     * 创建一组动态桌面图标
     */
    private void createShortcuts() {
        // Runs 500 ms later on a new Handler tied to the calling thread's looper.
        new Handler().postDelayed(() -> {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return;

            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            List<ShortcutInfo> infos = new ArrayList<>();
            // The three arrays are parallel: entry i-1 gives the id, label and icon for shortcut
            // number i.
            String[] ranks = new String[]{"hourly_weather", "day_weather",
                    "today_detail", "widgets"};
            String[] shortLabels = new String[]{getString(R.string.co_hourly_weather), getString(R.string.co_daily_weather),
                    getString(R.string.co_nowadays), getString(R.string.co_widgets)};
            int[] iconIds = new int[]{R.drawable.ic_desktop_icon_hourly, R.drawable.ic_desktop_icon_daily,
                    R.drawable.ic_desktop_icon_today, R.drawable.ic_desktop_icon_widgets};
            // Produces shortcut numbers 1 to 4, matching the four array entries; the short label
            // is also used as the long label.
            for (int i = 1; i < 5; i++) {
                ShortcutInfo shortcutInfo = createAShortcut(i, ranks[i - 1], shortLabels[i - 1], shortLabels[i - 1],
                        iconIds[i - 1]);
                if (null != shortcutInfo) {
                    infos.add(shortcutInfo);
                }
            }
            if (shortcutManager != null) {
                // setDynamicShortcuts replaces the whole set of dynamic shortcuts, so calling this
                // again rebuilds all four with the current city id.
                shortcutManager.setDynamicShortcuts(infos);
            }
        }, 500);
    }

    /**
     * 处理菜单点击事件
     */
    private void doListeningMenu() {
        // 返回
        findViewById(R.id.btn_return).setOnClickListener(v -> onBackPressed());

        // 刷新天气
        mRefreshButton = findViewById(R.id.btn_refresh);
        mRefreshButton.setOnClickListener(v -> {
            // Re-enables the observer so the refreshed list is applied even if a reset is still
            // pending.
            isNeedToRefresh = true;
            WeatherViewModel.refreshWeatherLiveData();
        });

        // 进入删除模式
        mEditButton = findViewById(R.id.btn_edit);
        // Hides refresh and edit and shows done, then flips remove mode; the search header is
        // hidden while remove mode is on.
        mEditButton.setOnClickListener(v -> {
            mDoneBtn.setVisibility(View.VISIBLE);
            mRefreshButton.setVisibility(View.GONE);
            mEditButton.setVisibility(View.GONE);
            if (mManageAdapter != null) {
                mManageAdapter.setRemoveStatus(!mManageAdapter.isRemoveStatus());
                mSearchView.setVisibility(mManageAdapter.isRemoveStatus() ? View.GONE : View.VISIBLE);
            }
        });

        // 退出删除模式
        mDoneBtn.setOnClickListener(v -> quitRemoveState());

        // 搜索城市
        findViewById(R.id.view_search_input).setOnClickListener(v -> CitiesSearchActivity.actionStart(CitiesManagerActivity.this));
    }

    /**
     * 处理拖动事件
     */
    private void doListeningDrag() {
        // The callback is given the adapter so row moves update the adapter's data during a drag.
        ItemDragCallback itemDragCallback = new ItemDragCallback(mManageAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);

        // Drags start from the item_move_btn handle in each row; the false argument turns off
        // starting a drag by long press.
        mManageAdapter.enableDragItem(itemTouchHelper, R.id.item_move_btn, false);
        mManageAdapter.setOnItemDragListener(this);
    }

    /**
     * 监听城市列表的数据
     */
    private void doListeningData() {
        // Each accepted emission updates the empty view, the cities flag, the edit button, the
        // notification city, the adapter and the title, in that order.
        mWeatherViewModel.getWeatherLiveDataList().observe(this, all -> {
            if (!isNeedToRefresh) return;

            // UI相关
            if (WeatherUtils.isEmpty(all)) {
                // Persists whether any city exists; onCreate and onBackPressed read this flag.
                SettingConfigure.setExistCities(false);
                mEmptyDataView.setVisibility(View.VISIBLE);
            } else {
                SettingConfigure.setExistCities(true);
                mEmptyDataView.setVisibility(View.GONE);
            }

            // 判断是否添加定位城市
            if (!WeatherUtils.isExistLocatedCity()) all.add(0, null);

            // With a single entry the edit button ends hidden, either because that entry is the
            // located city or because it is the placeholder; with two or more it is shown.
            if (all.size() == 1) {
                mEditButton.setVisibility(View.VISIBLE);
                if (WeatherUtils.isExistLocatedCity()) mEditButton.setVisibility(View.GONE);
                if (all.get(0) == null) mEditButton.setVisibility(View.GONE);
            } else {
                mEditButton.setVisibility(View.VISIBLE);
            }

            // 如果没有设置过城市id，就按默认的取一个城市id(定位城市或者第一个城市)
            initNotifyCityIdToLocal(all);

            // 重新更新界面
            mManageAdapter.setNewData(all);

            // 取消定位弹窗
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }

            String cities = getString(R.string.co_cities);
            // The count is the list size minus one, e.g. four entries give "(3/10)"; a single
            // entry shows the bare title.
            if (all.size() > 1) {
                cities = cities + "(" + (all.size() - 1) + "/10)";
            }
            mTitleText.setText(cities);

            isNeedToRefresh = true;
            mManageAdapter.notifyDataSetChanged();
            OverallObserver.spreadNotificationChange();
        });
        // Requests the first emission right after the observer is attached, with the gate open.
        isNeedToRefresh = true;
        WeatherViewModel.refreshWeatherLiveData();
    }

    /**
     * 每次优先启动前保证当前城市的ID校验正确
     *
     * @param all
     */
    private void initNotifyCityIdToLocal(List<CityWeatherData> all) {
        // First choice when no notification city is set (-1): the located city, which is also
        // stored as the location city id.
        if (SettingConfigure.getNotifyCityId() == -1) {      // 判断是否要跟着定位
            for (CityWeatherData tempCityWeatherData : all) {
                if (tempCityWeatherData != null && tempCityWeatherData.getCityEntity() != null
                        && tempCityWeatherData.getCityEntity().isLocated()) {
                    SettingConfigure.setNotifyCityId(tempCityWeatherData.getCityEntity().getId());
                    SettingConfigure.saveLocationCityId(tempCityWeatherData.getCityEntity().getId());
                    break;
                }
            }
        }

        // Second choice: the first non-null city in list order; null placeholder entries are
        // skipped.
        if (SettingConfigure.getNotifyCityId() == -1) {      // 定位城市信息为空时，根据城市顺序调整
            for (CityWeatherData tempCityWeatherData : all) {
                if (tempCityWeatherData != null && tempCityWeatherData.getCityEntity() != null) {
                    SettingConfigure.setNotifyCityId(tempCityWeatherData.getCityEntity().getId());
                    break;
                }
            }
        }

        // Runs every time, so the stored location city id always tracks the located city in the
        // current list when there is one.
        for (CityWeatherData tempCityWeatherData : all) {
            if (tempCityWeatherData != null && tempCityWeatherData.getCityEntity() != null &&
                    tempCityWeatherData.getCityEntity().isLocated()) {
                SettingConfigure.saveLocationCityId(tempCityWeatherData.getCityEntity().getId());
                break;
            }
        }
    }

    /**
     * 退出删除模式
     */
    private void quitRemoveState() {
        mDoneBtn.setVisibility(View.GONE);
        mRefreshButton.setVisibility(View.VISIBLE);
        mEditButton.setVisibility(View.VISIBLE);
        if (mManageAdapter != null) {
            mManageAdapter.setRemoveStatus(false);
            mSearchView.setVisibility(View.VISIBLE);
            // No rows or a single row that is the located city or the placeholder leaves nothing
            // to delete, so edit stays hidden.
            if (WeatherUtils.isEmpty(mManageAdapter.getData())) {
                mEditButton.setVisibility(View.GONE);
            } else if (mManageAdapter.getData().size() == 1) {
                if (WeatherUtils.isExistLocatedCity())
                    mEditButton.setVisibility(View.GONE);
                if (mManageAdapter.getData().get(0) == null)
                    mEditButton.setVisibility(View.GONE);
            } else
                mEditButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理返回事件
     */
    @Override
    public void onBackPressed() {
        // With no saved cities, back shows the quit prompt instead of leaving; in remove mode it
        // only leaves remove mode.
        if (!SettingConfigure.isExistCities()) {
            showEmptyCitiesQuitDialog();
        } else if (mManageAdapter != null && mManageAdapter.isRemoveStatus()) {
            quitRemoveState();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Time in milliseconds of the last accepted row tap, used for the 200 ms tap filter.
     */
    public long mClickRequestLocationTime = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().removeActivity(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes location updates each time the screen becomes visible again.
        if (mLocationUtils != null) {
            mLocationUtils.resumeLocation();
        }
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        // Positions past the end of the adapter are ignored, leaving the previous start index.
        if (pos >= mManageAdapter.getItemCount()) return;
        mDragStartPosition = pos;
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        try {
            if (mManageAdapter == null) return;

            List<CityWeatherData> all = mManageAdapter.getData();
            // No change is saved when the row was dropped where it started, the drop index is -1,
            // or either index is outside the list.
            if (mDragStartPosition == pos || pos == -1 || all.size() <= pos || all.size() <= mDragStartPosition) {
                return;
            }

            // The current city's new index is found by id, since its row may have moved.
            int cId = SettingConfigure.getCurrentCityId();
            // The index i also counts the null placeholder slot, so with a placeholder present the
            // first real city gets sort index 1, while the last position skips the placeholder as
            // the click handler does.
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i) == null) continue;
                CityEntity cityEntity = all.get(i).getCityEntity();
                if (cityEntity == null) continue;
                if (cId == cityEntity.getId()) {    // 保存当前城市的位置
                    SettingConfigure.setLastPosition(WeatherUtils.isExistLocatedCity() ? i : i - 1);
                }
                // Every real city gets its adapter index as the sort index, so the new order
                // persists.
                cityEntity.setSortIndex(i);
            }
            CityWeatherData.saveSortOrder();
            // Clearing the gate before refreshing keeps the adapter's dragged order from being
            // replaced by an emission during the next 200 ms.
            isNeedToRefresh = false;
            WeatherViewModel.refreshWeatherLiveData();
            resetRefreshStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRemoveCity(int position, CityWeatherData weatherData) {
        showConfirmDialog(position, weatherData);
    }

    @Override
    public void onNoticeCity(CityWeatherData weatherData) {
        try {
            // Makes the chosen city the notification city, then rebuilds the shortcuts, whose
            // city_id extra reads this value.
            SettingConfigure.setNotifyCityId(weatherData.getCityEntity().getId());
            createShortcuts();
            isNeedToRefresh = false;
            // Redraws the rows directly while the gate is closed, so they show the new
            // notification city without reloading the list.
            mManageAdapter.notifyDataSetChanged();
            WeatherViewModel.refreshWeatherLiveData();
            resetRefreshStatus();
            OverallObserver.spreadNotificationChange();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestLocation() {
        isNeedToShowLocationStatus = true;
        mLocationUtils.requestLocation();
    }

    /**
     * Creates the handler lazily, so delayed posts work even when mHandler is null.
     */
    public Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        return mHandler;
    }

    /**
     * 定位监听
     */
    public LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocatedSuccess(LocationResult result) {
            // updateAddressData touches views and dialogs, so it is moved to the UI thread.
            runOnUiThread(() -> updateAddressData(result));
        }

        @Override
        public void onLocatedFailed() {
        }

        @Override
        public void onLocationStart() {
            // Only user-started requests show the locating dialog; background location stays
            // silent.
            if (isNeedToShowLocationStatus) {
                showLoadingDialog(getString(R.string.co_locating));
            }
        }
    };

    /**
     * 显示空城市的提示弹窗
     */
    private void showEmptyCitiesQuitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_AlertDialog);
        builder.setMessage(getString(R.string.co_no_cities));
        builder.setCancelable(true);
        // Positive sets the flag so the dismiss listener keeps the app open; the prompt just
        // closes.
        builder.setPositiveButton(R.string.co_ok, (dialog, which) -> {
            isWantQuit = true;
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.co_cancel, (dialog, which) -> {
            isWantQuit = false;
            dialog.dismiss();
        });
        // Runs on every dismissal, including a cancel by back or touch outside, where the flag
        // keeps its previous value; when false all stacked activities are finished.
        builder.setOnDismissListener(dialog -> {
            if (!isWantQuit) {
                ActivityStackManager.getInstance().finishAllActivity();
            }
        });
        builder.show();
    }

    /**
     * 显示定位Loading弹窗
     *
     * @param text
     */
    private void showLoadingDialog(String text) {
        // Reuses a dialog that is already showing by changing only its text, so repeated calls
        // never stack dialogs.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            if (mLoadingDialogTextView != null) mLoadingDialogTextView.setText(text);
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.layout_loading, null, false);
        mLoadingDialogTextView = view.findViewById(R.id.tv_loading_text);
        mLoadingDialogTextView.setText(text);
        AlertDialog.Builder builder = new AlertDialog.Builder(CitiesManagerActivity.this, R.style.Tips_Dialog);
        builder.setView(view);
        builder.setCancelable(true);
        mLoadingDialog = builder.create();
        Window window = mLoadingDialog.getWindow();
        // From API 21 the dialog window lays out under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && window != null) {

            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        if (window != null) {
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            // Sets the dialog to 85% of the display width, e.g. a 1080 px wide display gives 918
            // px.
            p.width = (int) (d.getWidth() * 0.85);
            window.setAttributes(p);
        }

        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
            // Touches outside do not close it, while back still can.
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setCancelable(true);
        }
    }

    /**
     * 显示删除确认弹窗
     *
     * @param position
     * @param cityWeatherData
     */
    private void showConfirmDialog(int position, CityWeatherData cityWeatherData) {
        RemoveTipsDialog removeTipsDialog = new RemoveTipsDialog();
        removeTipsDialog.setRemoveListener(new RemoveTipsDialog.OnRemoveListener() {
            @Override
            public void onRemove() {
                // The dialog is passed along so removeAction can close it after deleting.
                removeAction(position, cityWeatherData, removeTipsDialog);
            }

            @Override
            public void onCancel() {
                removeTipsDialog.dismiss();
            }
        });
        removeTipsDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 执行删除动作
     *
     * @param position
     * @param cityWeatherData
     * @param removeTipsDialog
     */
    private void removeAction(int position, CityWeatherData cityWeatherData, RemoveTipsDialog removeTipsDialog) {
        try {
            // Removes the row from the adapter before deleting from storage, so the list updates
            // at once.
            mManageAdapter.remove(position);
            int removeCityId = cityWeatherData.getCityEntity().getId();

            CityWeatherData.deleteCityById(cityWeatherData.getCityEntity().getId());

            // 重置城市数量标志位
            if (WeatherUtils.isEmpty(mManageAdapter.getData())) {
                SettingConfigure.setExistCities(false);
            } else if (mManageAdapter.getData().size() == 1 && mManageAdapter.getData().get(0) == null) {
                SettingConfigure.setExistCities(false);
            }

            // 判断删除的是不是主界面显示的城市，如果是，则主界面需要显示其他城市
            if (SettingConfigure.getNotifyCityId() == removeCityId) {
                int locationCityId = SettingConfigure.getLocationCityId();
                if (locationCityId != -1 && locationCityId != removeCityId) {
                    SettingConfigure.setNotifyCityId(locationCityId);
                } else if (!WeatherUtils.isEmpty(CityWeatherData.getAllWeatherData())) {
                    SettingConfigure.setNotifyCityId(CityWeatherData.getAllWeatherData().get(0).getCityEntity().getId());
                } else {
                    SettingConfigure.setNotifyCityId(-1);
                }
            }

            // position is the adapter index; when it equals the saved last position, that is reset
            // to 0.
            if (SettingConfigure.getLastPosition() == position) {
                // 保存当前城市的位置
                SettingConfigure.setLastPosition(0);
            }

            removeTipsDialog.dismiss();
            // Gate closed so a refresh during the next 200 ms does not overwrite the adapter,
            // which already lacks the row.
            isNeedToRefresh = false;
            WeatherViewModel.refreshWeatherLiveData();
            resetRefreshStatus();
            OverallObserver.spreadNotificationChange();

            String cities = getString(R.string.co_cities);
            // Same title rule as the observer, counted from the adapter after removal, e.g. three
            // rows give "(2/10)".
            if (mManageAdapter.getItemCount() > 1) {
                cities = cities + "(" + (mManageAdapter.getItemCount() - 1) + "/10)";
            }
            mTitleText.setText(cities);

            // Full redraw after 500 ms, once the removal has been shown.
            getHandler().postDelayed(() -> mManageAdapter.notifyDataSetChanged(), 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置刷新状态
     */
    private void resetRefreshStatus() {
        // Reopens the observer gate 200 ms after a change that closed it.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isNeedToRefresh = true;
            }
        }, 200);
    }


    /**
     * 处理定位结果，必要时添加或更新定位城市
     */
    private synchronized void updateAddressData(LocationResult result) {
        if (result == null) return;
        try {
            if (isNeedToShowLocationStatus) {
                // The success toast is posted 500 ms later and shown once per user-started
                // request, since the flag is cleared right after.
                getHandler().postDelayed(() -> Toast.makeText(CitiesManagerActivity.this, getString(R.string.co_locating_success), Toast.LENGTH_SHORT).show(), 500);
                isNeedToShowLocationStatus = false;
            }
            String curAddress = result.getAddressName();
            String lastLocationName = SettingConfigure.getLocationName();

            Location location = result.getLocation();
            // -1 marks missing coordinates; Location is preferred, then the geocoded Address.
            double latitude = -1, longitude = -1;
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            } else {
                Address address = result.getAddress();
                if (address != null) {
                    latitude = address.getLatitude();
                    longitude = address.getLongitude();
                }
            }
            // The new name and region are saved before the checks below, so the stored name is
            // current even if no update follows.
            SettingConfigure.saveLocationName(curAddress);
            SettingConfigure.saveLocationRegion(curAddress);
            // Same address as last time with cities saved means the located city is unchanged, so
            // only the dialog is closed.
            if (lastLocationName.equals(curAddress) && SettingConfigure.isExistCities()) { // 判断是否需要更新城市
                dismissLoadingDialog();
                return;
            }
            // 大于30秒才允许更新新的「定位」
            CityEntity entity = WeatherViewModel.findLocatedCity();
            if (entity != null) {
                long lastTime = entity.getLastUpdateTime();
                // A located city updated less than 30 seconds ago is left as is, e.g. one updated
                // 10 s ago returns here; abs also covers a clock set backwards.
                if (Math.abs(System.currentTimeMillis() - lastTime) < 30 * 1000) {
                    return;
                }
            }

            // Without coordinates the city cannot be fetched.
            if (latitude == -1 || longitude == -1) return;

            runOnUiThread(() -> showLoadingDialog(getString(R.string.co_loading_1)));

            double finalLatitude = latitude;
            double finalLongitude = longitude;
            // The city lookup runs off the UI thread; its result is handled back on the UI thread.
            ThreadExecutorUtil.getInstance().execute(() -> {
                        CityEntity locationCity = CityHelper.fetchLocatedCity(curAddress, finalLatitude, finalLongitude);
                        runOnUiThread(() -> {
                            if (locationCity == null) {
                                // The previous name is restored on failure so a later fix with the
                                // same address is not skipped by the unchanged-name check.
                                SettingConfigure.saveLocationName(lastLocationName);
                                dismissLoadingDialog();
                                if (!WeatherUtils.isNetworkConnected(CitiesManagerActivity.this)) {
                                    Toast.makeText(CitiesManagerActivity.this, getString(R.string.co_network_not_available), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The failure toast appears only when no cities are saved, since
                                // otherwise the list still has content.
                                if (WeatherUtils.isEmpty(CityWeatherData.getAllWeatherData())
                                        || !SettingConfigure.isExistCities()) {
                                    Toast.makeText(CitiesManagerActivity.this, getString(R.string.co_locating_failure), Toast.LENGTH_SHORT).show();
                                }
                                return;
                            }
                            // Storing the located city and reopening the gate lets the following
                            // refresh rebuild the list with it.
                            CityWeatherData.saveOrUpdateCityEntity(locationCity, true);
                            isNeedToRefresh = true;
                            WeatherViewModel.refreshWeatherLiveData();
                            SettingConfigure.saveLocationName(curAddress);
                        });
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the loading dialog only when it exists and is showing.
     */
    private void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to LocationUtils, which started the location request.
        if (mLocationUtils != null) {
            mLocationUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
