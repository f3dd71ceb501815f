package o4;

/** Receives the bottom window inset (see app.support.InsetsBottomListener). */
public interface BottomInsetCallback {
    void applyBottomPadding(int bottomInset);
}
