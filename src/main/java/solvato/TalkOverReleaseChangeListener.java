/*
 * Forwards each change of the release-delay slider to updateReleaseLabel, which retitles the
 * release panel and saves all four talk-over values.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TalkOverReleaseChangeListener implements ChangeListener
{
    final TalkOverPanel panel;

    TalkOverReleaseChangeListener(TalkOverPanel talkOverPanel)
    {
        this.panel = talkOverPanel;
    }

    @Override
    public void stateChanged(ChangeEvent e)
    {
        panel.updateReleaseLabel();
    }
}
