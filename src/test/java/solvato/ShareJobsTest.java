package solvato;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

/**
 * LAN file sharing. Bonjour isn't running on this machine, so registering and browsing
 * are refused; the sender is given the answers the discovery service would give (the receiver's
 * port, then its address), and the file goes from one local share server to the other.
 */
public class ShareJobsTest {

    @Test
    public void aFileIsSharedBetweenTwoLocalShareServers() throws Exception {
        File inbox = new File("target/test-home/share/inbox");
        FileUtils.deleteDirectory(inbox.getParentFile());
        File track = TestAudio.wav(new File("target/test-home/share/out/shared.wav"), 1, 120);
        BonjourService receiver = new BonjourService();
        BonjourService sender = new BonjourService();
        List<Integer> received = new ArrayList<Integer>();
        List<Integer> sent = new ArrayList<Integer>();
        receiver.addListener(e -> received.add(e.getType()));
        sender.addListener(e -> sent.add(e.getType()));
        try {
            receiver.setActive(true);
            sender.setActive(true);
            receiver.setShareFile(inbox);
            // registered, but the service isn't running: no "registered" event follows
            assertEquals(2, received.get(0).intValue());
            assertTrue(!received.contains(3));

            // the port the receiver registers, as the discovery service would report it
            Field server = BonjourService.class.getDeclaredField("shareServer");
            server.setAccessible(true);
            int port = ((ShareServer) server.get(receiver)).getPort();
            sender.serviceResolved(() -> { }, 0, 0, "receiver", "localhost", port, null);
            sender.queryAnswered(() -> { }, 0, 0, "receiver", 1, 1, new byte[] { 127, 0, 0, 1 }, 0);
            sender.sendFile(track, TransferCallback.UPLOAD_LOCATION_USER_FILECHOOSER);

            File arrived = new File(inbox, "shared.wav");
            for (int i = 0; i < 100 && !received.contains(13); i++) {
                Thread.sleep(100);
            }
            assertTrue(received.contains(13));
            assertArrayEquals(Files.readAllBytes(track.toPath()), Files.readAllBytes(arrived.toPath()));
            assertTrue(sent.contains(9));
        } finally {
            receiver.setActive(false);
            sender.setActive(false);
        }
    }
}
