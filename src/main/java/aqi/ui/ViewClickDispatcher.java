/*
 * Routes a single View click to one of many unrelated screens, dialogs or list holders by casting
 * the stored target to the type that actionId implies inside onClick. Each listener instance is
 * therefore bound, when it is built, to one fixed pairing of target and action. Most branches
 * close a screen through onBackPressed or dismiss. Others start an activity through JsBuilder,
 * replay an animation, reload data or open the full-screen radar fragment. An id that does not
 * match the target's real class fails only when the view is clicked, with a ClassCastException.
 */
package aqi.ui;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import navigation.JsBuilder;
import app.dialog.FullScreenRadarFragment;
import app.dialog.RadarDialogFragment;
import app.holder.MsnRadarCardHolder;
import app.holder.RadarCardHolder;
import app.holder.VolcanoCardHolder;
import app.weather.adapter.DailyForecastAdapter;
import com.fenvaro.air.ui.AqiArcHolder;
import com.fenvaro.air.widget.GradualAqiArcView;
import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.weather.app06.base.databinding.ActivityWeatherMainBinding;
import com.fenvaro.weather.app06.base.ui.activity.ActivityJmaVolcano;
import com.fenvaro.weather.app06.base.ui.activity.ActivityMarsNow;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherHealth;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherMain;
import com.fenvaro.weather.app06.base.ui.activity.ActivityWeatherWidget;
import com.fenvaro.weather.base.databinding.ActivityMarsNowBinding;
import com.fenvaro.weather.base.databinding.BaseLayoutHolderMainRadarBinding;
import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;
import com.fenvaro.weather.base.ui.activity.ActivityLocationBase;
import com.fenvaro.weather.base.ui.activity.ActivityMsnNewsBase;
import com.fenvaro.weather.base.ui.activity.ActivityTodayAstronomicalBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDailyBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDataSourceBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherEarthquakeBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;

import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import viewholder.VolcanoHolder;
import moontasks.MoonFunListTask;
import app.webview.WebViewCache;
import weather.forecast.alerts.widget.pro.R;

/**
 * Both fields are public and final, so one instance keeps the same target and action for every
 * click on the views it is attached to.
 */
public final class ViewClickDispatcher implements View.OnClickListener {

    public final int      actionId;
    public final Object   target;

    /**
     * Target comes first and the id second. Nothing is checked here, so a mismatched pair is only
     * caught by the cast in onClick.
     */
    public ViewClickDispatcher(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Ids 2 and 15 have no case of their own, so like negative ids or ids above 22 they reach
        // the default branch, where target is cast to an AlertDialog.
        switch (actionId) {
            case 0:
                AqiArcHolder hAqi = (AqiArcHolder) target;
                GradualAqiArcView s = hAqi.arcView;
                ValueAnimator a = s.progressAnimator;
                // The animator is started only when it exists and is idle. A tap during a running
                // sweep is ignored, and a null animator makes the tap a no-op.
                if (a != null && !a.isRunning())
                    s.progressAnimator.start();
                break;
            case 1:
                MoonPhaseActivity hMp = (MoonPhaseActivity) target;

                // The moon view is reset before the fun-list icon is clicked in code. The task is
                // posted 100 ms later on the moon view, so it runs after that synchronous
                // performClick has returned.
                hMp.binding.divMoon.reset();
                hMp.binding.ivMoonFunList.performClick();

                hMp.binding.divMoon.postDelayed(new MoonFunListTask(hMp), 100);

                break;
            case 3:
                ActivityMarsNow mars_dap = (ActivityMarsNow) target;
                mars_dap.onBackPressed(); break;
            case 4:
                ActivityWeatherHealth act_health = (ActivityWeatherHealth) target;
                act_health.onBackPressed();
                break;
            case 5:
                ActivityWeatherMain main = (ActivityWeatherMain) target;
                ((ActivityWeatherMainBinding) main.viewBinding).btnWidget.setImageResource(R.mipmap.ic_skid06_widgets);
                JsBuilder.start(main, ActivityWeatherWidget.class);
                break;
            case 6:
                DailyForecastAdapter.DailyViewHolder vh = (DailyForecastAdapter.DailyViewHolder) target;
                ((DailyForecastAdapter) vh.getBindingAdapter()).listener.refresh();
                break;
            case 7:
                ActivityConstellationBase astro_act = (ActivityConstellationBase) target;
                astro_act.loadData();
                break;
            case 8:
                ActivityLocationBase loc = (ActivityLocationBase) target;
                loc.startLocation(true);
                break;
            case 9:
                ActivityMarsNow mars =
                        (ActivityMarsNow) target;
                ((ActivityMarsNowBinding) mars.viewBinding).rvMarsDaily.setVisibility(View.VISIBLE);
                break;
            case 10:
                ActivityMsnNewsBase newsAct = (ActivityMsnNewsBase) target;
                newsAct.onBackPressed();
                break;
            case 11:
                ActivityTodayAstronomicalBase astronomicalAct = (ActivityTodayAstronomicalBase) target;
                astronomicalAct.onBackPressed(); break;
            case 12:
                ActivityWeatherDailyBase act_daily1 = (ActivityWeatherDailyBase) target;
                act_daily1.onBackPressed();
                break;
            case 13:
                ActivityWeatherDataSourceBase act_dataSource = (ActivityWeatherDataSourceBase) target;
                act_dataSource.onBackPressed();
                break;
            case 14:
                ActivityWeatherEarthquakeBase act_earthquake = (ActivityWeatherEarthquakeBase) target;
                act_earthquake.onBackPressed();
                break;
            case 16:
                ActivityWeatherManageBase m = (ActivityWeatherManageBase) target;
                // The pending-change flag is set first, so it is already true when
                // startLocation(true) runs.
                m.hasPendingChange = true;
                m.startLocation(true);
                break;
            case 17:
                RadarDialogFragment rd = (RadarDialogFragment) target;
                // The full-screen button is hidden before the dialog is dismissed.
                rd.fullScreenButton.setVisibility(View.GONE);
                rd.dismiss();
                break;
            case 18:
                FullScreenRadarFragment fs = (FullScreenRadarFragment) target;
                fs.dismiss();
                break;
            case 19:
                _JmaMapWebView jmaMapWebView = (_JmaMapWebView) target;
                jmaMapWebView.showDialog();
                break;
            case 20:
                VolcanoCardHolder cVolcano = (VolcanoCardHolder) target;
                // The holder is cast to VolcanoHolder to reach itemView, and that view's context
                // starts the volcano activity.
                JsBuilder.start(((VolcanoHolder) cVolcano).itemView.getContext(), ActivityJmaVolcano.class);
                break;
            case 21:
                MsnRadarCardHolder cViewHolder = (MsnRadarCardHolder) target;

                cViewHolder.webView.showDialog();

                break;
            case 22:
                RadarCardHolder h = (RadarCardHolder) target;
                // The getInstance result is discarded. The holder's WebView is then stored in the
                // static WebViewCache.webView field before the fragment is created.
                WebViewCache.getInstance();
                WebViewCache.webView = h.webView;
                ((BaseLayoutHolderMainRadarBinding) h.binding).radarMapHolder.getTransitionName();
                Reference reference = new WeakReference<>(h.itemView.getContext());
                FullScreenRadarFragment radarFragment = new FullScreenRadarFragment();
                // The context is wrapped in a WeakReference and read back at once, then cast. It
                // must be an AppCompatActivity, or the cast throws.
                FragmentManager supportFragmentManager = ((AppCompatActivity) reference.get()).getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                // The fragment is shown through an explicit transaction with a fade transition,
                // under the tag DialogGoWeatherRadar.
                radarFragment.show(transaction, "DialogGoWeatherRadar");
                break;


            // Any id outside 0 to 22 lands here, so target must then be an AlertDialog.
            default:
                ((androidx.appcompat.app.AlertDialog) target).dismiss();
                break;
        }
    }

}
