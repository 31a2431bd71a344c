package solvato;

class CustomUiScrollPane extends ShortcutComponent {
  final SampleSlotPanel owner;
  CustomUiScrollPane(SampleSlotPanel owner) {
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
