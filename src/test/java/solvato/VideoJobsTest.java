package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.GridLayout;
import java.awt.Window;
import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.WidgetChooserFooterPreferencesButton;

/**
 * Video output and mixing. The video widgets sit behind the video edition's check
 * (SystemPreferences.isVE), which keeps refusing: the test builds what the check guards, as
 * PanelRegistry does for the video edition. OpenGL has no native library here, so each video
 * window shows its placeholder; the settings dialog, the video crossfader and the video window
 * still work.
 */
public class VideoJobsTest {

    @Test
    public void theVideoMixSettingsCrossfaderAndWindowWork() throws Exception {
        BehindTheGate.mainWindow();
        assertFalse(SystemPreferences.getInstance().isVE());
        JFrame frame = new JFrame("video widgets");
        VideoMixWidget[] mix = new VideoMixWidget[1];
        SwingUtilities.invokeAndWait(() -> {
            mix[0] = new VideoMixWidget();
            frame.setLayout(new GridLayout(1, 2));
            frame.add(mix[0]);
            frame.add(new VideoPreviewPanel());
            frame.setSize(600, 300);
            frame.setVisible(true);
            VideoOutputController.getInstance().setRenderingActive(true);
            assertNull(mix[0].videoCanvas);
            assertTrue(mix[0].fallbackView.isShowing());
            assertEquals("Video disabled", ((JLabel) mix[0].fallbackView).getText());
            BehindTheGate.find(mix[0], WidgetChooserFooterPreferencesButton.class, b -> true).doClick();
        });
        try {
            Window dialog = WebTestSupport.window("Video mix");
            assertNotNull(dialog);
            SwingUtilities.invokeAndWait(() -> {
                WebTestSupport.button(dialog, "Blending").doClick();
                WebTestSupport.button(dialog, "Black out").doClick();
                BehindTheGate.find(dialog, JSlider.class, s -> s.getMaximum() == 30).setValue(25);
                WebTestSupport.button(dialog, "Done").doClick();
            });
            assertTrue(WebTestSupport.gone(dialog));
            Preferences kept = SystemPreferences.getInstance().getUserPrefs().node("videomix");
            assertFalse(kept.getBoolean("blending", true));
            assertEquals(2, kept.getInt("lockMode", 0));
            assertEquals(25, kept.getInt("maximumFps", 0));
            assertFalse(VideoOutputController.getInstance().isBlending());

            SwingUtilities.invokeAndWait(() -> {
                VideoMixWidget.getSharedState().setValue(150);
                assertEquals(0.25f, VideoOutputController.getInstance().getAlpha(0), 0.001f);
                assertEquals(0.75f, VideoOutputController.getInstance().getAlpha(1), 0.001f);
                WebTestSupport.button(mix[0], "Full screen").doClick();
            });
            Window video = WebTestSupport.window("Video");
            assertNotNull(video);
            assertNotNull(BehindTheGate.find(video, JLabel.class, l -> "Video disabled".equals(l.getText())));
        } finally {
            SwingUtilities.invokeAndWait(() -> {
                VideoWindow.closeInstance();
                frame.dispose();
                Preferences node = SystemPreferences.getInstance().getUserPrefs().node("videomix");
                node.remove("blending");
                node.remove("lockMode");
                node.remove("maximumFps");
            });
        }
    }
}
