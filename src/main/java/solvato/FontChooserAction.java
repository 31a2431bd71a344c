/*
 * Opens a font chooser over the active frame with a translated title, preselected with the current
 * table font. A chosen font is stored in the system preferences and shown in the label through the
 * owner's formatFont.
 */
package solvato;

import com.l2fprod.common.swing.JFontChooser;
import com.solvato.preferences.SystemPreferences;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FontChooserAction implements ActionListener {

    final TextLabel label;
    final PreferencesPanel owner;

    FontChooserAction(PreferencesPanel owner, TextLabel label) {
        this.owner = owner;
        this.label = label;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        Font font = JFontChooser.showDialog(
                GuiUtils.getActiveFrame(),
                owner.translator3.translate("setup/gui/section[@id='tables']/jlabel[@id='fontchooser_title']/text"),
                SystemPreferences.getInstance().gui_getTableFont());

        // A null result leaves both the stored preference and the label untouched.
        if (font != null) {
            SystemPreferences.getInstance().gui_setTableFont(font);
            label.setText(owner.formatFont(font));
        }
    }

}
