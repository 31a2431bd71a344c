/*
 * Auto mix toggle whose static toggle model is shared by every instance, so the widget copy and
 * the mixer copy show one state. Only the mixer copy (inWidget false) acts: selecting starts auto
 * DJ from the first track, and deselecting calls startWith(null).
 */
package solvato;

import java.awt.event.ItemEvent;

import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;

public class AutoMixToggleButton extends ParameterControl
{
	private AutoDjController mixer;

	private boolean inWidget;

	private static DefaultButtonModel toggleModel = new JToggleButton.ToggleButtonModel();

	/** Crossfader position when the state last changed */
	private double lastCrossfade = -1;


	public AutoMixToggleButton(boolean inWidget)
	{
		super("mixer,b_automix", "autoMix");
		this.inWidget = inWidget;

		this.setMultiClickThreshhold(400);

		setModel(toggleModel);

		mixer = AutoDjController.getInstance();

		if (inWidget) {
			loadSkinByName("widgets/widget[@id='fading']/fadingpanel/togglebutton[@id='autodj']");
		} else {
			loadSkinByName("mixer/switchable_panel/fadingpanel/togglebutton[@id='autodj']");
		}

	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (!inWidget)
		{
			// Stored before the controller is called, so it holds the crossfader position at the
			// moment of toggling.
			lastCrossfade = MixerPanel2.getInstance().getCenterPanel().getCrossfader().getScaledValue();

			if (e.getStateChange() == ItemEvent.SELECTED) {
				mixer.startAutoDjFromFirst();
			} else {
				mixer.startWith(null);
			}
		}
	}
}
