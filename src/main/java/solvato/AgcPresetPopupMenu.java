/*
 * Popup menu for the AGC panel, listing every AGCSetting preset ahead of the items built from the
 * "master/agc/popupmenu" resource. Each item's component name selects its action in
 * actionPerformed. Before displaying, show checks the one item that matches the current settings.
 * AgcPanel builds a new menu each time it opens one.
 */
package solvato;

import com.solvato.widgets.master.agc.AGCSetting;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;

public class AgcPresetPopupMenu extends JPopupMenu implements ActionListener
{
  public static final String RESET = "reset";
  public static final String SAVE = "save";
  public static final String LOAD = "load";
  public static final String ADVANCED = "advanced";
  private AgcPanel panel;

  public AgcPresetPopupMenu(AgcPanel panel)
  {
    super();
    this.panel = panel;
    buildItems();
  }

  public void actionPerformed(ActionEvent e)
  {
    // Actions are keyed by the source component's name, not its action command: "reset.<index>",
    // "load", "save" or "advanced".
    String action = ((Component) e.getSource()).getName();
    if (action.startsWith(RESET))
    {
      try
      {
        // The preset index is the text after the first dot, so "reset.2" selects PRESETS[2]. A
        // name without a dot parses the whole string and fails, as does an out-of-range index.
        // Both fall back to AGCSetting.DEFAULT.
        int index = Integer.parseInt(action.substring(action.indexOf('.') + 1));
        panel.applySetting(AGCSetting.PRESETS[index]);
      }
      catch (RuntimeException re)
      {
        panel.applySetting(AGCSetting.DEFAULT);
      }
    }
    else if (action.equals(LOAD))
    {
      panel.loadSettings();
    }
    else if (action.equals(SAVE))
    {
      panel.saveSettings();
    }
    else if (action.equals(ADVANCED))
    {
      AgcSettingsPanel.getInstance(panel).show();
    }
    // The menu is hidden after every action, including names that match no branch.
    setVisible(false);
  }

  private void buildItems()
  {
    // *********************************
    // Build menu from resource string
    // *********************************
    ResourceBundleManager.getInstance().populateMenu(
        "master/agc/popupmenu", this, this);

    // Presets are inserted at positions 0..n-1, ahead of the resource items. Each is named
    // "reset.<i>", so actionPerformed and show can map it back to PRESETS.
    for (int i = 0; i < AGCSetting.PRESETS.length; i++)
    {
      AGCSetting setting = AGCSetting.PRESETS[i];
      JCheckBoxMenuItem menuItem = new JCheckBoxMenuItem(setting.toString());
      menuItem.addActionListener(this);
      menuItem.setName(RESET + '.' + i);
      add(menuItem, i);
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see javax.swing.JPopupMenu#show(java.awt.Component, int, int)
   */
  @Override
  public void show(Component invoker, int x, int y)
  {
    // Presets are matched against these values with AGCSetting.equals.
    AGCSetting currentSettings = AgcSettingsPanel.getInstance(panel).getSettings();
    int selected = -1;
    boolean matched = false;
    // The scan runs bottom-up. The first ADVANCED item found becomes the fallback. The first preset
    // equal to the current settings replaces it and is kept for the rest of the scan, so ADVANCED
    // stays checked only when no preset matches.
    for (int i = getSubElements().length - 1; i >= 0; i--)
    {
      if (getSubElements()[i] instanceof AbstractButton)
      {
        AbstractButton menuItem = (AbstractButton) getSubElements()[i];
        // Every button item is unchecked first, so at most one ends up checked.
        menuItem.setSelected(false);
        String action = menuItem.getName();
        if (selected < 0 && action.equals(ADVANCED))
        {
          selected = i;
        }
        else if (!matched && action.startsWith(RESET) && currentSettings.equals(AGCSetting.PRESETS[Integer.parseInt(action.substring(action.indexOf('.') + 1))]))
        {
          selected = i;
          matched = true;
        }
      }
    }
    // Nothing is checked when there is no ADVANCED item and no preset matches.
    if (selected >= 0 && getSubElements()[selected] instanceof AbstractButton)
    {
      ((AbstractButton) getSubElements()[selected]).setSelected(true);
    }
    super.show(invoker, x, y);
  }
}
