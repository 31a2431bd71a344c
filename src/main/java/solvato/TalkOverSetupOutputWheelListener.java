/*
 * Steps the output slider of a TalkOverSetupPanel by one minor tick per wheel notch.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class TalkOverSetupOutputWheelListener implements MouseWheelListener
{
    final TalkOverSetupPanel panel;

    TalkOverSetupOutputWheelListener(TalkOverSetupPanel talkOverSetupPanel)
    {
        this.panel = talkOverSetupPanel;
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent e)
    {
        // With spacing 5, value 4000 and rotation 2 give 4010; the model clamps results to
        // 0..10000.
        panel.outputSlider.setValue(
            panel.outputSlider.getValue() + panel.outputSlider
                .getMinorTickSpacing() * e.getWheelRotation());
    }
}
