package solvato;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import com.solvato.webdownloader.WebDownloaderGUI;

/**
 * The AAC plugin downloader, a program of its own, downloading over HTTPS from a local stand-in
 * of the plugin server; then the rules of the download: progress, unknown sizes and failures.
 */
public class DownloaderJobsTest {

    private static final String PLUGIN = "http://www.djsoft.example/_releases/plugins/aac/codec_aac.so";

    @Test
    public void thePluginsAreDownloadedIntoThePluginFolder() throws Exception {
        File base = new File("target/test-home/downloader");
        FileUtils.deleteDirectory(base);
        byte[] plugin = new byte[5000];
        Arrays.fill(plugin, (byte) 7);
        LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
        try (WebTestSupport.LocalServer server = new WebTestSupport.LocalServer(200, plugin, true)) {
            WebDownloaderGUI.main(new String[] { "AudioDeck", base.getPath() });
            Window window = null;
            for (Window w : Window.getWindows()) {
                window = w instanceof WebDownloaderGUI && w.isShowing() ? w : window;
            }
            assertNotNull(window);
            SwingUtilities.invokeLater(WebTestSupport.button(window, "Download Plugins")::doClick);
            Window shown = window;
            JLabel result = null;
            for (int i = 0; i < 100 && result == null; i++) {
                Thread.sleep(100);
                result = BehindTheGate.find(shown, JLabel.class, l -> l.getText() != null && l.getText().contains("Plugin successfully downloaded."));
            }
            assertNotNull(result);
            assertEquals(2, server.requests.size());
            assertArrayEquals(plugin, Files.readAllBytes(new File(base, "plugins/codec_aac.so").toPath()));
            assertArrayEquals(plugin, Files.readAllBytes(new File(base, "plugins/codec_aac64.so").toPath()));
            SwingUtilities.invokeAndWait(shown::dispose);
        } finally {
            UIManager.setLookAndFeel(lookAndFeel);
        }
    }

    @Test
    public void progressRunsToTheEndAndStaysQuietForAnUnknownSize() throws Exception {
        try (WebTestSupport.LocalServer server = new WebTestSupport.LocalServer(200, new byte[30000])) {
            Events events = download();
            assertTrue(events.finished);
            assertEquals(100, events.progress.get(events.progress.size() - 1).intValue());
            assertTrue(events.progress.stream().allMatch(p -> p >= 0 && p <= 100));
        }
        try (WebTestSupport.LocalServer server = new WebTestSupport.LocalServer(200, null)) {
            Events events = download();
            assertTrue(events.finished);
            assertTrue(events.progress.isEmpty());
            assertEquals(3000, new File(WebDownloaderGUI.baseDir, "plugins/codec_aac.so").length());
        }
    }

    @Test
    public void aFailedDownloadLeavesNoFile() throws Exception {
        try (WebTestSupport.LocalServer server = new WebTestSupport.LocalServer(404, null)) {
            Events events = download();
            assertFalse(events.finished);
            assertFalse(new File(WebDownloaderGUI.baseDir, "plugins/codec_aac.so").exists());
        }
    }

    /** What a download told its listener. */
    private static final class Events implements DownloadListener {
        final List<Integer> progress = new ArrayList<Integer>();
        boolean finished;

        public void onFinished(boolean result) {
            finished = result;
        }

        public void onFile(String name) {
        }

        public void onStart() {
        }

        public void onProgress(double value) {
            progress.add((int) value);
        }
    }

    private static Events download() throws Exception {
        WebDownloaderGUI.baseDir = "target/test-home/downloads";
        FileUtils.deleteDirectory(new File(WebDownloaderGUI.baseDir));
        PluginDownloader downloader = new PluginDownloader();
        Events events = new Events();
        downloader.addListener(events);
        downloader.downloadAll(new ArrayList<Object>(Arrays.asList(new DownloadItem(PLUGIN, "plugins"))));
        return events;
    }
}
