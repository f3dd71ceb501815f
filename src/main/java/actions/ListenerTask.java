package actions;

import weatherdata.WeatherRepository;

/**
 * The loading dialog's request while a searched city is being added (kind 8): once the dialog lets
 * back through (app.tasks.ScreenTaskRunnable 24), back gives up the add.
 */
public final class ListenerTask implements WeatherRepository.LoadingRequest {
    public final int kind;
    public final Object target;

    public ListenerTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The screen hears onCancel, which closes the dialog; a result that comes later goes unheard.
     * True lets the dialog handle back too.
     */
    @Override
    public final boolean onBackPressed() {
        ((WeatherRepository.AddCityListener) target).cancel();
        return true;
    }
}
