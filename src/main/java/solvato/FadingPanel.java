/*
 * Shared base of the fading control panels. It owns the fading buttons, the duration slider and
 * the auto mix and talkover toggles that a subclass creates in initComponents, and exposes them,
 * often under several names, to controllers and actions. Auto mix, fading mode and the manual next
 * button all act by selecting or clicking those components, so the components' own listeners do
 * the real work. Every accessor and action tolerates a subclass that leaves a component null.
 */
package solvato;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

/**
 * The fading controls of the mixer (fading mode buttons, fading duration, auto mix, play next and
 * talkover buttons, and the fading display). One panel sits in the mixer, a second one in the
 * floating widget; subclasses build the components in initComponents.
 */
public abstract class FadingPanel extends JPanel {

	/** the panel in the mixer */
	protected static FadingPanel singleInstance;
	/** the panel in the floating widget */
	protected static FadingPanel dualInstance;
	/** layout of the panels that switch between mixer and widget */
	protected static PanelLayoutSettings switchablePanelSettings = new PanelLayoutSettings("mixer/fadingpanel");

	protected final boolean floating;
	protected FadingDisplay deck;
	protected FadingModeButton fadingXButton, fadingTButton, fadingKButton, fadingCButton;
	protected FadingDurationSlider fadingSlider;
	protected AutoMixToggleButton autoMixCheckBox;
	protected PlayNextButton manualButton;
	protected TovButton toggleOverButton;
	/** the fading states (1 fading in, 2 fading out) that listeners follow */
	protected ComponentState fadingState;

	/**
	 * fadingState must exist before initComponents, which runs from this constructor and therefore
	 * before any field initializer of a subclass.
	 */
	protected FadingPanel(boolean floating) {
		super();
		this.floating = floating;
		fadingState = new ComponentState(this);
		initComponents();
	}

	protected abstract PanelLayoutSettings getPanelSettings();

	public abstract void initComponents();

	public static FadingPanel getInstance() {
		// The mixer panel is looked up in FadingModePanel, not in singleInstance.
		return FadingModePanel.getInstance2();
	}

	public static FadingPanel getDualInstance() {
		// Created as a floating FadingModePanel on the first request; later calls return the same
		// panel. No lock is taken.
		if (dualInstance == null) {
			dualInstance = new FadingModePanel(true);
		}
		return dualInstance;
	}

	public PlayNextButton getManualButton() {
		return manualButton;
	}

	public AutoMixToggleButton getAutomixCheckBox() {
		return autoMixCheckBox;
	}

	/* the auto mix button under the names the controllers ask for it by */
	public AutoMixToggleButton getAutoMixButton() {
		return autoMixCheckBox;
	}

	public AutoMixToggleButton getAutoMixToggle() {
		return autoMixCheckBox;
	}

	public AutoMixToggleButton getAutoMixToggleButton() {
		return autoMixCheckBox;
	}

	public AutoMixToggleButton getAutoDjCheckBox() {
		return autoMixCheckBox;
	}

	public PlayNextButton getPlayNextButton() {
		return manualButton;
	}

	/** the talkover button */
	public TovButton getTovButton() {
		return toggleOverButton;
	}

	public TovButton getTalkoverButton() {
		return toggleOverButton;
	}

	/* the talkover button under the names the controllers' manual talkover keys ask for it by */
	public TovButton getFaderToggle() {
		return toggleOverButton;
	}

	public TovButton getLoopButton() {
		return toggleOverButton;
	}

	public FadingModeButton getXfadeButton() {
		return fadingXButton;
	}

	public FadingModeButton getTfadeButton() {
		return fadingTButton;
	}

	public FadingModeButton getKfadeButton() {
		return fadingKButton;
	}

	public FadingModeButton getFadingXButton() {
		return fadingXButton;
	}

	/** the panel's sync toggle (it is one of the panel's components), or null without one */
	public SyncToggleButton getFadingSettingsPanel() {
		// Scans only the panel's direct children and returns the first SyncToggleButton it finds.
		for (java.awt.Component component : getComponents()) {
			if (component instanceof SyncToggleButton) {
				return (SyncToggleButton) component;
			}
		}
		return null;
	}

	/** the auto mix toggle under the names the auto DJ keys and the crossfader ask for it by */
	public AutoMixToggleButton getAutoDjToggle() {
		return autoMixCheckBox;
	}

	public AutoMixToggleButton getLowKillButton() {
		return autoMixCheckBox;
	}

	/** the auto mix toggle, whose state a controller's flag light shows */
	public AutoMixToggleButton getFlagToggle() {
		return autoMixCheckBox;
	}

	public ComponentState getDragDropSupport() {
		return fadingState;
	}

	public boolean isAutomixSelected() {
		// False when the subclass built no auto mix button.
		return autoMixCheckBox != null && autoMixCheckBox.isSelected();
	}

	public void setAutomixSelected(boolean selected) {
		if (autoMixCheckBox != null) {
			autoMixCheckBox.setSelected(selected);
		}
	}

	public void setAutomixChecked(boolean checked) {
		setAutomixSelected(checked);
	}

	/**
	 * Sets auto mix; with animate the button is clicked, so its listeners run as for a user click.
	 */
	public void setAutomixAnimated(boolean selected, boolean animate) {
		// Returns early when the button is already in the requested state: doClick toggles, so
		// without this check a click would flip the button the wrong way.
		if (autoMixCheckBox == null || autoMixCheckBox.isSelected() == selected) {
			return;
		}
		if (animate) {
			autoMixCheckBox.doClick();
		} else {
			autoMixCheckBox.setSelected(selected);
		}
	}

	public void setAutomix(boolean enabled) {
		setAutomixSelected(enabled);
	}

	public void toggleAutomix() {
		if (autoMixCheckBox != null) {
			autoMixCheckBox.doClick();
		}
	}

	/** a fade is running: in (state 1) or out (state 2) */
	public boolean isFadingActive() {
		return fadingState.isSet(1) || fadingState.isSet(2);
	}

	/** the fading duration in ms (the slider counts tenths of a second) */
	public long getFadingDurationMs(SoundPlayer player) {
		// Tenths times 100: a slider at 45 gives 4500 ms. Without a slider the result is 0.
		return fadingSlider == null ? 0L : fadingSlider.getValue() * 100L;
	}

	public void setFadingDuration(int tenths) {
		if (fadingSlider != null) {
			fadingSlider.setValue(tenths);
		}
	}

	private AbstractButton[] fadingButtons() {
		// The order is X, T, K, C, which cycleFadingMode follows; selectFadingMode numbers the
		// modes in a different order.
		return new AbstractButton[] { fadingXButton, fadingTButton, fadingKButton, fadingCButton };
	}

	public AbstractButton getSelectedFadingButton() {
		for (AbstractButton button : fadingButtons()) {
			if (button != null && button.isSelected()) {
				return button;
			}
		}
		return null;
	}

	/** selects the fading mode button of the mode (0 X, 1 T, 2 C, 3 K) */
	public void selectFadingMode(int mode) {
		AbstractButton button = mode == 0 ? fadingXButton : mode == 1 ? fadingTButton : mode == 2 ? fadingCButton : fadingKButton;
		// Only a button that is actually on this panel is selected, so a mode whose button sits
		// elsewhere or is missing is ignored.
		if (button != null && button.getParent() == this) {
			button.setSelected(true);
		}
	}

	/** selects the next fading mode button on the panel, after the last the first again */
	public void cycleFadingMode() {
		AbstractButton[] buttons = fadingButtons();
		int selected = -1;
		// The last selected button wins. When none is selected, selected stays -1, so the search
		// below starts at X.
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] != null && buttons[i].isSelected()) {
				selected = i;
			}
		}
		for (int step = 1; step <= buttons.length; step++) {
			// Example: with T selected (index 1) the next is K (2); if K is not on this panel, C
			// (3) follows, and after C the index wraps to X (0). doClick runs the button's
			// listeners as a user click would.
			AbstractButton next = buttons[(selected + step) % buttons.length];
			if (next != null && next.getParent() == this) {
				next.doClick();
				return;
			}
		}
	}

	public void clickManualButton() {
		// Clicking rather than setting state lets the button's own listeners do the work.
		if (manualButton != null) {
			manualButton.doClick();
		}
	}

	public void refreshDeck() {
		if (deck != null) {
			deck.repaint();
		}
	}

	public void onLayoutChanged() {
		revalidate();
		repaint();
	}
}
