/*
 * Contract for adding a set of dex files, or one dex with an optimized file, to a class loader.
 */
package oblanex;

import java.io.File;
import java.util.Set;

public interface DexInstaller {
    void installDexes(ClassLoader classLoader, Set<File> files);

    boolean installDex(ClassLoader classLoader, File dex, File opt, boolean force);
}
