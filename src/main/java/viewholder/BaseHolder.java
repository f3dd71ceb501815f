/*
 * Base for the main screen's card holders. The constructor stores the adapter and position, finds
 * the binding class from the subclass's generic type argument, calls its static bind(View) by
 * reflection and then calls bindContent. Because bindContent runs inside this constructor,
 * subclass field initializers have not yet run when it executes.
 */
package viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.weather.model.ForecastBundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseHolder<T extends ViewBinding> extends RecyclerView.ViewHolder {
    public T binding;

    public ForecastBundle model;

    /** The adapter that made this holder and the position it was made for (the main cards'). */
    public RecyclerView.Adapter<?> adapter;

    public int position;

    public BaseHolder(@NonNull View itemView) {
        this(itemView, null, 0);
    }

    public BaseHolder(@NonNull View itemView, RecyclerView.Adapter<?> adapter, int position) {
        super(itemView);
        // Set before bindContent, which may read them.
        this.adapter = adapter;
        this.position = position;
        // getClass() is the concrete holder, so this reads the first type argument of its direct
        // superclass; the cast fails if that superclass is not parameterized.
        Type actualTypeArgument = ((((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments())[0]);
        try {
            //通过反射获得binding
            binding = (T) ((Class<?>) actualTypeArgument)
                    .getDeclaredMethod("bind", View.class).invoke(null, itemView);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // On failure binding stays null, yet bindContent below still runs.
            e.printStackTrace();
        }
        bindContent();
    }

    public abstract void bindContent();
}
