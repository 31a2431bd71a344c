/*
 * Forwards each change of the output slider to applyOutputVolume, which retitles the panel, saves
 * the values and pushes the new volume to the ducker controller.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TalkOverOutputChangeListener implements ChangeListener
{
    final TalkOverPanel panel;

    TalkOverOutputChangeListener(TalkOverPanel talkOverPanel)
    {
        this.panel = talkOverPanel;
    }

    @Override
    public void stateChanged(ChangeEvent e)
    {
        panel.applyOutputVolume();
    }
}
