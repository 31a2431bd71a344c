/*
 * Tab listener that shows the panel's skins container as its page through setHeader; container is
 * null until buildContent has run.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SkinsButtonListener implements ActionListener {

    final SkinSettingsPanel panel;

    SkinsButtonListener(SkinSettingsPanel skinsettingspanel) {
        panel = skinsettingspanel;
    }

    public void actionPerformed(ActionEvent actionevent) {
        panel.setHeader(panel.container);
    }

}
