/*
 * Keeps the slider and the fading duration preference in step. The value counts tenths of a
 * second; it is read from the preference on construction and written back when a change ends. The
 * skin path depends on whether the slider sits in the floating widget or in the mixer.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Skinned slider of the fading panel that sets the fading duration, in tenths of a second from
 * 0 to 30 s. It shows and stores the duration preference.
 */
public class FadingDurationSlider extends SkinnedIntSlider implements ChangeListener {

    public static final int MAX_TENTHS = 300;

    private final boolean inWidget;

    public FadingDurationSlider(boolean inWidget) {
        super(null, 0, MAX_TENTHS);
        this.inWidget = inWidget;
        if (inWidget) {
            applySkin("widgets/widget[@id='fading']/fadingpanel/slider[@id='fadingduration']");
        } else {
            applySkin("mixer/switchable_panel/fadingpanel/slider[@id='fadingduration']");
        }
        // The value is read before the listener is added, so the initial setValue is not saved
        // straight back.
        readState();
        addChangeListener(this);
    }

    public void stateChanged(ChangeEvent e) {
        // During a drag the preference is written only once, when the value stops adjusting.
        if (!getValueIsAdjusting()) {
            saveState();
        }
    }

    public void readState() {
        // 4.2 s becomes 42; rounding absorbs binary fractions such as 4.2 * 10 =
        // 42.00000000000001.
        setValue((int) Math.round(preferences.getFadingDurationDouble() * 10));
    }

    public void saveState() {
        preferences.setFadingDuration(getValue() / 10.0);
    }

    /**
     * The duration in seconds, e.g. "4.0 s".
     */
    public String getValueString() {
        return String.format("%.1f s", new Object[] { Double.valueOf(getValue() / 10.0) });
    }
}
