/*
 * OK button for AbstractDialogPanel; ThemedButtonUI replaces the inherited UI when the platform
 * supports translucency.
 */
package solvato;

class OkButton2 extends Button {

    final AbstractDialogPanel owner;

     OkButton2(AbstractDialogPanel owner) {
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
