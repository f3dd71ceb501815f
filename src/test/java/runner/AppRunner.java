package runner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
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

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
    private static final String SERVER_CLASS = System.getProperty("server", "weatherserver.WeatherServer");
    private static final int SERVER_PORT = Integer.getInteger("port", 8765);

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
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(Double.parseDouble(latLon[0].trim()));
            fix.setLongitude(Double.parseDouble(latLon[1].trim()));
            fix.setTime(System.currentTimeMillis());
            LocationManager manager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
            shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            shadowOf(manager).simulateLocation(fix);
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
        printScreen();
    }

    /** Starts the weather server stand-in unless something listens on its port. */
    private static void startServer() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", SERVER_PORT), 300);
            return;
        } catch (Exception notRunning) {
            // Nothing listens: start it below.
        }
        try {
            Class.forName(SERVER_CLASS).getMethod("main", String[].class)
                    .invoke(null, (Object) new String[]{"--port", String.valueOf(SERVER_PORT)});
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

    private void open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("open " + cls.getName() + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        current = controller.get();
        settle();
    }

    /**
     * Lets the main looper and the app's background work run (-Dsettle seconds of the app's
     * clock, 6 by default), answers permission requests and opens the screens that were started
     * meanwhile.
     */
    private void settle() throws ClassNotFoundException {
        int steps = (int) (Double.parseDouble(System.getProperty("settle", "6")) * 10);
        for (int i = 0; i < steps; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            answerPermissions();
            Intent next = startedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private Intent startedActivity() {
        for (ActivityController<? extends Activity> controller : controllers) {
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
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
            if (root != null && root.isShown()) {
                roots.add(root);
            }
        }
        if (roots.isEmpty()) {
            roots.add(current.getWindow().getDecorView());
        }
        return roots;
    }

    private View findView(String idName) {
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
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

    private void printScreen() throws Exception {
        String screen = current.getClass().getSimpleName();
        System.out.println("screen " + current.getClass().getName());
        File dir = new File("target/screens");
        dir.mkdirs();
        int n = 0;
        for (View root : roots()) {
            print(root, "  ");
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File file = new File(dir, screen + (n == 0 ? "" : "-" + n) + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("picture " + file.getPath());
                n++;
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
