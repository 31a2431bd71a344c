/*
 * Rewrites the threshold label from the base text captured at build time and the current slider
 * value; for example, base "Threshold" and value 40 give "Threshold: 40".
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TalkOverSetupThresholdChangeListener implements ChangeListener
{
    final TextLabel label;
    final String labelText;
    final TalkOverSetupPanel panel;

    TalkOverSetupThresholdChangeListener(
        TalkOverSetupPanel talkOverSetupPanel,
        TextLabel thresholdLabel,
        String thresholdText)
    {
        this.panel = talkOverSetupPanel;
        this.label = thresholdLabel;
        this.labelText = thresholdText;
    }

    @Override
    public void stateChanged(ChangeEvent e)
    {
        label.setText(labelText + ": " + panel.thresholdSlider.getValue());
    }
}
