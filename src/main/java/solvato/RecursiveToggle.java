/*
 * Toggle button that, whenever updateUI is called, applies the recursive skin element in place of
 * the default UI update.
 */
package solvato;

class RecursiveToggle extends ShortcutButton {

    final FileArchivePanel2 panel;

    RecursiveToggle( FileArchivePanel2 panel ) {
        super();
        this.panel = panel;
    }

    public void updateUI() {
        SkinApplier.apply( SkinManager.getInstance().findElement( "filearchive/togglebutton[@id='recursive']" ), this );
    }
}
