/*
 * Handles the dialog's Ok button. It maps the selected combo item to a Locale, with English for
 * any unmatched item, stores it on the dialog and disposes the dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JComboBox;

class LanguageSelectionListener implements ActionListener {

    final JComboBox languageCombo;
    final LanguageSelectionDialog owner;

    LanguageSelectionListener(LanguageSelectionDialog owner, JComboBox languageCombo) {
        this.owner = owner;
        this.languageCombo = languageCombo;
    }

    public void actionPerformed(ActionEvent e) {
        Object selectedItem = languageCombo.getSelectedItem();
        // Matching is by exact string, so the labels added to the combo must equal these literals.
        if (selectedItem.equals("Deutsch")) owner.setLocale(Locale.GERMAN);
        else if (selectedItem.equals("Italian")) owner.setLocale(Locale.ITALIAN);
        else owner.setLocale(Locale.ENGLISH);

        owner.dispose();
    }

}
