/*
 * Builds a small always-on-top language dialog with a label, a combo box of two language names and
 * an Ok button. It sizes the dialog and centres it on the screen. Ok is also the root pane's
 * default button, so Enter triggers it. The attached listener reads the combo selection, stores a
 * locale on the dialog and disposes it.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JComboBox;
import javax.swing.JDialog;

public class LanguageSelectionDialog extends JDialog {

    public LanguageSelectionDialog () {
        super();
        setAlwaysOnTop(true);
        setTitle("Select Language");
        buildLayout();
    }

    private void buildLayout() {
        // Null layout: every child is placed by setBounds, so the pixel positions below must fit
        // inside the 280 by 120 window set at the end.
        getContentPane().setLayout(null);

        TextLabel languageLabel = new TextLabel("Select Language");
        languageLabel.setBounds(20, 20, 100, 22);
        getContentPane().add(languageLabel);

        JComboBox languageCombo = new JComboBox();
        languageCombo.addItem("English");
        languageCombo.addItem("Deutsch");
        languageCombo.setBounds(150, 20, 100, 22);
        getContentPane().add(languageCombo);

        ShortcutComponent ok = new ShortcutComponent("Ok");
        ok.setBounds(200, 60, 50, 22);
        getContentPane().add(ok);

        ok.addActionListener(new LanguageSelectionListener(this, languageCombo));
        getRootPane().setDefaultButton(ok);

        setSize(280, 120);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The 280 and 120 passed here repeat the setSize values; change both together or the
        // dialog is no longer centred.
        setLocation(WindowGeometry.centerOffset(280, 120, screenSize.width, screenSize.height));
    }

    public void showDialog() {
        setVisible(true);
    }

    public static void main(String[] args) {
        new LanguageSelectionDialog();
    }

}
