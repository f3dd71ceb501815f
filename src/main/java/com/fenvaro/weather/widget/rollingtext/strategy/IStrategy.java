package com.fenvaro.weather.widget.rollingtext.strategy;

import android.text.TextPaint;
import android.text.TextUtils;

import com.fenvaro.weather.widget.rollingtext.VerticalRollingTextView;

/**
 * 绘制文本的策略类
 */
public interface IStrategy {
    /**
     * 计算绘制文本的Layout
     *
     * @param maxWidth 最大宽度
     * @param paint    文本画笔
     * @param text     文本文字
     * @return 返回Layout
     */
    VerticalRollingTextView.LayoutWithTextSize getLayout(float density, float scaleFactor, float dimension, int maxLineNumber,
                                                         int maxEms, int maxWidth, TextPaint paint, int escClearFlag, CharSequence text, TextUtils.TruncateAt ellipsize);


    /**
     * Clears any state kept between getLayout calls; SingleLineStrategy keeps none, so its reset
     * does nothing.
     */
    void reset();
}
