package solvato;

import com.solvato.widgets.video.VideoMixPreferences;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Slider control for the video crossfader.
 *
 */
public class CrossfaderSlider2 extends SkinnedIntSlider implements ChangeListener {

    /**
     * Instantiates a new crossfader slider2.
     */
    public CrossfaderSlider2() {
        super(null);
        this.setMinimum(0);
        // A range of 0 to 200 gives major ticks every 20 and minor ticks every 2.
        this.setMaximum(200);
        this.setValue(0);
        this.setMajorTickSpacing(getMaximum() / 10);
        this.setMinorTickSpacing(getMaximum() / 100);
        this.setOpaque(false);
        this.setPaintTrack(false);
        // Hidden while the crossfader is locked, which also stops stateChanged from moving the
        // output.
        this.setVisible(!VideoMixPreferences.getInstance().isCrossfaderLocked());

        LcdSkinHelper helper = new LcdSkinHelper("video/videomixpanel/slider[@id='crossfader']");
        super.applySkin(helper.spec);

        this.setToolTipText("Video-Crossfader");
        this.addChangeListener(this);
    }

    /**
     * Gets the fraction.
     *
     * @return the fraction
     */
    public float getFraction() {
        // Maps the value onto 0 to 1; e.g. 50 gives 0.25.
        return ((float) super.getValue()) / ((float) getMaximum());
    }

    /**
     * Sets the fraction.
     *
     * @param frac
     *            the new fraction
     */
    public void setFraction(float frac) {
        // Adding 0.5 rounds to the nearest step; e.g. 0.333 * 200 = 66.6 gives 67.
        super.setValue((int) (frac * getMaximum() + .5f));
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent
     * )
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        if (isVisible()) {
            VideoOutputController boss = VideoOutputController.getInstance();
            boss.setCrossfaderPosition(getFraction());
        }
    }

    /**
     * Gets the value as text.
     *
     * @return the value string
     */
    public String getValueString() {
        return String.valueOf(this.getValue());
    }

    /**
     * Does nothing.
     */
    public void saveState() {
    }

    /**
     * Does nothing.
     */
    public void readState() {
    }
}
