/*
 * A shortcut component tied to its SampleSlotPanel. Whether it is skinned is checked again each
 * time Swing reinstalls its UI.
 */
package solvato;

class LoadSampleButton extends ShortcutComponent {
  final SampleSlotPanel owner;
  LoadSampleButton(SampleSlotPanel owner) {
    super();
    this.owner = owner;
  }
  /**
   * Installs the themed button UI when skinned, otherwise the default UI.
   */
  public void updateUI() {
    if (Platform.isSkinned()) {
      setUI(new ThemedButtonUI());
    } else {
      super.updateUI();
    }
  }
}
