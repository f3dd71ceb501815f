/*
 * Runs the saved-locations manager screen: subclasses supply the adapter, the row source and UI
 * tweaks through the abstract hooks, while this base wires the list, drag reordering and the rules
 * for leaving. A drag goes from the ItemTouchHelper callback, which moves rows in adapter.items as
 * the finger moves, to adapterListener, which on drop writes the new order into
 * WeatherRepository.cities and the settings. initData reads adapter, so the adapter must exist
 * once initView has run. Picking a row, adding a location from search and reordering all end in
 * setResult codes that the launching screen reads.
 */
package com.fenvaro.weather.base.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.DialogClickListener;

import citydata.CityOrderComparator;
import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;

import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import drag.ItemDragListener;

import appbar.BroadcastHub;
import appbar.BroadcastListener;

import model.LocationInfo;

import aqi.ui.CallbackDispatcher;
import aqi.ui.ViewClickDispatcher;
import aqi.ui.WeatherLongClickListener;

import app.weather.adapter.BaseItemAdapter;

import app.weather.listeners.BackgroundOnDismissListener;
import app.weather.listeners.DelayedLocationScrollTask;
import app.weather.listeners.DialogButtonClickListener;
import app.weather.listeners.NoOpClickListener;
import app.weather.listeners.WeatherManageActionListener;
import app.weather.listeners.WeatherManageClickListener;

import app.weather.recycler.LocationManageAdapter;

import app.support.SettingsStore;

import util.ListUtils;

import app.widget.WeatherWidgetBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.core.view.ViewCompat;

import weather.forecast.alerts.widget.pro.R;

public abstract class ActivityWeatherManageBase<T extends ActivityWeatherManageBaseBinding> extends BaseActivity<T> {
    public static final String SHARED_VIEW_START = "sharedViewStart";
    public static final String IS_LOCATION_FAILED_COME = "IS_LOCATION_FAILED_COME";
    public static final int START_MANAGER_REQUEST_CODE = 19;

    /**
     * MANAGER_CHANGE_RESULT_CODE is set after a drag reorder or a search pick, and
     * MANAGER_NOTHING_RESULT_CODE by selectLocation; Android keeps whichever setResult call came
     * last before finish.
     */
    public static final int MANAGER_SELECT_RESULT_CODE = 20;
    public static final int MANAGER_CHANGE_RESULT_CODE = 21;
    public static final int MANAGER_NOTHING_RESULT_CODE = 22;
    /**
     * Request code matched in onActivityResult; the search result is only accepted together with
     * result code 17.
     */
    public static final int START_SEARCH = 16;

    /**
     * Index of the last pinned row: 0 when SettingsStore holds a location city (id other than -1),
     * so row 0 can neither be dragged nor dropped on; -1 when there is none, which pins nothing
     * because real adapter positions start at 0.
     */
    public int fixedPosition;
    /**
     * Start index stored by adapterListener.onDragStart and compared with the drop index in
     * onDragEnd; it is not reset after a drop.
     */
    public int dragPosition;
    /**
     * When false, initView hides the search view and exitEditMode does not show it again.
     */
    public boolean searchEnabled = true;

    public LocationManageAdapter adapter;
    public RotateAnimation locateAnimation;

    public boolean initialized;

    public boolean hasPendingChange;

    /**
     * Drag-only touch helper, attached to locationRecycler in initView and handed to the adapter
     * as dragHelper; its callback moves rows live and reports the start and end of a drag to
     * adapter.dragListener.
     */
    public final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Rows up to fixedPosition get no flags; a holder with no position reports -1 and is
            // refused as well.
            int position = viewHolder.getAdapterPosition();
            if (position <= fixedPosition) {
                return 0;
            }
            // A row can be dragged only while its handle view (adapter.headerId, set to
            // item_move_btn in initView) exists and is visible.
            View dragView = viewHolder.itemView.findViewById(adapter.headerId);
            boolean haveHeader = dragView != null && dragView.getVisibility() == View.VISIBLE;
            if (!haveHeader) {
                return 0;
            }

            // The start position is reported from here, so dragPosition is set as soon as the
            // helper asks for this row's flags.
            ItemDragListener listener = adapter.dragListener;
            if (listener != null && adapter.touchMode) {
                listener.onDragStart(viewHolder.getAdapterPosition());
            }
            // drag up and down, no swipe
            return 196611;
        }

        // At the end of a drag this hands back the value kept under the previous-elevation tag and
        // clears the tag. It also zeroes the translation so a recycled row view keeps no drag
        // offset, then reports the drop index.
        // A row dragged over another moves to that row's place in the list; rows at or before
        // fixedPosition stay.
        @Override
        public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Dropping onto a pinned row is refused, so the pinned row keeps index 0.
            if (target.getAdapterPosition() <= fixedPosition) {
                return false;
            }
            int from = source.getAdapterPosition();
            int to = target.getAdapterPosition();
            // The model moves first, then the adapter is told: moving from 3 to 1 removes index 3
            // and inserts it at 1, so old rows 1 and 2 become 2 and 3. Only the in-memory list
            // changes here; the repository is updated once, on drop.
            adapter.items.add(to, adapter.items.remove(from));
            adapter.notifyItemMoved(from, to);
            return true;
        }

        // Left empty because the flags grant no swipe direction.
        @Override
        public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            View itemView = viewHolder.itemView;
            // The saved elevation is restored only when the tag holds a Float.
            Object tag = itemView.getTag(R.id.item_touch_helper_previous_elevation);
            if (tag instanceof Float) {
                Float aFloat = (Float) tag;
                ViewCompat.setElevation(itemView, aFloat);
            }
            itemView.setTag(R.id.item_touch_helper_previous_elevation, null);
            itemView.setTranslationX(0f);
            itemView.setTranslationY(0f);

            // Ends the drag through the adapter's listener with the final index, which is where
            // adapterListener saves the order.
            ItemDragListener listener = adapter.dragListener;
            if (listener != null && adapter.touchMode) {
                listener.onDragEnd(viewHolder.getAdapterPosition());
            }
        }
    });

    /**
     * Saves a finished drag: onDragStart remembers where the row began, and onDragEnd writes the
     * new order back to the repository when the row really moved.
     */
    public final ItemDragListener adapterListener = new ItemDragListener() {
        @Override
        public void onDragStart(int pos) {
            // Out-of-range positions are ignored, so the previous start index stays.
            if (pos < adapter.getItemCount()) {
                dragPosition = pos;
            }
        }

        @Override
        public void onDragEnd(int pos) {
            // Nothing is saved when the row ends where it began or has no position (-1); for
            // example, start 2 and drop 2 does nothing.
            if (adapter != null && dragPosition != pos && pos != -1) {
                if (pos < adapter.getItemCount()) {
                    if (dragPosition <= adapter.getItemCount()) {
                        // Copies the rows that are already reordered; each index i in this copy
                        // becomes the row's new place.
                        ArrayList<WeatherBundle> tmp = new ArrayList<>(adapter.items);
                        // Saves the new index of the current city so the last location position
                        // follows it: a current city dragged from 1 to 3 stores 3.
                        for (int i = 0; i < tmp.size(); i++) {
                            if (tmp.get(i) != null) {
                                LocationInfo info = tmp.get(i).location;
                                if (SettingsStore.getCurrentCityId() == info.cityId) {
                                    int index = i;
                                    SettingsStore.setLastLocationPosition(index);
                                }
                            }

                        }
                        // Writes each list index into location.sort for bundles that are in
                        // WeatherRepository.cities, while holding that list's lock.
                        synchronized (WeatherRepository.cities) {
                            int sz = tmp.size();
                            for (int i = 0; i < sz; i++) {
                                WeatherBundle wm = tmp.get(i);
                                if (WeatherRepository.cities.contains(wm)) {
                                    wm.location.sort = i;
                                }
                            }
                        }
                        // The sort runs after the sort fields are written, so CityOrderComparator
                        // sees the new values.
                        synchronized (WeatherRepository.cities) {
                            Collections.sort(WeatherRepository.cities, new CityOrderComparator());
                        }
                        // Tells repository observers, rebinds every row with the
                        // REFRESH_MANAGE_LISTENER payload so bound rows get a partial bind, marks
                        // the result as changed and notifies BroadcastHub.
                        WeatherRepository.changes.post(new WeatherRepository.ChangeEvent(5));
                        int begin = 0;
                        adapter.notifyItemRangeChanged(begin, adapter.getItemCount(), "REFRESH_MANAGE_LISTENER");
                        setResult(MANAGER_CHANGE_RESULT_CODE);
                        BroadcastHub.notifyChanged();
                    }
                }
            }
        }
    };
    public boolean dragging = false;
    public final Handler handler = new Handler();

    @Override
    public final void initView() {
        // Builds the locate spinner: one full turn about the view's centre every 3000 ms, repeated
        // forever at constant speed, keeping its end state.
        locateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        locateAnimation.setDuration(3000);
        locateAnimation.setRepeatCount(Animation.INFINITE);
        locateAnimation.setInterpolator(new LinearInterpolator());
        locateAnimation.setFillAfter(true);
        // adapter must already be set when these hooks return, because setItems and
        // isSingleItemEmpty below use it before initAdapter is called.
        beforeInitView();
        fixedPosition = SettingsStore.getLocationCityId() != -1 ? 0 : -1;
        changeUi();
        // getLocationList is called twice, once for the empty check and once to fill the adapter,
        // so it has to give the same rows both times.
        List<WeatherBundle> location_list = getLocationList();
        if (ListUtils.isEmpty(location_list)) {
            viewBinding.locationEmptyView.setVisibility(View.VISIBLE);
        }
        adapter.setItems(getLocationList());

        // Refreshes the cities-exist flag from the repository count; if this throws, the flag
        // keeps its stored value and setup goes on.
        try {
            long num = WeatherRepository.getCityCount();

            SettingsStore.setCitiesExist(num > 0);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        if (SettingsStore.isCitiesExist()) {
            viewBinding.viewTempUnit.setVisibility(View.VISIBLE);
        }
        if (!searchEnabled) {
            viewBinding.searchView.setVisibility(View.GONE);
        }
        // Unit 0 shows the Celsius button at full size and Fahrenheit dimmed to 0.65 alpha and
        // 0.85 scale; any other value dims only the Celsius button.
        if (SettingsStore.getDefaultTemperatureUnit() == 0) {
            viewBinding.buttonTempC.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
            viewBinding.buttonTempF.animate().alpha(0.65f).scaleX(0.85f).scaleY(0.85f).setDuration(200).start();
        } else {
            viewBinding.buttonTempC.setAlpha(0.65f);
            viewBinding.buttonTempC.animate().alpha(0.65f).scaleX(0.85f).scaleY(0.85f).setDuration(200).start();
        }
        refreshUi();
        // Shows the plain recycler, hides the swipe recycler, and leaves the locate button visible
        // and still.
        viewBinding.locationRecycler.setVisibility(View.VISIBLE);
        viewBinding.locationSwipeRecycler.setVisibility(View.GONE);
        viewBinding.locateBtn.clearAnimation();
        viewBinding.locateBtn.setVisibility(View.VISIBLE);
        viewBinding.dividerSearch.setVisibility(View.GONE);
        viewBinding.locationBtn.setVisibility(View.GONE);
        viewBinding.locationRecycler.setAdapter(adapter);
        viewBinding.locationRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The spinner is attached here and cancelled at the end of setup, so the button is not
        // turning when the screen opens.
        viewBinding.locateBtn.setAnimation(locateAnimation);
        // The edit button is hidden when there are no locations or the adapter reports its single
        // item as empty.
        viewBinding.editBtn.setVisibility(ListUtils.isEmpty(location_list) || adapter.isSingleItemEmpty() ? View.GONE : View.VISIBLE);
        viewBinding.adSwitchView.setVisibility(View.GONE);
        refreshUi();
        itemTouchHelper.attachToRecyclerView(viewBinding.locationRecycler);
        // These locals are taken before initAdapter and initDrag run, so the settings below go to
        // the adapter that exists at this point, while dragListener is set through the field.
        BaseItemAdapter adapter = this.adapter;
        ItemTouchHelper itemTouchHelper = this.itemTouchHelper;

        initAdapter();
        initDrag();

        // Set after the hooks, so they override whatever initAdapter or initDrag chose: drag is on
        // and starts from the item_move_btn handle, and long clicks go to WeatherLongClickListener
        // in place of a touch listener.
        adapter.touchMode = true;
        adapter.dragHelper = itemTouchHelper;
        adapter.headerId = R.id.item_move_btn;
        adapter.longClickEnabled = true;
        adapter.touchListener = null;
        adapter.longClickListener = new WeatherLongClickListener(adapter, 1);
        this.adapter.dragListener = adapterListener;
        View btnStyle = viewBinding.btnStyle;
        initBottomView();
        btnStyle.setVisibility(View.GONE);
        locateAnimation.cancel();
        // In right-to-left layouts the back arrow is turned 180 degrees so it points the other
        // way.
        if (rtl) {
            viewBinding.backBtn.setRotation(180);
        }
    }

    public abstract void initAdapter();


    public abstract void changeUi();

    @Override
    public final void initData() {
        // Wires the header buttons and the row callback; it reads adapter, so the adapter created
        // during initView must already exist.
        viewBinding.backBtn.setOnClickListener(new WeatherManageClickListener(this, 0));
        viewBinding.searchView.setOnClickListener(new WeatherManageActionListener(this, 0));
        viewBinding.locateBtn.setOnClickListener(new ViewClickDispatcher(this, 16));
        viewBinding.locationBtn.setOnClickListener(new WeatherManageClickListener(this, 1));
        viewBinding.editBtn.setOnClickListener(new WeatherManageActionListener(this, 1));
        adapter.callback = new ManageCallback() {

            @Override
            public void onSingleItemClick(View v, int value) {
                // The clicked value is used both to look up the city in the repository and as the
                // position that selectLocation saves; a missing city is ignored.
                WeatherBundle wm = WeatherRepository.getCity(value);
                if (wm == null) {
                    return;
                }
                selectLocation(wm, value);
            }

            @Override
            public void onItem1Click(View view, WeatherBundle item, int position) {

            }

            @Override
            public void onItem2Click(View view, WeatherBundle item, int position) {
                // Rebuilds the screen from the repository: reloads rows, recomputes the pin, hides
                // the edit button and unit switch when no city is left, then updates the city
                // notification, BroadcastHub listeners and all widgets.
                adapter.setItems(WeatherRepository.getCities());
                fixedPosition = SettingsStore.getLocationCityId() != -1 ? 0 : -1;
                if (WeatherRepository.getCityCount() == 0) {
                    viewBinding.editBtn.setVisibility(View.GONE);
                }

                ArrayList<WeatherBundle> weatherBundles = WeatherRepository.getCities();

                viewBinding.locationEmptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                try {
                    long num = WeatherRepository.getCityCount();
                    SettingsStore.setCitiesExist(num > 0);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                if (SettingsStore.isCitiesExist()) {
                    viewBinding.viewTempUnit.setVisibility(View.VISIBLE);
                } else {
                    viewBinding.viewTempUnit.setVisibility(View.GONE);
                }
                setCityNotification(weatherBundles);
                BroadcastHub.notifyChanged();
                WeatherWidgetBase.updateAllWidgets();
                viewBinding.adSwitchView.setVisibility(View.GONE);
            }
        };
        viewBinding.btnStyle.setOnClickListener(NoOpClickListener.EMPTY);
        viewBinding.buttonTempC.setOnClickListener(new WeatherManageClickListener(this, 2));
        viewBinding.buttonTempF.setOnClickListener(new WeatherManageActionListener(this, 2));
        // Passes this activity as the lifecycle owner for location results.
        WeatherRepository.LocationEvents.locationResult.observe(this, new CallbackDispatcher(this, 19));
    }

    public abstract void beforeInitView();

    /**
     * The row callback; the row listeners reach the screen through its activity field.
     */
    public abstract class ManageCallback implements BaseItemAdapter.Callback2<WeatherBundle> {
        public final ActivityWeatherManageBase<T> activity = ActivityWeatherManageBase.this;
    }


    public abstract void initDrag();

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request or result code does nothing beyond the super call.
        super.onActivityResult(requestCode, resultCode, data);
        // 17: a location was picked on the search screen
        if (requestCode == START_SEARCH && resultCode == 17) {
            // For a picked search location the list reloads from the repository, the screen
            // reports MANAGER_CHANGE_RESULT_CODE, and the notification is rebuilt from the same
            // city list.
            adapter.setItems(WeatherRepository.getCities());
            setTitle();
            setResult(MANAGER_CHANGE_RESULT_CODE);
            viewBinding.locationEmptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            refreshUi();
            viewBinding.editBtn.setVisibility(!adapter.isSingleItemEmpty() ? View.VISIBLE : View.GONE);
            ArrayList<WeatherBundle> weatherBundles = WeatherRepository.getCities();
            setCityNotification(weatherBundles);

            // The follow-up task runs 100 ms later on a new main-thread handler, after the adapter
            // update above has been posted.
            new Handler().postDelayed(new DelayedLocationScrollTask(this, 0), 100);

            long num = WeatherRepository.getCityCount();
            SettingsStore.setCitiesExist(num > 0);

            if (SettingsStore.isCitiesExist()) {
                viewBinding.viewTempUnit.setVisibility(View.VISIBLE);
            }
            BroadcastHub.notifyChanged();
            WeatherWidgetBase.updateAllWidgets();
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back only leaves edit mode and keeps the screen open.
        if (adapter.enabled) {
            exitEditMode();
            return;
        }
        // With no cities, back shows a confirm dialog and goes no further; the dialog can be
        // dismissed with back but not by touching outside it.
        if (!SettingsStore.isCitiesExist() || WeatherRepository.getCityCount() == 0) {
            AlertDialog.Builder acBuilder = new AlertDialog.Builder(this, R.style.AppTheme_AlertDialog);
            String message = getString(R.string.co_no_cities);
            acBuilder.setMessage(message);
            acBuilder.setCancelable(true);
            DialogInterface.OnClickListener listener = new DialogButtonClickListener(this, 0);

            acBuilder.setPositiveButton(R.string.co_ok, listener);
            listener = new DialogClickListener(this, 1);
            acBuilder.setNegativeButton(R.string.co_cancel, listener);
            DialogInterface.OnDismissListener dismissListener = new BackgroundOnDismissListener(this);
            acBuilder.setOnDismissListener(dismissListener);
            boolean canceledOnTouchOutside = false;
            // The buttons are fetched after show(); -1 and -2 are DialogInterface.BUTTON_POSITIVE
            // and BUTTON_NEGATIVE, so OK is shown blue and Cancel dark.
            AlertDialog dialog = acBuilder.show();
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Button button = dialog.getButton(-1);
            button.setTextColor(getResources().getColor(R.color.blue));

            button = dialog.getButton(-2);
            button.setTextColor(getResources().getColor(R.color.color_2d2d2d));
            return;
        }
        // On a first open, or with a single row, leaving selects row 0 so the caller gets a city:
        // selectLocation sets MANAGER_NOTHING_RESULT_CODE and calls finish before
        // super.onBackPressed runs.
        if (WeatherRepository.getCityCount() > 0 && !ListUtils.isEmpty(adapter.items)) {
            if (SettingsStore.isFirstOpen() || adapter.getItemCount() == 1) {
                selectLocation((WeatherBundle) adapter.items.get(0), 0);
            }
        }
        super.onBackPressed();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Refreshes the subclass UI each time the screen becomes visible and keeps the ad switch
        // hidden.
        refreshUi();
        viewBinding.adSwitchView.setVisibility(View.GONE);

    }

    public abstract void updateState();

    public final void exitEditMode() {
        // Turning edit mode off rebinds all rows with the SWITCH_MODE payload; the range update is
        // skipped when the list is empty.
        adapter.enabled = false;
        if (adapter.getItemCount() > 0) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "SWITCH_MODE");
        }

        if (searchEnabled) {
            viewBinding.searchView.setVisibility(View.VISIBLE);
        }
        // Puts back the back arrow, and shows the edit button only when rows exist and the
        // single-item check passes.
        viewBinding.backBtn.setImageResource(R.drawable.ic_baseline_arrow_back_24);
        refreshUi();
        if (adapter.getItemCount() > 0) {
            viewBinding.editBtn.setVisibility(!adapter.isSingleItemEmpty() ? View.VISIBLE : View.GONE);
        } else {
            viewBinding.editBtn.setVisibility(View.GONE);
        }
        viewBinding.locateBtn.clearAnimation();
        viewBinding.locateBtn.setVisibility(View.VISIBLE);
        if (SettingsStore.isCitiesExist()) {
            viewBinding.viewTempUnit.setVisibility(View.VISIBLE);
        }
    }

    public abstract List<WeatherBundle> getLocationList();


    public abstract void initBottomView();

    public abstract void refreshUi();

    public final void setTitle() {
        viewBinding.titleTv.setText(getString(R.string.manage_location));
    }

    public final void selectLocation(WeatherBundle item, int position) {
        // Null is ignored; otherwise the position is saved, MANAGER_NOTHING_RESULT_CODE is
        // reported, the city id goes to each BroadcastHub listener through onLevel, and the screen
        // closes.
        if (item == null) {
            return;
        }
        SettingsStore.setLastLocationPosition(position);
        setResult(MANAGER_NOTHING_RESULT_CODE);
        int itemId = item.location.cityId;
        for (BroadcastListener receiver : BroadcastHub.listeners) {
            receiver.onLevel(itemId);
        }
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
