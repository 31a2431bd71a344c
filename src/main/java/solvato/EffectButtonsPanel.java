/*
 * Lays out two PlayerEffectsPanel columns for players 1 and 2 side by side and acts as the factory
 * for their skinned buttons through createButton and createCheckBox. Outside code reaches a
 * player's brake button by number through getButton and click.
 */
package solvato;

import java.awt.event.MouseListener;
import java.util.logging.Logger;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * Holds the effect buttons of both players.
 */
public class EffectButtonsPanel extends JPanel {
  /**
   * Read by the effect buttons' updateUI, which skips skinning while it is null.
   */
  SkinManager uiDocument;
  private Logger logger = Logger.getLogger(getClass().getName());

  private PlayerEffectsPanel firstPlayer;
  private PlayerEffectsPanel secondPlayer;
  ActionButton beatGridButton;

  public PlayerEffectsPanel getFirstPlayer() {
    return firstPlayer;
  }

  public PlayerEffectsPanel getSecondPlayer() {
    return secondPlayer;
  }

  /** The effect column of the given player (1 or 2; any other number gives the second). */
  public EffectUnit getEffectUnit(int playerIndex) {
    return playerIndex == 1 ? firstPlayer : secondPlayer;
  }

  public EffectButtonsPanel() {
    // Set before the player panels are built, because their buttons read it in their constructors.
    uiDocument = SkinManager.getInstance();
    setOpaque(false);
    setLayout(new MigLayout("ins 5", "5:push[][]5:push", "5:push[grow]5:push"));
    firstPlayer = new PlayerEffectsPanel(this, 1);
    secondPlayer = new PlayerEffectsPanel(this, 2);
    add(firstPlayer, "grow");
    add(secondPlayer, "grow");
  }

  EffectToggleButton createButton(String text) {
    EffectToggleButton button = new EffectToggleButton(this, text);
    for (MouseListener listener : button.getMouseListeners()) {
    }
    return button;
  }

  ThemedToggleButton createCheckBox(String text) {
    EffectCheckBox button = new EffectCheckBox(this, text);
    MouseListener[] listeners = getMouseListeners();
    for (MouseListener listener : listeners) {
      removeMouseListener(listener);
    }
    return button;
  }

  public void click(int index) {
    // Only 1 and 2 name a button; any other index makes getButton return null.
    getButton(index).doClick();
  }

  public ThemedToggleButton getButton(int index) {
    if (index == 1) {
      return firstPlayer.getBrakeButton();
    } else if (index == 2) {
      return secondPlayer.getBrakeButton();
    }
    return null;
  }
}
