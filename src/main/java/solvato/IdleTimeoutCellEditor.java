/*
 * A table cell editor that ends editing after 15 seconds without activity and turns the global key
 * mappings off while a cell is being edited. Selecting a cell restarts a one-shot timer that fires
 * a StopEditingListener. For text fields, every key release also restarts it through
 * TimerRestartKeyListener. Stopping or cancelling the edit stops the timer and turns the key
 * mappings back on.
 */
package solvato;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.Timer;

public class IdleTimeoutCellEditor extends DefaultCellEditor {

	/**
	 * The timer is package-visible so that TimerRestartKeyListener can restart it.
	 */
	Timer idleTimer;
	
	public IdleTimeoutCellEditor(JComboBox comboBox) {
		super(comboBox);
		initTimer();
	}
	
	public IdleTimeoutCellEditor(JTextField textField) {
		super(textField);
		initTimer();
		
		textField.addKeyListener(new TimerRestartKeyListener(this));
		
	}
	
	private void initTimer() {
		// A one-shot 15000 ms timer; each restart() begins the full 15 seconds again, so the delay
		// counts from the last restart.
		idleTimer = new Timer(15000, new StopEditingListener(this));
		idleTimer.setRepeats(false);
		idleTimer.setInitialDelay(15000);
	}
	
	@Override
	public boolean shouldSelectCell(EventObject anEvent) {
		
		boolean shouldSelect = super.shouldSelectCell(anEvent);
		
		if (shouldSelect) {
			
			// The key mappings stay disabled until stopCellEditing succeeds or cancelCellEditing
			// runs.
			KeyMappingManager.getInstance().disableActions();
			idleTimer.restart();
		}
		return shouldSelect;
	}
	
	
	@Override
	public boolean stopCellEditing() {
		
		boolean stop = super.stopCellEditing();
		
		if (stop) {
			
			// The timer stops and the mappings return only when the superclass accepts the stop; a
			// refused stop leaves both as they were.
			if (idleTimer != null) {
				idleTimer.stop();
			}
			
			KeyMappingManager.getInstance().enableActions();
		}
		
		return stop;
	}

	@Override
	public void cancelCellEditing() {

		// Cancelling always stops the timer and re-enables the mappings before delegating to the
		// superclass.
		if (idleTimer != null) {
			idleTimer.stop();
		}
		
		KeyMappingManager.getInstance().enableActions();
		super.cancelCellEditing();
	}

	@Override
	public Component getTableCellEditorComponent(final JTable table, Object value, boolean isSelected, int row, int column) {

		Component c = super.getTableCellEditorComponent(table, value, isSelected, row, column);

		if (c instanceof JTextField) {
			// Text-field editors get a one-pixel matte border in the theme's tan colour.
			JTextField edit = (JTextField) c;
			edit.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, ThemeManager.colorTan));
		}
		return c;
	}
}
