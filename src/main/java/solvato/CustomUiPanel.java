package solvato;

class CustomUiPanel extends SafeComboBox {
  final SampleSlotPanel outer;
  CustomUiPanel(SampleSlotPanel outer) {
    super();
    this.outer = outer;
  }
  /**
   * Installs the themed combo box UI when skinned, otherwise the default UI.
   */
  public void updateUI() {
    if (Platform.isSkinned()) {
      setUI(new ThemedComboBoxUI());
    } else {
      super.updateUI();
    }
  }
}
