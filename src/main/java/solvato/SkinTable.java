/*
 * Sortable table of skins driven by SkinSettingsPanel2. It owns a SkinTableModel, bolds the
 * current skin, greys skins that SkinManager marks unavailable and applies the selected skin on
 * double click. Selection changes go to onSelectionChanged, which updates the controller. View
 * rows are converted to model indexes before skins are read, because sorting reorders rows.
 */
package solvato;

import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;

import org.jdesktop.swingx.decorator.Highlighter;

public class SkinTable extends StripedTable {

  SkinTableModel model;
  private Logger logger = Logger.getLogger(this.getClass().getName());
  SkinSettingsPanel2 controller;
  private ConfigReader settings = ConfigReader.getInstance();

  public SkinTable(SkinSettingsPanel2 controller) {
    this.controller = controller;
    setFocusable(true);
    initTable();
  }

  private void initTable() {
    model = new SkinTableModel();
    setModel(model);
    setDefaultRenderer(Object.class, new SkinCellRenderer(this));
    setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    getSelectionModel().addListSelectionListener(new SkinSelectionListener(this));
    addMouseListener(new SkinDoubleClickListener(this));
    setSortable(true);
    setColumnControlVisible(true);
    setHighlighters(new Highlighter[]{new UnusableSkinHighlighter(this)});
    updateStripeColors();
    getTableHeader().setReorderingAllowed(true);
    KeyBindings.bindKey(this, KeyEvent.VK_ENTER);
  }

  protected void updateStripeColors() {
    Translator.init();
  }

  public void refresh() {
    model.fireTableDataChanged();
    repaint();
  }

  public SkinTableModel getSkinTableModel() {
    return model;
  }

  public TrackFile getSkinAt(int index) {
    return model.getSkin(index);
  }

  /**
   * A view row of -1 passes straight to getSkin, which returns null for it, so no selection yields
   * null.
   */
  public TrackFile getSelectedSkin() {
    int row = getSelectedRow();
    return model.getSkin(row == -1 ? -1 : convertRowIndexToModel(row));
  }

  /**
   * The model index is converted to a view index before selecting; a skin not in the model clears
   * the selection.
   */
  public void selectSkin(TrackFile skin) {
    int index = model.indexOfSkin(skin);
    if (index != -1) {
      selectRowAndShow(convertRowIndexToView(index));
    } else {
      clearSelection();
    }

  }

  /**
   * Ignores an empty selection or the skin the controller already holds. Otherwise Apply's state
   * comes from canApplySkin, then the skin is stored and shown.
   */
  public void onSelectionChanged(ListSelectionEvent event) {
    TrackFile skin = getSelectedSkin();
    if (skin == null) {
      return;
    }
    if (!skin.equals(controller.getSelectedSkin())) {
      controller.getApplyButton().setEnabled(controller.canApplySkin());
      controller.setSelectedSkin(skin);
      controller.showSkinDetails(skin);
    }
  }

  /**
   * Deletes only the file on disk; the model keeps the entry until reloadSkins runs.
   */
  public boolean deleteSelectedSkin() {
    boolean deleted = false;
    TrackFile skin = getSelectedSkin();
    if (skin == null) return false;
    File file = skin.getFile();
    if (file == null) return false;
    deleted = file.delete();
    if (!deleted) {
      logger.info("Failed deleting skin " + file.getAbsolutePath());
    }
    return deleted;
  }

  /**
   * Rescans on the calling thread, then refreshes on the event thread and waits for it;
   * invokeAndWait throws if called from the event thread itself.
   */
  public void reloadSkins() {
    model.reloadSkins();
    RefreshTask2 task = new RefreshTask2(this);
    try {
      SwingUtilities.invokeAndWait(task);
    } catch (InterruptedException e) {
      logger.log(Level.WARNING, "", e);
    } catch (InvocationTargetException e) {
      logger.log(Level.WARNING, "", e);
    }
  }
}
