/*
 * Builds the AGC panel from three children placed by absolute position: an on/off button, a config
 * button and a target knob. The skin then sizes and places the panel. The config button opens a
 * preset popup menu. Loading, saving, applying and resetting the AGC values all go through the
 * AgcSettingsPanel instance obtained for this panel. The on/off state is mirrored to and from
 * system preferences. applySkin runs once at construction and again on each updateUI after the
 * skin manager is set.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.master.agc.AGCSetting;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import org.jdom.Element;

public class AgcPanel extends JPanel
{
  /**
   * JPanel's own constructor calls updateUI before manager and logger are assigned. updateUI skips
   * applySkin while manager is null, so skinning first happens here, once both fields exist.
   */
  public AgcPanel()
  {
    manager = SkinManager.getInstance();
    initComponents();
    applySkin();
  }

  private void initComponents()
  {
    // Null layout, so each child keeps only the bounds that are set on it directly.
    setLayout(null);
    onOffButton = new AgcOnOffButton();
    add(onOffButton);
    configButton = new SkinnableButton();
    configButton.addActionListener(new AgcConfigButtonListener(this));
    add(configButton);
    targetKnob = new AgcTargetKnob(this);
    add(targetKnob);
  }

  final void showConfigMenu()
  {
    AgcPresetPopupMenu menu = new AgcPresetPopupMenu(this);
    // Subtracting the menu's preferred height opens the menu above the button. A button at y 40
    // with a 120-pixel menu gives y -80, so the menu's bottom edge meets the button's top.
    menu.show(this, configButton.getX(), configButton.getY() - menu.getPreferredSize().height);
  }

  protected void applySkin()
  {
    if (manager == null)
    {
      return;
    }
    // The current delegate is detached first, so a new SwitchablePanelUI can be set below. When
    // the skin hides the panel, the old delegate stays uninstalled.
    if (getUI() != null)
    {
      getUI().uninstallUI(this);
    }
    logger.info("Skinning AGC Panel...");
    Element eq;
    try
    {
      eq = manager.findElement("master_effects/agc");
      // A skin without this element, or feature flag 1 turned off, hides the panel and skips all
      // further skinning.
      if (eq == null || !FeatureFlags.isFeatureEnabled(1))
      {
        setVisible(false);
      }
      else
      {
        setVisible(true);
        SwitchablePanelUI ui = new SwitchablePanelUI();
        Element background = eq.getChild("background");
        ui.setBgPath(manager.buildJarUrl(background.getAttributeValue("img")));
        Element offset = eq.getChild("settings");
        setLocation(offset.getAttribute("x").getIntValue(), offset.getAttribute("y").getIntValue());
        setUI(ui);
        // The background image's dimensions define the panel's bounds.
        setSize(ui.getBackground().getIconWidth(), ui.getBackground().getIconHeight());
        configButton.skinItNew("master_effects/agc/button[@id='config']");
      }
    }
    catch (Exception e)
    {
      // Missing child elements or non-integer x/y attributes end up here. Any steps already
      // applied, such as visibility or location, stay in effect.
      logger.log(Level.WARNING, "Skin is corrupt! Couldn't load background image", e);
    }
  }

  /**
   * @return the onOffButton
   */
  public AgcOnOffButton getOnOffButton()
  {
    return onOffButton;
  }

  protected void loadSettings()
  {
    FileChooserDialog2 chooser = FileChooserFactory.getInstance().createUmagcChooser();
    chooser.showOpenDialog();
    // Whatever loadFromFile returns for the chooser's selection replaces the current settings
    // through applySetting.
    applySetting(AGCSetting.loadFromFile(chooser.getSelection()));
  }

  protected void saveSettings()
  {
    FileChooserDialog2 chooser = FileChooserFactory.getInstance().createUmagcSaveChooser();
    chooser.showSaveDialog();
    File selected = chooser.getSelectedFile();
    // Nothing is written when the save dialog returns no file.
    if (selected != null)
    {
      AGCSetting.saveToFile(selected, getSettings());
    }
  }

  public AGCSetting getSettings()
  {
    // The AGC values live in the AgcSettingsPanel obtained for this panel; this panel keeps no
    // copy of its own.
    return AgcSettingsPanel.getInstance(this).getSettings();
  }

  public void loadFromPreferences()
  {
    // Mirror of saveToPreferences: the enabled flag goes to the on/off button, and the stored
    // settings are applied through the settings panel.
    getOnOffButton().setSelected(SystemPreferences.getInstance().master_isAGCEnabled());
    applySetting(SystemPreferences.getInstance().master_getAGCSettings());
  }

  public void saveToPreferences()
  {
    SystemPreferences.getInstance().master_setAGCEnabled(getOnOffButton().isSelected());
    SystemPreferences.getInstance().master_setAGCSettings(getSettings());
  }

  /* (non-Javadoc)
   * @see java.awt.Component#updateUI()
   */
  @Override
  public void updateUI()
  {

    // This guard is what keeps JPanel's constructor from running applySkin before the fields are
    // assigned.
    if (manager != null)
    {
      applySkin();
    }
  }

  /**
   * @param settings
   */
  public void applySetting(AGCSetting settings)
  {
    AgcSettingsPanel.getInstance(this).setSettings(settings);
  }

  public void resetSettings()
  {
    // Resetting is delegated to the settings panel's updateSliders; no AGCSetting is applied from
    // here.
    AgcSettingsPanel.getInstance(this).updateSliders();
  }

  private SkinManager manager;
  private Logger logger = Logger.getLogger(getClass().getName());
  protected AgcThresholdKnob meterPanel;
  protected AgcDelayKnob delayKnob;
  protected AgcTargetKnob targetKnob;
  private AgcOnOffButton onOffButton;
  private InfoLabel slotOne;
  private InfoLabel slotTwo;
  private InfoLabel slotThree;
  private SkinnableButton configButton;
}
