/*
 * Editable field for the slot's display name; on each UI refresh under a themed platform it swaps
 * in the themed text field UI.
 */
package solvato;

class NameField extends TextField2 {
    final SampleSlotPanel owner;

    NameField(SampleSlotPanel owner) {
        super();
        this.owner = owner;
    }

    public void updateUI() {
        if(Platform.isThemed()) {
            this.setUI(new ThemedTextFieldUI());
        } else {
            super.updateUI();
        }
    }
}
