/*
 * Drives the main screen's radar card under each radar type picked in the settings window. Each
 * test picks a type with chooseRadarType, then builds a fresh main screen with radarCard and
 * inspects what the card's web view was asked to load. webView searches the view tree depth first,
 * and url reads the last URL passed to that view through Robolectric's shadow. So an assertion
 * sees the most recent load, which can be a script rather than a page. setUp serves the map data
 * file and adds Kobe before each test; tearDown stops the server and resets the test app.
 */
package app.weather.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.app06.base.ui.activity.ActivitySettingWindow;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherMain;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.view.radar.GoWeatherRadarView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import app.forecast.dialog.RadarSettingDialog;
import app.support.Prefs;
import app.support.SettingsStore;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map.LayerDialogFragment;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView;
import weather.forecast.alerts.widget.pro.R;
import weatherdata.TestApp;

/**
 * The main list's radar card for each radar type of the settings, its full-screen dialog, the
 * Windy map's layers and the radar page's settings. No page renders here: the tests read the URL
 * each web view was asked to load, and call the page bridge as the page would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class RadarCardTest {
    HttpServer server;
    /**
     * Set by radarCard, so dialog works only after a card has been built.
     */
    ActivityWeatherMain main;

    @Before
    public void setUp() throws Exception {
        server = TestApp.serve(TestApp.MAPS);
        SettingsStore.setCitiesExist(true);
        Prefs.putBoolean(RuntimeEnvironment.getApplication(), "first_open_setting", false);
        // Kobe supplies the 34.69 and 135.19 coordinates that every expected map URL carries.
        TestApp.add("Kobe");
    }

    @After
    public void tearDown() {
        server.stop(0);
        TestApp.reset();
    }

    /** Picks the radar type in the settings window, as the settings screen's radar row opens it. */
    static void chooseRadarType(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySettingWindow.class)
                .putExtra(ActivitySettingWindowBase.SETTING_TYPE, ActivitySettingWindowBase.DISPLAY_RADAR);
        ActivitySettingWindow window = Robolectric.buildActivity(ActivitySettingWindow.class, intent).setup().get();
        RadioGroup group = window.findViewById(R.id.setting_radio_group);
        // The group's children are the radar types in order, so type is a child index; 0, 1 and 2
        // are the three maps checked below.
        group.check(group.getChildAt(type).getId());
        TestApp.settle(100);
    }

    /** The radar card of a new main screen. */
    View radarCard() {
        // A new main screen each call, so a type chosen after an earlier card takes effect; main
        // is replaced too.
        main = Robolectric.buildActivity(ActivityWeatherMain.class).setup().get();
        TestApp.settle(2000);
        RecyclerView list = main.pagerAdapter.getPageItem(0).binding.weatherMainRecycler;
        // Adapter position 4 is the radar card; scrolling there first binds its holder so the
        // lookup below does not return null.
        list.scrollToPosition(4);
        TestApp.settle(1000);
        return list.findViewHolderForAdapterPosition(4).itemView;
    }

    static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String url(View view) {
        return shadowOf(webView(view)).getLastLoadedUrl();
    }

    /**
     * Finds a dialog by tag on the current main screen; null when no fragment has the tag, and a
     * ClassCastException when it is not a DialogFragment.
     */
    DialogFragment dialog(String tag) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void eachRadarTypeLoadsItsMapForTheCity() {
        chooseRadarType(0);
        View go = radarCard();
        assertEquals("https://goweatherradar.com/radar-map?lat=34.69&lng=135.19&overlay=temp&zoom=6", url(go));
        // The page reports its place drawn: the map's picture is kept in the cache for the FileProvider.
        // Robolectric's web view takes no frame from its parent: it gets the size it was measured to.
        WebView map = webView(go);
        ReflectionHelpers.setField(map, "mRight", map.getMeasuredWidth());
        ReflectionHelpers.setField(map, "mBottom", map.getMeasuredHeight());
        ((GoWeatherRadarView) map)._onLoadingCurrentCallback();
        TestApp.settle(500);
        // The saved picture must be non-empty, which needs the non-zero size set on the view just
        // above.
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "Acme/ACME_RADAR_IMAGE.png").length() > 0);
        // What is stored under radar_path is a content URI served by the app's provider, not the
        // cache file's path.
        assertEquals("content://weather.forecast.alerts.widget.pro/radar/ACME_RADAR_IMAGE.png",
                Prefs.getString(RuntimeEnvironment.getApplication(), "radar_path", ""));
        // The loaded URL for this type is trimmed before comparing, so surrounding whitespace does
        // not count.
        chooseRadarType(1);
        // The MSN page takes the place as Base64 of {"x":"135.19000","y":"34.69000"}.
        assertEquals("https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=eyJ4IjoiMTM1LjE5MDAwIiwieSI6IjM0LjY5MDAwIn0=",
                url(radarCard()).trim());
        chooseRadarType(2);
        // This URL names the layer first, then latitude and longitude to five decimals, then zoom
        // 11.
        assertEquals("https://www.windy.com/menu?wind,34.69000,135.19000,11", url(radarCard()));
    }

    @Test
    public void theFullScreenButtonMovesTheMapToTheDialogAndBack() {
        // Views are compared by identity: the full-screen dialog must show the very web view taken
        // from the card, not a new one.
        chooseRadarType(2);
        View card = radarCard();
        WebView map = webView(card);
        card.findViewById(R.id.view_more).performClick();
        TestApp.settle(500);
        // For this type the full-screen dialog is found as the manager's first fragment rather
        // than by tag.
        DialogFragment full = (DialogFragment) main.getSupportFragmentManager().getFragments().get(0);
        assertSame(map, webView(full.getDialog().getWindow().getDecorView()));
        full.dismiss();
        TestApp.settle(500);
        // Dismissing the dialog puts the same view back in the card.
        assertSame(map, webView(card));

        // Type 0 uses its own full-screen dialog, found by the tag DialogFullGoRadar; the card is
        // rebuilt so the new type applies.
        chooseRadarType(0);
        card = radarCard();
        map = webView(card);
        card.findViewById(R.id.view_more).performClick();
        TestApp.settle(500);
        assertSame(map, webView(dialog("DialogFullGoRadar").getDialog().getWindow().getDecorView()));
        dialog("DialogFullGoRadar").dismiss();
        TestApp.settle(500);
        assertSame(map, webView(card));
    }

    @Test
    public void theLayerDialogListsThePagesLayersAndAPickLoadsIt() {
        chooseRadarType(2);
        View card = radarCard();
        _WindyRadarMapWebView windy = card.findViewById(R.id.base_view_radar_map_MapView);
        // Called as the page's bridge would, each with an index, a title, an id and a flag; only
        // Wind is flagged true, and three layers give the dialog three rows.
        windy.submitLayers(0, "Wind", "wind", true);
        windy.submitLayers(1, "Rain, thunder", "rain", false);
        windy.submitLayers(2, "Temperature", "temp", false);
        card.findViewById(R.id.base_radar_map_btn_type).performClick();
        TestApp.settle(500);
        LayerDialogFragment layers = (LayerDialogFragment) main.getSupportFragmentManager().findFragmentByTag("LayerDialogFragment");
        RecyclerView rows = layers.binding.baseRadarMapRvLayers;
        assertEquals(3, rows.getAdapter().getItemCount());
        // Row 1 holds the layer submitted with index 1, so rows follow the submitted indexes.
        View rain = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Rain, thunder", ((TextView) rain.findViewById(R.id.base_radar_map_tv_layer)).getText().toString());

        rain.performClick();
        TestApp.settle(500);
        // The pick reaches the page as a script clicking the layer at index 1, which is the last
        // thing the card's web view loaded.
        assertTrue(url(card).contains("layers[1].click()"));
        // A new card opens on rain, so the pick outlives the card it was made in.
        assertEquals("https://www.windy.com/menu?rain,34.69000,135.19000,11", url(radarCard()));
    }

    @Test
    public void theRadarSettingsTabsStoreTheirChoices() {
        chooseRadarType(0);
        View card = radarCard();
        card.findViewById(R.id.btn_settings).performClick();
        TestApp.settle(500);
        RadarSettingDialog settings = (RadarSettingDialog) dialog("DialogRadarSetting");
        // Each tab pick is stored: wind tab 2 gives unit 2, pressure tab 1 gives unit 1, and
        // height tab 1 gives ft.
        settings.binding.windTabLayout.getTabAt(2).select();
        settings.binding.pressureTabLayout.getTabAt(1).select();
        settings.binding.heightTabLayout.getTabAt(1).select();
        settings.binding.layerTabLayout.getTabAt(2).select();
        TestApp.settle(200);
        assertEquals(2, SettingsStore.getWindUnit());
        assertEquals(1, SettingsStore.getPressureUnit());
        // Height is read raw from preferences under go_height with m as the default, so ft shows a
        // value was written.
        assertEquals("ft", Prefs.getString(SettingsStore.application, "go_height", "m"));
        // The third layer tab, rain's icon, is rain: it is stored, and the page is asked to show it
        // and its units.
        assertEquals(R.mipmap.ic_cloud_rain, shadowOf(settings.binding.layerTabLayout.getTabAt(2).getIcon()).getCreatedFromResId());
        assertEquals("rain-layout", SettingsStore.getGoLayer());
        assertTrue(settings.binding.layerTitle.getText().toString().endsWith("(" + main.getString(R.string.Accu_Rain) + ")"));
        // The layer choice is sent to the card's page as a script setting cur_layout_id.
        assertTrue(url(card).contains("cur_layout_id = 'rain-layout'"));
    }

    @Test
    public void aRadarPageThatAnswersNotFoundShowsTheLoadFailure() {
        chooseRadarType(0);
        View card = radarCard();
        WebView map = webView(card);
        WebResourceRequest page = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url(card)); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // The request marks itself as the main frame and carries the card's own URL, so the 404
        // concerns the page itself; it goes straight to the client installed on the view.
        shadowOf(map).getWebViewClient().onReceivedHttpError(map, page,
                new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null));
        TestApp.settle(200);
        // Both the failure text and the error icon must become visible.
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_load_failed).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_loaded_error).getVisibility());
    }
}
