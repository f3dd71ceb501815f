package store;

/**
 * Stand-in of the maker SDK's store state (cross-promotion, not rebuilt here): the store is never
 * offered.
 */
public final class StoreState {
    public static boolean isAvailable() {
        return false;
    }
}
