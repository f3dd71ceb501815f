/*
 * Lets the user find a city and add it to the saved cities. On start it loads a default city list
 * on a background thread. Submitting a query replaces that list with search results, and clearing
 * the text restores the default list kept in mTopCityEntities. Tapping a result checks the
 * network, the city count limit and duplicates, then creates WeatherData for the city and listens:
 * success refreshes the shared weather LiveData and closes the screen, and failure shows a toast.
 * A loading dialog covers each wait, and the touch, scroll and editor handlers hide the soft
 * keyboard.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import atreides.app.weather.base.entities.CityEntity;

import weather.base.data.core.manager.CityLocator;
import weather.base.data.core.manager.WeatherData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.base.WeatherViewModel;
import com.fenvaro.weather.bean.WeatherBackground;
import com.fenvaro.weather.dialog.LoadingDialog;
import com.fenvaro.weather.ui.adapter.SearchCitiesAdapter;
import com.fenvaro.weather.utils.ThreadExecutorUtil;
import com.fenvaro.weather.utils.WeatherUtils;
import com.fenvaro.weather.widget.view.CommItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CitiesSearchActivity extends BaseActivity implements
        TextWatcher, TextView.OnEditorActionListener, WeatherData.WeatherDataListener {
    private AppCompatEditText mEditText;
    private View mClearTextBtn;
    private SearchCitiesAdapter mAdapter;
    /**
     * Default list, written on a worker thread and shown again when the query is cleared; it stays
     * null until that load finishes.
     */
    private List<CityEntity> mTopCityEntities;
    private List<CityEntity> mSearchCityEntities;
    /**
     * WeatherData created for the tapped city; this activity listens to it until success or back.
     */
    private WeatherData mNewTargetWeather;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, CitiesSearchActivity.class));
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * The checks run in order: network, then count limit, then duplicate key; only a city that
     * passes all three triggers a weather request.
     */
    private void onSearchItemClick(BaseQuickAdapter adapter, View v, int position) {
        if (!WeatherUtils.isNetworkConnected(this)) {
            Toast.makeText(this, getString(R.string.co_network_not_available),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // A located city adds one slot: with no located city and 10 saved cities, the next add is
        // refused; with a located city the limit becomes 11.
        int maxCount = WeatherUtils.isExistLocatedCity() ? 11 : 10;
        //判断是否超出最大城市限制
        if (!WeatherUtils.isEmpty(WeatherData.getAll())
                && WeatherData.getAll().size() >= maxCount) {
            Toast.makeText(this, getString(R.string.co_max_city_number), Toast.LENGTH_LONG).show();
            return;
        }
        CityEntity entity = (CityEntity) adapter.getData().get(position);
        // Duplicates are matched by city key against every saved WeatherData.
        for (WeatherData data : WeatherData.getAll()) {
            if (entity.getCityKey().equals(data.getCity().getCityKey())) {
                Toast.makeText(this, getString(R.string.co_city_exists), Toast.LENGTH_LONG).show();
                return;
            }
        }
        // The WeakReference keeps the dialog from holding this activity strongly; the dialog is
        // dismissed in the listener callbacks or on back.
        LoadingDialog.showLoadingDialog(new WeakReference<>(this),
                getString(R.string.co_updating_weather));
        requestWeatherData(entity);
    }

    private void setWindowBackground(WeatherBackground background) {
        ColorDrawable colorDrawable = new ColorDrawable(background.backgroundId);
        getWindow().setBackgroundDrawable(colorDrawable);
    }

    private void initSearchEditText() {
        mClearTextBtn = findViewById(R.id.iv_clear);
        mEditText = findViewById(R.id.et_search);
        View searchBtn = findViewById(R.id.btn_search);
        mEditText.addTextChangedListener(this);
        mEditText.setOnEditorActionListener(this);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty query shows the not-found toast instead of searching.
                if (mEditText.getText() == null) {
                    return;
                }
                String query = mEditText.getText().toString();
                if (!TextUtils.isEmpty(query)) {
                    startSearching(query);
                } else {
                    Toast.makeText(CitiesSearchActivity.this, getString(R.string.co_city_no_found),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        // On devices where isHUAWEI is true, a tap on the field explicitly requests focus and
        // toggles the soft keyboard.
        if (isHUAWEI()) {
            mEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEditText.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager == null) {
                        return;
                    }
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            });
        }

        mClearTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditText.getText() == null) {
                    return;
                }
                mEditText.getText().clear();
            }
        });
    }

    private void initViewsEvents() {
        mTitle = findViewById(R.id.activity_title);
        mBackBtn = findViewById(R.id.btn_back);
        mBackBtn.setOnClickListener(this::onBackClicked);
        mTitle.setText(getString(R.string.co_add_city));
        initSearchEditText();
        RecyclerView recyclerView = findViewById(R.id.recycler_cities);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new SearchCitiesAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(3);
        recyclerView.addItemDecoration(CommItemDecoration.createVertical(this,
                getResources().getColor(R.color.gray_divider), 1));
        // Any scroll while the keyboard seems open closes it, using the height check in
        // isSoftShowing.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isSoftShowing()) {
                    WeatherUtils.closeKeyboard(CitiesSearchActivity.this);
                }
            }
        });
        mAdapter.setOnItemClickListener(this::onSearchItemClick);
        mWeatherViewModel.getBackground().observe(this, this::setWindowBackground);
    }

    public static boolean isHUAWEI() {
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER.toLowerCase())) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when the focused view is an EditText and the touch falls outside its window
     * rectangle; a null or other view gives false. For example, a field at left 40, top 200, sized
     * 600 by 100 spans x 40 to 640 and y 200 to 300, so a touch at (700, 250) returns true, and
     * the strict comparisons count a touch exactly on x 40 as outside.
     */
    private boolean isShouldHideKeyboard(View view, MotionEvent motionEvent) {
        if (view instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(motionEvent.getX() > left) || !(motionEvent.getX() < right)
                    || !(motionEvent.getY() > top) || !(motionEvent.getY() < bottom);
        }
        return false;
    }

    /**
     * Treats the keyboard as open when the visible frame's bottom lies above two thirds of the
     * decor height. With a 2400 px decor the threshold is 1600, so a visible bottom of 1400 means
     * open and 2400 means closed.
     */
    private boolean isSoftShowing() {
        //获取当屏幕内容的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        //DecorView即为activity的顶级view
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //选取screenHeight*2/3进行判断
        return screenHeight * 2 / 3 > rect.bottom;
    }

    /**
     * The network check runs on the UI thread before the dialog appears; the list fetch then runs
     * on the shared executor.
     */
    private void requestTopCities() {
        if (!WeatherUtils.isNetworkConnected(this)) {
            Toast.makeText(this, getString(R.string.co_network_not_available),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        LoadingDialog.showLoadingDialog(new WeakReference<>(this),
                getString(R.string.co_updating_weather));
        ThreadExecutorUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // An empty result from getTopCities(false) is retried with true before giving up.
                mTopCityEntities = CityLocator.getTopCities(false);
                if (WeatherUtils.isEmpty(mTopCityEntities)) {
                    mTopCityEntities = CityLocator.getTopCities(true);
                }
                // If both calls come back empty, only the dialog is closed and the adapter keeps
                // its current data.
                if (WeatherUtils.isEmpty(mTopCityEntities)) {
                    runOnUiThread(LoadingDialog::dismissLoadingDialog);
                    return;
                }
                setNewTopCitiesData(mTopCityEntities);
            }
        });
    }

    /**
     * A null from WeatherData.create is reported at once; otherwise the result arrives later
     * through updateDataSuccess or updateDataError.
     */
    private void requestWeatherData(CityEntity entity) {
        mNewTargetWeather = WeatherData.create(entity, false, 76);
        if (mNewTargetWeather == null) {
            Toast.makeText(this, getString(R.string.co_update_weather_fail),
                    Toast.LENGTH_LONG).show();
            LoadingDialog.dismissLoadingDialog();
            return;
        }
        mNewTargetWeather.addListener(this);
    }

    /**
     * Used for both default cities and search results. It moves work to the UI thread because
     * worker threads call it, and runOnUiThread runs at once when the caller is already on that
     * thread, as onTextChanged is. The loading dialog is closed after each swap.
     */
    private void setNewTopCitiesData(List<CityEntity> mData) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.setNewData(mData);
                LoadingDialog.dismissLoadingDialog();
            }
        });
    }

    private void startSearching(String keyword) {
        if (!WeatherUtils.isNetworkConnected(this)) {
            Toast.makeText(this, getString(R.string.co_network_not_available),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        LoadingDialog.showLoadingDialog(new WeakReference<>(this),
                getString(R.string.co_searching));
        ThreadExecutorUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The search result replaces the whole list, and setNewTopCitiesData closes the
                // dialog.
                mSearchCityEntities = CityLocator.searchCities(keyword);
                setNewTopCitiesData(mSearchCityEntities);
            }
        });
    }

    /**
     * Reports whether the input method was active for the field, and hides the keyboard and clears
     * focus as side effects.
     */
    public boolean checkKeyboardShowing() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive(mEditText);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        mEditText.clearFocus();
        return isOpen;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so a tap outside the focused field hides the keyboard once;
        // the event is always passed on so the tapped view still receives it.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isShouldHideKeyboard(getCurrentFocus(), event)) {
            //隐藏键盘
            WeatherUtils.closeKeyboard(this);
            //清除输入框的焦点
            mEditText.clearFocus();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back abandons any pending add: the listener is detached and the LiveData refreshed,
        // since the WeatherData may already have been created.
        LoadingDialog.dismissLoadingDialog();
        if (mNewTargetWeather != null) {
            mNewTargetWeather.removeListener(this);
            WeatherViewModel.refreshWeatherLiveData();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cities_search);
        // ADJUST_NOTHING keeps the window from resizing for the keyboard, so the decor height that
        // isSoftShowing compares against stays full.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        initViewsEvents();
        // Views and the adapter must exist before requestTopCities, whose result is pushed into
        // mAdapter.
        requestTopCities();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == 3) {
            WeatherUtils.closeKeyboard(this);
            String query = v.getText().toString();
            if (!TextUtils.isEmpty(query)) {
                startSearching(query);
            } else {
                Toast.makeText(this, getString(R.string.co_city_no_found), Toast.LENGTH_SHORT).show();
            }
        }
        // Returning false also leaves the action to the platform's default handling.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear button shows only while there is text, and clearing the text restores the
        // default list.
        mClearTextBtn.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
        if (s.length() == 0) {
            setNewTopCitiesData(mTopCityEntities);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void updateDataError(int flag) {
        Toast.makeText(this, getString(R.string.co_update_weather_fail),
                Toast.LENGTH_LONG).show();
        LoadingDialog.dismissLoadingDialog();
    }

    @Override
    public void updateDataSuccess(int flag) {
        // Success detaches and clears the pending data, refreshes the shared weather LiveData and
        // closes the screen.
        LoadingDialog.dismissLoadingDialog();
        if (mNewTargetWeather != null) {
            mNewTargetWeather.removeListener(this);
        }
        mNewTargetWeather = null;
        WeatherViewModel.refreshWeatherLiveData();
        finish();
    }
}
