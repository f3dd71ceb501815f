package adplacement;

/** Stand-in of the ad SDK: where an ad goes (type 0 gift switch, 1 native/banner). */
public final class AdPlacement {
    public final int type;

    public AdPlacement(int type) {
        this.type = type;
    }
}
