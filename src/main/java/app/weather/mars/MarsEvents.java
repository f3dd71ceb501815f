package app.weather.mars;

public final class MarsEvents {
    /**
     * A marker type with no fields, so only its type carries meaning.
     */
    public static final class EmptyEvent {}
}
