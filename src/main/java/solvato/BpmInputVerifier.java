/*
 * Validates the track edit dialog's BPM field when focus tries to leave it. While the text fits a
 * number pattern, it enables the dialog's OK button. Otherwise it disables the button, shows a
 * translated message, and returns focus to the field with its text selected.
 */
package solvato;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class BpmInputVerifier extends InputVerifier {

    private TrackEditDialog dialog;

    public BpmInputVerifier(TrackEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean shouldYieldFocus(JComponent input) {
        return super.shouldYieldFocus(input);
    }

    @Override
    public boolean verify(JComponent input) {
        JTextField tf = (JTextField) input;
        // The pattern is up to three digits, an optional dot, then up to three digits. For example
        // "128.5" passes and "128,5" fails, and without a dot up to six digits such as "123456"
        // also pass.
        if (tf.getText().matches("([0-9]{0,3})(\\.{0,1})([0-9]{0,3})")) {
            dialog.getOkButton().setEnabled(true);
            return true;
        }
        dialog.getOkButton().setEnabled(false);
        String msg = Translator.getInstance().getText("soundplayer/playlist/jdialog[@id='edit_dialog']/bpm_invalid");
        MainWindowAccess.showMessage(MainWindow.getInstance(), msg);
        tf.requestFocus();
        tf.selectAll();
        return false;
    }

}
