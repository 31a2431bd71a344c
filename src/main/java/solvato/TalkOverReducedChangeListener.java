/*
 * Forwards each change of the reduced-volume slider to updateReducedLabel, which retitles the
 * slider's panel and saves all four talk-over values.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TalkOverReducedChangeListener implements ChangeListener
{
    final TalkOverPanel panel;

    TalkOverReducedChangeListener(TalkOverPanel talkOverPanel)
    {
        this.panel = talkOverPanel;
    }

    @Override
    public void stateChanged(ChangeEvent e)
    {
        panel.updateReducedLabel();
    }
}
