package solvato;

import java.awt.Component;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Transmitter;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Both a cell renderer and a MIDI receiver. Rendering records the table and the selected or
 * focused cell, and send writes into that cell.
 */
public class MidiMonitorRenderer extends DefaultTableCellRenderer implements
    Receiver {

  private int lastValue;
  private int row;
  private int column;
  private JTable table = new JTable();

  public MidiMonitorRenderer(Transmitter transmitter) {
    if (transmitter != null) {
      transmitter.setReceiver(this);
    }
  }

  /**
   * A ShortMessage's first data byte goes into the last selected or focused cell of the monitor,
   * once it has been painted. SysEx and meta messages are ignored.
   */
  public void send(MidiMessage message, long timeStamp) {
    if (message instanceof ShortMessage == false) {
      return;
    }
    // written on the event thread, where the monitor is painted and its cell chosen
    SwingUtilities.invokeLater(() -> {
      // nothing to write into before the monitor has been painted
      if (table.getRowCount() <= row) {
        return;
      }
      lastValue = ((ShortMessage) message).getData1();
      table.getModel().setValueAt(String.valueOf(lastValue), row, column);
      ((AbstractTableModel) table.getModel()).fireTableDataChanged();
    });
  }

  public void close() {
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {
    // Remembers the table being painted, so send writes to that table's model.
    this.table = table;
    if (isSelected || hasFocus) {
      this.column = column;
      this.row = row;
    }
    return super.getTableCellRendererComponent(table, value, isSelected,
        hasFocus, row, column);
  }

}
