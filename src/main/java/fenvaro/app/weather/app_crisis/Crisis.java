/*
 * Fetches a per-app JSON notice from a remote server, keeps it as the process-wide current notice,
 * and shows it to the user through registered callbacks or a dialog. init must run first so the
 * Application and its version code are stored. getCrisis then does a blocking fetch through
 * crisisImp, which picks a URL from the package name, allows one fetch per three minutes and drops
 * notices whose version range excludes this build. getCrisisAndBroadcastMsg runs that fetch on a
 * pool thread and, depending on a flag, hands off to broadcastCrisisMsg. showDialog reads the same
 * shared currentCrisis, guarded by a lock on TAG.
 */
package fenvaro.app.weather.app_crisis;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import b.b.k.b_2;

import com.google.gson.stream.JsonReader;

import d.e.c.e_2;
import d.e.c.n;
import d.e.c.x.a_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 危机管理
 */
@Keep
public class Crisis {
    private static final String TAG = Crisis.class.getSimpleName();

    /**
     * Set only by init; crisisImp reads its package name outside its try block, so init must have
     * run before any fetch.
     */
    private static Application app;
    /**
     * Each getCrisisAndBroadcastMsg call runs its fetch on this pool, so the blocking network call
     * never lands on the caller's thread.
     */
    private static Executor executor = Executors.newCachedThreadPool();

    //是否可以正常工作
    private static boolean enabled = true;

    /**
     * When false, getCrisis clears currentCrisis instead of fetching, and broadcastCrisisMsg and
     * showDialog return without doing anything.
     */
    public static void setEnabled(boolean bool) {
        enabled = bool;
    }

    /**
     * Each per-app endpoint below shares this prefix; crisisImp's switch picks exactly one by
     * package name.
     */
    private static final String CRISIS_HEADER = "https://promotion.example/WorldWeatherBugV2/";
    private static final String CRISIS_WEATHER1 = CRISIS_HEADER + "weather1.json";
    private static final String CRISIS_WEATHER2 = CRISIS_HEADER + "weather2.json";
    private static final String CRISIS_WEATHER3 = CRISIS_HEADER + "weather3.json";
    private static final String CRISIS_WEATHER4 = CRISIS_HEADER + "weather4.json";
    private static final String CRISIS_WEATHER5 = CRISIS_HEADER + "weather5.json";
    private static final String CRISIS_WEATHER6 = CRISIS_HEADER + "weather6.json";
    private static final String CRISIS_WEATHER6_PRO = CRISIS_HEADER + "weather6pro.json";
    private static final String CRISIS_WEATHER7 = CRISIS_HEADER + "weather7.json";
    private static final String CRISIS_WEATHER8 = CRISIS_HEADER + "weather8.json";
    private static final String CRISIS_WEATHER9 = CRISIS_HEADER + "weather9.json";
    private static final String CRISIS_WEATHER10 = CRISIS_HEADER + "weather10.json";
    private static final String CRISIS_WEATHER11 = CRISIS_HEADER + "weather11.json";
    private static final String CRISIS_WEATHER14 = CRISIS_HEADER + "weather14.json";
    private static final String CRISIS_WEATHER15 = CRISIS_HEADER + "weather15.json";
    // debug
    private static final String CRISIS_DEBUG = "https://debug.example/CRISIS/crisis2.json";

    /**
     * Set by init; when true an unknown package name throws, the debug endpoint replaces the
     * per-app one, parse errors are rethrown and the dialog text gets every field appended.
     */
    private static boolean DEBUG = false;
    /**
     * Stays 0 until init runs, and is also 0 when getVersionCode fails; crisisImp compares it
     * against the notice's version range.
     */
    private static int buildConfigVersionCode = 0;

    public String message;
    public String new_app;
    public int bug_id;
    public boolean update_weather_data = true;
    public boolean removed_from_store = false;
    /**
     * from_version_code and to_version_code form an inclusive range; crisisImp discards the notice
     * when this build's version code falls outside it.
     */
    public int from_version_code;
    public int to_version_code;

    /**
     * Written by getCrisis under the TAG lock and read under that lock by the broadcast and dialog
     * code; crisisImp also returns it directly while inside the throttle window.
     */
    public static Crisis currentCrisis;
    /**
     * Starts at 0, so the first call always falls outside the window and fetches.
     */
    private static long lastUpdateCrisisTime;

    /**
     * Returns the parsed notice for this app, or null when there is no endpoint, the request or
     * parse fails, or the version range does not fit; within three minutes of the previous attempt
     * it returns currentCrisis without any network access.
     */
    private static synchronized Crisis crisisImp() {
        // Example: last attempt at 1,000,000 ms and now 1,100,000 ms gives 1,180,000 > now, so the
        // cached value is returned; if the clock moved back below the stored time, the first test
        // fails and a fresh fetch happens.
        if (lastUpdateCrisisTime < System.currentTimeMillis()
                && lastUpdateCrisisTime + 3 * 60 * 1000 > System.currentTimeMillis()) {
            // 三分钟之内不更新
            return currentCrisis;
        } else {
            // The time is stamped before the fetch, so a failed attempt also holds off retries for
            // three minutes, during which the null stored by getCrisis is what callers see.
            lastUpdateCrisisTime = System.currentTimeMillis();
        }

        String dugHttp = null;

        switch (app.getPackageName()) {
            case "weather.forecast.alert.storm.radar":
                dugHttp = CRISIS_WEATHER1;
                break;
            case "weather.forecast.storm.radar":
                dugHttp = CRISIS_WEATHER2;
                break;
            case "weather.forecast.barometer.storm.radar":
                dugHttp = CRISIS_WEATHER3;
                break;
            case "tools.weather.forecast":
                dugHttp = CRISIS_WEATHER4;
                break;
            case "yong.tools.life.weather":
                dugHttp = CRISIS_WEATHER5;
                break;
            case "weather.forecast.alerts.widget":
                dugHttp = CRISIS_WEATHER6;
                break;
            case "weather.forecast.alerts.widget.pro":
                dugHttp = CRISIS_WEATHER6_PRO;
                break;
            case "weather.alert.storm.radar":
                dugHttp = CRISIS_WEATHER7;
                break;
            case "forecast.weather":
                dugHttp = CRISIS_WEATHER8;
                break;
            case "weather.forecast.storm.radar.alert":
                dugHttp = CRISIS_WEATHER9;
                break;
            case "weather.forecast.trend.alert":
                dugHttp = CRISIS_WEATHER10;
                break;
            case "weather.radar.alert":
                dugHttp = CRISIS_WEATHER11;
                break;
            case "weather.radar.live":
                dugHttp = CRISIS_WEATHER14;
                break;
            case "weather.radar":
                dugHttp = CRISIS_WEATHER15;
                break;
            default:
                // An unlisted package leaves dugHttp null, which outside debug ends in the null
                // return below.
                if (DEBUG) {
                    throw new IllegalStateException("当前包名没有记录在Crisis中");
                }
        }

        if (DEBUG) {
            // In debug the debug endpoint is used whatever the package name, so the default-case
            // throw above is the only debug check on the name.
            dugHttp = CRISIS_DEBUG;
        }

        if (dugHttp == null) {
            Log.e(TAG, "crisisImp: dugHttp == null");
            return null;
        }

        Crisis crisis = null;
        InputStream inputStream = null;
        JsonReader jsonReader = null;
        try {
            URL connectURL = new URL(dugHttp);
            URLConnection urlConnection = connectURL.openConnection();
            // Each timeout is 5000 ms, so a stalled connect plus a stalled read can block the
            // calling thread for about ten seconds.
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);
            urlConnection.connect();
            inputStream = urlConnection.getInputStream();
            if (inputStream == null) {
                Log.e(TAG, "crisisImp: inputStream == null");
                return null;
            }

            jsonReader = new JsonReader(new InputStreamReader(inputStream));
            // The stream is read as JSON through e_2().g with the type captured by the anonymous
            // a_2 subclass, and the result is taken as a Crisis.
            crisis = new e_2().g(jsonReader, new a_2<Crisis>() {
            }.e());
            if (crisis != null) {
                // Fires as soon as a value is parsed, before the version check, so it also reports
                // notices that are then discarded.
                if (mOnGetCrisisEventCallback != null) {
                    mOnGetCrisisEventCallback.onCrisisFetched();
                }

                // Example: range 10 to 20 keeps the notice for version 10, 15 or 20 and drops it
                // for 9 or 21.
                if (buildConfigVersionCode >= crisis.from_version_code
                        && buildConfigVersionCode <= crisis.to_version_code) {
                    // fit
                } else {
                    if (DEBUG) {
                        Log.e(TAG, "crisisImp: buildConfigVersionCode not fit[" +
                                crisis.from_version_code + "," + crisis.to_version_code + "]");
                    }
                    crisis = null;
                }
            } else {
                if (DEBUG) {
                    Log.e(TAG, "crisisImp: fromJson get null");
                }
            }
        } catch (n je) {
            // Only n failures reach onError; all other exceptions in the next catch are only
            // logged and yield null.
            if (mOnGetCrisisEventCallback != null) {
                mOnGetCrisisEventCallback.onError(je);
            }
            Log.e(TAG, "crisisImp: ", je);
            if (DEBUG) {
                throw je;
            }
            return null;
        } catch (Exception ex) {
            Log.e(TAG, "crisisImp: ", ex);
            return null;
        } finally {
            // Both the stream and the reader wrapping it are closed, each ignoring its own
            // IOException, on every exit path including the early returns.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException IGNORED) {
                }
            }
            if (jsonReader != null) {
                try {
                    jsonReader.close();
                } catch (IOException IGNORED) {
                }
            }
        }
        return crisis;
    }

    private static String get(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder result = new StringBuilder();
        String oneLine;
        try {
            while ((oneLine = br.readLine()) != null) {
                result.append(oneLine);
            }
        } catch (IOException ignored) {
        } finally {
            try {
                br.close();
            } catch (IOException e) {
            }
        }
        return result.toString();
    }

    /**
     * This method must be called before calling the Crisis Api
     *
     * @param app The Application instance of the current process
     * @param d   Debug Mode, Login Crisis json debug
     */
    public static void init(Application app, boolean d) {
        // Stores the Application and debug flag and reads the installed version code once; later
        // calls overwrite all three.
        Crisis.app = app;
        DEBUG = d;
        buildConfigVersionCode = getVersionCode(app);

        Log.d(TAG, "init: DEBUG=" + DEBUG + ", buildConfigVersionCode=" + buildConfigVersionCode);
    }

    /**
     * 同步联网获取是否要显示Crisis
     * <p>
     * 不可以在主线程中调用
     */
    public static synchronized void getCrisis() {
        // When disabled the shared notice is cleared, so broadcasts and dialogs also find nothing.
        if (!enabled) {
            currentCrisis = null;
            return;
        }

        // Throws on the main thread because crisisImp may block on the network.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException("getCrisis() 方法不可以在主线程中调用");
        }

        long l = System.nanoTime();
        Crisis crisis = crisisImp();
        // The result is published under the TAG lock, the same lock the readers take before
        // copying currentCrisis.
        synchronized (TAG) {
            currentCrisis = crisis;
        }
        Log.d(TAG, "getCrisis: " + crisis + "," + (System.nanoTime() - l) / 1000000f);
    }

    /**
     * 异步联网获取是否要显示Crisis
     * <p>
     * 可以在主线程中调用
     */
    public static synchronized void getCrisisAndBroadcastMsg(final int msgFlag) {
        // Returns right after queuing; the pool thread runs getCrisis, so its main-thread check
        // passes even when this method is called from the main thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Crisis.getCrisis();

                Crisis crisis;
                synchronized (TAG) {
                    crisis = currentCrisis;
                }

                // Nothing is broadcast without a notice that has a non-empty message; flag values
                // other than the two constants also do nothing.
                if (crisis != null && !TextUtils.isEmpty(crisis.message)) {
                    switch (msgFlag) {
                        default:
                            break;

                        // Swipe refresh broadcasts only when the notice says weather data must not
                        // update or the app has been removed from the store.
                        case MSG_FLAG_FRAGMENT_SWIPE_UPDATE_DATA:
                            if (!crisis.update_weather_data || crisis.removed_from_store) {
                                Crisis.broadcastCrisisMsg();
                            }
                            break;

                        case Crisis.MSG_FLAG_MAIN_ACTIVITY_ON_CREATED:
                            Crisis.broadcastCrisisMsg();
                            break;
                    }
                }
            }
        });
    }

    /**
     * 仅当不更新天气数据或已从商店下架时才广播
     */
    public final static int MSG_FLAG_FRAGMENT_SWIPE_UPDATE_DATA = 1;
    /**
     * 有 Crisis 信息时总是广播
     */
    public final static int MSG_FLAG_MAIN_ACTIVITY_ON_CREATED = 2;

    /**
     * Bound to the main looper, so every runnable posted here runs on the main thread.
     */
    private static Handler broadcastCrisisMsgHandler = new Handler(Looper.getMainLooper());

    private static void broadcastCrisisMsg() {
        if (!enabled) {
            return;
        }

        // Dropping pending posts first means a burst of calls from pool threads collapses into one
        // broadcast 300 ms after the last call.
        broadcastCrisisMsgHandler.removeCallbacksAndMessages(null);
        // Off the main thread it reposts itself and returns; the rerun passes this check and
        // notifies listeners on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            broadcastCrisisMsgHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    broadcastCrisisMsg();
                }
            }, 300);
            return;
        }

        Crisis crisis;
        synchronized (TAG) {
            crisis = currentCrisis;
        }

        Log.d(TAG, "broadcastCrisisMsg: crisis=" + crisis);

        // Listeners get the notice only when its message is non-empty, matching the check in
        // getCrisisAndBroadcastMsg.
        if (crisis != null && !TextUtils.isEmpty(crisis.message)) {
            for (CrisisMessageCallback c : mCrisisMessageCallbackHashSet) {
                c.onCrisisMessage(crisis);
            }
        }
    }

    /**
     * Hooks into crisisImp: onError for n parse failures and onCrisisFetched after any successful
     * parse, both on the fetching thread.
     */
    public interface OnGetCrisisEventCallback {
        void onError(Throwable t);

        /**
         * called in child thread;
         * 发送网络消息成功，但是不一定是有效的Crisis 信息，也可能是无效的Crisis信息
         */
        void onCrisisFetched();
    }

    /**
     * One listener at a time; setting a new one replaces the old, and null turns the hooks off.
     */
    private static OnGetCrisisEventCallback mOnGetCrisisEventCallback;

    public static void setOnGetCrisisEventCallback(OnGetCrisisEventCallback onGetCrisisEventCallback) {
        mOnGetCrisisEventCallback = onGetCrisisEventCallback;
    }

    /**
     * @param activity 传入 this 即可
     * @return 显示的 b_2 实例
     */
    public static b_2 showDialog(final AppCompatActivity activity) {
        if (!enabled) {
            return null;
        }

        final Crisis crisis;
        synchronized (TAG) {
            crisis = currentCrisis;
        }
        if (crisis == null) {
            return null;
        }

        // A notice with bug_id 0 never opens a dialog even with a message, and a finishing
        // activity gets no dialog.
        if (TextUtils.isEmpty(crisis.message)
                || crisis.bug_id == 0
                || activity == null
                || activity.isFinishing()) {
            return null;
        }

        b_2.a_2 builder = new b_2.a_2(activity);

        String messageStr = crisis.message;
        // Debug builds append every field so the notice can be checked on screen.
        if (DEBUG) {
            messageStr = crisis.message +
                    "\nnew_app=" + crisis.new_app +
                    "\nupdate_weather_data=" + crisis.update_weather_data +
                    "\nremoved_from_store=" + crisis.removed_from_store +
                    "\nfrom_version_code=" + crisis.from_version_code +
                    "\nto_version_code=" + crisis.to_version_code
            ;
        }
        builder.n("Tips");
        builder.g(messageStr);

        builder.d(true);

        // A non-empty new_app gives an Update button that opens that package's store page;
        // otherwise only an OK button with no action is shown.
        if (!TextUtils.isEmpty(crisis.new_app)) {
            builder.l("Update", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The click can arrive after the activity began finishing, so it is rechecked
                    // before starting anything.
                    if (activity.isFinishing()) {
                        return;
                    }

                    Uri uri = Uri.parse("market://details?id=" + crisis.new_app);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    PackageManager packageManager = activity.getPackageManager();
                    String oldPackageName = "com.android.vending";
                    try {
                        // If the store package is installed the intent is pinned to it; when the
                        // lookup throws, the intent stays unpinned and any handler of the market
                        // URI may open it.
                        PackageInfo packageInfo = packageManager.getPackageInfo(
                                oldPackageName, 0);
                        if (packageInfo != null) {
                            intent.setPackage(oldPackageName);
                        }
                    } catch (Exception e) {
                    }
                    try {
                        // With no handler for the URI the click only logs and the dialog does
                        // nothing further.
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "onClick: ", e);
                    }
                }
            });
        } else {
            builder.l("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }

        return builder.p();
    }

    private static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();

        try {
            // Reads this package's own version code; any lookup failure falls through to the 0
            // return.
            return pm.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Log.e(TAG, "getVersionCode: ", e);
        }

        return 0;
    }

    /**
     * Listeners notified by broadcastCrisisMsg on the main thread; a set, so adding the same
     * callback twice keeps one entry.
     */
    public static final HashSet<CrisisMessageCallback> mCrisisMessageCallbackHashSet = new HashSet<>();

    public interface CrisisMessageCallback {
        void onCrisisMessage(Crisis crisis);
    }

    public static void addCrisisMessageCallback(CrisisMessageCallback callback) {
        // Null callbacks are ignored so the broadcast loop never calls into null.
        if (callback != null) {
            mCrisisMessageCallbackHashSet.add(callback);
        }
    }

    public static void removeCrisisMessageCallback(CrisisMessageCallback callback) {
        // Removing a callback that was never added leaves the set unchanged.
        mCrisisMessageCallbackHashSet.remove(callback);
    }
}
