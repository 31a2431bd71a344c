/*
 * Supplies one shared open dialog for picking a single image file. The instance is created on
 * first request. initialize sets single selection, files only, and the image filter as the only
 * filter, with the all-files choice removed.
 */
package solvato;

import java.awt.Dimension;

import org.jdesktop.swingx.JXImageView;

public class ImageFileChooser extends AppFileChooser {
    private static ImageFileChooser instance = null;

    /**
     * Synchronized so that two threads asking at the same time still get the same single instance.
     */
    public static synchronized ImageFileChooser getInstance() {

        if (instance == null) {
            instance = new ImageFileChooser();
        }

        return instance;
    }

    private ImageFileChooser() {
    }

    @Override
    protected void initialize() {
        setDialogType(OPEN_DIALOG);
        setFileSelectionMode(FILES_ONLY);
        setAcceptAllFileFilterUsed(false);
        addChoosableFileFilter(FileFilterType.Images.filter);
        setMultiSelectionEnabled(false);

        final JXImageView view = new JXImageView();
        view.setPreferredSize(new Dimension(200, 200));
        view.setDragEnabled(false);
        view.setEditable(false);
    }
}
