/*
 * Contract for replacing a dex within a path-list object, given an optimization directory.
 */
package oblanex;

import java.io.File;

public interface DexReplacer {
    boolean replaceDex(Object dexPathList, File optDir, File dex);
}
