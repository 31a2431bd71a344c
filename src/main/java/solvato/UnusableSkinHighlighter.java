/*
 * SwingX highlighter that greys the text of rows whose skin SkinManager reports unavailable; other
 * rows keep their colours. The adapter's view row is converted to a model index first, so sorting
 * doesn't misplace the grey.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;

class UnusableSkinHighlighter extends AbstractHighlighter {

  final SkinTable table;

  UnusableSkinHighlighter(SkinTable skintable) {
    table = skintable;
  }

  protected Component doHighlight(Component component,
      ComponentAdapter componentadapter) {
    int row = componentadapter.row;
    TrackFile skin = table.getSkinAt(table.convertRowIndexToModel(row));
    if (!SkinManager.getInstance().isAvailableFor(skin)) {
      component.setForeground(Color.gray);
    }
    return component;
  }

}
