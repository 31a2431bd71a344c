/*
 * Action listener that asks the given IdleTimeoutCellEditor to stop editing whenever it receives
 * an action event from wherever it is registered.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StopEditingListener implements ActionListener {

    final IdleTimeoutCellEditor editor;

    StopEditingListener(IdleTimeoutCellEditor editor) {
        this.editor = editor;
    }

    public void actionPerformed(ActionEvent e) {
        editor.stopCellEditing();
    }
}
