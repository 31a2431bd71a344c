/*
 * Shows a remote HTML page in an editor pane, requested with the current track's genre and artist,
 * the panel's size and system details. Loads are triggered by player events of type 0, by init
 * when neither player has a track, and by updateIt when an earlier load was deferred because the
 * panel was hidden. Each load runs on a minimum-priority thread started from a SwingWorker,
 * fetches the page over HTTPS and puts it in the pane. On network failures an offline page with a
 * logo and a message is shown instead. A preference change toggles the panel's visibility.
 */
package com.solvato.widgets.advertising;

import com.solvato.preferences.SystemPreferences;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.net.ssl.HttpsURLConnection;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.jdesktop.jdic.desktop.Desktop;
import org.jdesktop.jdic.desktop.DesktopException;
import org.jdesktop.swingworker.SwingWorker;

import solvato.DualSoundPlayer;
import solvato.LicenceStore;
import solvato.ServerAddress;
import solvato.PlayerEvent;
import solvato.PlayerStateBroadcaster;
import solvato.PlayerStateListener;
import solvato.PriorityException;
import solvato.SoundPlayer;
import solvato.SystemInfo2;
import solvato.ThemeManager;
import solvato.Track;
import solvato.Translator;

public class InfoPanel2 extends InfoPanel_AC implements PreferenceChangeListener, PlayerStateListener
{
	Logger logger = Logger.getLogger(getClass().getName());
	private Translator settings = Translator.getInstance();
	private int refreshInterval;
	private DualSoundPlayer player;

	/**
	 * The base address is decrypted with LicenceStore at each load, and the query parameters are
	 * appended to it.
	 */
	String adUrlBase = "JiomAQokZ85XPF6ocbESOtHVEG3LAx4o4nmv0FRDJ0SaVSt/uvHG8B4S8Y8XIlmk";
	/**
	 * Track from the latest load request; updateIt reuses it when a deferred load is pending.
	 */
	private Track song;
	/**
	 * Starts true so the first updateIt loads even if no load was attempted yet.
	 */
	private boolean needsReload = true;
	private SwingWorker loadWorker = null;

	HyperlinkListener linkListener;
	private String loadingMessage;
	private String lastGenre = null;
	
	JEditorPane editorPane;

	public InfoPanel2(DualSoundPlayer inPlayer, int refreshInterv)
	{
		this.player = inPlayer;
		this.refreshInterval = refreshInterv;

		loadingMessage = settings.getString("middleconsole/infopanel/message[@id='loading_message']");

		editorPane = new JEditorPane();
		setOpaque(false);
		editorPane.setOpaque(false);

		editorPane.setAutoscrolls(true);
		editorPane.setFont(ThemeManager.getInstance().fontTinyBold);
		editorPane.setEditable(false);

		// Activated links open in the system browser on a separate thread, so the event dispatch
		// thread is not held up.
		linkListener = new HyperlinkListener()
		{
			public void hyperlinkUpdate(HyperlinkEvent hle)
			{
				String description = hle.getDescription();

				if (hle.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
				{
					Thread thread = new Thread(new Runnable()
					{

						public void run()
						{
							try
							{
								Desktop.browse(hle.getURL());
							}
							catch (DesktopException ex)
							{
								logger.log(Level.WARNING, "", ex);
							}
						}
					});
					thread.start();
				}
			}
		};

		// The panel registers for preference changes and, at priority 0, for player events; if the
		// priority is refused the exception is only printed and no player events arrive.
		SystemPreferences.getInstance().addPreferencesChangeListener(this);

		try
		{
			PlayerStateBroadcaster.getInstance().addListener(this, 0);
		}
		catch (PriorityException ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public void init()
	{
		boolean isTrackLoaded = false;

		// Checks both players of the DualSoundPlayer singleton, not the player passed to the
		// constructor.
		if ((DualSoundPlayer.getInstance().getPlayer1().getTrack() != null) || (DualSoundPlayer.getInstance().getPlayer2().getTrack() != null))
		{
			isTrackLoaded = true;
		}

		if (!isTrackLoaded)
		{			
			loadAdvertising(null);
		}
	}

	public void loadAdvertising(final Track song)
	{
		this.song = song;

		// The request carries the panel's width and height, so loading waits until it is on
		// screen; updateIt retries later.
		if (!isShowing())
		{
			needsReload = true;
			return;
		}

		needsReload = false;


		if ((loadWorker == null) || (loadWorker.isDone() == true))
		{
		}
		else
		{
			// An unfinished earlier worker is cancelled with interruption before a new one is
			// created.
			loadWorker.cancel(true);
		}

		loadWorker = new SwingWorker()
		{
			@Override
			protected Object doInBackground()
			{
					// doInBackground only starts this thread and returns null at once, so the
					// worker finishes almost immediately while the fetch goes on here.
					Thread thread = new Thread(new Runnable()
					{

						public void run()
						{
							// Sent when no track is given, with an empty artist.
							String genre = "UM_NO_GENRE";
							String artist = "";

							if (song != null)
							{
								genre = song.getGenre();
								artist = song.getArtist();
							}

							SystemInfo2 info = new SystemInfo2();

							// The one-argument URLEncoder.encode uses the platform default
							// charset; a genre of "Hip Hop" becomes "Hip+Hop". w and h are the
							// panel's current size in pixels.
							String params = "genre=" + URLEncoder.encode(genre) + "&artist=" + URLEncoder.encode(artist) +
							        "&w=" + getWidth() + "&h=" + getHeight() + "&umv=" +
							        URLEncoder.encode(info.getAppVersion2()) + "&uos=" +
							        URLEncoder.encode(info.getOsName()) + "&uml=" +
							        URLEncoder.encode(info.getEngineInfo()) + "&umloc=" +
							        URLEncoder.encode(info.getLanguage2());

							URL url;
							try
							{
								url = new URL(LicenceStore.getInstance().decrypt(adUrlBase) + params);
								// While new content loads, the pane is disabled and link clicks
								// are not handled; both are restored after loadPage returns.
								editorPane.removeHyperlinkListener(linkListener);
								editorPane.setEnabled(false);

								showLoadingMessage(true);
								InfoPanel2.this.loadPage(url);
								editorPane.addHyperlinkListener(linkListener);
								editorPane.setEnabled(true);

							}
							catch (MalformedURLException ex)
							{
								logger.log(Level.WARNING, "", ex);
							}

						}
					});

					thread.setPriority(Thread.MIN_PRIORITY);
					thread.start();
					
					return null;
			}
		};

		loadWorker.execute();

	}

	/**
	 * Returns false only when no content came back; other failures are logged inside.
	 */
	final boolean loadPage(URL url)
	{
		boolean isSuccess = true;

		try
		{
			String pageContent = getContentFromURL(url);

			if(pageContent==null) {
				return false;
			}
			
			editorPane.setContentType("text/html");

			// The page is already decoded into a String, so the first exact match of this charset
			// declaration is removed before the text reaches the pane.
			pageContent=pageContent.replaceFirst("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\" />", "").trim();

			editorPane.setText(pageContent);
		}
		catch (Exception ex)
		{
			logger.log(Level.WARNING, "", ex);
		}

		return isSuccess;

	}

	private boolean loadPage2(URL url)
	{
		try
		{
			editorPane.setPage(ServerAddress.local(url));
			return true;
		}
		catch (IOException ex)
		{
			logger.log(Level.WARNING, "", ex);
			return false;
		}
	}

	/**
	 * Returns the body with each line ending in "\n" for an HTTP 200 reply and null for other
	 * status codes. For no-route, unknown-host and socket exceptions it returns a generated
	 * offline page; other exceptions are logged.
	 */
	public String getContentFromURL(URL url)
	{
		StringBuffer sb = null;
		HttpsURLConnection conn = null;

		InputStream is = null;
		BufferedReader br = null;

		try {

			// The cast needs an HTTPS address; any other connection type throws, and that
			// exception goes to the logging branch.
			conn = (HttpsURLConnection) ServerAddress.local(url).openConnection();

			conn.connect();
			int response = conn.getResponseCode();

			if (response == HttpURLConnection.HTTP_OK) {

				is = conn.getInputStream();
				// No charset is given, so the platform default decodes the body.
				br = new BufferedReader(new InputStreamReader(is));
				sb = new StringBuffer();
				String line = null;

				while ((line = br.readLine()) != null) {
					sb.append(line);
					sb.append("\n");
				}
			}

		} catch (Exception e) {
			if (e instanceof NoRouteToHostException
					|| e instanceof UnknownHostException
					|| e instanceof SocketException) {

				// offline fallback page with the logo and a "no connection" message
				sb = new StringBuffer();

				String logoPath = this.getClass().getResource("/res/pics/um_logo.png").toExternalForm();

				// The offline page is sized to the panel, with the logo centered behind a
				// translated no-connection message.
				sb.append("<html>\n"
						+ "<head>\n"
						+ "\n"
						+ "    <style type=\"text/css\">\n"
						+ "        body {\n"
						+ "            font-family: sans-serif;\n"
						+ "            font-size: 9pt;\n"
						+ "            color: white; /*  background-color: black;*/\n"
						+ "        }\n"
						+ "\n"
						+ "        .adv_box {\n"
						+ "            position: absolute;\n"
						+ "            top: 0;\n"
						+ "            left: 0;\n"
						+ "            z-index: 2;\n"
						+ "            width: " + getWidth() + ";\n"
						+ "            height: " + getHeight() + ";\n"
						+ "            border-width: 0;\n"
						+ "            border-color: white;\n"
						+ "            border-style: solid;\n"
						+ "            overflow: scroll;\n"
						+ "            background-image: url( \"" + logoPath + "\" );\n"
						+ "            background-repeat: no-repeat;\n"
						+ "            background-position: center;\n"
						+ "            background-attachment: fixed;\n"
						+ "        }\n"
						+ "\n"
						+ "        a {\n"
						+ "            color: white;\n"
						+ "        }\n"
						+ "\n"
						+ "\n"
						+ "    </style>\n"
						+ "\n"
						+ "</head>\n"
						+ "<body>\n"
						+ "\n"
						+ "<div class=\"adv_box\" align=\"center\" background=\"" + logoPath + "\">\n"
						+ "    <table width=\"100%\" height=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n"
						+ "        <tr align=\"center\" valign=\"middle\">\n"
						+ "            <td align=\"center\" height=\"" + getHeight() + "\" width=\"" + getWidth() + "\" valign=\"middle\">\n"
						+ settings.getString("middleconsole/infopanel/jlabel[@id='error_no_internetconnection']")
						+ "            </td>\n"
						+ "        </tr>\n"
						+ "    </table>\n"
						+ "</div>\n"
						+ "\n"
						+ "</body>\n"
						+ "</html>");

				sb.append("\n");

			} else {
				logger.log(Level.WARNING, "", e);
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}

			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					logger.log(Level.WARNING, "", e);
				}
			}

			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
		}
		return (sb != null) ? sb.toString() : null;
	}

	public static void main(String[] args)
	{

		// Standalone harness: shows the panel in a 600x400 frame and requests content for a sample
		// track.
		InfoPanel2 ad = new InfoPanel2(null, 200);

		JFrame f = new JFrame("Advertising");
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setLocationRelativeTo(null);
		f.setSize(600, 400);
		f.add(ad);
		f.setVisible(true);

		Track inTrack = null;

		try
		{
			inTrack = new Track("");
		}
		catch (FileNotFoundException ex)
		{
		}

		if (inTrack != null)
		{

			inTrack.setGenre("Dance");

		}
		inTrack.setArtist("Westbam");
		ad.loadAdvertising(inTrack);
	}

	public void playerStateChanged(PlayerEvent inEvent)
	{
		// Only events of type 0 trigger a reload, using the track of the event's player.
		if (inEvent.getType() == 0)
		{
			SoundPlayer sp = inEvent.getSoundPlayer();

			if (sp != null)
			{
				loadAdvertising(sp.getTrack());
			}
		}
	}

	public void preferenceChange(PreferenceChangeEvent pce)
	{
		// Visibility is read from SystemPreferences, not from the event's new value.
		if (pce.getKey().equals("g.show_info_panel"))
		{
			setVisible(SystemPreferences.getInstance().isShowInfoPanel());
		}
	}

	@Override
	public void updateIt()
	{
		// Runs a load that was deferred while the panel was hidden, using the track remembered
		// from that request.
		if (needsReload)
		{
			loadAdvertising(song);
		}
	}

	public void showLoadingMessage(boolean b)
	{
	}
}
