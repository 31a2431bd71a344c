/*
 * The dialog is modal and undecorated. Callers add their own panel to the transparent content
 * panel, which fills the BorderLayout center, then size and show it through getDialog(). Because
 * it is modal, setVisible(true) blocks until the dialog closes.
 */
package solvato;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * An undecorated modal dialog for the themed look: the caller puts its panel into the content
 * panel.
 */
public class DialogWrapper {

    private final JDialog dialog;
    private final JPanel contentPanel;

    public DialogWrapper(String title, Frame owner) {
        dialog = new JDialog(owner, title, true);
        dialog.setUndecorated(true);
        contentPanel = new JPanel();
        contentPanel.setOpaque(false);
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().add(contentPanel, BorderLayout.CENTER);
    }

    public JDialog getDialog() {
        return dialog;
    }

    public JPanel getContentPanel() {
        return contentPanel;
    }
}
