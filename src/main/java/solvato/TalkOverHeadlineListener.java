/*
 * When the headline button fires, hands the panel's contentPanel to setHeader so that the
 * talk-over controls are shown.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TalkOverHeadlineListener implements ActionListener
{
    final TalkOverPanel panel;

    TalkOverHeadlineListener(TalkOverPanel abstractSettingsPage)
    {
        this.panel = abstractSettingsPage;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        panel.setHeader(this.panel.contentPanel);
    }
}
