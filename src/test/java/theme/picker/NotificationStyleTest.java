/*
 * Runs the notification style screen against a server built for each test in a temporary folder,
 * holding one city, Bergen, and a dark style zip made of the given bytes. Each test must call
 * serve() first, because it also builds the screen whose list all the helpers read. download()
 * taps the dark row, accepts the dialog's download button, and waits until the style's status
 * reaches 2 or turns negative. The first test serves the real zip from the stubs folder and
 * follows the style from download, through applying it to the bar notification, to deletion. The
 * second test serves other bytes and expects the style to be refused.
 */
package theme.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherNotification;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.notification.NotificationHelper;
import app.notification.NotificationTheme;
import app.notification.WeatherNotificationHelper;
import app.support.Prefs;
import app.support.SettingsStore;
import weather.forecast.alerts.widget.pro.R;
import weather.notify.WeatherNotificationTest;
import weather.notify.WeatherNotifier;
import weatherdata.TestApp;
import weatherdata.WeatherBundle;

/**
 * The notification style screen against the weather server's theme zips: a downloadable style is
 * fetched, checked and applied, or refused when its zip does not match its MD5.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationStyleTest {
    /** The list: the notification header, light, dark, the system header, system. */
    static final int DARK_ROW = 2;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;
    Application app;
    NotificationTheme dark;
    RecyclerView list;

    /** Serves a city and the dark style's zip, as given. */
    void serve(byte[] darkZip) throws Exception {
        File data = folder.newFile("data.json");
        Files.write(data.toPath(), ("{\"cities\": [" + TestApp.city("bergen", "Bergen", 60.39, 5.32, 11, 12) + "]}")
                .getBytes(StandardCharsets.UTF_8));
        // The zip sits beside data.json at files/themes, the same relative path it has under the
        // stubs folder that the first test reads from.
        File zip = new File(folder.getRoot(), "files/themes/notification_dark.zip");
        zip.getParentFile().mkdirs();
        Files.write(zip.toPath(), darkZip);
        server = TestApp.serve(data.getPath());
        app = RuntimeEnvironment.getApplication();
        // The theme object is kept so that its state (status, size, progress) can be read while
        // the download runs.
        dark = NotificationTheme.fromId("notification_dark");
        // The screen is built after the server is up, so its list is filled from the served data.
        list = Robolectric.buildActivity(ActivityWeatherNotification.class).setup().get().findViewById(R.id.wrv_fragment_theme_RecyclerView);
        TestApp.settle(300);
    }

    @After
    public void tearDown() {
        server.stop(0);
        TestApp.reset();
    }

    String name(int row) {
        // getChildAt counts laid-out children, so a row number matches a child only while the list
        // stays scrolled to its top.
        return ((TextView) list.getChildAt(row).findViewById(R.id.wrv_fg_theme_item_name)).getText().toString();
    }

    boolean checked(int row) {
        return list.getChildAt(row).findViewById(R.id.wrv_fg_theme_item_iv_check_mark).getVisibility() == View.VISIBLE;
    }

    /** The dark row, once a tap on it is no rapid repeat of the last (the list drops those, by the clock). */
    View darkRow() {
        try {
            Thread.sleep(260);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return list.getChildAt(DARK_ROW);
    }

    /** A tap on the dark row, not yet installed: its dialog offers the download, which is taken. */
    void download() {
        darkRow().performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Before the download, the button shows the download label followed by the formatted size
        // in parentheses.
        assertEquals(app.getString(R.string.fenvaro_download) + "(" + Prefs.formatSize(dark.state.size) + ")",
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for a negative status as well lets the MD5 test move on instead of waiting for a
        // status it never reaches.
        TestApp.waitFor(() -> dark.state.status == 2 || dark.state.status < 0);
        TestApp.settle(300);
    }

    Bitmap bar() {
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(NotificationHelper.MAIN_BAR);
        // Returns null until the bar notification exists with a content view; otherwise that view
        // is drawn to a bitmap so pictures can be compared.
        return notification == null || notification.contentView == null ? null : WeatherNotificationTest.picture(notification);
    }

    @Test
    public void aDownloadedStyleIsCheckedAppliedToTheBarAndDeleted() throws Exception {
        serve(Files.readAllBytes(Paths.get("stubs/weatherserver/files/themes/notification_dark.zip")));
        WeatherBundle bergen = TestApp.add("bergen");
        TestApp.update(bergen, 8);
        SettingsStore.setNotifyCityId(bergen.location.cityId);
        WeatherNotifier.refreshNotification(app);
        // The bar is first drawn in the default style, and light keeps that picture for comparison
        // later.
        TestApp.waitFor(() -> bar() != null);
        Bitmap light = bar();
        assertTrue(checked(1));
        // While the style is not installed, the dark row's name carries its size, and row 1
        // (light) holds the check.
        assertEquals(app.getString(R.string.wrv_theme_dark) + "(" + Prefs.formatSize(dark.state.size) + ")", name(DARK_ROW));

        download();
        // A finished download has status 2 and progress 100; the name then drops the size, and the
        // file is stored at the theme path.
        assertEquals(2, dark.state.status);
        assertEquals(100, dark.state.progress);
        assertEquals(app.getString(R.string.wrv_theme_dark), name(DARK_ROW));
        assertTrue(new File(Prefs.themeFilePath(dark.fileName)).isFile());

        // Downloaded, a tap applies it: the check moves and the bar is drawn in it.
        darkRow().performClick();
        TestApp.settle(300);
        assertEquals(dark, WeatherNotificationHelper.loadNotificationTheme());
        assertTrue(checked(DARK_ROW));
        assertFalse(checked(1));
        // Waits until the redrawn bar differs, pixel for pixel, from the light picture.
        TestApp.waitFor(() -> bar() != null && !bar().sameAs(light));

        // The long press menu deletes it.
        darkRow().performLongClick();
        ThemeFragment fragment = ((ThemeFragment.ThemeAdapter) list.getAdapter()).fragment;
        // The long-press menu offers two actions; the click goes to the index of the delete entry,
        // so the menu's order does not matter.
        assertEquals(2, fragment.menuItems.size());
        fragment.popupMenu.performItemClick(fragment.menuItems.indexOf(ThemeFragment.MenuAction.ACTION_DELETE));
        // Status 0 after deletion brings the size back into the name and removes the file.
        TestApp.waitFor(() -> dark.state.status == 0);
        TestApp.settle(100);
        assertFalse(new File(Prefs.themeFilePath(dark.fileName)).exists());
        assertEquals(app.getString(R.string.wrv_theme_dark) + "(" + Prefs.formatSize(dark.state.size) + ")", name(DARK_ROW));
    }

    @Test
    public void aZipThatFailsItsMd5IsDroppedAndNotApplied() throws Exception {
        // These bytes cannot match the style's MD5, so the download must end with status -1.
        serve("not the dark style".getBytes(StandardCharsets.UTF_8));
        download();
        assertEquals(-1, dark.state.status);
        assertEquals(app.getString(R.string.fenvaro_download_failed), name(DARK_ROW));
        assertFalse(new File(Prefs.themeFilePath(dark.fileName)).exists());
        // A refused zip is neither kept nor applied: the theme stays the default and the light row
        // keeps its check.
        assertEquals(NotificationTheme.DEFAULT, WeatherNotificationHelper.loadNotificationTheme());
        assertTrue(checked(1));
    }
}
