/*
 * File filter that works both in Swing file choosers and in java.io directory listings. It accepts
 * directories, plus files whose extension matches one shared image-extension filter.
 */
package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Simple image filter that accepts directories and image files.
 */
public class ImageFileFilter extends FileFilter implements java.io.FileFilter {

    public static final FileNameExtensionFilter IMAGE_FILTER =
            new FileNameExtensionFilter("Images", "gif", "jpg", "jpeg", "png", "tga", "tif",
                    "tiff");

    public boolean accept(File file) {
        // Directories pass so that a chooser can still navigate into folders.
        return file.isDirectory() || IMAGE_FILTER.accept(file);
    }

    public String getDescription() {
        return IMAGE_FILTER.getDescription();
    }
}
