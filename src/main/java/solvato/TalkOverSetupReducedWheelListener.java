/*
 * Steps the reduced-volume slider of a TalkOverSetupPanel by one minor tick per wheel notch.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class TalkOverSetupReducedWheelListener implements MouseWheelListener
{
    final TalkOverSetupPanel panel;

    TalkOverSetupReducedWheelListener(TalkOverSetupPanel talkOverSetupPanel)
    {
        this.panel = talkOverSetupPanel;
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent e)
    {
        // Value 128 with rotation 1 asks for 133, which the model clamps to 128.
        panel.reducedSlider.setValue(
            panel.reducedSlider.getValue() + panel.reducedSlider
                .getMinorTickSpacing() * e.getWheelRotation());
    }
}
