/*
 * Style chooser for the clock settings panel; on restricted platforms each UI update installs a
 * ComboBoxUi instead of the look-and-feel default.
 */
package solvato;

class ClockTypeComboBox extends ChooserFilter
{
    final ClockSettingsPanel dialog;

    ClockTypeComboBox(ClockSettingsPanel dialog,Object[] array) {
        super(array);
        this.dialog = dialog;
    }


    @Override
    public void updateUI() {

        if( Platform.isRestrictedPlatform() ) {
            setUI(new ComboBoxUi());
       }else {
            super.updateUI();
       }
    }
}
