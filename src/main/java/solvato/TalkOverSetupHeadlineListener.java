/*
 * When the headline button fires, passes the panel's setupPanel to setHeader so that the table of
 * talk-over controls is shown.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TalkOverSetupHeadlineListener implements ActionListener
{
    final TalkOverSetupPanel panel;

    TalkOverSetupHeadlineListener(TalkOverSetupPanel talkOverSetupPanel)
    {
        this.panel = talkOverSetupPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        panel.setHeader(this.panel.setupPanel);
    }
}
