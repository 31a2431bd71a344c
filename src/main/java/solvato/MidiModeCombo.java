package solvato;

import java.util.Vector;

/** Kleine Auswahlbox für die MIDI-Modi eines <tt>MidiPanel</tt>s. */
class MidiModeCombo extends SafeComboBox
{
    /**
     * Erzeugt das Objekt für einen bestimmten <tt>MidiPanel</tt>.
     *
     * @param theOwner
     */
    MidiModeCombo(MidiPanel theOwner, Vector items)
    {
        super(items);
        owner = theOwner;
    }

	public void updateUI()
	{
		// The property is set after super.updateUI so a look-and-feel switch keeps the small size
		// variant.
		super.updateUI();
		putClientProperty("JComponent.sizeVariant", "small");
	}
	
	final MidiPanel owner;
}
