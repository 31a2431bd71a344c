/*
 * Action listener that stops preview playback on its panel and then stops that panel's hide timer.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StopActionListener implements ActionListener
{

    final PreviewPlayerPanel ppPanel;

    StopActionListener(PreviewPlayerPanel previewplayerpanel)
    {
        ppPanel = previewplayerpanel;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        PreviewPlayerPanel.setPlaying(ppPanel, false);
        ppPanel.hideTimer.stop();
    }
}
