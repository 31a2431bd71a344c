package solvato;

/** Helfer um <tt>MidiPanel</tt>s nutzen zu können (EQ-Button). */
class EqButton extends KnobWidget
{
    /**
     * Erzeugt den Button für einen bestimmten <tt>MidiPanel</tt>.
     *
     * @param theOwner
     */
    EqButton(MidiPanel theOwner, String theCaption)
    {
        super(theCaption);
        owner = theOwner;
    }

	
	public void updateUI()
	{
		// Set before installing the UI so the delegate sees it, and again afterwards in case
		// installation replaced it. "first" pairs with the FX button's last segment.
		putClientProperty("JButton.segmentPosition", "first");
		super.updateUI();
		putClientProperty("JButton.segmentPosition", "first");		
	}
	
	final MidiPanel owner;
}
