/*
 * Opens a window showing the bundle version returned by the native macOS call, then starts the
 * Sparkle updater. A failure to start is printed and the window stays open.
 */
package solvato;

import com.solvato.jnative.mac.JNativeMac;
import com.solvato.jsparkle.JMacSparkle;

import javax.swing.JFrame;
import javax.swing.JLabel;

public class MacSparkleTestFrame {

    private JFrame frame;

    public static void main(String[] args) {
        new MacSparkleTestFrame();
    }

    public MacSparkleTestFrame() {

        frame = new JFrame("Test JSparkle");

        frame.setSize(800, 600);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        String bundleVersion = JNativeMac.GetCFBundleVersion();
        frame.add(new JLabel(String.format("CFBundleVersion: %s", bundleVersion)));

        frame.setLocationRelativeTo(null);
        frame.setVisible(true);

        JMacSparkle sparkle = new JMacSparkle();

        try {
            sparkle.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
