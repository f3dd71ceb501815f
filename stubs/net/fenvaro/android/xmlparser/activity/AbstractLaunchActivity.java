package net.fenvaro.android.xmlparser.activity;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in of the maker SDK's splash screen (outside code, not rebuilt; launch ads are not
 * shown). onCreate calls initLaunchConfig, shows the layout of getLayoutId (or, for 0, the app's
 * icon and name) as launchView, and after launchDelay ms calls intentToActivity, unless the
 * screen is closing by then.
 */
public abstract class AbstractLaunchActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 1001;

    public long launchDelay = 1000;
    public View launchView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable launchTask = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing() && !isDestroyed()) {
                intentToActivity();
            }
        }
    };

    public abstract int getLayoutId();

    public abstract Class<? extends Activity> getNextActivityClass();

    public abstract void initLaunchConfig();

    public abstract void intentToActivity();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLaunchConfig();
        int layoutId = getLayoutId();
        launchView = layoutId != 0 ? getLayoutInflater().inflate(layoutId, null) : createLaunchView();
        setContentView(launchView);
        handler.postDelayed(launchTask, launchDelay);
    }

    private View createLaunchView() {
        ApplicationInfo info = getApplicationInfo();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        ImageView icon = new ImageView(this);
        icon.setImageResource(info.icon);
        layout.addView(icon);
        TextView name = new TextView(this);
        name.setText(info.loadLabel(getPackageManager()));
        name.setTextColor(Color.BLACK);
        name.setTextSize(20);
        layout.addView(name);
        return layout;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(launchTask);
        super.onDestroy();
    }

    /** Closes the screen. */
    public void forceFinish() {
        super.finish();
    }
}
