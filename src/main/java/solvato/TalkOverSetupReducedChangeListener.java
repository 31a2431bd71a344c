/*
 * Rewrites the reduced-volume label from its base text and the slider value on each change, so
 * "Level: 60" becomes "Level: 65" rather than "Level: 60: 65".
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TalkOverSetupReducedChangeListener implements ChangeListener
{
    final TextLabel label;
    final String labelText;
    final TalkOverSetupPanel panel;

    TalkOverSetupReducedChangeListener(
        TalkOverSetupPanel talkOverSetupPanel,
        TextLabel speechLabel,
        String speechText)
    {
        this.panel = talkOverSetupPanel;
        this.label = speechLabel;
        this.labelText = speechText;
    }

    @Override
    public void stateChanged(ChangeEvent e)
    {
        label.setText(labelText + ": " + panel.reducedSlider.getValue());
    }
}
