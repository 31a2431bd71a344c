/*
 * Opens a 400 by 400 window holding this panel and reads the cover image of a fixed sample file
 * into a field; main instead runs a ReplayGain analysis on a second sample file.
 */
package solvato;

import java.awt.Image;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 *
 * Anzeige von Tag-Infos
 */
public class ImagePreviewPanel extends JPanel {
    Logger logger = Logger.getLogger(this.getClass().getName());

    private static ImagePreviewPanel instance;
    private Image image;

    private JFrame frame = new JFrame();

    /**
     * Constructor.
     */
    public ImagePreviewPanel() {
        this.frame.setTitle("MP3 Bilder");
        // Closing this window ends the whole JVM, not just the frame.
        this.frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        this.frame.setBounds(50, 50, 400, 400);
        this.frame.getContentPane().add(this);

        // The path is relative, so it resolves against the directory the program is started from.
        File f = new File("_stuff/Pussycat Dolls - Don't Cha.mp3");

        this.image = new Track3(f).getCoverImage();
        this.frame.setVisible(true);
    }


    public static void main(String[] args) {
        File f = new File("_stuff/replaygain/Albano & Romina Power - Felicita.mp3");

        // ReplayGain testen
        Track3 t = new Track3(f);

        t.analyzeReplayGain();
    }

}
