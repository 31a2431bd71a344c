/*
 * A MixerPanel with no behaviour of its own; construction goes straight to MixerPanel.
 */
package solvato;

public class SimpleMixerPanel extends MixerPanel
{

    public SimpleMixerPanel(MixerPanel2 context, SoundPlayer deck)
    {
        super(context, deck);
    }
}
