/*
 * Cell renderer for SkinTable that bolds the row whose skin file, turned into a URL, equals the
 * current skin URL from SystemPreferences. Rows of a disabled table keep the default font.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Font;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class SkinCellRenderer extends DefaultTableCellRenderer {

  final SkinTable table;

  SkinCellRenderer(SkinTable skintable) {
    super();
    table = skintable;
  }

  @Override
  public Component getTableCellRendererComponent(JTable jtable, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {
    Component component = super.getTableCellRendererComponent(jtable, value,
        isSelected, hasFocus, row, column);
    if (jtable.isEnabled()) {
      // Sorting reorders view rows, so the row is converted to a model index before the skin is
      // looked up.
      TrackFile skin = table.getSkinAt(jtable.convertRowIndexToModel(row));
      URL currentSkin = SystemPreferences.getInstance().getSkin(false);

      try {
        if (skin != null && currentSkin != null
            && skin.getFile().toURL().equals(currentSkin)) {
          component.setFont(component.getFont().deriveFont(Font.BOLD));
        }
      } catch (MalformedURLException e) {
        e.printStackTrace();
      }

    }
    return component;
  }

}
