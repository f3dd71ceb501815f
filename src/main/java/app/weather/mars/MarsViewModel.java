package app.weather.mars;

import androidx.lifecycle.p_2;
import androidx.lifecycle.z_2;

public final class MarsViewModel extends z_2 {

    /**
     * Static, so every MarsViewModel shares this one events instance.
     */
    public static final p_2<MarsEvents> events = new p_2<>();

}
