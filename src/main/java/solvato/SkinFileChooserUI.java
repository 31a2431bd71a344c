package solvato;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.plaf.metal.MetalFileChooserUI;

/**
 * A file chooser ui class for use with skin files.
 */
public class SkinFileChooserUI
        extends MetalFileChooserUI {

    /**
     * Constructs a new skin file chooser ui.
     *
     * @param b The file chooser.
     */
    public SkinFileChooserUI(JFileChooser b) {
        super(b);
    }

    @Override
    public JButton getApproveButton(JFileChooser fc) {
        // Returns the approve button exactly as the Metal UI builds it; nothing is changed here.
        JButton b = super.getApproveButton(fc);


        return b;
    }
}
