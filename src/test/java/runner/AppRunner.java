package runner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import weatherdata.TestApp;
import weatherserver.WeatherServer;

/**
 * Starts the app under Robolectric for a person (README, "Start"); surefire's default run skips
 * it. It boots the manifest's Application, opens the launcher (or -Dactivity=class with the
 * extras given as -Dextra.name=value), follows the screens each one opens, performs the clicks of
 * -Dclick=id1,id2 (view id names), answers location permission requests (-Dpermission=grant,
 * the default, or deny) with the device at -Dlocation=lat,lon when given, then prints the
 * visible views of the screen and writes target/screens/<screen>.png. The weather server
 * stand-in is started first when nothing listens on its port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
    /** The open screens, the top one last, as the device's back stack holds them. */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private Activity current;
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void run() throws Exception {
        startServer();
        Application app = RuntimeEnvironment.getApplication();
        String location = System.getProperty("location");
        if (location != null) {
            String[] latLon = location.split(",");
            LocationManager manager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
            shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            TestApp.locateAt(Double.parseDouble(latLon[0].trim()), Double.parseDouble(latLon[1].trim()));
        }

        Intent intent;
        String activity = System.getProperty("activity");
        if (activity == null || activity.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, activity);
            for (Map.Entry<Object, Object> entry : System.getProperties().entrySet()) {
                String key = entry.getKey().toString();
                if (key.startsWith("extra.")) {
                    putExtra(intent, key.substring(6), entry.getValue().toString());
                }
            }
        }
        try {
            open(intent);

            String clicks = System.getProperty("click", "");
            for (String name : clicks.split(",")) {
                if (name.trim().isEmpty()) {
                    continue;
                }
                View view = findView(name.trim());
                if (view == null) {
                    System.out.println("click " + name + ": no such view on " + current.getClass().getSimpleName());
                    continue;
                }
                System.out.println("click " + name);
                view.performClick();
                settle();
            }
        } finally {
            // Also after a crash: the screen it happened on.
            if (current != null) {
                printScreen();
            }
        }
    }

    /** Starts the weather server stand-in unless something listens on its port. */
    private static void startServer() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", WeatherServer.DEFAULT_PORT), 300);
            return;
        } catch (Exception notRunning) {
            // Nothing listens: start it below.
        }
        try {
            WeatherServer.main(new String[0]);
        } catch (Exception e) {
            System.out.println("weather server not started: " + e);
        }
    }

    private static void putExtra(Intent intent, String name, String value) {
        if ("true".equals(value) || "false".equals(value)) {
            intent.putExtra(name, Boolean.parseBoolean(value));
            return;
        }
        try {
            intent.putExtra(name, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            intent.putExtra(name, value);
        }
    }

    /**
     * Opens the screen of the intent as the device would: the screen on top pauses, and stops
     * once the new one shows (or is destroyed, when it is finishing or noHistory). A singleTask
     * screen that is open already, or a singleTop one on top, gets the intent in onNewIntent
     * instead; the screens above a singleTask one close.
     */
    private void open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("open " + cls.getName() + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
        ActivityController<? extends Activity> previous = controllers.isEmpty() ? null : controllers.get(controllers.size() - 1);
        ActivityController<? extends Activity> target = null;
        try {
            int mode = info(intent.getComponent()).launchMode;
            for (ActivityController<? extends Activity> controller : controllers) {
                if (controller.get().getClass() == cls && !controller.get().isFinishing()
                        && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                        || (mode == ActivityInfo.LAUNCH_SINGLE_TOP && controller == previous))) {
                    target = controller;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Not in the manifest (a device refuses it): opened as a new screen all the same.
        }
        if (previous != null) {
            previous.pause();
        }
        if (target == null) {
            target = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(target);
        } else {
            for (ActivityController<? extends Activity> above : controllers.subList(controllers.indexOf(target) + 1, controllers.size())) {
                above.get().finish();
            }
            if (target != previous) {
                target.restart();
            }
            target.newIntent(intent).resume();
        }
        show(target);
        closeFinishedBelow();
        if (previous != target && controllers.contains(previous)) {
            if ((info(previous.get().getComponentName()).flags & ActivityInfo.FLAG_NO_HISTORY) != 0) {
                close(previous);
            } else {
                previous.stop();
            }
        }
        settle();
    }

    private static ActivityInfo info(ComponentName component) throws PackageManager.NameNotFoundException {
        return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, 0);
    }

    /** The screen on top: what the device reports as its running task's top activity. */
    private void show(ActivityController<? extends Activity> controller) {
        current = controller.get();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = current.getComponentName();
        shadowOf((ActivityManager) current.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
    }

    private void close(ActivityController<? extends Activity> controller) {
        controllers.remove(controller);
        controller.close();
    }

    /**
     * Destroys the screens that are finishing, as the device does; when the top one goes, the
     * screen below it comes back.
     */
    private void closeFinished() {
        closeFinishedBelow();
        if (controllers.size() > 1 && current.isFinishing()) {
            close(controllers.get(controllers.size() - 1));
            ActivityController<? extends Activity> below = controllers.get(controllers.size() - 1);
            below.restart().resume();
            show(below);
            System.out.println("back to " + current.getClass().getName());
        }
    }

    private void closeFinishedBelow() {
        for (ActivityController<? extends Activity> controller : new ArrayList<>(controllers)) {
            if (controller.get() != current && controller.get().isFinishing()) {
                close(controller);
            }
        }
    }

    /**
     * Lets the main looper and the app's background work run (-Dsettle seconds of the app's
     * clock, 6 by default), answers permission requests and opens the screens that were started
     * meanwhile.
     */
    private void settle() throws Exception {
        int steps = (int) (Double.parseDouble(System.getProperty("settle", "6")) * 10);
        for (int i = 0; i < steps; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            answerPermissions();
            // What the app started meanwhile (from a screen or from the Application).
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(current.getPackageName())) {
                open(next);
                return;
            }
            if (next != null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                System.out.println("started " + next + ", not a screen of the app");
            }
            closeFinished();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void answerPermissions() {
        ShadowActivity shadow = shadowOf(current);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        boolean grant = !"deny".equals(System.getProperty("permission", "grant"));
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        System.out.println((grant ? "grant " : "deny ") + String.join(",", request.requestedPermissions));
        current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.isShown() && !isOtherScreen(root)) {
                roots.add(root);
            }
        }
        if (roots.isEmpty()) {
            roots.add(current.getWindow().getDecorView());
        }
        return roots;
    }

    /** A window of a screen below the one on top (the device would not show it). */
    private boolean isOtherScreen(View root) {
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get() != current && controller.get().getWindow().getDecorView() == root) {
                return true;
            }
        }
        return false;
    }

    /** The view of that id name, in the app's ids or (dialog buttons) Android's. */
    private View findView(String idName) {
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        if (id == 0) {
            id = current.getResources().getIdentifier(idName, "id", "android");
        }
        if (id == 0) {
            return null;
        }
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    private void printScreen() {
        String screen = current.getClass().getSimpleName();
        System.out.println("screen " + current.getClass().getName());
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        int n = 0;
        for (View root : roots()) {
            print(root, "  ");
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                File file = new File(dir, screen + (n == 0 ? "" : "-" + n) + ".png");
                n++;
                try (FileOutputStream out = new FileOutputStream(file)) {
                    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                    root.draw(new Canvas(bitmap));
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    System.out.println("picture " + file.getPath());
                } catch (Exception e) {
                    System.out.println("no picture " + file.getPath() + ": " + e);
                }
            }
        }
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                id = "";
            }
        }
        String text = "";
        if (view instanceof TextView) {
            CharSequence chars = ((TextView) view).getText();
            if (chars != null && chars.length() > 0) {
                text = " \"" + chars + "\"";
            }
        }
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
