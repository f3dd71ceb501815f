/*
 * Keeps messageView as child 0 and the entry cards after it. showMessage and setRows clear every
 * child from index 1 on before filling in, and the color setters walk the same range. textColor
 * and overlayColor are stored so that cards made later by setRows take the latest colors.
 */
package fenvaro.lib.weather.ui_helper.scene_helper;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import weather.forecast.alerts.widget.pro.R;

/**
 * A scene that lists entries (alerts, earthquakes, volcanoes, reports): a card per entry with its
 * title, time and text, or a line of words when there is no entry.
 */
public class SceneListView extends LinearLayout {
    public int textColor = Color.rgb(0x21, 0x21, 0x21);
    public int overlayColor = Color.TRANSPARENT;
    public final TextView messageView;

    public SceneListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        messageView = new TextView(context);
        messageView.setTextColor(textColor);
        // This padding is in pixels, not dp.
        messageView.setPadding(0, 16, 0, 16);
        addView(messageView);
    }

    public void showMessage(int textRes) {
        // Removes every card but keeps messageView at index 0. With no cards the count is 0 and
        // nothing is removed.
        removeViews(1, getChildCount() - 1);
        messageView.setText(textRes);
        messageView.setVisibility(VISIBLE);
    }

    /**
     * One card per entry: {title, time, text}. An empty list shows the words of emptyRes.
     */
    public void setRows(List<String[]> rows, int emptyRes) {
        // rows must not be null; an empty list shows the message instead of cards.
        if (rows.isEmpty()) {
            showMessage(emptyRes);
            return;
        }
        removeViews(1, getChildCount() - 1);
        messageView.setVisibility(GONE);
        for (String[] row : rows) {
            // Each row needs at least three strings. attachToRoot false returns the card itself,
            // so its fields can be set before addView.
            View card = LayoutInflater.from(getContext()).inflate(R.layout.scene_list_item, this, false);
            ((TextView) card.findViewById(R.id.scene_item_title)).setText(row[0]);
            ((TextView) card.findViewById(R.id.scene_item_time)).setText(row[1]);
            ((TextView) card.findViewById(R.id.scene_item_text)).setText(row[2]);
            addView(card);
        }
        // Inflated cards have their layout's colors, so both current colors are applied to all
        // cards here.
        setTextColor(textColor);
        setOverlayColor(overlayColor);
    }

    public void setTextColor(int color) {
        textColor = color;
        messageView.setTextColor(color);
        // Starts at 1 because child 0 is messageView, whose color is set above and which has none
        // of these text ids.
        for (int i = 1; i < getChildCount(); i++) {
            View card = getChildAt(i);
            ((TextView) card.findViewById(R.id.scene_item_title)).setTextColor(color);
            ((TextView) card.findViewById(R.id.scene_item_time)).setTextColor(color);
            ((TextView) card.findViewById(R.id.scene_item_text)).setTextColor(color);
        }
    }

    public void setOverlayColor(int color) {
        overlayColor = color;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(color);
        }
    }
}
