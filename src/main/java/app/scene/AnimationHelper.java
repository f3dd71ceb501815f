package app.scene;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import fenvaro.lib.weather.ui_helper.scene_helper.SceneListView;

import weatherdata.WeatherBundle;
import weatherdata.WeatherRepository;

import web.view.BaseWebView;

import weather.forecast.alerts.widget.pro.R;

/**
 * Shows one kind of scene (the alert list, a JMA card, a radar map ...) in the container layouts
 * handed to it: one view per container, made on first use (a web view gets its WebView then),
 * and bound to a city.
 */
public class AnimationHelper {

    public interface Factory {
        View create(Context context);
    }

    public interface Binder {
        void bind(View view, WeatherBundle city);
    }

    public final Factory factory;
    public final Binder binder;

    public AnimationHelper(Factory factory, Binder binder) {
        this.factory = factory;
        this.binder = binder;
    }

    /**
     * The scene's view in the container, made and added across the whole container the first time.
     */
    public final View attach(ViewGroup container) {
        View view = (View) container.getTag(R.id.scene_view);
        if (view == null) {
            view = factory.create(container.getContext());
            // A list is as tall as its entries; a map fills the container.
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, view instanceof SceneListView
                    ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
            container.setTag(R.id.scene_view, view);
            if (view instanceof BaseWebView) {
                ((BaseWebView) view).createWebView();
            }
        }
        return view;
    }

    /**
     * Attaches the scene for as long as the lifecycle lasts: it is detached when it is destroyed.
     */
    public final void attach(ViewGroup container, Lifecycle lifecycle) {
        attach(container);
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                detach(container);
            }
        });
    }

    /**
     * Takes the scene's view out of the container; a web view's WebView is destroyed.
     */
    public final void detach(ViewGroup container) {
        View view = (View) container.getTag(R.id.scene_view);
        if (view != null) {
            if (view instanceof BaseWebView) {
                ((BaseWebView) view).destroyWebView();
            }
            container.removeView(view);
            container.setTag(R.id.scene_view, null);
        }
    }

    /**
     * Shows the city's data in the container's scene; an unknown city changes nothing.
     */
    public final void bindCity(ViewGroup container, int cityId) {
        View view = attach(container);
        WeatherBundle city = WeatherRepository.findCity(cityId);
        if (city != null) {
            binder.bind(view, city);
        }
    }

    public final void setBackgroundColor(ViewGroup container, int color) {
        container.setBackgroundColor(color);
    }

    /**
     * The colour of the cards under a list scene's texts.
     */
    public final void setOverlayColor(ViewGroup container, int color) {
        View view = attach(container);
        if (view instanceof SceneListView) {
            ((SceneListView) view).setOverlayColor(color);
        }
    }

    /**
     * The colour of a list scene's texts (-1 is white).
     */
    public final void setTextColor(ViewGroup container, int color) {
        View view = attach(container);
        if (view instanceof SceneListView) {
            ((SceneListView) view).setTextColor(color);
        }
    }
}
