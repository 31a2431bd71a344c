package solvato;

/** Helfer um <tt>MidiPanel</tt>s nutzen zu können (setOpaque(false)). */
class OpaqueSetter implements Runnable
{
    /**
     * Erzeugt das Objekt für einen bestimmten TransparentMidiPanel.
     *
     * @param theOwner
     */
    OpaqueSetter(TransparentMidiPanel theOwner)
    {
        super();
        owner = theOwner;
    }

	/**
	 * Queued by TransparentMidiPanel's constructor, so by the time this runs the panel is fully
	 * constructed.
	 */
	public void run()
	{
		owner.setOpaque(false);		
	}
	
	final TransparentMidiPanel owner;
}
