/*
 * A text field for the sample slot panel whose look follows the skinned setting.
 */
package solvato;

class SampleFileField extends TextField2 {
  final SampleSlotPanel owner;
  SampleFileField(SampleSlotPanel owner) {
    super();
    this.owner = owner;
  }
  /**
   * Installs the themed text field UI when skinned, otherwise the default UI.
   */
  public void updateUI() {
    // Checked on every call, so each look-and-feel refresh picks the matching UI.
    if (Platform.isSkinned()) {
      setUI(new ThemedTextFieldUI());
    } else {
      super.updateUI();
    }
  }
}
