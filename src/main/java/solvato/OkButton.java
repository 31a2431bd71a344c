/*
 * Button that confirms the slot dialog; updateUI installs the themed button UI when the platform
 * is themed and falls back to the default otherwise.
 */
package solvato;

class OkButton extends ShortcutComponent {
    final SampleSlotPanel owner;

    OkButton(SampleSlotPanel owner) {
        super();
        this.owner = owner;
    }

    public void updateUI() {
        if(Platform.isThemed()) {
            this.setUI(new ThemedButtonUI());
        } else {
            super.updateUI();
        }
    }
}
