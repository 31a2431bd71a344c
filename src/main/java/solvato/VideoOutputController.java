/*
 * Keeps one shared controller behind all video canvases. A render thread loops while any canvas is
 * registered in windowOrder, animating and displaying every showing canvas and adjusting its sleep
 * toward the target frame interval. Canvases call updateTexture, which uploads each deck's decoded
 * frame buffers into per-deck OpenGL textures, and getAlpha, which turns the crossfader position
 * or the channel gains into per-deck opacity. UI-side callers only set pending image files; the
 * render thread turns them into textures. Player events and widget changes lead to
 * refreshWindowStacking, which decides which canvases stay visible.
 */
package solvato;

import com.sun.opengl.util.texture.Texture;
import com.sun.opengl.util.texture.TextureCoords;
import com.sun.opengl.util.texture.TextureIO;
import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.video.VideoMixPreferences;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLContext;
import javax.media.opengl.GLException;
import javax.media.opengl.GLJPanel;
import javax.media.opengl.Threading;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.ToolTipManager;

import model.VideoFrameInfo;

/**
 * Controller class for video window output.
 * Manages (de)activation of video output, opening and closing of windows,
 * picture blending, and of course the OpenGL texture handling.
 */
public class VideoOutputController implements Runnable, PlayerStateListener {

    /**
     * These are bit flags for startFade, so DECK_ALL is 3. They differ from the 0/1 indexes that
     * the per-deck arrays, getAlpha and updateTexture use.
     */
    public static final int DECK_LEFT = 1;
    public static final int DECK_RIGHT = 2;
    public static final int DECK_ALL = DECK_LEFT | DECK_RIGHT;
    /**
     * Sets the size of every per-deck array below.
     */
    protected static final int DECK_COUNT = 2;
    /**
     * setRenderingActive requests this size before the render thread starts, which gives pixel
     * buffers of 1920*1080*3 = 6,220,800 bytes each.
     */
    private static final Dimension MAX_FRAME_SIZE = new Dimension(1920, 1080);
    /**
     * Caps the longest edge of images loaded from files and bounds maxTextureSize at twice this
     * value.
     */
    private static final int MAX_TEXTURE_SIZE = 1024;
    private static VideoOutputController instance;
    /**
     * Kept static so that updateAutoMixListeners removes the same objects it added earlier and
     * creates each listener only once.
     */
    private static ValueListener leftListener;
    private static ValueListener rightListener;
    /**
     * Stays -1 until the first initializeGL queries the GL limit, and is then shared by all
     * windows.
     */
    private static int maxTextureSize = -1;
    private Logger logger;
    private VideoMixPreferences prefs;
    private GLContext glContext;
    private boolean videoActive[] = new boolean[DECK_COUNT];
    /**
     * Stays null until initializeGL generates the texture names, and uploadTexture skips all work
     * while it is null.
     */
    private int textureIds[] = null;
    private TextureCoords[] textureCoords = new TextureCoords[DECK_COUNT];
    /**
     * Starts equal to frameSizes. computeTextureSize raises it to powers of two only after an
     * upload reports zero width.
     */
    private Dimension textureSizes[] = new Dimension[DECK_COUNT];
    private Dimension frameSizes[] = new Dimension[DECK_COUNT];
    /**
     * Holds two BGR buffers per deck, 3 bytes per pixel. updateTexture uploads whichever buffer
     * index the frame info names.
     */
    private ByteBuffer pixelBuffers[][] = new ByteBuffer[DECK_COUNT][2];
    /**
     * Contains VideoMixCanvas objects and their paint order index,
     * higher values mean that they will be on top of other windows.
     */
    private HashMap windowOrder = new HashMap(4);
    /**
     * Holds the lowest paint-order index that stays visible when context sharing is off.
     */
    private int visibleLayer = Integer.MAX_VALUE;
    private int frameIntervalMs;
    /**
     * Adapted by run by 1 ms per pass so that the loop period approaches frameIntervalMs.
     */
    private int sleepMs;
    private Thread renderThread;
    Timer slideshowTimer;
    /**
     * startFade replaces it on every fade, and FadeStepListener stops it at a bound.
     */
    Timer fadeTimer;
    private Texture backgroundTexture;
    private Texture logoTexture;
    private Texture slideshowTexture;
    private Texture previousSlideshowTexture;
    /**
     * UI-side callers set these pending files. The render thread reads and nulls them in
     * loadPendingImages and loadPendingLogo, because TextureIO needs a current GL context.
     */
    private File pendingBackgroundFile;
    private File pendingLogoFile;
    File pendingSlideshowFile;
    /**
     * Shared with SlideshowAdvancer, which reads the array and advances the index.
     */
    File[] slideshowFiles;
    int slideshowIndex;
    /**
     * Amount subtracted from transitionProgress per render pass, equal to frameIntervalMs / 400.
     * At 40 ms that is 0.1, so a transition lasts about 10 passes, roughly 400 ms.
     */
    private float fadeStep;
    /**
     * Set to 1 when a new slideshow image arrives with a transition, then counted down to 0 in
     * run.
     */
    private float transitionProgress;
    private String label;
    private boolean blendingEnabled = true;
    private boolean crossfaderLocked = false;
    /**
     * NaN fails the >= 0 test in getAlpha, so until a position is set the alpha comes from the
     * channel gains, just as it does for negative values.
     */
    private float crossfaderPosition = Float.NaN;
    /**
     * Ensures each deck is uploaded at most once per render pass even when several canvases call
     * updateTexture. run clears it at the start of every pass.
     */
    private boolean[] drawnThisFrame = new boolean[DECK_COUNT];
    private boolean fpsTrackingEnabled = false;
    private int[] frameWriteIndex = new int[DECK_COUNT];
    /**
     * Ring buffer of the last 25 frame arrival times per deck, written in updateTexture and read
     * by getFps.
     */
    private long[][] frameTimestamps = new long[frameWriteIndex.length][25];

    private VideoOutputController() {
        logger = Logger.getLogger(getClass().getName());
        prefs = VideoMixPreferences.getInstance();
        // Init "constant" variables
        setFrameRate(prefs.getMaximumFPS());
        blendingEnabled = prefs.isBlendingEnabled();
        // If not locked read position from shared state
        if (!prefs.isCrossfaderLocked()) {
            // When the crossfader is locked, crossfaderPosition stays NaN and getAlpha falls back
            // to the channel gains.
            crossfaderPosition = VideoMixWidget.sharedState.getFraction();
        }
        // Runs before slideshowTimer exists, which works because it only touches the play-button
        // listeners.
        updateAutoMixListeners();
        // Timer for changing slideshow pictures
        slideshowTimer = new Timer(prefs.getSlideshowDelay(), new SlideshowAdvancer(this));
        // Enable video output by default
        Arrays.fill(videoActive, true);
        // All slots share one 0x0 Dimension. resizeTextures assigns new objects rather than
        // mutating this one, and the 0x0 size makes sure the first real size counts as a change.
        Arrays.fill(frameSizes, new Dimension(0, 0));
        // These calls only record pending files and start the slideshow timer. The textures
        // themselves are created later on the render thread.
        loadBackground();
        loadLogo();
        loadSlideshow();
        try {
            // Start listening changes
            PlayerStateBroadcaster.getInstance().addListener(this, 0);
        } catch (PriorityException ex) {
            logger.log(Level.WARNING, "", ex);
        }
    }

    /**
     * Returns the singleton controller object used by all video windows.
     * @return video controller object
     */
    public static synchronized VideoOutputController getInstance() {
        // Creation happens lazily under the class lock, so concurrent first callers still get a
        // single instance.
        if (instance == null) {
            instance = new VideoOutputController();
        }
        return instance;
    }

    /**
     * Checks whether we can draw video output over other ("heavyweight")
     * components.
     * @return true if this feature is supported.
     */
    public static boolean supportsOverlayMixing() {
        // Checks the superclass of VideoMixCanvas at run time. A GLJPanel-based canvas always
        // allows overlay; otherwise the result depends on isVE and the mixing property.
        if (VideoMixCanvas.class.getSuperclass().equals(GLJPanel.class)) {
            // GLCanvas doesn't support this feature
            return true;
        }
        String s = System.getProperty("sun.awt.disableMixing");
        // The property counts as disabled if its lower-cased value contains "true", for example
        // "TRUE".
        return SystemPreferences.getInstance().isVE() && (s == null || !s.toLowerCase().contains("true"));
    }

    /**
     * Disable popups inside video window, this will ensure that they will
     * (mostly) be displayed above window content.
     */
    public static void disableLightweightPopups() {
        // TODO: Avoid to permanently disable these settings
        if (SystemPreferences.getInstance().isVE()) {
            // The property is only changed when it was already set.
            if (System.getProperty("sun.awt.noerasebackground") != null) {
                System.setProperty("sun.awt.noerasebackground", "false");
            }
            // Heavyweight popups get their own native window, so they can appear above the GL
            // canvas.
            ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
            JPopupMenu.setDefaultLightWeightPopupEnabled(false);
        }
    }

    /**
     * Returns the configuration of a currently available screen depending on
     * its relation to the main window position.
     * @param other true if a window for another configuration should be found,
     * false to use the current main window configuration.
     * @return configuration object or null if not found
     */
    public static GraphicsConfiguration findOtherScreenConfiguration(boolean other) {
        // Stays null only when no screen devices are reported.
        GraphicsConfiguration config = null;
        GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        if (screens != null && screens.length > 0) {
            Rectangle bounds = MainWindow.getInstance().getBounds();
            for (GraphicsDevice screen : screens) {
                GraphicsConfiguration screenConfig = screen.getDefaultConfiguration();
                // Tells whether this screen contains the centre point of the main window.
                boolean match = screenConfig.getBounds().contains(bounds.getCenterX(), bounds.getCenterY());
                // With other=true the first screen not containing the main window is chosen; with
                // other=false the first screen that contains it.
                if (other != match) {
                    config = screenConfig;
                    break;
                }
            }
            if (config == null) {
                // This fallback covers cases such as a single monitor with other=true, where no
                // screen matches.
                config = screens[0].getDefaultConfiguration();
            }
        }
        return config;
    }

    /**
     * Creates an OpenGL context that can be shared between windows.
     * @param drawable existing drawable canvas
     * @return true if context creation was successful or it already exists
     */
    protected boolean createSharedContext(GLAutoDrawable drawable) {
        try {
            // Only the first call creates a context; later windows reuse glContext, and that is
            // how textures are shared.
            if (glContext == null) {
                glContext = drawable.createContext(drawable.getContext());
            }
        } catch (NullPointerException ex) {
            logger.log(Level.WARNING, "TODO", ex);
        }
        return glContext != null;
    }

    /**
     * Makes sure that the video is visible on top of the video preview.
     * Invoke when layout of widgets changed.
     */
    public void refreshWindowStacking() {
        // With context sharing every registered canvas is forced visible, because the hiding pass
        // further down runs only without sharing.
        if (prefs.isContextSharing()) {
            // Potentially we have to ensure window visibility in some cases
            for (Iterator iter = windowOrder.keySet().iterator(); iter.hasNext();) {
                VideoMixCanvas win = (VideoMixCanvas) iter.next();
                if (!win.isVisible()) {
                    win.setVisible(true);
                }
            }
        }
        WaveformPanel2 wp = WaveformPanel.getInstance().
                getWaveformView().getWaveform();
        // layer ends up as the highest index among attached canvases; the local visibleLayer ends
        // up as the highest index whose parent is actually showing.
        int layer = Integer.MIN_VALUE;
        // Don't want to change currently visible layer yet
        int visibleLayer = Integer.MIN_VALUE;
        for (Iterator iter = windowOrder.keySet().iterator(); iter.hasNext();) {
            VideoMixCanvas win = (VideoMixCanvas) iter.next();
            if (win.getParent() != null) {
                layer = Math.max(layer, ((Integer) windowOrder.get(win)).intValue());
                if (win.getParent().isShowing()) {
                    visibleLayer = Math.max(visibleLayer, ((Integer) windowOrder.get(win)).intValue());
                }
            }
            // Add or remove the beatmatch listener of windows showing both decks
            if (win.getMode() == Side.BOTH) {
                // Canvases showing both decks receive waveform beat events only while the beat
                // effect preference is on.
                if (prefs.isBeatEffectEnabled()) {
                    wp.addListener(win);
                } else {
                    wp.removeListener(win);
                }
            }
        }
        // Takes the topmost showing index if there is one, otherwise the topmost attached one.
        // Indexes 0 (showing) and 2 (hidden) give 0; with nothing showing they give 2; with
        // nothing attached the value stays MIN_VALUE.
        this.visibleLayer = (visibleLayer > Integer.MIN_VALUE) ? visibleLayer : layer;
        if (!prefs.isContextSharing()) {
            for (Iterator iter = windowOrder.keySet().iterator(); iter.hasNext();) {
                VideoMixCanvas win = (VideoMixCanvas) iter.next();
                // Only canvases at or above visibleLayer stay visible. A MIN_VALUE visibleLayer
                // leaves every canvas shown.
                boolean show = ((Integer) windowOrder.get(win)).intValue() >= this.visibleLayer;
                if (win.isVisible() != show) {
                    win.setVisible(show);
                }
            }
        }
        // Make sure it's displayed when it reappears
        if (this.visibleLayer > Integer.MIN_VALUE) {
            // Starts the render thread again if it was stopped or has ended.
            setRenderingActive(true);
        }
    }

    /**
     * Change window visibility for all preview windows that are contained
     * inside the specified widget.
     * @param visible true if the video window should become visible,
     * false if it will be hidden
     * @param widget widget container, null for all widgets
     */
    public void setWindowsVisibleIn(boolean visible, WidgetPanel widget) {
        // Walks each canvas up its parent chain. With widget null, the nearest WidgetPanel
        // ancestor counts; otherwise only the given widget counts. Canvases with no matching
        // ancestor are left unchanged.
        for (Iterator iter = windowOrder.keySet().iterator(); iter.hasNext();) {
            VideoMixCanvas win = (VideoMixCanvas) iter.next();
            Container c = win.getParent();
            while (c != null) {
                if (c instanceof WidgetPanel && (widget == null || c == widget)) {
                    win.setVisible(visible);
                    break;
                }
                c = c.getParent();
            }
        }
    }

    /**
     * Sets the target video frame rate, for example 25 frames per second.
     * The render loop adapts its sleep time to reach this rate.
     * @param framesPerSecond target rate in frames per second
     */
    public void setFrameRate(int framesPerSecond) {
        // 25 fps gives round(40.0) = 40 ms and 30 fps gives 33 ms. A rate of 0 gives Infinity,
        // which Math.round turns into Integer.MAX_VALUE.
        frameIntervalMs = Math.round(1000f / framesPerSecond);
        // The sleep starts at the full interval, and run then adjusts it by 1 ms per pass.
        sleepMs = frameIntervalMs;
        // At 40 ms this gives 0.1 per pass, so a slideshow transition spans about 400 ms whatever
        // the frame rate.
        fadeStep = frameIntervalMs / 400f;
    }

    /**
     * Checks if blending is enabled.
     * @return true if blending is enabled
     */
    protected boolean isBlending() {
        return blendingEnabled;
    }

    /**
     * Enables or disables blending.
     * @param enabled true to enable blending
     */
    public void setBlending(boolean enabled) {
        blendingEnabled = enabled;
    }

    /**
     * Checks whether the crossfader lock is active and lock mode 2 is
     * configured.
     * @return true if the lock is active in that mode
     */
    protected boolean isFadeLocked() {
        // Returns true only when the lock is both active and configured as lock mode 2; other
        // modes still lock the alpha through getAlpha.
        return crossfaderLocked && prefs.getLockMode() == 2;
    }

    /**
     * Enables the lock control if a lock mode is configured and takes the
     * lock state from its selection.
     * This method has to be called whenever the configuration
     * changes so that the fading model state can be adjusted.
     * By default the crossfader is not locked.
     * @see #isFadeLocked()
     * @see com.solvato.widgets.video.VideoMixPreferences#getLockMode()
     */
    public void updateCrossfadeLock() {
        // Lock mode 0 disables the lock control, and any other mode enables it.
        boolean enabled = prefs.getLockMode() != 0;
        if (VideoMixWidget.lockModel.isEnabled() != enabled) {
            VideoMixWidget.lockModel.setEnabled(enabled);
        }
        // A selected lock counts only while the control is enabled, so switching to mode 0 unlocks
        // at once.
        crossfaderLocked = enabled && VideoMixWidget.lockModel.isSelected();
    }

    /**
     * Overrides the crossfader position used for the video alpha values.
     * @param position position in the range from 0 for left to 1 for right,
     * a negative value uses the channel levels instead
     */
    public void setCrossfaderPosition(float position) {
        crossfaderPosition = position;
    }

    /**
     * Connects the play buttons of both decks to start an automatic
     * crossfade when auto-mixing is enabled. Previously connected
     * listeners are removed.
     */
    public void updateAutoMixListeners() {
        SoundPlayer p1 = DualSoundPlayer.getInstance().getPlayer1();
        SoundPlayer p2 = DualSoundPlayer.getInstance().getPlayer2();
        PlayButton2 leftPlay = p1.getPlayButton();
        PlayButton2 rightPlay = p2.getPlayButton();
        // Removing first keeps repeated calls from registering the same listener twice on a play
        // button.
        leftPlay.removeUMButtonListener(leftListener);
        rightPlay.removeUMButtonListener(rightListener);
        // Auto-mixing is ignored whenever the crossfader lock preference is set.
        boolean usePlayButton = (prefs.isAutoMixing() && !prefs.isCrossfaderLocked());
        if (usePlayButton) {
            if (leftListener == null) {
                leftListener = new LeftDeckButtonListener(this);
            }
            if (rightListener == null) {
                rightListener = new RightDeckButtonListener(this);
            }
            leftPlay.addUMButtonListener(leftListener);
            rightPlay.addUMButtonListener(rightListener);
        }
    }

    /**
     * Starts an animated crossfade towards the given deck.
     * @param deck DECK_LEFT or DECK_RIGHT
     */
    final void startFade(int deck) {
        // Stops any fade already running, so only one timer drives the shared fraction.
        if (fadeTimer != null && fadeTimer.isRunning()) {
            fadeTimer.stop();
        }
        // The step is 66 divided by the fade duration. For example, 2000 ms gives 0.033 per tick,
        // so a full 0-to-1 sweep takes about 30 ticks. A zero or negative duration keeps the step
        // at 1, which hits a bound in a single tick.
        float step = 1.0f;
        long delayTotal = SystemPreferences.getInstance().getFadingDurationAsMS();
        if (delayTotal > 0) {
            step /= (delayTotal / 66f);
        }
        if (deck == DECK_LEFT) {
            // Fading to the left moves the fraction toward 0, where getAlpha gives deck 0 full
            // alpha.
            step = -step;
        }
        // The timer period of 66 ms matches the divisor used above, so the total time matches the
        // configured duration.
        fadeTimer = new Timer(66, new FadeStepListener(this, step));
        fadeTimer.start();
    }

    protected int getTextureId(int deck) {
        // deck is the array index 0 or 1, not a DECK_ flag. textureIds is null until initializeGL
        // has run.
        return textureIds[deck];
    }

    protected TextureCoords getTextureCoords(int deck) {
        return textureCoords[deck];
    }

    protected Dimension getTextureSize(int deck) {
        return textureSizes[deck];
    }

    protected Texture getBackgroundTexture() {
        return backgroundTexture;
    }

    protected Texture getLogoTexture() {
        return logoTexture;
    }

    protected Texture getSlideshowTexture() {
        return slideshowTexture;
    }

    protected Texture getPreviousSlideshowTexture() {
        return previousSlideshowTexture;
    }

    protected float getTransitionProgress() {
        return transitionProgress;
    }

    protected String getLabel() {
        return label;
    }

    protected void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns the currently used frame size for the video
     * @return image width/height for the specified layer, null for an
     * invalid index
     */
    protected Dimension getFrameSize(int deck) {
        // Unlike the other per-deck getters, this one checks the index and returns null when it is
        // out of range.
        if (deck >= 0 && deck < frameSizes.length) {
            return frameSizes[deck];
        }
        return null;
    }

    /**
     * Stops or starts thread for video rendering to avoid CPU load when
     * no frames are displayed
     * @param active true to start rendering, false to close all windows
     * and stop the render thread
     */
    public void setRenderingActive(boolean active) {
        if (!active && renderThread != null) {
            // Stopping rendering also closes the video window before the canvases are hidden.
            VideoWindow.closeInstance();
            try {
                for (Iterator iter = windowOrder.keySet().iterator(); iter.hasNext();) {
                    VideoMixCanvas win = (VideoMixCanvas) iter.next();
                    win.setVisible(false);
                }
                // Remove all windows
                windowOrder.clear();
                try {
                    // The render thread ends once no windows are left
                    renderThread.join();
                } catch (InterruptedException ex) {
                    logger.log(Level.SEVERE, "Can not join video thread", ex);
                }
            } catch (ConcurrentModificationException ex) {
                // Suppress concurrent modifications of windowOrder
                renderThread.stop();
            }
            // Clearing the reference lets a later call with true start a fresh thread.
            renderThread = null;
        } else if (active && (renderThread == null || !renderThread.isAlive())) {
            // Preallocates buffers for full HD before starting. Smaller frames later fail the
            // limit check in resizeTextures and reuse these buffers instead of reallocating.
            for (int i = 0; i < pixelBuffers.length; i++) {
                setFrameSize(i, MAX_FRAME_SIZE);
            }
            renderThread = new Thread(this);
            // Runs two levels above normal priority so that frame output keeps pace with the UI.
            renderThread.setPriority(Thread.NORM_PRIORITY + 2);
            renderThread.start();
        }
    }

    /**
     * Changes the output frame size for the specified video
     * @param deck render deck or layer
     * @param size frame size
     */
    private void setFrameSize(int deck, Dimension size) {
        resizeTextures(deck, size.width, size.height);
    }

    /**
     * Reallocates the frame buffers of a deck when its frame size changes.
     *
     * @param deck render deck or layer
     * @param frameBufferWidth new frame width
     * @param frameBufferHeight new frame height
     */
    protected void resizeTextures(int deck, int frameBufferWidth, int frameBufferHeight) {
        // Works only when the size actually changes, so repeated frames of the same size cost
        // nothing.
        if (frameSizes[deck].width != frameBufferWidth || frameSizes[deck].height != frameBufferHeight) {
            frameSizes[deck] = new Dimension(frameBufferWidth, frameBufferHeight);
            for (int b = 0; b < pixelBuffers[deck].length; b++) {
                // Each pixel takes 3 bytes, so a 1280x720 frame needs 2,764,800 bytes.
                int bufferSize = frameSizes[deck].width * frameSizes[deck].height * 3;
                // A buffer is reused when it is large enough; a new one is allocated only when it
                // is missing or too small.
                if (pixelBuffers[deck][b] == null || pixelBuffers[deck][b].limit() < bufferSize) {
                    AudioPlayer player = getVideoSource(deck);
                    // Without a player for this deck the buffer slot is left as it was.
                    if (player != null) {
                        player.releaseResources();
                        // Uses a direct buffer in native order, which the GL upload can read
                        // directly.
                        ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);
                        buffer.order(ByteOrder.nativeOrder());
                        long length = 0;
                        if ((length = player.readSamples(b, buffer)) != 1) {
                        }
                        pixelBuffers[deck][b] = buffer;
                    }
                }
            }
            // The texture size starts equal to the frame size; computeTextureSize may enlarge it
            // after a failed upload.
            textureSizes[deck] = new Dimension(frameSizes[deck]);
            updateTextureCoords(deck);
        }
    }

    /**
     * Keeps track of the area within a power of two texture that
     * is used by the current video image.
     */
    private void updateTextureCoords(int deck) {
        logger.info("Video texture " + deck + " resized to " + textureSizes[deck]);
        // Sets the maximum texture coordinates to the fraction of the texture the frame covers. A
        // 1280 frame in a 2048 texture gives 0.625; equal sizes give 1.
        textureCoords[deck] = new TextureCoords(0, 0,
                (float) (frameSizes[deck].width) / textureSizes[deck].width,
                (float) (frameSizes[deck].height) / textureSizes[deck].height);
    }

    /**
     * Computes "virtual" power of two texture dimensions to allow
     * faster and possibly OpenGL version compatible operations.
     */
    private void computeTextureSize(int deck) {
        // Picks the smallest power of two from 64 up to maxTextureSize that is at least the frame
        // width. 1280 becomes 2048, and 40 becomes 64. A width above maxTextureSize, or a
        // maxTextureSize of -1, leaves the value unchanged.
        for (int i = 64; i <= maxTextureSize; i = i << 1) {
            if (i >= frameSizes[deck].width) {
                textureSizes[deck].width = i;
                break;
            }
        }
        for (int i = 64; i <= maxTextureSize; i = i << 1) {
            if (i >= frameSizes[deck].height) {
                textureSizes[deck].height = i;
                break;
            }
        }
    }

    private AudioPlayer getVideoSource(int deck) {
        // Deck 0 (or any negative value) maps to player 1, and any other deck maps to player 2.
        return DualSoundPlayer.getInstance().getPlayer(deck <= 0 ? 1 : 2).getModel();
    }

    /**
     * Checks if the specified video image is currently displayed.
     * @param deck deck index (0 or 1)
     * @return false if no video is available or rendering is disabled
     */
    protected boolean isVideoActive(int deck) {
        return videoActive[deck];
    }

    /**
     * Returns the alpha component that should be used for fading deck 1/2
     * video out or in.
     * @return 0 for invisible or locked, 1 for fully visible
     */
    protected float getAlpha(int deck) {
        // A locked crossfader or an inactive deck gives alpha 0.
        if (!crossfaderLocked && videoActive[deck]) {
            // Negative and NaN positions fail this test. Position 0.25 gives deck 0 an alpha of
            // 0.75 and deck 1 an alpha of 0.25.
            if (crossfaderPosition >= 0) {
                return deck <= 0 ? 1 - crossfaderPosition : crossfaderPosition;
            }
            // Gains are treated as percentages, so 80 becomes 0.8.
            return (float) ((deck <= 0 ? ChannelLevelBalancer.getLeftGain() : ChannelLevelBalancer.getRightGain()) / 100.0);
        }
        return 0;
    }

    protected String getTitle(int deck) {
        String title = "";
        // Returns an empty string unless the deck has a video source and a loaded track; otherwise
        // the result is "artist - title".
        if (getVideoSource(deck) != null) {
            SoundPlayer sp = DualSoundPlayer.getInstance().getPlayer(deck <= 0 ? 1 : 2);
            if (sp != null) {
                Track track = sp.getTrack();
                if (track != null) {
                    title = track.getArtist() + " - " + track.getTitle();
                }
            }
        }
        return title;
    }

    protected boolean isFrameTracking() {
        return fpsTrackingEnabled;
    }

    protected void setFrameTracking(boolean fpsTrackingEnabled) {
        this.fpsTrackingEnabled = fpsTrackingEnabled;
    }

    /**
     * Calculates the average frame rate for one of the two video layers
     * @param layer layer index
     * @return frames per second
     */
    public int getFps(int layer) {
        // The oldest entry sits in the slot right after the write index, so the loop walks from
        // oldest to newest.
        int cc = frameTimestamps[layer].length;
        long total = 0;
        // The 24 successive differences add up to newest minus oldest. 24 intervals over 960 ms
        // give round(24000 / 960) = 25 fps.
        for (int c = 1; c < cc; c++) {
            long a = frameTimestamps[layer][(frameWriteIndex[layer] + c) % cc];
            long b = frameTimestamps[layer][(frameWriteIndex[layer] + c - 1) % cc];
            total += (a - b);
        }
        // All-equal timestamps, such as an untouched buffer of zeros, give a total of 0 and report
        // 0 fps.
        return (total <= 0 ? 0 : Math.round(1000 * (cc - 1) / (float) total));
    }

    /**
     * Sets the background image for any preview layer to show when no
     * frames are available for rendering.
     * The image is loaded by the render thread.
     */
    public void loadBackground() {
        // Only the pending file is recorded here, and the render thread loads it later.
        if (prefs.isShowBackground()) {
            pendingBackgroundFile = prefs.getBackgroundFile();
            if (pendingBackgroundFile == null) {
                /*
                 * An empty file makes the render thread fall back to the
                 * default image.
                 */
                pendingBackgroundFile = new File("");
            }
        } else {
            // Turning the background off drops the texture right away, without going through the
            // render thread.
            backgroundTexture = null;
        }
    }

    /**
     * Sets the logo image for any preview layer to show above the
     * background.
     * The image is loaded by the render thread.
     * @see #loadBackground()
     */
    public void loadLogo() {
        if (prefs.isShowLogo()) {
            // Same pattern as loadBackground: the render thread replaces a missing or unreadable
            // file with the bundled default logo.
            pendingLogoFile = prefs.getLogoFile();
            if (pendingLogoFile == null) {
                pendingLogoFile = new File("");
            }
        } else {
            logoTexture = null;
        }
    }

    /**
     * Starts or stops showing the slideshow
     */
    public void loadSlideshow() {
        // Turning the slideshow off stops the timer and removes the current image at once.
        if (!prefs.isShowSlideshow()) {
            slideshowTimer.stop();
            slideshowTexture = null;
        } else {
            File dir = prefs.getSlideshowDirectory();
            if (dir != null) {
                // A file path stands for the directory that contains it.
                if (dir.isFile()) {
                    dir = dir.getParentFile();
                }
                // listFiles returns null when the path is not a readable directory, and the timer
                // logic below still runs.
                slideshowFiles = dir.listFiles(new ImageFileFilter());
                if (slideshowFiles != null) {
                    if (prefs.isSlideshowRandom()) {
                        // Arrays.asList is backed by the array, so the shuffle reorders
                        // slideshowFiles in place.
                        Collections.shuffle(Arrays.asList(slideshowFiles));
                    } else {
                        Arrays.sort(slideshowFiles);
                    }
                }
            }
            // The timer restarts only when it is stopped or its delay changed, so reapplying
            // unchanged preferences does not reset the current image's time.
            if (slideshowTimer.isRunning() != prefs.isShowSlideshow()
                    || (slideshowTimer.getDelay() != prefs.getSlideshowDelay())) {
                slideshowTimer.stop();
                slideshowTimer.setDelay(prefs.getSlideshowDelay());
                slideshowTimer.setInitialDelay(slideshowTimer.getDelay());
                // When no image is shown yet, the first one is queued at once instead of after a
                // full delay.
                if (slideshowTexture == null) {
                    slideshowTimer.setInitialDelay(0);
                }
                slideshowTimer.start();
            }
        }
    }

    /**
     * Asks all windows to update their live text font.
     */
    public void redrawAll() {
        // Assumes every key in windowOrder is a VideoMixCanvas.
        for (Iterator iter = windowOrder.keySet().iterator(); iter.hasNext();) {
            ((VideoMixCanvas) iter.next()).updateLivetextFont();
        }
    }

    protected VideoMixCanvas createDefaultWindow(int windowIndex) {
        return createWindow(Side.BOTH, windowIndex);
    }

    /**
     * Creates and registers a new video output canvas.
     * @param mode video layout for new window
     * @param windowIndex index of the new window used for paint order
     * @return new canvas, or null if it could not be created
     */
    public VideoMixCanvas createWindow(Side mode, int windowIndex) {
        VideoMixCanvas win;
        // JOGL is switched off single-threading first. The worker-thread property is set only if
        // JOGL still reports itself single-threaded and Java2D is not using its OpenGL pipeline.
        Threading.disableSingleThreading();
        // Use a worker thread for OpenGL unless Java2D already uses the OpenGL pipeline
        if (Threading.isSingleThreaded()
                && !GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice(
                ).getDefaultConfiguration().getClass().getName().startsWith("sun.java2d.opengl")) {
            System.setProperty("opengl.1thread", "worker");
        }
        disableLightweightPopups();
        try {
            // The first canvas gets a null shared context; later canvases get the context created
            // from the first one.
            win = new VideoMixCanvas(mode, glContext);
            // Just to be sure
            win.setIgnoreRepaint(true);
            createSharedContext(win);
            // The index sets the canvas's paint order. Registering the canvas also keeps the loop
            // in run going.
            windowOrder.put(win, windowIndex);
            // Adjust z-ordering for new position
            refreshWindowStacking();
            if (textureIds == null) {
            }
            return win;
        } catch (LinkageError ex) {
            logger.log(Level.WARNING, "", ex);
            return null;
        }
    }

    /**
     * Uploads the current buffer to the texture.
     * @param gl active GL context
     * @param deck layer index
     */
    protected synchronized void updateTexture(GL gl, int deck) {
        // Synchronized, and it does real work only once per deck per render pass, whichever canvas
        // calls it first.
        if (!drawnThisFrame[deck]) {
            AudioPlayer player = getVideoSource(deck);
            if (player != null) {
                VideoFrameInfo info = player.getVideoFrameInfo();
                // Treats a missing frame info, an unloaded video or a non-positive size as having
                // no usable frame.
                if (info == null || !info.isVideoLoaded() || info.getWidth() <= 0 || info.getHeight() <= 0) {
                    // Only on the change from active to inactive is buffer 0 zeroed and uploaded
                    // once, so the texture turns black instead of showing the last frame.
                    if (videoActive[deck]) {
                        pixelBuffers[deck][0].rewind();
                        for (int i = pixelBuffers[deck][0].capacity(); i > 0; --i) {
                            pixelBuffers[deck][0].put((byte) 0);
                        }
                        pixelBuffers[deck][0].rewind();
                        uploadTexture(gl, deck, 0);
                    }
                    videoActive[deck] = false;
                } else if (info.isNewImage()) {
                    // Resizes before uploading, so the buffers, texture size and coordinates match
                    // the new frame.
                    resizeTextures(deck, info.getWidth(), info.getHeight());
                    // The frame info chooses which of the two buffers holds the new image.
                    uploadTexture(gl, deck, info.getBufferIndex());
                    info.setImageDrawn();
                    videoActive[deck] = true;
                    if (fpsTrackingEnabled) {
                        // Records the arrival time in the ring buffer and advances the write index
                        // modulo 25.
                        frameTimestamps[deck][frameWriteIndex[deck]] = System.currentTimeMillis();
                        ++frameWriteIndex[deck];
                        frameWriteIndex[deck] %= frameTimestamps[deck].length;
                    }
                }
            }
            // Set even when the deck has no player, so the remaining canvases skip this deck in
            // this pass.
            drawnThisFrame[deck] = true;
        }
    }

    /**
     * Load RGB buffer contents into OpenGL texture.
     * @param gl active GL context
     * @param deck render deck
     * @param bufferIndex 0 for current or 1 for next image when double
     * buffering is used
     * @return false if uploading the texture failed
     */
    private boolean uploadTexture(GL gl, int deck, int bufferIndex) {
        if (textureIds != null && pixelBuffers[deck][bufferIndex] != null) {
            gl.glBindTexture(GL.GL_TEXTURE_2D, textureIds[deck]);
            /*
             * Row length and image height are only set when the texture
             * is larger than the frame
             */
            gl.glPixelStorei(GL.GL_UNPACK_ROW_LENGTH, textureSizes[deck].width - frameSizes[deck].width > 0 ? frameSizes[deck].width : 0);
            gl.glPixelStorei(GL.GL_UNPACK_IMAGE_HEIGHT, textureSizes[deck].height - frameSizes[deck].height > 0 ? frameSizes[deck].height : 0);
            // Uses the largest alignment of 8, 4, 2 or 1 that divides the frame width. 1280 gives
            // 8, 854 gives 2.
            if ((frameSizes[deck].width & 0x7) == 0) {
                gl.glPixelStorei(GL.GL_UNPACK_ALIGNMENT, 8);
            } else if ((frameSizes[deck].width & 0x3) == 0) {
                gl.glPixelStorei(GL.GL_UNPACK_ALIGNMENT, 4);
            } else if ((frameSizes[deck].width & 0x1) == 0) {
                gl.glPixelStorei(GL.GL_UNPACK_ALIGNMENT, 2);
            } else {
                gl.glPixelStorei(GL.GL_UNPACK_ALIGNMENT, 1);
            }
            try {
                // Source data is BGR bytes stored into an RGB texture of the full texture size.
                gl.glTexImage2D(GL.GL_TEXTURE_2D, 0, GL.GL_RGB, textureSizes[deck].width,
                        textureSizes[deck].height, 0, GL.GL_BGR, GL.GL_UNSIGNED_BYTE, pixelBuffers[deck][bufferIndex]);
                // Check if texture fit into memory
                float[] i = new float[]{0};
                // Reads back the width of level 0 to detect an upload that did not succeed.
                gl.glGetTexLevelParameterfv(GL.GL_TEXTURE_2D, 0, GL.GL_TEXTURE_WIDTH, i, 0);
                // A width of zero switches to power-of-two sizes and recomputes the coordinates,
                // so the next upload uses them. The method still reports success.
                if (i[0] <= 0) {
                    computeTextureSize(deck);
                    updateTextureCoords(deck);
                    return true;
                }
            } catch (Exception e) {
                logger.log(Level.SEVERE, "copyBufferToTexture failed", e);
                return false;
            }
        }
        return true;
    }

    private Texture loadTextureFromFile(File file) {
        try {
            Texture texture = null;
            // Paths that are not existing regular files give null without logging.
            if (file != null && file.isFile()) {
                BufferedImage image = ImageIO.read(file);
                // ImageIO.read returns null for formats it cannot decode.
                if (image == null) {
                    return null;
                }
                int w = image.getWidth();
                int h = image.getHeight();
                int maxDim = MAX_TEXTURE_SIZE;
                // Scales the longest edge down to 1024 and keeps the aspect ratio with integer
                // maths: 4000x3000 becomes 1024x768, and 1000x3000 becomes 341x1024.
                if (w > maxDim || h > maxDim) {
                    /*
                     * Scale down large images
                     */
                    int canvasWidth = 0;
                    int canvasHeight = 0;
                    if (w > h) {
                        canvasHeight = h * maxDim / w;
                        canvasWidth = maxDim;
                    } else {
                        canvasWidth = w * maxDim / h;
                        canvasHeight = maxDim;
                    }
                    // TYPE_CUSTOM cannot be used to construct a BufferedImage, so ARGB is used
                    // instead.
                    int imageType = image.getType() == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : image.getType();
                    BufferedImage tmpImage = new BufferedImage(canvasWidth, canvasHeight, imageType);
                    Graphics2D g = tmpImage.createGraphics();
                    // Favours speed over quality, with nearest-neighbour sampling.
                    g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
                    g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
                    g.drawImage(image, 0, 0, tmpImage.getWidth(), tmpImage.getHeight(), null);
                    image = tmpImage;
                }
                // Creates the texture without mipmaps, which is why both filters are set to
                // linear.
                texture = TextureIO.newTexture(image, false);
                texture.setTexParameteri(GL.GL_TEXTURE_MIN_FILTER, GL.GL_LINEAR);
                texture.setTexParameteri(GL.GL_TEXTURE_MAG_FILTER, GL.GL_LINEAR);
            }
            return texture;
        } catch (IOException e) {
            logger.log(Level.WARNING, "Error while (re)loading texture", e);
            return null;
        } catch (GLException e) {
            logger.log(Level.WARNING, "Error while (re)loading texture", e);
            return null;
        } catch (OutOfMemoryError e) {
            logger.log(Level.WARNING, "Error while (re)loading texture", e);
            return null;
        }
    }

    private Texture loadTextureFromResource(String textitem) {
        try {
            Texture texture = null;
            URL url = getClass().getResource(textitem);
            if (url != null) {
                // Passes the text after the last dot as the image type, for example "png".
                texture = TextureIO.newTexture(url, false, textitem.substring(textitem.lastIndexOf('.') + 1));
                texture.setTexParameteri(GL.GL_TEXTURE_MIN_FILTER, GL.GL_LINEAR);
                texture.setTexParameteri(GL.GL_TEXTURE_MAG_FILTER, GL.GL_LINEAR);
            }
            return texture;
        } catch (IOException e) {
            logger.log(Level.WARNING, "Error while (re)loading texture " + textitem, e);
            return null;
        } catch (GLException e) {
            logger.log(Level.WARNING, "Error while (re)loading texture " + textitem, e);
            return null;
        }
    }

    /**
     * Returns a small label with text indicating the disabled state
     * @return label object
     */
    public JComponent createPlaceholder() {
        String message = VideoMixDialog.localize("disabled");
        JLabel label = new JLabel(message);
        label.setToolTipText(VideoMixDialog.localize("title"));
        // Avoid that keyboard shortcuts are disabled
        label.setFocusable(false);
        label.setOpaque(true);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setBackground(Color.BLACK);
        label.setForeground(Color.WHITE);
        label.setFont(label.getFont().deriveFont(Font.BOLD, 12));
        label.setVisible(true);
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // The click listener gets both the controller and the label.
        label.addMouseListener(new LabelClickListener(this, label));
        return label;
    }

    /**
     * Makes the window ready for arbitrary OpenGL commands.
     * @param drawable canvas from the calling window
     * @return true if initialization was successful
     */
    protected boolean initializeGL(GLAutoDrawable drawable) {
        createSharedContext(drawable);
        GL gl = drawable.getGL();
        // Queried only once for all windows: a GL limit of 8192 gives 2048, and a limit of 1024
        // stays 1024.
        if (maxTextureSize <= 0) {
            int[] sizes = new int[1];
            gl.glGetIntegerv(GL.GL_MAX_TEXTURE_SIZE, sizes, 0);
            maxTextureSize = Math.min(MAX_TEXTURE_SIZE * 2, sizes[0]);
        }
        // Any earlier texture names are deleted and new ones are generated into the same array, so
        // each window that initializes refreshes the ids.
        if (textureIds != null && textureIds.length > 0) {
            gl.glDeleteTextures(textureIds.length, textureIds, 0);
        }
        if (textureIds == null) {
            textureIds = new int[DECK_COUNT];
        }
        gl.glGenTextures(textureIds.length, textureIds, 0);
        for (int i = 0; i < textureIds.length; i++) {
            // Uploads buffer 0 of each deck so that each texture has storage before rendering. A
            // failed upload aborts initialization.
            if (!uploadTexture(gl, i, 0)) {
                return false;
            }
            gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MIN_FILTER, GL.GL_LINEAR);
            gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MAG_FILTER, GL.GL_LINEAR);
            // Sets both wrap directions to mirrored repeat.
            int CLAMP_TYPE = GL.GL_MIRRORED_REPEAT;
            gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_WRAP_S, CLAMP_TYPE);
            gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_WRAP_T, CLAMP_TYPE);
        }

        // Initial loading of image textures
        loadBackground();
        loadLogo();
        return true;
    }

    protected void loadPendingImages() {
        // A pending slideshow image takes priority. A pending background waits for a call where no
        // slideshow file is pending, and each call loads at most one image.
        if (pendingSlideshowFile != null) {
            Texture newSlideshowTexture = loadTextureFromFile(pendingSlideshowFile);
            pendingSlideshowFile = null;
            if (newSlideshowTexture != null) {
                // Disposes the texture from the last transition before a new one starts.
                if (previousSlideshowTexture != null) {
                    previousSlideshowTexture.dispose();
                    previousSlideshowTexture = null;
                }
                // With a transition, the old image is kept as the previous texture and progress
                // restarts at 1 for run to count down.
                if (prefs.getSlideshowTransition() != VideoMixPreferences.Transition.NONE) {
                    previousSlideshowTexture = slideshowTexture;
                    transitionProgress = 1;
                } else if (slideshowTexture != null) {
                    slideshowTexture.dispose();
                }
                slideshowTexture = newSlideshowTexture;
            }
        } else if (pendingBackgroundFile != null) {
            File backgroundFile;
            synchronized (pendingBackgroundFile) {
                backgroundFile = pendingBackgroundFile;
                pendingBackgroundFile = null;
            }
            Texture newBackgroundTexture = loadTextureFromFile(backgroundFile);
            // An unreadable or empty file falls back to the bundled default background.
            if (newBackgroundTexture == null) {
                // Load default image
                newBackgroundTexture = loadTextureFromResource("/res/pics/widgets/video/video_default_bg.png");
            }
            backgroundTexture = newBackgroundTexture;
        }
    }

    protected void loadPendingLogo() {
        // Runs separately from loadPendingImages, so the logo does not wait behind slideshow or
        // background loads.
        if (pendingLogoFile != null) {
            File logoFile;
            synchronized (pendingLogoFile) {
                logoFile = pendingLogoFile;
                pendingLogoFile = null;
            }
            Texture newLogoTexture = loadTextureFromFile(logoFile);
            // As with the background, a failed load falls back to the bundled default logo.
            if (newLogoTexture == null) {
                // Load default image
                newLogoTexture = loadTextureFromResource("/res/pics/widgets/video/um3_ve_logo.png");
            }
            logoTexture = newLogoTexture;
        }
    }

    /**
     * Periodically update all drawables when possible and wait some time
     * before changing the frames.
     */
    public void run() {
        long start = System.currentTimeMillis();
        // The loop runs while any canvas is registered; setRenderingActive(false) empties
        // windowOrder to end it.
        while (!windowOrder.isEmpty()) {
            try {
                // Assure progression during rendering
                if (transitionProgress > 0) {
                    // Decreases by fadeStep once per pass and is clamped at 0.
                    transitionProgress -= fadeStep;
                    if (transitionProgress < 0) {
                        transitionProgress = 0;
                    }
                }
                // Resets the per-deck flags so that each deck's texture is updated again in this
                // pass.
                Arrays.fill(drawnThisFrame, false);
                for (Iterator iter = windowOrder.keySet().iterator(); iter.hasNext();) {
                    VideoMixCanvas win = (VideoMixCanvas) iter.next();
                    // Don't try to use uninitialized OpenGL methods
                    if (win.isShowing()) {
                        win.animate();
                        win.display();
                    }
                }
                long end = System.currentTimeMillis();
                // Adapt the sleep time to the target frame interval
                long usedTime = end - start;
                start = end;
                // usedTime covers the whole previous pass including its sleep. With a 40 ms
                // target, a 38 ms period lengthens the sleep and a 42 ms period shortens it, down
                // to a minimum of 1 ms.
                if (usedTime < frameIntervalMs) {
                    sleepMs++;
                } else if (usedTime > frameIntervalMs && sleepMs > 1) {
                    sleepMs--;
                }
                Thread.sleep(sleepMs);
            } catch (ConcurrentModificationException ex) {
                // Windows changed while iterating, try again
            } catch (InterruptedException ex) {
                // An interrupt ends the render thread.
                break;
            }
        }
    }

    /**
     * Marks a deck's video as active when playback starts and updates the
     * window stacking when video widgets change.
     * @param event incoming event object
     */
    public void playerStateChanged(PlayerEvent event) {
        switch (event.getType()) {
            case 26:
                // Restacks only when a video widget was swapped in or out.
                if (event.getSource() instanceof WidgetChooserPanel) {
                    WidgetPanel previous = ((WidgetChooserPanel) event.getSource()).getPreviousWidget();
                    WidgetPanel next = ((WidgetChooserPanel) event.getSource()).getWidget();
                    if (previous instanceof VideoPreviewPanel || previous instanceof VideoMixWidget
                            || next instanceof VideoPreviewPanel || next instanceof VideoMixWidget) {
                        refreshWindowStacking();
                    }
                }
                break;
            case 27:
                refreshWindowStacking();
                break;
            case 0:
                // Player index 1 maps to deck 0, and any other index maps to deck 1.
                int deck = event.getPlayer().getIndex() == 1 ? 0 : 1;
                // The next updateTexture sets the flag back to false if no frame is loaded.
                videoActive[deck] = true;
                break;
            default:
        }
    }
}
