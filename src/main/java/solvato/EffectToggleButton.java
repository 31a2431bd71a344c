package solvato;

import org.jdom.Element;

/**
 * Effect button whose skin comes from the specialfx effect toggle element.
 */
class EffectToggleButton extends ActionButton {
  final EffectButtonsPanel owner;
  EffectToggleButton(EffectButtonsPanel owner, String text) {
    super(text);
    this.owner = owner;
    // the super constructor ran updateUI before the owner was set
    updateUI();
  }
  /**
   * Skips skinning while owner is unset, as during the super constructor.
   */
  public void updateUI() {
    super.updateUI();
    if (owner != null && owner.uiDocument != null) {
      Element element = owner.uiDocument.findElement("widgets/widget[@id='specialfx']/togglebutton[@id='effect']");
      SkinApplier.apply(element, this);
    }
  }

  /**
   * Selects the button and, with showPressed, shows it pressed while selected (a right-button
   * hold); the model is not armed, so releasing it fires no action.
   */
  public void setSelected(boolean selected, boolean showPressed) {
    setSelected(selected);
    if (showPressed) {
      getModel().setArmed(false);
      getModel().setPressed(selected);
    }
  }
}
