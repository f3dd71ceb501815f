package app.shared;

import app.util.AppUtils;

/**
 * Created once when this class is first loaded and shared by every caller.
 */
public final class SharedInstanceHolder {
    public static final AppUtils instance = new AppUtils();
}
