package solvato;

import java.awt.Canvas;
import java.awt.Color;

import javax.swing.JFrame;

import org.jdesktop.jxlayer.JXLayer;

public class DemoWindow extends Canvas
{
    private AppFrame frame;

    /**
     * The constructor builds and shows the window, so creating an instance is enough to start the
     * demo.
     */
    public DemoWindow()
    {
        setBackground(Color.yellow);
        frame = new AppFrame("Test");
        frame.setSize(800, 600);
        // Closing the frame ends the JVM.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        /*
         * Erst Layer um diese Fläche erzeugen, dann Overlay auf den Layer legen
         * und den Layer im Fenster anzeigen.
         */
        JXLayer layer = new JXLayer(this);
        new CaptureOverlayPanel(layer);

        frame.add(layer);

        // null centers the frame on the screen.
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    public static void main(String[] args)
    {
        new DemoWindow();
    }
}
