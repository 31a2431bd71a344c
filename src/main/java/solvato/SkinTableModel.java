/*
 * Table model for skins found in the default skin directory, with three fixed columns: name,
 * minimum size and licence. The skin list starts null and is filled by reloadSkins, or lazily by
 * indexOfSkin; until then the model reports zero rows. Cells are read from TrackFile by row index,
 * and rows out of range show empty text.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.FilenameFilter;
import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

public class SkinTableModel extends AbstractTableModel {

  private static String columnNameLabel;
  private static String columnMinSizeLabel;
  private static String columnLicenceLabel;

  private ArrayList<TrackFile> skins;
  public static final int NAME_COLUMN = 0;
  public static final int MIN_SIZE_COLUMN = 1;
  public static final int LICENCE_COLUMN = 2;
  private JTableHeader header;
  private int sortColumn = NAME_COLUMN;
  private Logger logger = Logger.getLogger(getClass().getName());

  private FilenameFilter fileFilter = new SkinFileFilter(this);

  static {
    ConfigReader.getInstance();
    columnNameLabel = "Name";
    columnMinSizeLabel = "Min. Size";
    columnLicenceLabel = "Licence";
  }

  public void cleanup() {
  }

  /**
   * The current skin's URL is captured before scanning and reopened afterwards. The list is
   * replaced, not merged.
   */
  public void reloadSkins() {
    SkinManager manager = SkinManager.getInstance();
    URL skinUrl = manager.getSkinUrl();
    skins = SkinFileScanner.collectSkins(new File(
        SystemPreferences.getInstance().getSkinDefaultDirectory()));
    manager.openSkin(skinUrl);
  }

  @Override
public int getColumnCount() {
    return 3;
  }

  @Override
public int getRowCount() {
    return skins != null ? skins.size() : 0;
  }

  @Override
public String getColumnName(int columnIndex) {
    switch (columnIndex) {
    case NAME_COLUMN:
      return columnNameLabel;
    case MIN_SIZE_COLUMN:
      return columnMinSizeLabel;
    case LICENCE_COLUMN:
      return columnLicenceLabel;
    default:
      return "";
    }
  }

  public ArrayList<TrackFile> getSkins() {
    return skins;
  }

  /**
   * Returns null for -1, before the first load, or when row is at or past the end, as with row 3
   * of three skins.
   */
  public TrackFile getSkin(int row) {
    return (row != -1 && skins != null && row < skins.size()) ? skins
        .get(row)
        : null;
  }

  /**
   * Loads the skins on first use. Skins match by equal URLs, not object identity, and the first
   * match's index is returned, or -1 if none matches.
   */
  public int indexOfSkin(TrackFile skin) {
    if (skins == null) {
      reloadSkins();
    }
    for (TrackFile candidate : skins) {
      if (candidate.getUrl().equals(skin.getUrl())) {
        return skins.indexOf(candidate);
      }
    }
    return -1;
  }

  /**
   * Name shows the title, minimum size shows the type and licence shows the album; a missing skin
   * or an unknown column gives empty text.
   */
  @Override
public Object getValueAt(int row, int column) {
    if (row == -1) {
      return "";
    }
    switch (column) {
    case NAME_COLUMN:
      return getSkin(row) != null ? getSkin(row).getTitle() : "";
    case MIN_SIZE_COLUMN:
      return getSkin(row) != null ? getSkin(row).getType() : "";
    case LICENCE_COLUMN:
      return getSkin(row) != null ? getSkin(row).getAlbum() : "";
    default:
      return "";
    }
  }

  @Override
  public void fireTableDataChanged() {
    super.fireTableDataChanged();
  }

}
