/*
 * Places widgets as a launcher would, through Robolectric's widget manager shadow. place installs
 * the provider, creates a widget with a fixed 300 x 200 dp size and opens the provider's
 * configuration screen; its OK button hands the widget to the provider. Drawing runs on the app's
 * executor, so drawn waits for it to go idle before a picture or text is read. The data file sits
 * in a temporary folder, and write rewrites it with a new value for Lima. The refresh test then
 * starts a new server on the rewritten file before tapping refresh.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.app06.base.ui.activity.ActivityIntentStation;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.notification.AppGlobals;
import app.notification.NotificationTheme;
import fenvaro.lib.weather.remote_view.app_widgets.Widget5x2Style;
import fenvaro.lib.weather.remote_view.app_widgets.WidgetAuto;
import fenvaro.lib.weather.remote_view.services.WeatherWidgetService;
import fenvaro.lib.weather.remote_view.ui.configuration._Widget5x2StyleConfigurationActivity;
import fenvaro.lib.weather.remote_view.ui.configuration._WidgetAutoConfigurationActivity;
import weather.forecast.alerts.widget.pro.R;
import weatherdata.TestApp;
import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;

/**
 * Widgets placed as a launcher places them (the provider's configuration screen, then the
 * provider's updates), on a data file of two cities.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherWidgetTest {
    /**
     * JUnit creates a fresh folder per test and deletes it afterwards; it holds the served data
     * file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;
    File data;
    Application app;
    AppWidgetManager manager;
    ShadowAppWidgetManager shadow;

    @Before
    public void setUp() throws Exception {
        data = folder.newFile("data.json");
        // limaNow starts at 11; the first test later rewrites it to 30 so the widget picture
        // changes.
        write(11);
        server = TestApp.serve(data.getPath());
        app = RuntimeEnvironment.getApplication();
        manager = AppWidgetManager.getInstance(app);
        // The shadow exposes each widget's inflated view and lets the test install providers and
        // create widgets.
        shadow = shadowOf(manager);
    }

    void write(double limaNow) throws Exception {
        // Two cities built with TestApp.city; only Lima's fifth argument varies, so a rewrite
        // changes that city alone.
        Files.write(data.toPath(), ("{\"cities\": [" + TestApp.city("bergen", "Bergen", 60.39, 5.32, 3, 12) + ", "
                + TestApp.city("lima", "Lima", -12.05, -77.04, limaNow, 12) + "]}").getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() {
        server.stop(0);
        TestApp.reset();
    }

    /** The launcher places a widget of the provider at 300 x 200 dp and opens its configuration screen. */
    ActivityController<? extends Activity> place(Class<? extends AppWidgetProvider> provider, Class<? extends Activity> configure, int[] id) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, provider);
        // The configure component is what the intent below targets to open the configuration
        // screen.
        info.configure = new ComponentName(app, configure);
        shadow.addInstalledProvider(info);
        shadow.addInstalledProvidersForProfile(null, info);
        id[0] = shadow.createWidget(provider, R.layout.widget_remote_message_updating);
        shadow.putWidgetInfo(id[0], info);
        Bundle options = new Bundle();
        // Min and max are equal, so the widget is exactly 300 x 200 dp whichever bound the
        // provider reads.
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 300);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 300);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 200);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 200);
        manager.updateAppWidgetOptions(id[0], options);
        // Lets the pool go idle before the configuration screen opens, so later drawing stems from
        // the configuration.
        drawn();
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(info.configure)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id[0]);
        // setup runs create, start and resume, so the screen's lists are built when place returns.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(configure, intent).setup();
        TestApp.settle(300);
        return screen;
    }

    /** Waits until the widgets' drawing (on the app's pool) has ended. */
    static void drawn() {
        TestApp.settle(100);
        // An active count of zero means no task is running at that moment; the settle before it
        // lets queued work start, so the wait does not end before drawing begins.
        TestApp.waitFor(() -> AppGlobals.executors.executor.getActiveCount() == 0);
    }

    Bitmap picture(int id) {
        View view = shadow.getViewFor(id);
        // null when the widget has no view yet or its picture is not a bitmap, which lets callers
        // poll until one appears.
        ImageView image = view == null ? null : view.findViewById(R.id.wrv_remote_ImageView);
        return image == null || !(image.getDrawable() instanceof BitmapDrawable) ? null : ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    @Test
    public void aWidgetShowsTheChosenCityInTheChosenStyleAndOpensIt() throws Exception {
        WeatherBundle bergen = TestApp.add("bergen");
        WeatherBundle lima = TestApp.add("lima");
        TestApp.update(bergen, 8);
        TestApp.update(lima, 8);
        int[] id = new int[1];
        ActivityController<? extends Activity> screen = place(WidgetAuto.class, _WidgetAutoConfigurationActivity.class, id);

        // The screen lists the cities and the resizable styles; Lima and the dark style are chosen.
        RadioGroup cities = screen.get().findViewById(R.id.wrv_config_cities);
        // One radio button per city in the order added, so Lima is the second.
        assertEquals(2, cities.getChildCount());
        assertEquals("Lima", ((RadioButton) cities.getChildAt(1)).getText().toString());
        cities.getChildAt(1).performClick();
        RecyclerView styles = screen.get().findViewById(R.id.wrv_fragment_theme_RecyclerView);
        // Three styles; child 2 is the one whose theme name, widget_auto_style_dark, is checked
        // after OK.
        assertEquals(3, styles.getAdapter().getItemCount());
        styles.getChildAt(2).performClick();
        drawn();
        screen.get().findViewById(R.id.wrv_config_ok).performClick();
        // RESULT_OK is the configuration screen's answer that the widget was set up.
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
        assertEquals("widget_auto_style_dark", WeatherWidgetBase.getTheme(id[0]).themeName);
        drawn();
        // The first picture is kept to compare against after the refresh.
        Bitmap first = picture(id[0]);

        // A tap opens the intent station on the widget's city.
        shadow.getViewFor(id[0]).findViewById(R.id.wrv_remote_ImageView).performClick();
        // getNextStartedActivity consumes the recorded intent, so each tap's intent is read once.
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityIntentStation.class.getName(), tap.getComponent().getClassName());
        // The tap carries Lima's id; -1 would mean the extra was missing.
        assertEquals(lima.location.cityId, tap.getIntExtra("city_id", -1));

        // The data changes and the widget's refresh button is tapped: the widget follows.
        write(30);
        server.stop(0);
        server = TestApp.serve(data.getPath());
        shadow.getViewFor(id[0]).findViewById(R.id.wrv_func_refresh).performClick();
        // The refresh tap starts the widget service; the test builds that service from the same
        // intent and runs one start command itself.
        Intent refresh = shadowOf(app).getNextStartedService();
        assertEquals(WeatherWidgetService.class.getName(), refresh.getComponent().getClassName());
        Robolectric.buildService(WeatherWidgetService.class, refresh).create().startCommand(0, 1);
        // Polls until a bitmap exists that differs from the first, sameAs comparing size and
        // pixels, after Lima's value went from 11 to 30.
        TestApp.waitFor(() -> picture(id[0]) != null && !picture(id[0]).sameAs(first));
    }

    @Test
    public void withoutCitiesTheWidgetSaysSoAndOpensTheCityList() throws Exception {
        WeatherBundle bergen = TestApp.add("bergen");
        TestApp.update(bergen, 8);
        int[] id = new int[1];
        // This widget is confirmed with no city or style chosen.
        ActivityController<? extends Activity> screen = place(Widget5x2Style.class, _Widget5x2StyleConfigurationActivity.class, id);
        screen.get().findViewById(R.id.wrv_config_ok).performClick();
        drawn();

        // Every city is removed, as the city list does.
        WeatherRepository.removeLocation(bergen.location);
        // With the only city gone, the widgets are asked to update.
        WeatherWidgetBase.updateAllWidgets();
        // The no-city layout has no picture view, so its absence marks that the redraw happened.
        TestApp.waitFor(() -> shadow.getViewFor(id[0]).findViewById(R.id.wrv_remote_ImageView) == null);
        View view = shadow.getViewFor(id[0]);
        assertEquals(app.getString(R.string.wrv_widget_no_city), ((TextView) view.findViewById(R.id.wrv_main_tv_des)).getText().toString());
        // Tapping the root starts an activity flagged with to_manager_activity, the city list.
        view.findViewById(R.id.wrv_remote_Root).performClick();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertTrue(tap.getBooleanExtra("to_manager_activity", false));
    }
}
