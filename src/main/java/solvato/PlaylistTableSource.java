/*
 * Contract for an object backing a playlist table: its tracks and count, table model, selection,
 * row hit-testing, cell renderers and reloading.
 */
package solvato;

import java.awt.Point;

import javax.swing.table.TableCellRenderer;

public interface PlaylistTableSource {

    public Track[] getTracks();

    public int getTrackCount();

    public PlaylistTableModel2 getTableModel();

    public Track getSelectedTrack();

    public int rowAt(Point point);

    public TableCellRenderer getCellRenderer(Class aClass);

    public void reload();

    public void setSelectedRow(int i);

}
