/*
 * Shares one MoonPhaseHelper, created at class load, through a static constant.
 */
package app.shared;

import common.MoonPhaseHelper;

public final class SharedInstanceHolder {
    public static final MoonPhaseHelper instance = new MoonPhaseHelper(2, null);
}
