/*
 * A button for HotCuePanel that, on every UI update, styles itself from the skin's slot_4x4 toggle
 * button of the sample player widget and then centres its label.
 */
package solvato;

import javax.swing.SwingConstants;

class HotCueButton extends ActionButton
{
	final HotCuePanel owner;

	HotCueButton(HotCuePanel owner, String sLabel)
	{
		super(sLabel);
		this.owner = owner;
		// Repeats updateUI so that the skin is applied now that owner is set.
		updateUI();
	}

    @Override
    public void updateUI()
    {
        super.updateUI();
        // the superclass constructor calls updateUI before owner is assigned
        if (owner == null)
            return;
        if (owner.skinManager == null)
            return;
        SkinApplier.apply(owner.skinManager.findElement("widgets/widget[@id='sampleplayer']/togglebutton[@id='slot_4x4']"), this);
        setHorizontalAlignment(SwingConstants.CENTER);
        setVerticalAlignment(SwingConstants.CENTER);
        setHorizontalTextPosition(SwingConstants.CENTER);
    }
}
