package drag;

/**
 * Told when a row drag starts and ends, with the row's adapter position at each end.
 */
public interface ItemDragListener {
    void onDragStart(int position);

    void onDragEnd(int position);
}
