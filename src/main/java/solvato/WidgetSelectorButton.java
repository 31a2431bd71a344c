/*
 * Toggle button for one slot, given by index, of a WidgetChooserPanel; its label names the widget
 * chosen for that slot. setWidget works out which panel belongs in the slot, and selecting the
 * button hands that panel to the owner. A popup-trigger press opens a WidgetChooserMenu below the
 * button, and drops are handled by a TabDropHandler.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class WidgetSelectorButton extends ThemedToggleButton implements ItemListener {
  private int index;
  private WidgetChooserPanel owner;
  private WidgetPanel selectedWidget;
  private WidgetChooserMenu popupMenu;

  public WidgetSelectorButton(int index, WidgetChooserPanel owner) {
    this.index = index;
    this.owner = owner;
    configure();
    addListeners();
    setDropTarget(new TabDropHandler(this));
  }

  @Override
  public void updateUI() {
    if (getUI() != null) {
      getUI().uninstallUI(this);
    }
    // Installs ExpanderUI in place of any look-and-feel UI each time this runs, with a bold 10 or
    // 11 point font depending on Platform.usesSmallFonts.
    setUI(new ExpanderUI());
    if (Platform.usesSmallFonts()) {
      setFont(getFont().deriveFont(Font.BOLD, 10.0f));
    } else {
      setFont(getFont().deriveFont(Font.BOLD, 11.0f));
    }
  }

  public int getIndex() {
    return index;
  }

  public WidgetChooserPanel getOwner() {
    return owner;
  }

  public void showPopup() {
    popupMenu = new WidgetChooserMenu(this);
    popupMenu.show(this, 0, getHeight());
  }

  private void addListeners() {
    addMouseListener(new WidgetSelectorMouseListener(this));
    addItemListener(this);
  }

  @Override
  public void setText(String s) {
    super.setText(s);
  }

  private void configure() {
    setContentAreaFilled(false);
    setBorderPainted(false);
    setOpaque(false);
    setMargin(new Insets(1, 1, 1, 1));
  }

  public void setWidget(WidgetPanel w) {
    WidgetPanel selectedPanel = w;
    // A panel that is registered for the owner's key is used as given.
    if (w != null && PanelRegistry.getInstance().getPanelsFor(getOwner().getKey())
        .contains(w)) {
      selectedPanel = w;
    } else {
      // Otherwise, the saved choice for this owner key, slot index, waitlist mode and main mode is
      // looked up by name.
      String selectedWidgetName = SystemPreferences.getInstance()
          .getSelectedWidget(
              getOwner().getKey(), getIndex(), 
              SystemPreferences.getInstance().isWaitlistMode(), 
              SystemPreferences.getInstance().gui_getMainMode().label);
      WidgetPanel selectedWidget = PanelRegistry.getInstance().findPanelByName(
          selectedWidgetName);
      // A saved panel that already has a parent is in use elsewhere, so the owner supplies a free
      // one instead; if no panel has that name, the argument is kept.
      if (selectedWidget != null && selectedWidget.getParent() == null) {
        selectedPanel = selectedWidget;
      } else {
        if (selectedWidget != null) {
          selectedPanel = getOwner().findFreeWidget();
        }
      }
    }
    selectedWidget = selectedPanel;
    String name = null;
    if (selectedPanel != null) {
      name = selectedPanel.getName();
      // The label falls back from the panel's name to its key and then to its class name; a null
      // panel gives null text.
      if (name == null || name.length() <= 0) {
        name = selectedPanel.getKey();
      }
      if (name == null || name.length() <= 0) {
        name = ((Object)selectedPanel).getClass().getName();
      }
    }
    setText(name);
  }

  @Override
  public void setSelected(boolean selected) {
    // Selecting a button that is already selected fires no item event, so the widget is reapplied
    // here.
    if (isSelected() && selected) {
      applySelection();
    }
    super.setSelected(selected);
  }

  public WidgetChooserMenu getPopupMenu() {
    return popupMenu;
  }

  public WidgetPanel getWidget() {
    return selectedWidget;
  }

  public void itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {
      // Re-resolves the current widget before applying it, so a widget that is no longer
      // registered or free gets replaced.
      setWidget(getWidget());
      applySelection();
    }
  }

  private void applySelection() {
    getOwner().setWidget(getWidget(), false);
  }
}
