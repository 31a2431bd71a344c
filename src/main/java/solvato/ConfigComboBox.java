/*
 * Builds a styled combo box that lists the widget panels PanelRegistry offers for one chooser
 * panel's key, and turns each selection into activation. Choosing an item fires an item event, and
 * ConfigComboItemListener turns that event into setActivated(true). That call tells
 * COMBOBOX_ACTIVATED listeners about the change and pushes this box's settings into the chosen
 * panel. The box keeps its WidgetChooserPanel for two jobs: looking up the panel list and updating
 * the widget's on-screen position.
 */
package solvato;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

public class ConfigComboBox extends SafeComboBox {
	public static final String CONFIG_DIALOG_CHANGED = "configDialogChanged";
	public static final String COMBOBOX_ACTIVATED = "comboboxActivated";
	private WidgetChooserPanel windowConfig;
	/**
	 * Slot number fixed at construction; only getSlot reads it.
	 */
	private int slot;
	private boolean activated = false;
	private Color foregroundColor;
	private Color backgroundColor;
	private int selectedIndex = -1;

	public Color getForegroundColor() {
		return this.foregroundColor;
	}

	public void setForegroundColor(final Color color) {
		this.foregroundColor = color;
	}

	public Color getBackgroundColor() {
		return this.backgroundColor;
	}

	public void setBackgroundColor(final Color color) {
		this.backgroundColor = color;
	}

	/**
	 * @return Returns the activated.
	 */
	public boolean isActivated() {
		return this.activated;
	}
	/**
	 * @param activated The activated to set.
	 */
	public void setActivated(final boolean activated) {
		// Component.firePropertyChange skips the event when the old and new booleans are equal, so
		// re-activating an active box notifies no listener but still reapplies the settings below.
		final boolean wasActivated = isActivated();
		this.activated = activated;
		firePropertyChange(ConfigComboBox.COMBOBOX_ACTIVATED, wasActivated, activated);
		final WidgetPanel selectedItem = (WidgetPanel)this.getSelectedItem();
		// The selected item must be present here; the chosen panel receives the combo box itself
		// as its settings source.
		selectedItem.setWidgetSettings(this);
		// special case for the WindowConfig
		if ((activated) && selectedItem.equals(PanelRegistry.getInstance().getSelectedPanel()) && this.windowConfig.isShowing()) {
			this.windowConfig.getWidget().setPosition(this.windowConfig.getLocationOnScreen());
			this.windowConfig.getWidget().setWidgetSettings(this);
		}
	}

	public ConfigComboBox(final WidgetChooserPanel windowConfig, final int slot) {
		this.windowConfig = windowConfig;
		this.slot = slot;
		// The model and listeners are installed only after windowConfig is assigned, because
		// initialize reads its key.
		initialize();
	}

	public void addConfigDialogListener(final PropertyChangeListener listener) {
		addPropertyChangeListener(ConfigComboBox.CONFIG_DIALOG_CHANGED, listener);
	}

	public void removeConfigDialogListener(final PropertyChangeListener listener) {
		removePropertyChangeListener(ConfigComboBox.CONFIG_DIALOG_CHANGED, listener);
	}

	public void addComboboxListener(final PropertyChangeListener listener) {
		addPropertyChangeListener(ConfigComboBox.COMBOBOX_ACTIVATED, listener);
	}

	public void removeComboboxListener(final PropertyChangeListener listener) {
		removePropertyChangeListener(ConfigComboBox.COMBOBOX_ACTIVATED, listener);
	}
	/**
	 * intializes the combo-box
	 */
	private void initialize() {
		this.setOpaque(false);
		// For a known key getPanelsFor builds a new vector on each call, so this box's model does
		// not share storage with the registry or with other boxes.
		final Vector vector = PanelRegistry.getInstance().getPanelsFor(this.windowConfig.getKey());
		this.setModel(new DefaultComboBoxModel(vector));

		// This item listener links a user's selection to setActivated(true).
		this.addItemListener(new ConfigComboItemListener(this));
		this.addPropertyChangeListener(ConfigComboBox.CONFIG_DIALOG_CHANGED, new ConfigComboChangeListener(this));
	}

	/**
	 * toggles the visibility of the help-button
	 */
	private void setPanelVisible(final boolean buttonVisible) {
		if (this.getUI() instanceof StyledComboBoxUI) {
			final StyledComboBoxUI ui = (StyledComboBoxUI)this.getUI();
			ui.getHelpButton().setVisible(buttonVisible);
		}
	}

	/**
	 * callback for derived classes
	 */
	public void onItemChosen(final WidgetPanel panel) {
	}

	/**
	 * installs the styled combo box UI
	 */
	@Override
	public void updateUI() {
		super.updateUI();
		// super.updateUI installs the look and feel's own UI first, and replacing it here keeps
		// the styled UI and its help button after every look-and-feel change.
		this.setUI(new StyledComboBoxUI());
	}

	public int getSlot() {
		return this.slot;
	}

	public void fireItemChanged() {
		// Replays a SELECTED event for the current item, which runs the listener path and so calls
		// setActivated(true) again without the user choosing anything.
		this.fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, this.getSelectedItem(), ItemEvent.SELECTED));
	}
}
