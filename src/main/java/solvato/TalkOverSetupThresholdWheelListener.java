/*
 * Steps the threshold slider of a TalkOverSetupPanel by one minor tick per wheel notch.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class TalkOverSetupThresholdWheelListener implements MouseWheelListener
{
    final TalkOverSetupPanel panel;

    TalkOverSetupThresholdWheelListener(TalkOverSetupPanel talkOverSetupPanel)
    {
        this.panel = talkOverSetupPanel;
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent e)
    {
        // Rotation -3 at spacing 5 moves 40 down to 25; results below 0 clamp to 0.
        int newValue =
            panel.thresholdSlider.getValue() + (panel.thresholdSlider
                .getMinorTickSpacing() * e.getWheelRotation());
        panel.thresholdSlider.setValue(newValue);
    }
}
