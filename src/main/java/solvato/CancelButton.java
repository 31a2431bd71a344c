/*
 * Cancel button for AbstractDialogPanel that uses ThemedButtonUI when the platform supports
 * translucency and the inherited UI otherwise.
 */
package solvato;

class CancelButton extends Button {

    final AbstractDialogPanel owner;

     CancelButton(AbstractDialogPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void updateUI() {
        if( Platform.supportsTranslucency() ) {
            setUI( new ThemedButtonUI() );
        } else {
            super.updateUI();
        }
    }

}
