/*
 * Holds a full set of BubbleSeekBar settings as public fields, which a caller fills and then
 * pushes to the bar with applyToSeekBar. That method copies every field and has the bar run
 * initConfig and updateState. It then reports the current progress to any listener as changed and
 * finished, drops the layout cache and requests a layout. Fields left unset keep the Java defaults
 * of 0, 0.0, 0L or false, and they overwrite the bar's values.
 */
package widget.seek.config;

import com.fenvaro.weather.view.widget.seek.BubbleSeekBar;

import java.util.Objects;

public final class BubbleConfigApplier {
    public boolean seekBySection;
    public int sectionMarkText;
    public int showSectionMark;
    public int showProgressText;
    public boolean reverse;
    public long bubbleTime;
    public boolean scrollable;
    public boolean showBubble;
    public float minFloat;
    public float maxFloat;
    public float floatStep;
    public boolean autoAdjust;
    public int minValue;
    public int maxValue;
    public int interval;
    public int progressValue;
    public int lastProgress;
    public int sectionCount;
    public int sectionPosition;
    public int sectionOffset;
    public int trackColor;
    public int secondTrackColor;
    public int tickColor;
    public int thumbColor;
    public int sectionTextColor;
    public int bubbleColor;
    public int textColor;
    public int textSize;
    public int textPadding;
    public int barHeight;
    public int shadowHeight;
    public boolean showSectionText;
    public int sectionTextSize;
    public int sectionTextPosition;
    public boolean showThumbText;
    public long animDuration;
    public boolean alwaysShowBubble;
    public boolean touchToSeek;

    /**
     * The target bar is fixed at construction, and each call to applyToSeekBar writes to this same
     * bar.
     */
    public final BubbleSeekBar seekBar;

    public BubbleConfigApplier(BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    public final void applyToSeekBar() {
        // A null bar throws NullPointerException here, before any field is written.
        Objects.requireNonNull(seekBar);
        seekBar.minFloat = minFloat;
        seekBar.maxFloat = maxFloat;
        seekBar.floatStep = floatStep;
        seekBar.autoAdjust = autoAdjust;
        seekBar.minValue = minValue;
        seekBar.maxValue = maxValue;
        seekBar.interval = interval;
        seekBar.progressValue = progressValue;
        seekBar.lastProgress = lastProgress;
        seekBar.sectionCount = sectionCount;
        seekBar.sectionPosition = sectionPosition;
        seekBar.sectionOffset = sectionOffset;
        seekBar.trackColor = trackColor;
        seekBar.secondTrackColor = secondTrackColor;
        seekBar.tickColor = tickColor;
        seekBar.thumbColor = thumbColor;
        seekBar.sectionTextColor = sectionTextColor;
        seekBar.bubbleColor = bubbleColor;
        seekBar.textColor = textColor;
        seekBar.textSize = textSize;
        seekBar.textPadding = textPadding;
        seekBar.barHeight = barHeight;
        seekBar.shadowHeight = shadowHeight;
        seekBar.showSectionText = showSectionText;
        seekBar.sectionTextSize = sectionTextSize;
        seekBar.sectionTextPosition = sectionTextPosition;
        seekBar.showThumbText = showThumbText;
        seekBar.animDuration = animDuration;
        seekBar.alwaysShowBubble = alwaysShowBubble;
        seekBar.touchToSeek = touchToSeek;
        seekBar.seekBySection = seekBySection;
        seekBar.sectionMarkText = sectionMarkText;
        seekBar.showSectionMark = showSectionMark;
        seekBar.showProgressText = showProgressText;
        seekBar.reverse = reverse;
        seekBar.bubbleTime = bubbleTime;
        seekBar.scrollable = scrollable;
        seekBar.showBubble = showBubble;

        // These run only after every field has been copied, so both see the full new
        // configuration.
        seekBar.initConfig();
        seekBar.updateState();

        // A listener gets the progress both as int and as float, with the changed call always
        // before the finished call. Without a listener neither call is made.
        BubbleSeekBar.OnProgressChangedListener l = seekBar.progressListener;
        if (l != null) {
            l.onProgressChanged(seekBar.getProgress(), seekBar.getProgressFloat());
            BubbleSeekBar.OnProgressChangedListener listener = seekBar.progressListener;
            listener.onProgressFinished(seekBar.getProgress(), seekBar.getProgressFloat());
        }
        // The cached layout is dropped before the layout request, so the next pass does not reuse
        // it.
        seekBar.layoutCache = null;
        seekBar.requestLayout();
    }
}
