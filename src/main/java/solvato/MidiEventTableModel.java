package solvato;

import javax.swing.table.AbstractTableModel;

/**
 * <p>Description: the table-model for the midievent-table</p>
 */

public class MidiEventTableModel 
  extends AbstractTableModel 
{
  private KeyMap source;

  public MidiEventTableModel(KeyMap newSource) 
  {
    source = newSource;
  }

  public int getColumnCount() 
  {
          return 3;
  }

  public int getRowCount() 
  {
          return source.size();
  }

  public Object getValueAt(int row, int col) 
  {
    Object o = null;

    switch(col)
    {
      // Row index selects the key from getKeys(); column 0 shows the action stored under that key.
      case 0: return source.getActionByName((String)(source.getKeys()[row]));
      case 1: return source.getKeys()[row];
    };

    // Column 2 and any other column always show an empty string.
    return "";
  }

  /**
   * Every column is reported as String.
   */
  public Class getColumnClass(int col)
  {
    return String.class;
  }

  public String getColumnName(int col) 
  {
    switch(col)
    {
      case 0: return "FUNCTION";
      case 1: return "MIDI EVENT";
      case 2: return "DESCRIPTION";
    };

    return "";
  }

  public boolean isCellEditable(int row, int col)
  {
    switch(col)
    {
      case 0: return false;
      case 1: return true;
      case 2: return false;
    };

    return false;
  }
  
  /**
   * A controller number put into a row (typed into its MIDI EVENT cell, or what the monitor
   * receives) binds the row's function to it, on the same channel and command.
   */
  public void setValueAt(Object value, int row, int col)
  {
    String key = (String) source.getKeys()[row];
    String action = source.getActionByName(key);
    String[] part = key.split("\\|");
    MidiMessage2 message;
    try
    {
      message = new MidiMessage2(Integer.parseInt(part[0]), Integer.parseInt(part[1]), Integer.parseInt(value.toString()));
    }
    catch (NumberFormatException e)
    {
      return;
    }
    source.getBindings().remove(key);
    source.bind(message, action);
  }
}
