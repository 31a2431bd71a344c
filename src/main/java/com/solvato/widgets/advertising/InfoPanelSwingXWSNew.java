/*
 * Shows a server-supplied image with clickable rectangular regions, plus a dimming sprite loader
 * while a request is in flight. Loads start from the constructor-registered player listener, from
 * init(), from updateIt() after a deferred load, or from a click on a region. loadAdvertising
 * builds a query string, Base64-encodes it and hands the URL to loadURL on a low-priority thread.
 * loadURL sends an asynchronous XML request whose ready-state listener hides the loader and then
 * shows the decoded image and rebuilds the image map, or shows an error text or the default logo.
 * The image map list, the shared session and the needsReload/advertisement pair are the state
 * these paths share.
 */
package com.solvato.widgets.advertising;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.imageio.ImageIO;
import javax.net.ssl.SSLContext;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.jdesktop.dom.SimpleDocument;
import org.jdesktop.dom.SimpleNodeList;
import org.jdesktop.http.Method;
import org.jdesktop.http.Session;
import org.jdesktop.http.async.AsyncHttpRequest;
import org.jdesktop.http.async.XmlHttpRequest;
import org.jdesktop.jdic.desktop.Desktop;
import org.jdesktop.jdic.desktop.DesktopException;
import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.JXPanel;
import org.w3c.dom.Node;

import solvato.AdvertisingTestFrame;
import solvato.Base64;
import solvato.ServerAddress;
import solvato.DualSoundPlayer;
import solvato.FeatureFlags;
import solvato.FileCopier;
import solvato.LicenceStore;
import solvato.PlayerEvent;
import solvato.PlayerStateBroadcaster;
import solvato.PlayerStateListener;
import solvato.PriorityException;
import solvato.ResourceBundleManager;
import solvato.SoundPlayer;
import solvato.SpriteAnimationPanel;
import solvato.SystemInfo2;
import solvato.SystemUtils;
import solvato.Track;
import solvato.WindowGeometry;

/** Class InfoPanelSwingXWSNew shows Ajax content delivered by a WebServer. */
public class InfoPanelSwingXWSNew extends InfoPanel_AC implements PreferenceChangeListener, PlayerStateListener {
  // the default logger
  Logger logger = Logger.getLogger(this.getClass().getName());
  
  // the global config manager
  private ResourceBundleManager config;
  
  /**
   * Last image passed to showImage, returned by getContentImage; text messages clear the label's
   * icon but leave this field unchanged.
   */
  private Image contentImage;
  
  
  // for the loading image we need a transparent panel with a label inside, and on top of it not transparent the loading image animation which is a sprite-animation.
  private static final int CONTENT_LAYER = 500;
  /**
   * Kept one above CONTENT_LAYER and added after the content panel, so the loader is meant to sit
   * over the content.
   */
  private static final int LOADER_LAYER = 501;
  
  /**
   * Not final, so these opacities could be changed at run time; showLoadingImage switches the
   * content panel between DIMMED_ALPHA and FULL_ALPHA.
   */
  private static float LOADER_ALPHA = 0.8f;
  private static float DIMMED_ALPHA = 0.2f;
  private static float FULL_ALPHA = 1;  
  
    
  // the SSL-encrypted session for https-calls has to be created only once 
  private Session session;
  
  
  /**
   * Created lazily by addLinkToImageMap and only cleared afterwards, so null means no image map
   * has ever been loaded and both mouse listeners then do nothing.
   */
  ArrayList<ImageMapArea> imageMapAreas;  
  
  // the base request url for the infopanel, stored in encoded form
  String baseUrl = "Rq4flNZJIPY4o5XWVQbgADgEl3/zM0VI6hxRzcuIbeO0PGD2bEJAsQKoA2zjaglT";
  
  // we need those 2 variables for the updateIt() method
  private Track advertisement;
  /**
   * Starts true so the first updateIt() triggers a load even if loadAdvertising was never called;
   * it stays false after any load that actually starts.
   */
  private boolean needsReload = true;  
  
  // we start a worker object which retrieves the ad from the server 
  private SwingWorker loadWorker = null;
  
  // message shown while loading
  private String loadingMessage;  
  
  // the template we use to show the loading image
  private String loadingTemplate;
  
  /**
   * Both messages are looked up from the config on first use and cached for later calls.
   */
  private String serverErrorMessage;  
  private String noInternetMessage;  
  
  // the top-left position of the centered loading animation
  private Point loaderPosition;

  // the transparent panel which wraps the image label
  private JXPanel contentPanel;  
  
  // the label on which the content will be shown. 
  JLabel imageLabel;
  
  // the loading animation is shown on top of the content panel.
  private SpriteAnimationPanel loader;  
  

  /** Creates a new InfoPanelSwingXWSNew. */
  public InfoPanelSwingXWSNew() {
      
    // The config singleton is kept because the error-message getters read from it later.
    config = ResourceBundleManager.getInstance();
    loadingMessage = config.getString("middleconsole/infopanel/message[@id='loading_message']");   
    
    setOpaque(false);

    imageLabel = new JLabel();
    imageLabel.setOpaque(false);
    imageLabel.setBackground(Color.BLUE);
    imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
    imageLabel.setVerticalAlignment(SwingConstants.CENTER);
    // Click handling walks the areas in list order and acts on the first rectangle containing the
    // point, so overlapping areas resolve to the earlier entry.
    imageLabel.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent evt) {
        if (imageMapAreas == null)
          return;

        Point point = evt.getPoint();

        for (ImageMapArea area : imageMapAreas) {
          if (area.area.contains(point)) {
            // Actions are compared by exact string; an area whose target matches none of the three
            // constants is still matched and stops the loop without doing anything.
            if (area.action.equals(ImageMapArea.BROWSER_ACTION)) {
              try {
                Desktop.browse(new URL(area.url));
              } catch (DesktopException e) {
                logger.log(Level.WARNING, "", e);
              } catch (java.net.MalformedURLException e) {
                logger.log(Level.WARNING, "", e);
              }
            } else if (area.action.equals(ImageMapArea.UMPOPUP_ACTION)) {
              String url = area.url;
              showInfoPopup(url);
            } else if (area.action.equals(ImageMapArea.UMINFOPANEL_ACTION)) {
              String url = area.url;
              // Reloads this panel from the area's URL directly, without showing the loader first,
              // unlike loadRemoteConent.
              loadURL(url);
            }
            break;
          }
        }
      }
    });
    // Hovering updates the cursor and tooltip from the first containing area; an area without a
    // title leaves the tooltip null.
    imageLabel.addMouseMotionListener(new MouseMotionAdapter() {
      @Override
      public void mouseMoved(MouseEvent evt) {
        if (imageMapAreas == null)
          return;

        boolean inArea = false;
        Point point = evt.getPoint();

        for (ImageMapArea area : imageMapAreas) {
          if (area.area.contains(point)) {
            inArea = true;
            imageLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            imageLabel.setToolTipText(area.tooltip);
            break;
          }
        }

        // Resets only when no area matched, so leaving every region restores the default cursor
        // and removes the tooltip.
        if (!inArea) {
          imageLabel.setToolTipText(null);
          imageLabel.setCursor(Cursor.getDefaultCursor());
        }
      }
    });         
    
    contentPanel = new JXPanel();
    contentPanel.setBackground(Color.RED);
    contentPanel.setOpaque(false);
    // Push gaps on both axes keep the single label centered in the content panel whatever its
    // size.
    contentPanel.setLayout(new net.miginfocom.swing.MigLayout("", "push[center]push", "push[center]push"));
    contentPanel.add(imageLabel, "center");
    
    // prepare the sprite-animation of the loader.
    loader = new SpriteAnimationPanel();
    loader.setAlpha(LOADER_ALPHA);
    // The strip is loaded with 24 as the second argument, which SpriteAnimationPanel uses when
    // splitting it.
    loader.load(getClass().getResource("/res/pics/stuff/ajax-loader-strip.png"), 24);
    // Runs before this panel has been sized, so the position is computed again in updateUI.
    calcCenterPointForLoadingImage();   
    
 
    // register as preferences and player state listener
    SystemPreferences.getInstance().addPreferencesChangeListener(this);
    try {
      // Registration with priority 0 can throw PriorityException; it is only logged, in which case
      // player events never reach playerStateChanged.
      PlayerStateBroadcaster.getInstance().addListener(this, 0);
    } catch (PriorityException ex) {
      logger.log(Level.WARNING, "", ex);
    }

    add(contentPanel, CONTENT_LAYER);
    add(loader, LOADER_LAYER);    
  }     
  
 
  /**
   * Method setWholePanelSize sets the size of this panel and of the content panel, and lays out the content panel.
   * 
   * @param width
   * @param height 
   */  
  public void setWholePanelSize(int width, int height) {
    // Unlike setPanelSize this also runs doLayout, so the label is re-centered in the new size at
    // once.
    setPanelSize(width, height);
    contentPanel.setSize(width, height);
    contentPanel.doLayout();
  }  

 /**
  * Method setPanelSize sets the size and preferred size of this panel and the size of the content panel.
  * 
  * @param width
  * @param height 
  */
  public void setPanelSize(int width, int height) {
    setSize(width, height);
    // The preferred size copies the actual size so a layout manager keeps the size just set.
    setPreferredSize(this.getSize());
    contentPanel.setSize(this.getSize());
  }    
  
  final void showInfoPopup(String url) {
    // Each call opens a new window; nothing here keeps a reference to it.
    AdvertisingTestFrame demo = new AdvertisingTestFrame();
    demo.setTitle("SolvaTo - Infos");
    demo.setVisible(true);
    demo.startLoading(url);
  }

  public void showDisabledImage() {
    showImage(new ImageIcon(getClass().getResource("/res/pics/um_logo.png")).getImage());
    // Hiding the loader here matters because loadAdvertising and the LOADED handler call this
    // after the loader may have been started.
    showLoadingImage(false);
  }
  
  final void addLinkToImageMap(ImageMapArea imageArea) {
    if (imageMapAreas == null)
      imageMapAreas = new ArrayList<>(4);
    imageMapAreas.add(imageArea);
  }
  
  final void clearImageMap() {
    if (imageMapAreas != null)
      imageMapAreas.clear();
  }  
  
  /**
   * coords, href and target are read without a null check and are expected on every area; only
   * title is optional and leaves tooltip null when absent.
   */
  final ImageMapArea parseImageArea(Node area) {
    ImageMapArea mapArea = new ImageMapArea();
    String coords = area.getAttributes().getNamedItem("coords").getTextContent();
    // Coordinates are parsed into a Rectangle, and the mouse listeners compare it directly with
    // label-relative mouse points.
    mapArea.area = WindowGeometry.parseRectangleCorners(coords);
    mapArea.url = area.getAttributes().getNamedItem("href").getTextContent();
    mapArea.action = area.getAttributes().getNamedItem("target").getTextContent();
    Node titleField = area.getAttributes().getNamedItem("title");
    if (titleField != null)
      mapArea.tooltip = titleField.getTextContent();
    
    return mapArea;
  }
  
  /** Simple inner class which holds values for a clickable area on the shown image (only supports rectangular areas yet). */
  class ImageMapArea {
    public static final String BROWSER_ACTION = "browser";
    public static final String UMINFOPANEL_ACTION = "uminfopanel";
    public static final String UMPOPUP_ACTION = "umpopup";
    
    public String url;
    public String action;
    public String tooltip;
    public Rectangle area;
    
    ImageMapArea() {}
  }  
  
  private void initSSL() {
    // The session is built only once; if building it throws, session stays null, the error is
    // logged and the next loadURL tries again.
    if (session == null) {
      try {
        // Get SSLContext Instance for JSSE.
        SSLContext sslcontext = SSLContext.getInstance("SSL");

        // Init the JSSE
        sslcontext.init(null, null, null);

        // replace the default SSL socket factory
        javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(sslcontext.getSocketFactory());

        // create a session with a high SSL security level.
        session = new Session();
        // setDefaultSSLSocketFactory above affects every HttpsURLConnection in the JVM, not just
        // this panel's requests.
        session.setSslSecurityLevel(Session.SecurityLevel.High);
      } catch (Exception e) {
        logger.log(Level.WARNING, "", e);
      }
    }
  }   
  

 
  
  @Override
  public void init() {
    boolean inPlaying = false;
    // When either player already holds a track, no load happens here and the panel waits for a
    // player event to supply the track.
    if (DualSoundPlayer.getInstance().getPlayer1().getTrack() != null || DualSoundPlayer.getInstance().getPlayer2().getTrack() != null) {
      inPlaying = true;
    }

    if (!inPlaying) {
      // Passing force=true loads even if the panel is not yet showing.
      loadAdvertising(null, true);
    }
  
  }  
  
  /**
   * Method showLoadingImage either shows the loading image, or the real, reloaded content.
   *
   * @param show 
   */  
  final void showLoadingImage(boolean show) {
    // Repaints before switching alpha and loader visibility, so callers need not repaint
    // themselves.
    repaint();
    
    if (show) {
      contentPanel.setAlpha(DIMMED_ALPHA);
      loader.setVisible(true);
      // Showing dims the content to DIMMED_ALPHA under the running loader; hiding restores
      // FULL_ALPHA and resets the animation to its start.
      loader.start();
    } else {
      contentPanel.setAlpha(FULL_ALPHA);      
      loader.setVisible(false);
      loader.reset();
    }
  }
  
  public void loadAdvertising(Track ad) {
    loadAdvertising(ad, true);
  }
  
  /**
   * Method loadAdvertising requests the advertising for the given track and the panel size.
   * The loading/downloading is started via a Swingworker, so it does not block the GUI.
   *
   * @param force loads immediately, even if the panel isn't showing
   */  
  public void loadAdvertising(final Track ad, boolean force) {
  
    // Stored even when the load is deferred, so updateIt() can retry with the same track.
    this.advertisement = ad;
    
     // if the InfoPanel is not visible at the moment, we don't do anything immediately, 
    // so we set it dirty (only if both width/height > 0, otherwise the dimensions will
    // probably be taken from a setPanelSize-call
    if (!this.isShowing() && this.getWidth() > 0 && this.getHeight() > 0 && !force) {
      // A deferral only happens when the panel already has a size; with width or height 0 the load
      // runs now even if not showing.
      needsReload = true;              
      return;
    }           
    
  
    // in any case, we maybe have to cancel the load-operation we have running...
    needsReload = false;
    // A still-running worker is cancelled with interruption, which interrupts its join; a request
    // that loadURL already sent is not withdrawn by this.
    if ( (loadWorker != null) && !loadWorker.isDone())
      loadWorker.cancel( true );

    loadWorker = new SwingWorker<Boolean, Object>() {
        
      // The work is pushed to a second thread at minimum priority while the worker waits on
      // join(); because loadURL only starts an asynchronous request, join returns soon after send.
      protected Boolean doInBackground() throws Exception {

        // Start the TimeConsumerThread here.
        Runnable timeConsumer = new Runnable() {
          public void run() {
              try {

                  String genre = "UM_NO_GENRE";
                  String artist = "";
                  String album = "";
                  String title = "";

                  // Track details are only sent when the panel is showing and sized; otherwise
                  // genre stays UM_NO_GENRE and artist, album and title are empty.
                  if (ad != null && isShowing() && getWidth() > 0 && getHeight() > 0) {
                    genre = ad.getGenre();
                    artist = ad.getArtist();
                    album = ad.getAlbum();
                    title = ad.getTitle();
                  }

                  SystemInfo2 sysinfo = new SystemInfo2();

                  // Example: with no track on a 300x200 panel this begins "genre=" +
                  // resolveValue("UM_NO_GENRE") + "&w=300&h=200&artist=" followed by the resolved
                  // empty artist, then the system fields.
                  String str =  
                                "genre=" + SystemUtils.resolveValue(genre) +
                                "&w=" + getWidth() +
                                "&h=" + getHeight() +
                                "&artist=" + SystemUtils.resolveValue(artist) +
                                "&alb=" + SystemUtils.resolveValue(album) +
                                "&tit=" + SystemUtils.resolveValue(title) +
                                "&umv=" + SystemUtils.resolveValue(sysinfo.getAppVersion2()) +
                                "&uos=" + SystemUtils.resolveValue(sysinfo.getOsName()) +
                                "&uml=" + SystemUtils.resolveValue(sysinfo.getEngineInfo()) +
                                "&umloc=" + SystemUtils.resolveValue(sysinfo.getLanguage2());

                  // The stored base is decrypted on every call, and the whole query string goes
                  // into one Base64 "params" value.
                  String url = LicenceStore.getInstance().decrypt(baseUrl) + "params=" + Base64.encode(str);

                  if (isInfoPanelDebugMode()) {
                    logger.info("InfoPanel: URL=" + url);
                  }

                  // Any exception while building the URL or starting the request is logged, and
                  // the loader keeps running because only the LOADED handler hides it.
                  loadURL(url);
              } catch (Exception e) {
                logger.log(Level.WARNING, "", e);
              }
          }
        };
        
        Thread timeConsumerThread = new Thread(timeConsumer);
        // We want to be as less intrusive as possible.
        timeConsumerThread.setPriority(Thread.MIN_PRIORITY);
        timeConsumerThread.start();
        // join() blocks this worker thread only, never the Swing event thread.
        timeConsumerThread.join();  
        
        return true;
      }
    };
    
    // if the infopanel is disabled (and feature 6 doesn't force it), we show the default um_logo.png
    if (FeatureFlags.isEnabled(6) || SystemPreferences.getInstance().isShowInfoPanel()) {
      showLoadingImage(true);
    
      loadWorker.execute();      
    } else {
      showDisabledImage();
    }
  }  
  
  final boolean isInfoPanelDebugMode() {
    // Only the exact string "true" enables debug logging; any other value or no property reads as
    // false.
    return System.getProperty("solvato.infopanel.debug", "false").equals("true");
  }  
  
  

  
  /**
   * Shows the loader first; the LOADED handler in loadURL hides it again.
   */
  public XmlHttpRequest loadRemoteConent(String url) {
    showLoadingImage(true);
    return loadURL(url);
  }
  
  
  /**
   * Method loadURL requests the given url asynchronously and shows the returned image with its image map.
   *
   * @param url
   */
  final XmlHttpRequest loadURL(final String url) {
    // Ensures the shared session exists before it is attached; if SSL setup failed, session is
    // null when attached here.
    initSSL();

    // The actual open() call followed by send()
    final XmlHttpRequest request = new XmlHttpRequest(); // construct the XmlHttpRequest
    
    request.setSession(session);

    // We add a listener for the request's "readyState" JavaBean property
    // (which contains the current state of the request).
    request.addReadyStateChangeListener(new PropertyChangeListener() {

      public void propertyChange(PropertyChangeEvent evt) {

        // Only the LOADED state does work; OPEN and other states are ignored.
        if (AsyncHttpRequest.ReadyState.OPEN == evt.getNewValue()) {
        // nothing to do while the request is open
        } else if (AsyncHttpRequest.ReadyState.LOADED == evt.getNewValue()) {
          
           // de-aktiviere den loading-modus
          showLoadingImage(false);
                   
          // if there was an exception, we show an error message or the default image.
          Exception e = request.getException();
          // The loader is hidden before any outcome is decided, so every path below ends with the
          // animation stopped.
          if (isInfoPanelDebugMode()) {
            logger.info("Ex=" + e);
          }
          if (e != null) {
            // A SocketException shows the no-connection text; a SAX parse error means the reply
            // was not XML, and only a reply containing the 404 title is treated as a server
            // problem.
            if (e instanceof java.net.SocketException) {
              showMessage_NoInternetConnection();
            } else if (e instanceof org.xml.sax.SAXParseException) {
              String txt = request.getResponseText();
              if (txt.contains("<TITLE>404 Not Found</TITLE>")) {
                showMessage_ServerProblems();
              } else {
                showDisabledImage();
              }
            } else {
              showMessage_ServerProblems();
            }
          } else {
            SimpleDocument doc = request.getResponseXML();
            
            // A missing XML document counts as a server problem, while missing content or area
            // nodes below return silently and leave the previous image and map in place.
            if (doc == null) {
              //fallback and show the server not availabe message
              showMessage_ServerProblems();
              return;
            }

            // prepare some important parts we're going to parse
            Node contentIfno = doc.getElement("uminfo/content");
            if (contentIfno == null)
              return;

            SimpleNodeList list = doc.getElements("uminfo/imagemap/area[@shape='rect']");
            if (list == null)
              return;

            // the base64-encoded image from uminfo/content
            String imgTagEncoded = contentIfno.getTextContent();

            if (imgTagEncoded == null)
              return;

            // The old map is cleared only after the reply has both parts, so a partial reply
            // leaves the earlier map clickable.
            clearImageMap();

            // Only area elements with shape='rect' were selected, matching the rectangle-only
            // ImageMapArea.
            int len = list.getLength();
            for (int i = 0; i < len; i++) {
              Node area = list.item(i);
              ImageMapArea parsedArea = parseImageArea(area);
              if (parsedArea != null)
                addLinkToImageMap(parsedArea);
            }

            // The content text is Base64-decoded into raw image bytes and read by ImageIO.
            byte[] bytes = Base64.decode(imgTagEncoded);

            InputStream is2 = new ByteArrayInputStream(bytes);

            try {
              BufferedImage readImg = ImageIO.read(is2);
              // ImageIO.read returns null for bytes it has no reader for; that case shows the
              // default logo, while a read exception is only logged.
              if (readImg != null) {
                showImage(readImg);
              } else {
                // show the default SolvaTo logo
                showDisabledImage();
              }
            } catch (Exception ex) {
              logger.log(Level.WARNING, "", ex);
            }
          }
        }
      }
    });

    // then tell the request object any relevant properties (HTTP or otherwise)
    request.open(Method.GET, ServerAddress.local(url));

    request.setFollowsRedirects(true);

    // and finally send out the request over the network.
    request.send();
    
    return request;
  }  
  
  public JLabel getImageLabel() {
    return imageLabel;
  }
  
  final void showImage(Image img) {
    this.contentImage = img;
    this.imageLabel.setText(null);
    // Clearing the text first removes any error message that showTextMessage placed on the label.
    this.imageLabel.setIcon(new ImageIcon(contentImage));
  }
  
  
  
  public Image getContentImage() {
    return contentImage;
  }
  
  public static void main(String args[]) {
      InfoPanelSwingXWSNew infoPanel = new InfoPanelSwingXWSNew();
      JFrame frame = new JFrame("Advertising");
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.setLocationRelativeTo(null);
      frame.setSize(600, 400);
      frame.add(infoPanel);
      frame.setVisible(true);
      
      Track song = null;
      try {
        // Track construction may throw FileNotFoundException; the exception is swallowed and the
        // demo then requests with a null track, which sends the default genre.
        song = new Track("");
      } catch (FileNotFoundException ex) {
      }
      
      if (song != null) { 
        song.setGenre("Dance");
        song.setArtist("Westbam");
      }
      
      // The one-argument overload forces the load even before the frame's panel is showing.
      infoPanel.loadAdvertising(song);
  }


  /** We only have to react to a player starting to play. */  
  public void playerStateChanged(PlayerEvent event) {
    // Only events of type 0 trigger a load; a player with no track passes null, which requests
    // with the default genre.
    if (event.getEventType() == 0) {
      SoundPlayer player = event.getPlayer();
      if (player != null) {
        Track track = player.getTrack();

        loadAdvertising(track);
      }
    }
  }

  public void preferenceChange(PreferenceChangeEvent evt) {
    // Preference changes only toggle visibility when feature flag 6 is off, since that flag forces
    // the panel on.
    if (evt.getKey().equals("g.show_info_panel") && !FeatureFlags.isEnabled(6)) {
      this.setVisible(SystemPreferences.getInstance().isShowInfoPanel());
    }      
  }
  
  @Override
  public void updateIt() {
    // After a deferred load this retries with the stored track; the one-argument overload forces
    // the load, so it never defers again.
    if (needsReload)
      loadAdvertising(advertisement);
  }  
  
  private void calcCenterPointForLoadingImage() {
    if (loader == null)
      return;
    
    // center the loader in this panel
    loaderPosition = WindowGeometry.centerOffset(getWidth(), getHeight(), loader.getWidth(), loader.getHeight());
    
    if (loaderPosition.y < 0) 
      loaderPosition.y = 0;
    if (loaderPosition.x < 0) 
      loaderPosition.x = 0;    
    
    loader.setLocation(loaderPosition);
  }
    
  
  
  /**
   * Method showLoadingMessage prepares the infopanel_loading.tpl template with the correct image-paths and the loading message.
   */
  public void showLoadingMessage(boolean inBackground) {
    // The template is filled in once and cached, so the width and height inserted are those at the
    // first call and later resizes do not change them.
    if (loadingTemplate == null) {
      
      String imgSrc = getClass().getResource("/res/pics/um_logo.png").toExternalForm();

      // read in the template
      InputStream is = getClass().getResourceAsStream("/res/tpl/infopanel_loading.tpl");
      loadingTemplate = FileCopier.readAsString(is);

      String loaderImg = getClass().getResource("/res/pics/stuff/ajax-loader.gif").toExternalForm();

      // replace the template-markers
      loadingTemplate = loadingTemplate.replaceAll("\\$imgSrc", imgSrc);
      loadingTemplate = loadingTemplate.replaceAll("\\$width", String.valueOf(getWidth()));
      loadingTemplate = loadingTemplate.replaceAll("\\$height", String.valueOf(getHeight()));
      loadingTemplate = loadingTemplate.replaceAll("\\$loaderImg", loaderImg);
      loadingTemplate = loadingTemplate.replaceAll("\\$loadingMessage", loadingMessage);
    }
  }  
  
  
  /**
   * Method showMessage_ServerProblems shows a message, that there's a temporary problem contacting the server.
   */
  public void showMessage_ServerProblems() {    
    if (serverErrorMessage == null) {     
      serverErrorMessage = config.getString("errors/jdialog[@id='server_not_available']/message");       
    }
    
    showTextMessage(serverErrorMessage);
  }
  
  /** Method showTextMessage shows a simple text message over the imageLabel. */
  public void showTextMessage(String msg) {    
    // msg is placed in the HTML unescaped, so markup in the configured text is rendered as HTML.
    String txt = "<html><div style=\"color: white; width: 100%; text-align:center;\">" + msg + "</div></html>";
    // Removing the icon makes the label show only the message; getContentImage still returns the
    // last image.
    imageLabel.setIcon(null);
    imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
    imageLabel.setText(txt);   
  }
  
   /**
   * Method showMessage_NoInternetConnection shows a message, that there's no internet connection.
   */
  public void showMessage_NoInternetConnection() {
    if (noInternetMessage == null) {
      noInternetMessage = config.getString("middleconsole/infopanel/jlabel[@id='error_no_internetconnection']");
    }
    
    showTextMessage(noInternetMessage);
  }    
  
  @Override
  public void updateUI() {
    // The superclass update runs first so the loader's current size is used for the new center
    // position.
    super.updateUI();
    
    // we only need to re-calc the loading-image position.
    calcCenterPointForLoadingImage();
  }   
  
}
