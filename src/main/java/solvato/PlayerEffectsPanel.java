/*
 * One player's column of effect buttons: brake, back spin, forward spin, reverse and speed up,
 * plus a beat grid button that is shown only under a debug flag. The buttons come from the owning
 * EffectButtonsPanel so they share its skin, and their listeners carry this player's id into the
 * effects controller. The panel restyles itself from the skin element for its player id.
 */
package solvato;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdom.Element;

class PlayerEffectsPanel extends JPanel implements EffectUnit {
  ThemedToggleButton brakeButton;
  EffectToggleButton backSpinButton;
  ThemedToggleButton reverseButton;
  EffectToggleButton forwardSpinButton;
  private int playerId;
  /**
   * Null while the JPanel constructor runs its own updateUI, which is why updateUI returns early
   * on null and the constructor calls it again at the end.
   */
  final EffectButtonsPanel owner;

  PlayerEffectsPanel(EffectButtonsPanel owner, int playerId) {
    super();
    this.owner = owner;
    this.playerId = playerId;
    setOpaque(false);
    brakeButton = owner.createCheckBox("Brake");
    brakeButton.addItemListener(new BrakeItemListener(this, owner, playerId));
    backSpinButton = owner.createButton("BackSpin");
    backSpinButton.addActionListener(new BackSpinActionListener(this, owner, playerId));
    backSpinButton.addMouseListener(new BackSpinMouseAdapter(this, owner, playerId));
    forwardSpinButton = owner.createButton("Forw.Spin");
    forwardSpinButton.addActionListener(new ForwardSpinActionListener(this, owner, playerId));
    forwardSpinButton.addMouseListener(new ForwardSpinMouseAdapter(this, owner, playerId));
    reverseButton = owner.createCheckBox("Reverse");
    reverseButton.addItemListener(new ReverseItemListener(this, owner, playerId));
    reverseButton.addMouseListener(new ReverseMouseAdapter(this, owner));
    ThemedToggleButton speedUpButton = owner.createCheckBox("Speed Up");
    speedUpButton.addItemListener(new SpeedUpItemListener(this, owner, playerId, speedUpButton));
    // Stored on the owner, so the second player's panel replaces the first one's button there.
    owner.beatGridButton = owner.createButton("BeatGrid");
    owner.beatGridButton.addActionListener(new BeatGridActionListener(this, owner, playerId));

    setLayout(new MigLayout("gap 1, ins 3,fill", "[fill,grow]", "24![][][][][]"));
    add(brakeButton, "wmin 0, grow, grow");
    add(backSpinButton, "newline,grow, wmin 0");
    add(forwardSpinButton, "newline, grow,wmin 0");
    add(reverseButton, "newline, wmin 0, grow");
    add(speedUpButton, "newline, wmin 0, grow");
    // Added only when the test.show_beatgrid flag is true; the flag defaults to false.
    if (DebugFlags.getBooleanProperty("test.show_beatgrid", false)) {
      add(owner.beatGridButton, "newline, wmin 0, grow");
    }
    updateUI();
  }

  public void updateUI() {
    if (owner == null || owner.uiDocument == null) return;
    Element element = owner.uiDocument.findElement(String.format("widgets/widget[@id='specialfx']/player[@id='%d']", playerId));
    // A skin with no entry for this player leaves the panel unstyled.
    if (element != null) SkinApplier.apply(element, this);
  }

  public ThemedToggleButton getBrakeButton() {
    return brakeButton;
  }

  public ActionButton getBackSpinButton() {
    return backSpinButton;
  }

  public ThemedToggleButton getReverseButton() {
    return reverseButton;
  }

  public ActionButton getForwardSpinButton() {
    return forwardSpinButton;
  }
}
