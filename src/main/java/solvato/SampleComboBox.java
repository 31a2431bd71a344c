/*
 * A combo box for the sample slot panel whose look follows the skinned setting.
 */
package solvato;

class SampleComboBox extends SafeComboBox {
  final SampleSlotPanel outer;
  SampleComboBox(SampleSlotPanel outer) {
    super();
    this.outer = outer;
  }
  /**
   * Installs the themed combo box UI when skinned, otherwise the default UI.
   */
  public void updateUI() {
    // Checked on every call, so each look-and-feel refresh picks the matching UI.
    if (Platform.isSkinned()) {
      setUI(new ThemedComboBoxUI());
    } else {
      super.updateUI();
    }
  }
}
