/*
 * Key listener that copies a text field's content into a button's label after each key release, so
 * typing edits the label live.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import org.jdesktop.swingx.JXButton;

final class ButtonTextSyncListener extends KeyAdapter {

    final JXButton button;
    final JTextField field;

    ButtonTextSyncListener(JXButton button, JTextField field) {
        super();
        this.button = button;
        this.field = field;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        // Key release comes after the field has applied the keystroke, so the copied text includes
        // it.
        button.setText(field.getText());
    }

}
