/*
 * Singleton that turns player events into MADRIX remote-control HTTP commands. Beats send the
 * rounded, pitch-adjusted BPM and the position in the bar. Player state events send a cuelist step
 * or an artist-title ticker. Each command is sent by its own CommandWorker against baseUrl.
 * startListening and stopListening attach and detach the beat and player-state listeners. A change
 * to the "madrix.host" preference rebuilds baseUrl from the stored host and port.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import org.jdesktop.swingworker.SwingWorker;

public class MadrixClient implements PreferenceChangeListener, BeatListener2, PlayerStateListener {
	
	public static MadrixClient		instance;
	private String				host					= "127.0.0.1";
	private int						port					= 80;
	String							baseUrl					= "http://" + host + ":" + port +
																"/RemoteCommands/";

	private boolean					sendBpmEnabled			= true;
	private boolean					sendBeatEnabled			= true;

	/**
	 * Starts at 0. Since only positive values are sent, the first real BPM always goes out.
	 */
	private int						lastBpm;

	Logger								logger					= Logger.getLogger(getClass().getName());

	public static final String		GET_VERSION				= "GetVersion";
	public static final String		GET_PRODUCT				= "GetProduct";
	public static final String		SET_FADE_XF				= "SetFade=XF";
	public static final String		SET_FADE_WF				= "SetFade=WF";
	public static final String		SET_FADE_BF				= "SetFade=BF";
	public static final String		SET_CUELIST_NEXT		= "SetCuelistNext";
	public static final String		SET_FADE_TIME_10		= "SetFadeTime=10";
	public static final String		SET_TEXT_TICKER			= "SetTextTicker=";
	public static final String		SET_FADE_0				= "SetFade=0";
	public static final String		SET_FADE_127			= "SetFade=127";
	public static final String		SET_FADE_255			= "SetFade=255";
	public static final String		SET_BPM					= "SetBpm=";
	public static final String		SET_BEAT_TIME			= "SetBeatTime=";


	/**
	 * @return the port
	 */
	public int getPort() {
		return port;
	}

	/**
	 * @param port
	 *           the port to set
	 */
	public void setPort(int port) {
		this.port = port;
	}

	/**
	 * Synchronized so that callers on different threads share one instance.
	 */
	public synchronized static MadrixClient getInstance() {
		if (instance == null) {
			instance = new MadrixClient();
		}
		return instance;
	}

	private MadrixClient() {
		// Registering here means preference changes reach the client from the moment it is
		// created.
		SystemPreferences.getInstance().addPreferencesChangeListener(this);
	}

	public void setHost(final String host) {
		this.host = host;
	}

	public void rebuildBaseUrl() {
		baseUrl = "http://" + host + ":" + port + "/RemoteCommands/";
	}

	@Override
	public void onBeat(final int deck, final double posInBar, final double posInBarDelta) {

		final SoundPlayer player = DualSoundPlayer.getInstance().getPlayer(deck);
		// The displayed BPM is scaled by the pitch percent. For example, 120 BPM at pitch 5 gives
		// 126.
		sendBpm(player.getLcdScreenPanel().getBpm() * (player.getPitch() / 100.0 + 1.0));

		// sende beattime
		if (sendBeatEnabled) {
			// The position in the bar is mapped to 0..255 with rounding and capped at 255. For
			// example, 0.5 gives 128 and 1.0 gives 255.
			final String cmd = SET_BEAT_TIME + Math.min((int) (255 * posInBar + 0.5), 255);
			sendCommand(cmd);

		}
	}

	@Override
	public void playerStateChanged(final PlayerEvent ev) {

		// Types 5, 7 and 8 are handled, and every other type is ignored. Types 7 and 8 read the
		// current track of player 1 and player 2.
		switch (ev.getType()) {
			case 5:
				sendCuelistNext();
				break;
			case 7:
				onTrackChanged(DualSoundPlayer.getInstance().getPlayer1().getTrack());
				break;
			case 8:
				onTrackChanged(DualSoundPlayer.getInstance().getPlayer2().getTrack());
				break;
		}
	}

	public void onTrackChanged(final Track track) {
		if (track != null) {
			sendTextTicker(track.getArtist() + " - " + track.getTitle());
		}
	}

	public void sendCuelistNext() {
		sendCommand(SET_CUELIST_NEXT);
	}

	private void sendTextTicker(final String tt) {
		if (tt != null && tt.length() > 0) {
			// The ticker text is trimmed and upper-cased. For example, " Artist - Title" becomes
			// "ARTIST - TITLE".
			sendCommand(SET_TEXT_TICKER + tt.trim().toUpperCase());
		}
	}

	private void sendBpm(double bpm) {
		if (sendBpmEnabled) {

			// ------------------------
			// Send BPM to MADRIX
			// ------------------------
			final int rbpm = Math.min((int) (bpm + 0.5), 9999);
			// only send changed bpm values
			if (rbpm > 0 && rbpm != lastBpm) {
				sendCommand(SET_BPM + rbpm);
				lastBpm = rbpm;
			}
		}
	}

	/**
	 * Synchronous, so it blocks the caller. Enabling output and opening the output stream makes
	 * HttpURLConnection send a POST with an empty body. urlEnd is appended without encoding.
	 */
	public String fetchUrl(final String urlEnd) throws IOException {

		URL url;
		URLConnection urlC = null;
		String readIn = "";

		final String buf = baseUrl + urlEnd;

		try {
			url = new URL(buf);
		} catch (MalformedURLException e1) {
			logger.log(Level.INFO, "", e1);
			throw e1;
		}

		try {
			urlC = url.openConnection();
			if (urlC != null) {
				urlC.setDoOutput(true);
				urlC.connect();

				final OutputStream out = urlC.getOutputStream();
				out.flush();
				out.close();

				final InputStream in = urlC.getInputStream();
				try {
					final ByteArrayOutputStream content = new ByteArrayOutputStream();
					final byte[] chunk = new byte[1024];
					int n;
					while ((n = in.read(chunk)) != -1) {
						content.write(chunk, 0, n);
					}
					// Unlike the workers, this keeps line breaks. The bytes are decoded with the
					// platform default charset.
					readIn = content.toString();
				} finally {
					in.close();
				}

			}

		} catch (IOException e1) {
			logger.log(Level.INFO, "", e1);
			throw e1;
		}


		return readIn;

	}

	/**
	 * The worker is started before it is returned, so the caller only needs get() to wait for the
	 * reply.
	 */
	public SwingWorker sendCommand(final String cmd) {
		final SwingWorker w = new CommandWorker(this, cmd);
		w.execute();
		return w;
	}

	/**
	 * The URL part is appended as given, without URL-encoding.
	 */
	public SwingWorker sendRawUrl(final String url) {
		final SwingWorker w = new UrlRequestWorker(this, url);
		w.execute();
		return w;
	}

	public void startListening() {
		try {
			// If registration raises PriorityException, the trace is printed and the beat listener
			// is not added.
			PlayerStateBroadcaster.getInstance().addListener(this, 0);
			WaveformPanel.getInstance().getWaveformView().getWaveform().addBeatListener(this);
		} catch (final PriorityException exception) {
			exception.printStackTrace();
		}
	}

	public void stopListening() {
		PlayerStateBroadcaster.getInstance().removeListener(this);
		WaveformPanel.getInstance().getWaveformView().getWaveform().removeBeatListener(this);
	}

	@Override
	public void preferenceChange(final PreferenceChangeEvent evt) {
		// Only this key triggers a rebuild, and host and port are both re-read when it does.
		if (evt.getKey().equals("madrix.host")) {
			setHost(SystemPreferences.getInstance().getMadrixHost());
			setPort(SystemPreferences.getInstance().getMadrixPort());
			rebuildBaseUrl();
		}
	}

}
