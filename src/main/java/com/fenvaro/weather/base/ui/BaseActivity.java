/*
 * Base for the app's activities that inflates the subclass's view binding by reflection, draws the
 * window edge to edge, and calls the subclass hooks beforeOnCreate, initView and initData in that
 * order around setup. Each instance joins SyncManager's shared activity list in onCreate and
 * leaves it in onDestroy, and finishLauncher scans that list to close activities by class. For
 * users who are neither pro nor VIP it shows the gift and ad switches and loads a native or banner
 * ad into the layout_banner container. It also runs the location and notification permission
 * flows, forces the font scale from settings, and builds four launcher shortcuts whose intents
 * carry extras that isDisableOpenAd reads.
 */
package com.fenvaro.weather.base.ui;

import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import app.ads.config.NativeAdListener;
import app.ads.config.RewardAdListener;
import app.support.Prefs;

import display.DimenUtils;
import app.support.PermissionUtils;
import app.support.SettingsStore;

import androidx.core.content.ContextCompat;

import util.ListUtils;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;

import theme.AppTheme;

import sync.SyncManager;

import refresh.DataRefresher;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Locale;

import gift.GiftAnimator;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import weather.forecast.alerts.widget.pro.R;

import weather.notify.WeatherNotifier;

import notification.FeatureGate;

import androidx.core.app.ActivityCompat;

/**
 * T must be given directly by the concrete subclass, as in extends BaseActivity<SomeBinding>.
 * onCreate reads it from getGenericSuperclass, so a class that extends a subclass of this one gets
 * a plain Class back, and the ParameterizedType cast throws ClassCastException, which the catch
 * does not cover.
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    public static final int NO_FLAGS = 0;

    public T viewBinding;

    public boolean rtl;

    public boolean nativeAdMode = false;
    public boolean adEnabled = false;
    public boolean adShowCloseButton = true;
    public FrameLayout bannerLayout;
    public View adSwitchView;
    public GiftSwitchView giftSwitchView;

    public boolean notificationPending;

    public PermissionUtils.AppSettingsDialog locationDialog;
    /**
     * Registered in a field initializer, so it runs at construction, before the activity is
     * started, which registerForActivityResult requires.
     */
    public ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new ActivityResultCallback<Boolean>() {
                @Override
                public final void onActivityResult(Boolean granted) {
                    if (granted) {
                        WeatherNotifier.startMainNotify(getApplicationContext());
                    } else if (notificationPending && !ActivityCompat.shouldShowRequestPermissionRationale(
                            BaseActivity.this,
                            "android.permission.POST_NOTIFICATIONS"
                    )) {
                        FeatureGate.openNotificationSettings(BaseActivity.this);
                    }
                }
            }
    );

    public abstract void initView();

    public abstract void initData();

    public void beforeOnCreate() {

    }

    public void setCanChangeTheme(boolean canChangeTheme) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so subclasses can set state such as nativeAdMode, adEnabled
        // or the theme before the activity is created.
        beforeOnCreate();
        super.onCreate(savedInstanceState);
        // Shared list of live activities, used by finishLauncher. onDestroy removes this entry
        // again.
        SyncManager.getInstance().activities.add(this);
        // Read once from the default locale, not from the current Configuration, so a later locale
        // change is not reflected until the activity is created again.
        rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        Window window = getWindow();
        // Lays content under the status and navigation bars, with both bars made transparent
        // below.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        DimenUtils.applyTheme(this, AppTheme.DEFAULT);

        // Inflate the binding class given as this activity's type argument
        ParameterizedType superClass = (ParameterizedType) getClass().getGenericSuperclass();
        Class<T> entityClass = null;
        if (superClass != null) {
            // Only the first type argument is used. For BaseActivity<ActivityMainBinding> this is
            // ActivityMainBinding.class.
            entityClass = (Class<T>) superClass.getActualTypeArguments()[0];
        }
        try {
            Method method = null;
            if (entityClass != null) {
                // Generated bindings have a static inflate(LayoutInflater), so invoke is called
                // with a null receiver below.
                method = entityClass.getDeclaredMethod("inflate", LayoutInflater.class);
            }
            viewBinding = (T) method.invoke(null, getLayoutInflater());
            if (viewBinding != null) {
                setContentView(viewBinding.getRoot());
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        // These lookups run after setContentView, so they search the inflated binding. Any of them
        // is null when the layout has no view with that id, and later code checks for null before
        // use.
        bannerLayout = findViewById(R.id.layout_banner);
        adSwitchView = findViewById(R.id.ad_switch_view);
        giftSwitchView = findViewById(R.id.iv_gift_cover);
        // initView runs before initData, and both run before the ad block, so any ad flags they
        // set are applied when the ad loads.
        initView();
        initData();
        // The whole ad and gift block is skipped for pro or VIP users.
        if (!SettingsStore.isWeatherPro() && !SettingsStore.isVip()) {
            try {
                // The gift animation and ad switch are shown only when store() returns 0. Any
                // other value hides the ad switch. Exceptions here are printed so that the ad load
                // below still runs.
                boolean flag = ApplicationWeatherBase.getInstance().store() == 0;
                if (flag) {
                    if (!SettingsStore.isWeatherPro()) {
                        if (null != giftSwitchView) {
                            GiftAnimator.show(this, giftSwitchView);
                        }
                        if (null != adSwitchView) {
                            adSwitchView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (null != adSwitchView) {
                            adSwitchView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (null != adSwitchView) {
                        adSwitchView.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // nativeAdMode selects the native ad path and otherwise the banner path. Both do
            // nothing when bannerLayout was not found.
            if (nativeAdMode) {
                loadNativeAd();
            } else {
                loadBannerAd();
            }
            try {
                AdsHelper.u(ApplicationWeatherBase.getInstance()).A = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        if (isFinishing()) {
            return;
        }
        // When the settings dialog reports that it opened the app settings, the flag is reset and
        // location is retried once on return. Passing false means no new prompt if permission is
        // still missing.
        if (locationDialog != null && locationDialog.openedSettings) {
            ((PermissionUtils.AppSettingsDialog) locationDialog).openedSettings = false;
            startLocation(false);
            locationDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper calls only run when a banner container was found in onCreate.
        if (bannerLayout != null) {
            AdsHelper.u(ApplicationWeatherBase.getInstance()).t(302, bannerLayout);
            AdsHelper.u(ApplicationWeatherBase.getInstance()).t(302, bannerLayout);
            AdsHelper.u(ApplicationWeatherBase.getInstance()).r(202, bannerLayout);
            AdsHelper.u(ApplicationWeatherBase.getInstance()).t(300, bannerLayout);
            AdsHelper.u(ApplicationWeatherBase.getInstance()).q(bannerLayout);
        }
        if (null != giftSwitchView) {
            giftSwitchView.b();
        }
        // Removing this entry keeps SyncManager's list from holding destroyed activities.
        SyncManager.getInstance().activities.remove(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (isFinishing()) {
            return;
        }
        // Only request code 1, the location request from startLocation, is handled here. Any other
        // code goes to the default handler.
        if (requestCode != 1) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // Either fine or coarse access is enough to start locating.
        if (PermissionUtils.isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION) ||
                PermissionUtils.isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startLocation(true);
        } else {
            // On refusal, the app settings dialog is kept in locationDialog so that
            // onResumeFragments can retry after the user returns from settings. The finish=false
            // argument is passed to the dialog.
            Bundle bundle = new Bundle();
            bundle.putBoolean("finish", false);
            PermissionUtils.AppSettingsDialog dialog = new PermissionUtils.AppSettingsDialog();
            dialog.setArguments(bundle);
            locationDialog = dialog;
            if (!isFinishing()) {
                locationDialog.show(getSupportFragmentManager(), "dialog");
            }
        }
    }

    public void requestNotificationPermission(boolean forcePrompt, int requestCode) {
        // Records forcePrompt for the permissionLauncher callback, which opens the settings page
        // on refusal only when this is true.
        notificationPending = forcePrompt;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // With the check passing, Android 13+ asks for POST_NOTIFICATIONS through the launcher,
        // and Android 8 to 12 opens the notification settings page instead.
        if (FeatureGate.hasNotificationPermission(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            } else {
                FeatureGate.openNotificationSettings(this);
            }
            return;
        }

        // Channel settings are opened only when FeatureGate allows it for this request code and
        // forcePrompt is true.
        if (!FeatureGate.canShowNotificationSettings(this, requestCode) || !forcePrompt) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent().setAction("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            // The channel id is the package name followed by requestCode. For requestCode 3, the
            // id is the package name with "3" appended.
            intent.putExtra("android.provider.extra.CHANNEL_ID", getPackageName() + requestCode);
            startActivity(intent);
        }
    }

    public void setCityNotification(ArrayList<WeatherBundle> weatherBundles) {
        try {
            // Null or empty input returns at once. Any exception in the loop, such as a null first
            // element reaching get(0), is printed and swallowed.
            if (ListUtils.isEmpty(weatherBundles)) {
                return;
            }
            boolean has = false;
            for (int i = 0; i < weatherBundles.size(); i++) {
                WeatherBundle weatherBundle = weatherBundles.get(i);
                if (weatherBundle != null) {
                    // A located city's id is saved to prefs only if that bundle is reached before
                    // the loop breaks.
                    if (weatherBundle.location.isLocatedCity) {
                        int cityId = weatherBundles.get(i).location.cityId;
                        Prefs.putInt(SettingsStore.application, "location_city_id", cityId);
                    }

                    // Stops at the first bundle whose city is the current notification city and
                    // refreshes that notification.
                    if (weatherBundle.location.cityId == SettingsStore.getNotifyCityId()) {
                        has = true;
                        WeatherNotifier.startMainNotify(getApplicationContext());
                        break;
                    }
                }
            }
            // When no bundle matches, the first bundle's city becomes the notification city. For
            // cities 5 and 9 with notify city 7, city 5 is chosen.
            if (!has) {
                SettingsStore.setNotifyCityId(weatherBundles.get(0).location.cityId);
                WeatherNotifier.startMainNotify(getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isRTL() {
        return rtl;
    }

    public void actionStartService() {

    }

    /**
     * With permission, refreshes data only when the application instance exists. The flag isCheck
     * controls whether a missing permission leads to a prompt.
     */
    @SuppressLint("MissingPermission")
    public void startLocation(boolean isCheck) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Without either location permission, nothing is asked unless isCheck is set and
            // the system asks permissions at run time (API 23+). Request code 1 matches the check
            // in onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && isCheck) {
                // When a rationale is due, the app's explanation dialog is shown with request code
                // 1. Otherwise both permissions are requested directly.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("requestCode", 1);
                    bundle.putBoolean("finish", false);
                    PermissionUtils.LocationPermissionDialog dialog = new PermissionUtils.LocationPermissionDialog();
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), "dialog");
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                }
            }
            return;
        }

        if (ApplicationWeatherBase.getInstance() != null) {
            MutableLiveData<Integer> refreshState = WeatherRepository.LocationEvents.locationResult;
            DataRefresher.refresh();
        }
    }

    public void finishLauncher(Class<? extends Activity> clazz) {
        // Iterates over a copy so that removing from the shared list does not break the loop. Only
        // an exact class match counts, so subclasses of clazz are left open.
        for (Activity temp : new ArrayList<>(SyncManager.getInstance().activities)) {
            if (temp.getClass().equals(clazz)) {
                SyncManager.activities.remove(temp);
                temp.finish();
            }
        }
    }

    @Override
    public Resources getResources() {
        // A value of -1 means the scale is reset to 1. Any other negative value also becomes 1, so
        // -2 gives 1 and 1.3 gives 1.3. updateConfiguration is skipped when the scale already
        // matches.
        float fontScale = SettingsStore.getFontScale();
        Resources resource = super.getResources();
        Configuration config = resource.getConfiguration();
        if (fontScale != -1f) {
            if (config.fontScale != fontScale) {
                config.fontScale = fontScale < 0 ? 1f : fontScale;
                resource.updateConfiguration(config, resource.getDisplayMetrics());
            }
        } else {
            if (config.fontScale != 1f) {
                config.fontScale = 1f;
                resource.updateConfiguration(config, resource.getDisplayMetrics());
            }
        }
        return resource;
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // On API 25 and below, override configurations are dropped rather than applied.
        if (Build.VERSION.SDK_INT <= 25) {
            return;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    public void createShortcuts(Class<? extends Activity> clazz) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }
        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
        try {
            if (isFinishing()) {
                return;
            }
            // With no saved cities, every dynamic shortcut is removed and none are added.
            if (!SettingsStore.isCitiesExist()) {
                shortcutManager.removeAllDynamicShortcuts();
                return;
            }

            ArrayList<ShortcutInfo> shortcuts = new ArrayList<>();

            String[] shortcutLabels = {getString(R.string.hourly_forecast), getString(R.string.daily_forecast),
                    getString(R.string.current), getString(R.string.widgets)};

            int[] shortcutIcons = {R.drawable.ic_desktop_icon_hourly, R.drawable.ic_desktop_icon_daily, R.drawable.ic_desktop_icon_today, R.drawable.ic_desktop_icon_widgets};

            String[] shortcutIds2 = {"hourly_weather", "day_weather", "today_detail", "widgets"};

            // i runs from 1 to 4. It is the rank stored in the intent, and i-1 indexes the three
            // arrays. For i=1, the shortcut gets id "hourly_weather", the hourly label and the
            // hourly icon.
            for (int i = 1; i < 5; i++) {
                ShortcutInfo info = createShortcut(i, shortcutIds2[i - 1], shortcutLabels[i - 1], shortcutLabels[i - 1], shortcutIcons[i - 1], clazz);
                if (info != null) {
                    shortcuts.add(info);
                }
            }

            // Existing dynamic shortcuts are cleared before the new set is applied, so the result
            // is always exactly this list.
            shortcutManager.removeAllDynamicShortcuts();
            shortcutManager.setDynamicShortcuts(shortcuts);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final ShortcutInfo createShortcut(int rank, String id, String label, String longLabel, int icon, Class clazz) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return null;
        }
        Intent intent = new Intent(this, clazz);
        // CLEAR_TASK removes the existing task when the shortcut starts clazz. The "shortcut_come"
        // extra is what isDisableOpenAd checks.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("shortcut_come", true);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("shortcut_id", rank);
        // Uses the located city's id when one is stored, with -1 meaning none. Otherwise it uses
        // the notification city.
        if (SettingsStore.getLocationCityId() != -1) {
            intent.putExtra("city_id", SettingsStore.getLocationCityId());
        } else {
            intent.putExtra("city_id", SettingsStore.getNotifyCityId());
        }

        ShortcutInfo shortInfo = new ShortcutInfo.Builder(this, id)
                .setIntent(intent)
                .setLongLabel(longLabel).setShortLabel(label)
                .setIcon(Icon.createWithResource(this, icon)).build();

        return shortInfo;
    }

    public boolean isDisableOpenAd() {
        Intent intent = getIntent();
        if (null != intent) {
            boolean isShortcutCome = getIntent().getBooleanExtra("shortcut_come", false);
            boolean isWidgetCome = getIntent().getBooleanExtra("widget_come", false);
            boolean isNotificationCome = getIntent().getBooleanExtra("notification_come", false);
            // True when the launching intent came from a shortcut, a widget or a notification, as
            // marked by those boolean extras. Returns false for a missing intent.
            return isNotificationCome || isShortcutCome || isWidgetCome;
        }
        return false;
    }

    public boolean isTopActivity(String activityName) {
        try {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // Compares by substring of the top activity's class name, so "Main" also matches
            // "MainSettingsActivity". Any exception, such as an empty task list, gives false.
            ComponentName topActivity = am.getRunningTasks(1).get(0).topActivity;
            if (topActivity != null && topActivity.getClassName().contains(activityName)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void clearFullscreenFlags() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS, which brings back the status bar and
        // normal window bounds.
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public final void applyStatusBarStyle(Activity activity, boolean isDarkMode) {
        // For this one package name, isDarkMode is always treated as false.
        if ("weather.forecast.storm.radar.alert".equals(getPackageName())) isDarkMode = false;
        Window window = activity.getWindow();
        // isDarkMode true requests dark bar icons through the LIGHT_STATUS_BAR and
        // LIGHT_NAVIGATION_BAR flags. Either way, the layout stays edge to edge. The change
        // applies to the window of the given activity, which need not be this one.
        if (isDarkMode) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public T getViewBinding() {
        return viewBinding;
    }

    public final void loadBannerAd() {
        if (bannerLayout != null) {
            boolean enableStatus = adEnabled;
            // adEnabled chooses between the two helper calls. adShowCloseButton is passed only on
            // the enabled path.
            if (enableStatus) {

                AdsHelper.u(ApplicationWeatherBase.getInstance()).o(this, bannerLayout, adShowCloseButton, new RewardAdListener() {
                });
            } else {
                AdsHelper.u(ApplicationWeatherBase.getInstance()).b(this, bannerLayout);
            }
        }
    }

    public final void loadNativeAd() {
        if (bannerLayout != null) {
            // Same split as loadBannerAd: adEnabled selects the helper call, and the disabled path
            // passes an empty string, 0 and false.
            if (adEnabled) {
                if (adShowCloseButton) {
                    AdsHelper.u(ApplicationWeatherBase.getInstance()).n(this, bannerLayout, 0, adShowCloseButton, new RewardAdListener() {
                    });
                } else {
                    AdsHelper.u(ApplicationWeatherBase.getInstance()).n(this, bannerLayout, 0, false, new RewardAdListener() {
                    });
                }
            } else {
                AdsHelper.u(ApplicationWeatherBase.getInstance()).k(this, bannerLayout, "", 0, false, new NativeAdListener() {
                });
            }
        }
    }
}
