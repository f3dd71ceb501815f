/*
 * Contract for expanding a list of dexes into an array, collecting suppressed exceptions.
 */
package oblanex;

import java.util.List;

public interface DexExpander {
    Object[] expandDexes(Object obj, List dexes, List suppressedExceptions);
}
