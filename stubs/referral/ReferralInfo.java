package referral;

/**
 * Stand-in of the maker SDK's install referral (cross-promotion, not rebuilt here): no source.
 */
public final class ReferralInfo {
    public static String getSource() {
        return "";
    }
}
