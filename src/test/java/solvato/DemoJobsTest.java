/*
 * Drives the two demo dialogs of DemoDialog2 inside a main window opened past the licence gate.
 * The first test opens the start page, checks its three buttons and presses "Start demo". The
 * second test installs the report and settings tasks in FeatureFlags and checks the delays their
 * Swing timers are set to. It then fires the report timer's listener by hand and dismisses the
 * reminder. Dialogs are found by window title and pressed through WebTestSupport, while the test
 * thread polls for them to close.
 */
package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The demo dialogs. Both open behind the licence gate, where a demo edition would see
 * them: the start page at start, and the reminders that the start hands to the engine, which
 * show their pages 30 and 60 minutes later.
 */
public class DemoJobsTest {

    @Test
    public void theStartPageOffersTheDemosAndActivation() throws Exception {
        MainWindow window = BehindTheGate.mainWindow();
        DemoDialog2 demo = DemoDialog2.getInstance(window);
        // Queued on the event thread, so that the test thread stays free to find and press the
        // dialog's buttons.
        SwingUtilities.invokeLater(() -> {
            demo.showStartPage();
            demo.showDialog(true);
        });
        Window shown = WebTestSupport.window("Demo");
        assertNotNull(shown);
        assertTrue(ActivationJobsTest.waitForText(shown, "<b>Demo</b>"));
        assertEquals(Arrays.asList("Start demo", "Start basic demo", "Activate"), WebTestSupport.buttonTexts(shown));
        WebTestSupport.press("Demo", "Start demo");
        // Waits at most 50 × 100 ms, five seconds, for the dialog to close after the press.
        for (int i = 0; i < 50 && demo.isShowing(); i++) {
            Thread.sleep(100);
        }
        assertFalse(demo.isShowing());
        // "Start demo" must leave the pro-demo result for the caller to read.
        assertEquals(DemoDialog2.RESULT_PRO_DEMO, demo.getResult());
    }

    @Test
    public void theRemindersShowTheirPagesAfter30And60Minutes() throws Exception {
        BehindTheGate.mainWindow();
        // Installing the tasks is what starts the two timers checked below.
        FeatureFlags.setReportTask(new ShowReportTask(StartupController.getInstance()));
        FeatureFlags.setSettingsTask(new ShowSettingsTask(StartupController.getInstance()));
        try {
            // 30 × 60 × 1000 = 1,800,000 ms; the settings timer's delay is twice that.
            assertEquals(30 * 60 * 1000, FeatureFlags.reportTimer.getInitialDelay());
            assertEquals(60 * 60 * 1000, FeatureFlags.settingsTimer.getInitialDelay());
            assertTrue(FeatureFlags.reportTimer.isRunning() && FeatureFlags.settingsTimer.isRunning());
            // The report timer is one-shot, so the 30-minute reminder shows only once.
            assertFalse(FeatureFlags.reportTimer.isRepeats());

            // Calls the timer's first listener with a null event instead of waiting 30 minutes;
            // invokeLater keeps the call on the event thread.
            SwingUtilities.invokeLater(() -> FeatureFlags.reportTimer.getActionListeners()[0].actionPerformed(null));
            Window shown = WebTestSupport.window("Demo");
            assertNotNull(shown);
            assertTrue(ActivationJobsTest.waitForText(shown, "You have used the DJ Mixer demo for 30 minutes."));
            WebTestSupport.press("Demo", "Continue demo");
            for (int i = 0; i < 50 && shown.isShowing(); i++) {
                Thread.sleep(100);
            }
            assertFalse(shown.isShowing());
        } finally {
            // Stops both timers even when an assertion fails, so they cannot fire during later
            // tests.
            FeatureFlags.reportTimer.stop();
            FeatureFlags.settingsTimer.stop();
        }
    }
}
