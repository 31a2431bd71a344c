/*
 * Shows server-supplied HTML in a read-only JEditorPane sized to the panel, and fetches it again
 * whenever a player reports event type 0, using that track's genre and artist. loadAdvertising
 * builds a query string and sends it through an HtmlHttpRequest on the shared session. Its
 * ready-state listener swaps the page or a cached fallback template into the pane. If the panel is
 * hidden, the track and a pendingUpdate flag are stored, and updateIt replays the load later.
 * getContentFromURL is a separate blocking fetch that returns the page text, an inline offline
 * page, or null.
 */
package com.solvato.widgets.advertising;

import com.solvato.preferences.SystemPreferences;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.jdesktop.http.Method;
import org.jdesktop.http.Session;
import org.jdesktop.http.async.AsyncHttpRequest;
import org.jdesktop.http.async.HtmlHttpRequest;
import org.jdesktop.jdic.desktop.Desktop;
import org.jdesktop.jdic.desktop.DesktopException;
import org.jdesktop.swingworker.SwingWorker;

import solvato.DualSoundPlayer;
import solvato.FeatureFlags;
import solvato.FileCopier;
import solvato.LicenceStore;
import solvato.ServerAddress;
import solvato.PlayerEvent;
import solvato.PlayerStateBroadcaster;
import solvato.PlayerStateListener;
import solvato.PriorityException;
import solvato.SoundPlayer;
import solvato.SystemInfo2;
import solvato.SystemUtils;
import solvato.ThemeManager;
import solvato.Track;
import solvato.Translator;

public class InfoPanelSwingXWS
	extends InfoPanel_AC
	implements PreferenceChangeListener, PlayerStateListener
{
	/**
	 * The logger name comes from the runtime class, so a subclass logs under its own name.
	 */
	Logger logger = Logger.getLogger(getClass().getName());

	private Translator messages;

	private int refreshInterval;

	private DualSoundPlayer player;

	/**
	 * Passed through LicenceStore.decrypt to give the prefix that params is appended to. The query
	 * string starts directly with genre=, so the decrypted prefix must end where a parameter can
	 * begin.
	 */
	String baseUrl = "JiomAQokZ85XPF6ocbESOtHVEG3LAx4o4nmv0FRDJ0SaVSt/uvHG8B4S8Y8XIlmk";

	private Track track;

	/**
	 * Starts true so the first updateIt performs a load even if no load was ever attempted.
	 */
	private boolean pendingUpdate = true;

	/**
	 * Kept so a new load can cancel an earlier worker that is still running.
	 */
	private SwingWorker loadWorker = null;

	/**
	 * Detached while a request is open and attached again once it has loaded, so links can't be
	 * activated during loading.
	 */
	HyperlinkListener linkListener;

	private String loadingMessage;

	JEditorPane editorPane;

	/**
	 * Created in initSSL and left null if that setup throws.
	 */
	Session httpSession;

	/**
	 * The three templates are filled in on first use with the panel's size at that moment and then
	 * reused unchanged.
	 */
	private String loadingTemplate;

	private String serverProblemsTemplate;

	private String noConnectionTemplate;

	/**
	 * The pane and link listener are built and the session is set up before the panel registers
	 * for preference and player callbacks, because those callbacks reach loadAdvertising, which
	 * needs both.
	 */
	public InfoPanelSwingXWS(DualSoundPlayer player, int refreshInterval)
	{
		this.messages = Translator.getInstance();
		this.player = player;
		this.refreshInterval = refreshInterval;
		this.loadingMessage = this.messages.translate("middleconsole/infopanel/message[@id='loading_message']");

		editorPane = new JEditorPane();

		setOpaque(false);
		editorPane.setOpaque(false);
		setAutoscrolls(true);
		editorPane.setAutoscrolls(true);
		editorPane.setFont(ThemeManager.getInstance().fontTinyBold);
		editorPane.setEditable(false);
		add(editorPane);

		// Activation opens the link on a new thread, so Desktop.browse never blocks the event
		// dispatch thread. Other hyperlink event types are ignored.
		linkListener = new HyperlinkListener()
		{
			public void hyperlinkUpdate(final HyperlinkEvent e)
			{
				final String urlText = e.getDescription();

				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
				{
					new Thread(new Runnable()
					{
						public void run()
						{
							try
							{
								Desktop.browse(e.getURL());
							}
							catch (DesktopException ex)
							{
								logger.log(Level.WARNING, "", ex);
							}
						}
					}).start();
				}
			}
		};

		initSSL();

		SystemPreferences.getInstance().addPreferencesChangeListener(this);

		try
		{
			// If registration throws, the stack trace is printed and the panel keeps working, but
			// player changes no longer trigger reloads.
			PlayerStateBroadcaster.getInstance().addListener(this, 0);
		}
		catch (PriorityException sme)
		{
			sme.printStackTrace();
		}
	}

	/**
	 * Passing nulls to init also selects the default key managers and random source. The factory
	 * is set process-wide for every HttpsURLConnection, not just for this panel.
	 */
	private void initSSL()
	{
		// Install an SSL context with the default trust managers
		try
		{
			SSLContext sc = SSLContext.getInstance("SSL");
			sc.init(null, null, null);
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

			httpSession = new Session();
			httpSession.setSslSecurityLevel(Session.SecurityLevel.High);

		}
		catch (Exception e)
		{
			logger.log(Level.WARNING, "", e);
		}
	}

	/**
	 * Loads the default page only when neither player holds a track; otherwise the player's state
	 * event is expected to bring the track.
	 */
	@Override
	public void init()
	{
		boolean isTrack = false;

		if (DualSoundPlayer.getInstance().getPlayer1().getTrack() != null ||
			DualSoundPlayer.getInstance().getPlayer2().getTrack() != null)
		{
			isTrack = true;
		}

		if (isTrack == false)
		{
			loadAdvertising(null);
		}
	}

	/**
	 * If the panel isn't showing, only the track and pendingUpdate are recorded, and updateIt
	 * performs the load later. A null track means no genre or artist.
	 */
	public void loadAdvertising(final Track tr)
	{
		this.track = tr;

		if (! isShowing())
		{
			this.pendingUpdate = true;
			return;
		}

		this.pendingUpdate = false;

		if (loadWorker != null && ! loadWorker.isDone())
		{
			loadWorker.cancel(true);
		}

		// The worker's Runnable is passed to invokeLater, so its run method, including building
		// the request, executes on the event dispatch thread. The Thread object serves only as
		// that Runnable.
		loadWorker = new SwingWorker()
		{
			protected Object doInBackground()
			{
				Thread thread = new Thread(new Runnable()
				{
					public void run()
					{
						// These defaults are sent when tr is null, for example from init.
						String genre = "UM_NO_GENRE";
						String artistName = "";

						if (tr != null)
						{
							genre = tr.getGenre();
							artistName = tr.getArtist();
						}

						SystemInfo2 sysInfo = new SystemInfo2();

						// Each value goes through SystemUtils.resolveValue. For genre "Dance",
						// artist "Westbam" and a 600×400 panel, the string begins
						// genre=…&artist=…&w=600&h=400, followed by umv, uos, uml and umloc.
						String params =
							"genre=" +
								SystemUtils.resolveValue(genre) +
								"&" +
								"artist=" +
								SystemUtils.resolveValue(artistName) +
								"&" +
								"w=" +
								getWidth() +
								"&" +
								"h=" +
								getHeight() +
								"&" +
								"umv=" +
								SystemUtils.resolveValue(sysInfo.getAppVersion2()) +
								"&" +
								"uos=" +
								SystemUtils.resolveValue(sysInfo.getOsName()) +
								"&" +
								"uml=" +
								SystemUtils.resolveValue(sysInfo.getEngineInfo()) +
								"&" +
								"umloc=" +
								SystemUtils.resolveValue(sysInfo.getLanguage2());

						String urlString = LicenceStore.getInstance().decrypt(baseUrl) + params;

						final HtmlHttpRequest request = new HtmlHttpRequest();
						request.setSession(httpSession);
						request.addReadyStateChangeListener(new PropertyChangeListener()
						{
							public void propertyChange(final PropertyChangeEvent evt)
							{
								// OPEN disables the pane and drops the link listener. LOADED
								// always re-enables it along one of three paths: a null body shows
								// the no-connection template, a body containing an uppercase 404
								// title shows the server-problems template, and anything else is
								// trimmed and shown as HTML.
								if (AsyncHttpRequest.ReadyState.OPEN == evt.getNewValue())
								{
									editorPane.removeHyperlinkListener(linkListener);
									editorPane.setEnabled(false);
								}
								else if (AsyncHttpRequest.ReadyState.LOADED == evt.getNewValue())
								{
									String content = request.getResponseText();
									int status = request.getStatus();

									if (content == null)
									{
										showMessage_NoInternetConnection();

										editorPane.addHyperlinkListener(linkListener);
										editorPane.setEnabled(true);
										return;
									}

									if (content.contains("<TITLE>404"))
									{
										showMessage_ServerProblems();

										editorPane.addHyperlinkListener(linkListener);
										editorPane.setEnabled(true);
										return;
									}

									editorPane.setContentType("text/html");
									content = content.trim();
									editorPane.setText(content);
									editorPane.addHyperlinkListener(linkListener);
									editorPane.setEnabled(true);
								}

							}
						});
						// The request is opened, then redirect following is set, and only then is
						// it sent, so the listener sees OPEN before LOADED.
						request.open(Method.GET, urlString);
						request.setFollowsRedirects(true);
						request.send();
					}
				});
				thread.setPriority(Thread.MIN_PRIORITY);
				SwingUtilities.invokeLater(thread);

				return null;
			}
		};

		// Load unless feature 10 is active and the info panel is switched off
		if (! FeatureFlags.isEnabled(10) || SystemPreferences.getInstance().isShowInfoPanel())
		{
			loadWorker.execute();
		}
	}

	/**
	 * Opens the connection through ServerAddress.local and blocks until done. On HTTP 200 it
	 * returns every line with a trailing newline, and for any other status it returns null.
	 */
	public String getContentFromURL(URL url)
	{
		StringBuffer buffer = null;

		HttpsURLConnection connection = null;

		SSLContext sc = null;
		try
		{
			// Install an SSL context with the default trust managers
			sc = SSLContext.getInstance("SSL");
			sc.init(null, null, null);

		}
		catch (Exception ex)
		{
			logger.log(Level.WARNING, "", ex);
		}

		InputStream inputStream = null;
		BufferedReader br = null;
		String line;
		try
		{
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
			connection = (HttpsURLConnection) ServerAddress.local(url).openConnection();
			connection.connect();

			int statusCode = connection.getResponseCode();
			if (statusCode == HttpsURLConnection.HTTP_OK)
			{
				inputStream = connection.getInputStream();
				br = new BufferedReader(new InputStreamReader(inputStream));
				buffer = new StringBuffer();
				while ((line = br.readLine()) != null)
				{
					buffer.append(line);
					buffer.append("\n");
				}
			}
		}
		catch (Exception e)
		{
			// NoRouteToHostException and UnknownHostException, like other socket errors, produce a
			// self-contained offline page instead of null. Any other exception is only logged and
			// leaves buffer null.
			if (e instanceof NoRouteToHostException || e instanceof UnknownHostException ||
				e instanceof SocketException)
			{
				buffer = new StringBuffer();

				String imgSrc = getClass().getResource("/res/pics/um_logo.png").toExternalForm();

				// The page uses the panel's current width and height, puts the logo resource in
				// the background, and adds the translated no-connection message.
				buffer.append("<html>\n" + "<head>\n" + "\n" + "    <style type=\"text/css\">\n" + "        body {\n"
					+ "            font-family: sans-serif;\n" + "            font-size: 9pt;\n"
					+ "            color: white; /*  background-color: black;*/\n" + "        }\n" + "\n"
					+ "        .adv_box {\n" + "            position: absolute;\n" + "            top: 0;\n"
					+ "            left: 0;\n" + "            z-index: 2;\n" + "            width: " + getWidth() + ";\n"
					+ "            height: " + getHeight() + ";\n" + "            border-width: 0;\n"
					+ "            border-color: white;\n" + "            border-style: solid;\n"
					+ "            overflow: scroll;\n" + "            background-image: url( \"" + imgSrc + "\" );\n"
					+ "            background-repeat: no-repeat;\n"
					+ "            background-position: center;\n"
					+ "            background-attachment: fixed;\n" + "        }\n" + "\n" + "        a {\n"
					+ "            color: white;\n" + "        }\n" + "\n" + "\n" + "    </style>\n" + "\n"
					+ "</head>\n" + "<body>\n" + "\n" + "<div class=\"adv_box\" align=\"center\" background=\"" + imgSrc
					+ "\">\n" + "" + "    <table width=\"100%\" height=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n"
					+ "        <tr align=\"center\" valign=\"middle\">\n"
					+ "            <td align=\"center\" height=\"" + getHeight() + "\" width=\"" + getWidth() + "\" valign=\"middle\">\n"
					+ messages.translate("middleconsole/infopanel/jlabel[@id='error_no_internetconnection']") + "" + "            </td>\n" + "        </tr>\n"
					+ "    </table>\n" + "</div>\n" + "\n" + "</body>\n" + "</html>");

				buffer.append("\n");

			}
			else
			{
				logger.log(Level.WARNING, "", e);
			}

		}
		finally
		{
			// Runs on every path. Close failures are logged and never rethrown, so they cannot
			// replace the method's result.
			if (connection != null)
			{
				connection.disconnect();
			}

			if (inputStream != null)
			{
				try
				{
					inputStream.close();
				}
				catch (IOException ioEx)
				{
					logger.log(Level.WARNING, "", ioEx);
				}
			}

			if (br != null)
			{
				try
				{
					br.close();
				}
				catch (IOException ioEx)
				{
					logger.log(Level.WARNING, "", ioEx);
				}
			}
		}

		if (buffer != null)
		{
			return buffer.toString();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Runs the panel alone in a 600×400 frame with no player. If the panel isn't showing yet, the
	 * load is only recorded as pending.
	 */
	public static void main(String args[])
	{
		InfoPanelSwingXWS panel = new InfoPanelSwingXWS(null, 200);

		JFrame myWindow = new JFrame("Advertising");
		myWindow.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		myWindow.setLocationRelativeTo(null);
		myWindow.setSize(600, 400);
		myWindow.add(panel);

		myWindow.setVisible(true);

		Track tr = null;
		try
		{
			// A FileNotFoundException is swallowed, which leaves tr null, so the request falls
			// back to the default genre and artist.
			tr = new Track("");
		}
		catch (FileNotFoundException e)
		{
		}
		if (tr != null)
		{
			tr.setGenre("Dance");
			tr.setArtist("Westbam");
		}

		panel.loadAdvertising(tr);

	}

	/**
	 * Only type 0 triggers a reload. The player's track may be null, which gives the default
	 * parameters.
	 */
	public void playerStateChanged(PlayerEvent event)
	{
		if (event.getType() == 0)
		{
			SoundPlayer player = event.getPlayer();

			if (player != null)
			{
				loadAdvertising(player.getTrack());
			}
		}
	}

	/**
	 * Only the visibility changes here; content reloads through the usual paths, such as updateIt.
	 */
	public void preferenceChange(PreferenceChangeEvent evt)
	{
		if (evt.getKey().equals("g.show_info_panel"))
		{
			setVisible(SystemPreferences.getInstance().isShowInfoPanel());
		}
	}

	/**
	 * Replays the load that loadAdvertising deferred while the panel was hidden, using the track
	 * stored then.
	 */
	@Override
	public void updateIt()
	{
		if (pendingUpdate)
		{
			loadAdvertising(track);
		}
	}

	/**
	 * The placeholder values pass through replaceAll, where a $ or backslash inside a value is
	 * read as a group reference or an escape.
	 */
	public void showLoadingMessage(boolean check)
	{
		if (loadingTemplate == null)
		{
			String imgSrc = getClass().getResource("/res/pics/um_logo.png").toExternalForm();
			loadingTemplate = FileCopier.readText(getClass().getResourceAsStream("/res/tpl/infopanel_loading.tpl"));
			String loaderSrc = getClass().getResource("/res/pics/stuff/ajax-loader.gif").toExternalForm();

			loadingTemplate = loadingTemplate.replaceAll("\\$imgSrc", imgSrc);
			loadingTemplate = loadingTemplate.replaceAll("\\$width", String.valueOf(getWidth()));
			loadingTemplate = loadingTemplate.replaceAll("\\$height", String.valueOf(getHeight()));
			loadingTemplate = loadingTemplate.replaceAll("\\$loaderImg", loaderSrc);
			loadingTemplate = loadingTemplate.replaceAll("\\$loadingMessage", loadingMessage);
		}

		editorPane.setText(loadingTemplate);
	}

	/**
	 * Shown when the LOADED response contains a 404 title. The translated message fills $message.
	 */
	public void showMessage_ServerProblems()
	{
		if (serverProblemsTemplate == null)
		{
			String imgSrc = getClass().getResource("/res/pics/um_logo.png").toExternalForm();
			serverProblemsTemplate =
				FileCopier.readText(getClass().getResourceAsStream("/res/tpl/infopanel_serverproblems.tpl"));

			serverProblemsTemplate = serverProblemsTemplate.replaceAll("\\$imgSrc", imgSrc);
			serverProblemsTemplate = serverProblemsTemplate.replaceAll("\\$width", String.valueOf(getWidth()));
			serverProblemsTemplate = serverProblemsTemplate.replaceAll("\\$height", String.valueOf(getHeight()));

			serverProblemsTemplate =
				serverProblemsTemplate.replaceAll("\\$message", messages
					.translate("errors/jdialog[@id='server_not_available']/message"));
		}

		editorPane.setContentType("text/html");
		editorPane.setText(serverProblemsTemplate);
	}

	/**
	 * Shown when the LOADED response body is null. It uses the same translated text as the offline
	 * page in getContentFromURL.
	 */
	public void showMessage_NoInternetConnection()
	{
		if (noConnectionTemplate == null)
		{
			String imgSrc = getClass().getResource("/res/pics/um_logo.png").toExternalForm();
			noConnectionTemplate = FileCopier.readText(getClass().getResourceAsStream("/res/tpl/infopanel_noconnection.tpl"));

			noConnectionTemplate = noConnectionTemplate.replaceAll("\\$imgSrc", imgSrc);
			noConnectionTemplate = noConnectionTemplate.replaceAll("\\$width", String.valueOf(getWidth()));
			noConnectionTemplate = noConnectionTemplate.replaceAll("\\$height", String.valueOf(getHeight()));

			noConnectionTemplate =
				noConnectionTemplate
					.replaceAll(
						"\\$message",
						messages.translate("middleconsole/infopanel/jlabel[@id='error_no_internetconnection']"));
		}

		editorPane.setContentType("text/html");
		editorPane.setText(noConnectionTemplate);
	}
}
