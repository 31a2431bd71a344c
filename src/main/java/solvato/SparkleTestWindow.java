/*
 * Test window for the Windows Sparkle updater. It shows one button that asks for an update check,
 * and shuts the updater down when the window closes. The updater is set up in the order init,
 * appcast URL, launch. Any failure is printed and the window stays open.
 */
package solvato;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JFrame;

public class SparkleTestWindow {

    private JFrame frame;
    /**
     * Package-visible so the button and window listeners can reach it.
     */
    SparkleUpdater updater;

    public static void main(String[] args) {
        new SparkleTestWindow();
    }

    public SparkleTestWindow() {
        frame = new JFrame("Test JSparkle");
        frame.setSize(800, 600);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Runs before the frame's exit-on-close, so the updater can clean up.
        frame.addWindowListener(new SparkleTestWindowListener(this));

        JButton testButton = new JButton("Check for Updates");
        testButton.addActionListener(new CheckUpdatesListener(this));
        testButton.setMaximumSize(new Dimension(100, 40));
        frame.add(testButton);

        frame.setLocationRelativeTo(null);
        frame.setVisible(true);

        updater = new SparkleUpdater();
        try {
            // Identity first, then the feed address, then launch; this is the order the calls
            // appear in.
            updater.init("Example Sound Works", "JWinSparkleTest", "1.0.0");
            updater.setAppcastUrl("http://updates.example/sparkletest/appcast.xml");
            updater.launch();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
