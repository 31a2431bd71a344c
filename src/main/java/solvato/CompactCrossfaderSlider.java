/*
 * A crossfader slider on a 0..200 range, wired at construction to the mixer singleton's two
 * players and volume faders, to ValuePainterPanel, and to its own mouse and wheel listeners. Every
 * value change reaches stateChanged. That method calls ChannelLevelBalancer.applyLevels and
 * publishes PlayerEvent 7 or 8 when the value crosses the middle, keeping leftOfCenter in step.
 * The tooltip joins the rounded deck split with the shortcut string, and saveState and readState
 * carry the value through preferences.
 */
package solvato;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.math.MathContext;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CompactCrossfaderSlider extends SkinnedSlider2 implements
		ChangeListener {

	private AudioPlayer leftLink;

	private AudioPlayer rightLink;

	private VolumeFader leftAssign;

	private VolumeFader rightAssign;

	private boolean leftOfCenter;

	/**
	 * Fixed spot returned by getToolTipLocation, so the tooltip appears there whatever the mouse
	 * position.
	 */
	private Point tooltipLocation = new Point(75, 58);

	/**
	 * Two significant digits for getValueString; MathContext(int) rounds half up.
	 */
	private MathContext roundingContext = new MathContext(2);

	MixerPanel2 mixer;

	/**
	 * Starts at -1, below any middle, so a first change to above the middle publishes event 7 and
	 * a first change at or below it publishes nothing.
	 */
	private int lastValue = -1;

	public CompactCrossfaderSlider() {
		super(null, 0.0, 200.0);
		mixer = MixerPanel2.getInstance();

		leftLink = mixer.getMixerSource().getPlayer1().getModel();
		rightLink = mixer.getMixerSource().getPlayer2().getModel();
		leftAssign = mixer.getLeftPanel().getVolumeFader();
		rightAssign = mixer.getRightPanel().getVolumeFader();
		ValuePainterPanel.getInstance().register(this);
		addMouseListener(new CompactCrossfaderSliderMouseListener(this));
		// The inherited wheel listener is removed before wheelListener2 is reassigned, so only the
		// compact wheel listener handles the wheel.
		removeMouseWheelListener(wheelListener2);
		wheelListener2 = new CompactCrossfaderWheelListener(this);
		addMouseWheelListener(wheelListener2);
		setMajorTickSpacingValue(20.0);
		setMinorTickSpacingValue(10.0);
		commit();
		elementName = "mixer/slider[@id='crossfader']";
		applySkin();
		addChangeListener(this);
		primaryShortcutName = "crossfader_left";
		secondaryShortcutName = "crossfader_right";
		// Starts true when the model value is at or below half the maximum, for example 100 of
		// 200.
		leftOfCenter = (getModel().getValue() <= getModel().getMaximum() / 2);
	}

	@Override
	public String getToolTipText() {
		String s = getValueString();
		return (s + " (" + getShortcutString() + ")");
	}

	/**
	 * Halves the scaled value, rounds it to two significant digits and pairs it with its distance
	 * from 100; for example 133 gives 66.5, rounded to 67, so the string is 33.0 / 67.0.
	 */
	public String getValueString() {
		double valueString = getScaledValue();
		valueString /= 2.0;
		BigDecimal bd = new BigDecimal(valueString);
		bd = bd.round(roundingContext);
		valueString = bd.doubleValue();
		return (String.valueOf(Math.abs(valueString - 100) + " / " + valueString));
	}

	public void stateChanged(ChangeEvent ce) {
		ChannelLevelBalancer.applyLevels();

		int value = getValue();
		int middle = getMaximum() / 2;

		// notify listeners whenever the fader crosses the middle
		if (lastValue <= middle && value > middle) {
			PlayerStateBroadcaster.getInstance().publishState(
					new PlayerEvent(7));
			leftOfCenter = false;
		} else if (lastValue >= middle && value <= middle) {
			PlayerStateBroadcaster.getInstance().publishState(
					new PlayerEvent(8));
			leftOfCenter = true;
		}

		lastValue = value;
	}

	@Override
	public Point getToolTipLocation(MouseEvent ev) {
		return tooltipLocation;
	}

	/**
	 * A positive value is raised by one before the integer scaling so the top reaches the full
	 * range: 127 becomes 128 and then 200, 63 becomes 100, and 0 stays 0.
	 */
	public void setCrossfaderValue(int value, boolean instantUpdate) {
		if (value > 0) {
			value++;
		}
		setScaledValue(value * 200 / 128);
	}

	public void saveState() {
		preferences.setMixerCrossfader(getValue());
	}

	public void readState() {
		setValue(preferences.getMixerCrossfader());
	}

	public boolean isLeftOfCenter() {
		return leftOfCenter;
	}

	public boolean isCentered() {
		// Compares the scaled value with half the range, for example 100 of 200.
		return getScaledValue() == getRange() / 2;
	}
}
