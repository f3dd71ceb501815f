/*
 * Runs one of four jobs chosen by kind with up to three inputs: calling a Room query callback,
 * passing hourly data and a prebuilt chart to the data-source adapter, forwarding a scheduled
 * Runnable to a delegate executor wrapped in an n_2, or loading the gift configuration. The gift
 * branch first parses cached XML files from the directory in first when GiftConfig.cacheLoaded is
 * false, then starts four download tasks built from that directory and GiftConfig.config.
 */
package x0;

import android.app.Application;
import android.os.AsyncTask;

import androidx.room.QueryInterceptorDatabase;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.fenvaro.weather.base.ui.datasource.DataSourceAdapter;
import com.fenvaro.weather.base.ui.datasource.DataSourceFragment;
import com.google.firebase.concurrent.DelegatingScheduledExecutorService;
import com.google.firebase.concurrent.DelegatingScheduledFuture;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.Executors;

import chart.TemperatureChart;
import gift.DialogListCallback;
import gift.EqListCallback;
import gift.GameListCallback;
import gift.GiftConfig;
import gift.GiftDownloadTask;
import gift.GiftItem;
import gift.GiftLoadListener;
import gift.GiftXmlParser;
import gift.XmlDownloadTask;

// Groups several small tasks in one Runnable; kind selects the task.
public final class o_2 implements Runnable {
    /**
     * Cases 0 to 2 are explicit; any other value runs the gift-loading default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public o_2(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Calls c() on the query, then the interceptor's query callback; third is unused.
                QueryInterceptorDatabase queryInterceptorDatabase = (QueryInterceptorDatabase) this.first;
                SupportSQLiteQuery supportSQLiteQuery = (SupportSQLiteQuery) this.second;
                RoomDatabase.QueryCallback queryCallback = queryInterceptorDatabase.queryCallback;
                supportSQLiteQuery.c();
                queryCallback.a();
                return;
            case 1:
                DataSourceFragment dataSourceFragment = (DataSourceFragment) this.first;
                ArrayList arrayList = (ArrayList) this.second;
                TemperatureChart temperatureChart = (TemperatureChart) this.third;
                ((DataSourceAdapter) dataSourceFragment.wbAdapter).updateData(dataSourceFragment.timeFormat, dataSourceFragment.dateFormat, arrayList, temperatureChart);
                return;
            case 2:
                DelegatingScheduledExecutorService executorService = (DelegatingScheduledExecutorService) this.first;
                Runnable runnable = (Runnable) this.second;
                DelegatingScheduledFuture.Completer completer = (DelegatingScheduledFuture.Completer) this.third;
                // Kind 13 matches none of n_2's explicit cases, so the delegate executor runs
                // n_2's default branch: the runnable executes and any Exception it throws is set
                // on the completer.
                executorService.delegate.execute(new n_2(runnable, completer, 13));
                return;
            default:
                String str = (String) this.first;
                Application application = (Application) this.second;
                GiftLoadListener giftLoadListener = (GiftLoadListener) this.third;
                // Parse the saved XML files before the tasks are started.
                if (!GiftConfig.cacheLoaded) {
                    // All four parses share one catch: if any file is missing or fails to parse,
                    // the files after it are skipped, the error is only printed, and the download
                    // tasks below still start.
                    try {
                        // Each stream is closed by try-with-resources; the parser's second
                        // argument is 1 for the gift and game files, 0 for dialog and 2 for EQ,
                        // the same number passed to each file's XmlDownloadTask below.
                        try (InputStream fileInputStream = new FileInputStream(new File(str + "/gift.xml"))) {
                            GiftConfig.giftList = new GiftXmlParser(application.getApplicationContext(), 1).parse(fileInputStream);
                        }
                        try (InputStream fileInputStream2 = new FileInputStream(new File(str + "/dialog.xml"))) {
                            GiftConfig.dialogList = new GiftXmlParser(application.getApplicationContext(), 0).parse(fileInputStream2);
                        }
                        try (InputStream fileInputStream3 = new FileInputStream(new File(str + "/EQ.xml"))) {
                            new GiftXmlParser(application.getApplicationContext(), 2).parse(fileInputStream3);
                        }
                        try (InputStream fileInputStream4 = new FileInputStream(new File(str + "/GiftGame.xml"))) {
                            GiftConfig.gameList = new GiftXmlParser(application.getApplicationContext(), 1).parse(fileInputStream4);
                        }
                    } catch (Exception e10) {
                        e10.printStackTrace();
                    }
                }
                AsyncTask giftDownloadTask = new GiftDownloadTask(application, str, GiftConfig.config, giftLoadListener);
                AsyncTask<String, String, ArrayList<GiftItem>> dialogTask = new XmlDownloadTask(application, str, GiftConfig.config, "/dialog.xml", 0, DialogListCallback.INSTANCE);
                AsyncTask eqTask = new XmlDownloadTask(application, str, GiftConfig.config, "/EQ.xml", 2, EqListCallback.INSTANCE);
                AsyncTask gameTask = new XmlDownloadTask(application, str, GiftConfig.config, "/GiftGame.xml", 1, GameListCallback.INSTANCE);
                // Each task runs on its own newly created cached thread pool, so the four
                // downloads can overlap; each receives one URL built from GiftConfig.baseUrl.
                giftDownloadTask.executeOnExecutor(Executors.newCachedThreadPool(), new String[]{GiftConfig.baseUrl + GiftConfig.giftPath});
                // The dialog URL comes from a1.c.q, given a builder holding baseUrl plus V3, then
                // GiftConfig.dialogFolder and /DialogApp.xml.
                dialogTask.executeOnExecutor(Executors.newCachedThreadPool(),
                        new String[]{a1.c.q(new StringBuilder().append(GiftConfig.baseUrl).append("V3"), GiftConfig.dialogFolder,
                        "/DialogApp.xml")});
                eqTask.executeOnExecutor(Executors.newCachedThreadPool(), new String[]{GiftConfig.baseUrl + "V3/EQ.xml"});
                gameTask.executeOnExecutor(Executors.newCachedThreadPool(), new String[]{GiftConfig.baseUrl + "V3/GameAndroid.xml"});
                return;
        }
    }
}
