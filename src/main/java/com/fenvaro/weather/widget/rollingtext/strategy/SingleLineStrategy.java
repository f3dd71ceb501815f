/*
 * Builds the layout used to draw one line of rolling text, cut to maxWidth with the given
 * ellipsize mode. It uses a BoringLayout when the text and paint allow it and a one-line
 * StaticLayout otherwise, then wraps the layout in a LayoutWithTextSize for the caller. It keeps
 * no state between calls.
 */
package com.fenvaro.weather.widget.rollingtext.strategy;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.fenvaro.weather.widget.rollingtext.StaticLayoutHelper;
import com.fenvaro.weather.widget.rollingtext.VerticalRollingTextView;

/**
 * 绘制文本的策略类
 */
public class SingleLineStrategy implements IStrategy {

    @Override
    public VerticalRollingTextView.LayoutWithTextSize getLayout(float density, float scaleFactor, float dimension, int maxLineNumber,
                                                                int maxEms, int maxWidth, TextPaint paint, int escClearFlag, CharSequence text, TextUtils.TruncateAt ellipsize) {
        Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL;
        // BoringLayout.isBoring returns null for text a BoringLayout cannot draw, such as text
        // with line breaks, and that null picks the StaticLayout branch.
        final BoringLayout.Metrics boring = BoringLayout.isBoring(text, paint);
        // StaticLayout is capped at one line, and maxWidth is also its ellipsized width, so both
        // branches clip at the same width.
        final Layout layout = (boring == null) ?
                StaticLayoutHelper.createStaticLayout(
                        text,
                        paint,
                        maxWidth,
                        align,
                        1.0f,
                        0,
                        false,
                        ellipsize,
                        maxWidth,
                        1) :
                new BoringLayout(
                        text,
                        paint,
                        maxWidth,
                        align,
                        1.0f,
                        0,
                        boring,
                        false,
                        ellipsize,
                        maxWidth);
        VerticalRollingTextView.LayoutWithTextSize layoutWithTextSize = new VerticalRollingTextView.LayoutWithTextSize();
        layoutWithTextSize.layout = layout;
        layoutWithTextSize.textSize = maxLineNumber;
        return layoutWithTextSize;
    }

    /**
     * Nothing is cached, so there is nothing to clear.
     */
    @Override
    public void reset() {

    }
}
