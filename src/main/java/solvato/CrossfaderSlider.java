package solvato;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Crossfader over the 0..200 range. Outside fading mode it reapplies channel levels and publishes
 * an event each time the value crosses the middle. In fading mode, value changes are ignored.
 */
public class CrossfaderSlider extends SkinnedSlider2 implements ChangeListener {

	/**
	 * Static and set on every instance, so all crossfader sliders share one value.
	 */
	private static BoundedRangeModel defaultModel = new DefaultBoundedRangeModel();
	private boolean leftOfCenter;
	private AudioPlayer leftLink;
	private AudioPlayer rightLink;
	private VolumeFader leftAssign;
	private VolumeFader rightAssign;
	private boolean fadingMode;
	private Point tooltipLocation = new Point(75, 58);
	private MixerPanel2 mixer;
	private boolean atEnd = false;
	private int lastValue = 0;
	private boolean centerSnap;
	private boolean cueMode;

	public CrossfaderSlider(boolean isFadingMode) {
		super(null, 0.0, 200.0);
		fadingMode = isFadingMode;
		initialize();
	}

	private void initialize() {
		setModel(defaultModel);
		// No decimal places: the value and the scaled value are both the 0..200 position, as
		// getValue() and the scaled setters are used alike.
		setScale(0);
		setMinimum(0);
		setMaximum(200);
		setCenterSnap(true);
		addMouseListener(new CrossfaderSliderMouseListener(this));
		setMajorTickSpacingValue(20.0);
		setMinorTickSpacingValue(10.0);
		commit();

		if (fadingMode) {
			elementName = "widgets/widget[@id='fading']/fadingpanel/slider[@id='crossfader']";
		} else {
			elementName = "mixer/crossfaderpanel/slider[@id='crossfader']";
		}

		applySkin();
		addChangeListener(this);

		primaryShortcutName = "crossfader_left";
		secondaryShortcutName = "crossfader_right";
		// With a maximum of 200 the middle is 100, and a value of exactly 100 counts as left of
		// center.
		leftOfCenter = (getModel().getValue() <= getModel().getMaximum() / 2);
	}

	public CrossfaderSlider(MixerPanel2 mixerPanel, boolean isFadingMode) {
		super(null, 0.0, 200.0);
		fadingMode = isFadingMode;
		mixer = mixerPanel;

		// Deck links are only wired outside fading mode; in fading mode they stay null unless set
		// later.
		if (!fadingMode) {
			leftLink = DualSoundPlayer.getInstance().getPlayer1().getModel();
			rightLink = DualSoundPlayer.getInstance().getPlayer2().getModel();
			leftAssign = mixerPanel.getLeftPanel().getVolumeFader();
			rightAssign = mixerPanel.getRightPanel().getVolumeFader();
		}

		initialize();
	}

	/**
	 * @return the leftAssign
	 */
	public VolumeFader getLeftAssign() {
		return leftAssign;
	}

	/**
	 * @param leftAssign the leftAssign to set
	 */
	public void setLeftAssign(VolumeFader leftAssign) {
		this.leftAssign = leftAssign;
	}

	/**
	 * @return the rightAssign
	 */
	public VolumeFader getRightAssign() {
		return rightAssign;
	}

	/**
	 * @param rightAssign the rightAssign to set
	 */
	public void setRightAssign(VolumeFader rightAssign) {
		this.rightAssign = rightAssign;
	}

	/**
	 * Falls back to the mixer singleton when none was passed in, and caches it.
	 */
	public MixerPanel2 getMixer() {
		if (mixer == null) {
			mixer = MixerPanel2.getInstance();
		}
		return mixer;
	}

	public AudioPlayer getLeftLink() {
		return leftLink;
	}

	public void setLeftLink(AudioPlayer leftLink) {
		this.leftLink = leftLink;
	}

	public AudioPlayer getRightLink() {
		return rightLink;
	}

	public void setRightLink(AudioPlayer rightLink) {
		this.rightLink = rightLink;
	}

	public boolean isLeftOfCenter() {
		return leftOfCenter;
	}

	public boolean isAtEnd() {
		return atEnd;
	}

	public void stateChanged(ChangeEvent ce) {
		if (fadingMode) {
			return;
		}

		int value = getValue();
		// True at the minimum or when the value did not decrease since the last change. lastValue
		// starts at 0, so the first change always sets it.
		atEnd = (value == getMinimum() || value >= lastValue);
		lastValue = value;

		// Levels are reapplied on every change, before the middle-crossing check.
		ChannelLevelBalancer.applyLevels();

		int middle = getMaximum() / 2;

		// notify listeners whenever the fader crosses the middle
		if (leftOfCenter && value > middle) {
			// The event data records whether this change came from an external update.
			PlayerEvent pe = new PlayerEvent(7);
			pe.setData(Boolean.valueOf(isExternalUpdate()));
			PlayerStateBroadcaster.getInstance().publishState(pe);
			// The flag flips only after publishing, so each crossing publishes exactly once.
			// Moving to 101 leaves the left side; returning to 100 re-enters it.
			leftOfCenter = false;
		} else if (!leftOfCenter && value <= middle) {
			PlayerEvent pe = new PlayerEvent(8);
			pe.setData(Boolean.valueOf(isExternalUpdate()));
			PlayerStateBroadcaster.getInstance().publishState(pe);
			leftOfCenter = true;
		}
	}

	public void readState() {
		setValue(preferences.getMixerCrossfader());
	}

	public void saveState() {
		preferences.setMixerCrossfader(getValue());
	}

	/**
	 * Halves the 0..200 scaled value into a percentage. For example, scaled 150 gives v2 = 75 and
	 * the text "25 % / 75 %".
	 */
	public String getValueString() {
		int v2 = (int)Math.round(getScaledValue() / 2.0);
		return (100 - v2 + " % / " + v2 + " %");
	}

	@Override
	public Point getToolTipLocation(MouseEvent ev) {
		return tooltipLocation;
	}

	@Override
	public String getToolTipText() {
		return shortcutString;

	}

	public double getNormalizedValue() {
		// Value divided by getRange(); with a range of 200, a value of 100 gives 0.5.
		return (double) getValue() / getRange();
	}

	public boolean isCentered() {
		// Exact double comparison, so a value only near the middle is not centered.
		return getScaledValue() == getMiddleValue();
	}

	public void setCrossfaderValue(int value, boolean instantUpdate) {
		// Hands control to auto play and halts running transitions before the new position is
		// queued.
		AutoDjController.getInstance().setAutoPlay(true);
		MixerPanel2.getInstance().getCenterPanel().stopTransitions();
		// Shifting non-zero inputs up by one lets the top controller value reach the end. 127
		// becomes 128 * 200 / 128 = 200; 64 becomes 13000 / 128 = 101 (integer division); 0 stays
		// 0.
		if (value > 0) {
			value++;
		}
		// maps the 0..128 controller range onto the 0..200 slider range
		double scaledRangeValue = value * 200 / 128;
		// The value is applied later on the Swing event thread.
		SwingUtilities.invokeLater(new CrossfaderSetRunnable(this, scaledRangeValue));
	}

	public void setCenterSnap(boolean centerSnap) {
		this.centerSnap = centerSnap;
	}

	/**
	 * Cue mode: while it is on, crossing the middle switches neither deck on.
	 */
	public boolean isCueMode() {
		return cueMode;
	}

	public void setCueMode(boolean cueMode) {
		this.cueMode = cueMode;
	}

	/*
	 * The crossfader position on its 0..200 scale, under the names its users read it by: below 100
	 * deck 1 is louder, above it deck 2.
	 */

	public void resetPosition() {
		setScaledValue(getMiddleValue());
	}

	/**
	 * True while a crossfade of the mixer is running.
	 */
	public boolean isFaderActive() {
		return getMixer().getCenterPanel().isTransitionRunning();
	}

	/**
	 * The direction of the mixer's crossfade: FORWARD towards deck 2, BACKWARD towards deck 1.
	 */
	public FadeDirection getDirection() {
		return getMixer().getCenterPanel().getLeftTransition().getDirection();
	}

}
