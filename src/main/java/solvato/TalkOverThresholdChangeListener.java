/*
 * Forwards each change of the threshold slider to updateThresholdLabel, which retitles the
 * threshold panel and saves all four talk-over values.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TalkOverThresholdChangeListener implements ChangeListener
{
    final TalkOverPanel panel;

    TalkOverThresholdChangeListener(TalkOverPanel talkOverPanel)
    {
        this.panel = talkOverPanel;
    }

    @Override
    public void stateChanged(ChangeEvent e)
    {
        panel.updateThresholdLabel();
    }
}
