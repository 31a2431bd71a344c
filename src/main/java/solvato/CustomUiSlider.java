package solvato;

class CustomUiSlider extends TextField2 {
  final SampleSlotPanel owner;
  CustomUiSlider(SampleSlotPanel owner) {
    super();
    this.owner = owner;
  }
  /**
   * Installs the themed slider UI when skinned, otherwise the default UI.
   */
  public void updateUI() {
    if (Platform.isSkinned()) {
      setUI(new ThemedSliderUI());
    } else {
      super.updateUI();
    }
  }
}
