/*
 * Contract for producing dex elements from files and a directory, gathering IOExceptions.
 */
package oblanex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public interface DexExtractor {
    Object[] extractDexes(Object obj, ArrayList<File> dexes, File dir, ArrayList<IOException> exceptions);
}
