/*
 * Accumulates a hash as 31 * hash + part, starting at 1; a null object adds 0, and a boolean adds
 * 1 or 0.
 */
package auth.signin;

public final class HashBuilder {
    public int hash = 1;

    public final HashBuilder appendObject(Object obj) {
        hash = 31 * hash + (obj == null ? 0 : obj.hashCode());
        return this;
    }

    public final HashBuilder appendBoolean(boolean z) {
        hash = 31 * hash + (z ? 1 : 0);
        return this;
    }
}
