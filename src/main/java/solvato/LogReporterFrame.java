/*
 * Builds its own application frame, places a log support panel inside it filling the whole area,
 * and shows it. Closing the frame ends the JVM. main sets the system look and feel first (on macOS
 * using the aqua titled-border variant) and opens an instance titled "Test".
 */
package solvato;

import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

public class LogReporterFrame extends JPanel {
    private AppFrame frame;
    private String title;

    /**
     * buildUi needs the frame's root pane, so the frame is created first. pack after add resizes
     * the frame to its preferred size, replacing the 800x600 set before.
     */
    public LogReporterFrame(String title) {
        this.title = title;

        frame = new AppFrame("LogReporter");

        frame.setSize(800, 600);
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        buildUi();

        frame.add(this);
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    private void buildUi() {
        // Client property read by the macOS look and feel; other look and feels ignore it.
        frame.getRootPane().putClientProperty("apple.awt.brushMetalLook", true);

        if (Platform.isMac())
            setBorder(TitledBorders.create("", this));

        final LogfileSupportPanel logfileSupportPanel = new LogfileSupportPanel(title);

        logfileSupportPanel.setOpaque(false);

        setLayout(new MigLayout("insets 0", "[fill,grow]", "[fill,grow]"));
        // In MigLayout a size given as ":300:" sets the preferred value, so the panel prefers 450
        // by 300 pixels and grows with the frame.
        add(logfileSupportPanel, "grow, h :300:, w :450:");

        // Pressing Enter in the frame activates the panel's send button.
        frame.getRootPane().setDefaultButton(logfileSupportPanel.getSendButton());
    }

    public void quit() {
        System.exit(0);
    }

    public static void main(String[] args) {
        try {
            // The border override must be in place before the look and feel is installed. Any
            // failure is printed and the window still opens with the look and feel that is in
            // effect.
            if (Platform.isMac())
                UIManager.put("TitledBorder.border", UIManager.getBorder("TitledBorder.aquaVariant"));

            UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        new LogReporterFrame("Test");
    }
}
