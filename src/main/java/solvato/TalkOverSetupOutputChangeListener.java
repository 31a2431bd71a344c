/*
 * Rewrites the output-volume label from the base text captured at build time, a colon and the
 * slider value; for example, base "Volume" and value 3000 give "Volume: 3000". Keeping the base
 * separate stops old values from piling up.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TalkOverSetupOutputChangeListener implements ChangeListener
{
    final TextLabel label;
    final String labelText;
    final TalkOverSetupPanel panel;

    TalkOverSetupOutputChangeListener(
        TalkOverSetupPanel talkOverSetupPanel,
        TextLabel ausgabeLabel,
        String ausgabeText)
    {
        this.panel = talkOverSetupPanel;
        this.label = ausgabeLabel;
        this.labelText = ausgabeText;
    }

    @Override
    public void stateChanged(ChangeEvent e)
    {
        label.setText(labelText + ": " + panel.outputSlider.getValue());
    }
}
