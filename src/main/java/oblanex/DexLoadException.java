/*
 * IOException subtype carrying only a message, used for dex loading failures.
 */
package oblanex;

import java.io.IOException;

public final class DexLoadException extends IOException {
    public DexLoadException(String str) {
        super(str);
    }
}
