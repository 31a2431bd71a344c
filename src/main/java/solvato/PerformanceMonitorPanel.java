/*
 * A label that sits alone in its own frame and rewrites its text with heap figures each time the
 * one-second Swing timer fires on the event thread.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * Debug window (shown with the debug property "debug.show_performance_monitor") that shows the
 * memory the program uses, refreshed every second.
 */
public class PerformanceMonitorPanel extends JLabel implements ActionListener {

    private final Timer timer;

    public PerformanceMonitorPanel() {
        super(" ");
        JFrame frame = new JFrame("Performance");
        frame.getContentPane().add(this);
        timer = new Timer(1000, this);
        // Filled once before the timer starts, so the window opens showing figures instead of a
        // blank label.
        actionPerformed(null);
        frame.pack();
        frame.setSize(260, 60);
        frame.setVisible(true);
        timer.start();
    }

    public void actionPerformed(ActionEvent e) {
        Runtime rt = Runtime.getRuntime();
        // Used memory is total minus free heap; integer division truncates, so 52428799 bytes
        // shows as 49 MB.
        long used = (rt.totalMemory() - rt.freeMemory()) / (1024 * 1024);
        long total = rt.totalMemory() / (1024 * 1024);
        long max = rt.maxMemory() / (1024 * 1024);
        setText(" memory: " + used + " MB used, " + total + " MB total, " + max + " MB max");
    }
}
