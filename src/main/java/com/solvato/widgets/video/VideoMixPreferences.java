/*
 * A lazily created singleton over the videomix child of the application's user preferences node.
 * Getters read the node on every call, with a default for keys never written, so there is no
 * cached copy to keep in sync. Most setters write first and then call VideoOutputController, so
 * any read of these settings during that call already sees the new value. Some setters only write.
 * Files are stored as absolute paths through getFile and putFile, and enums are stored by name.
 */
package com.solvato.widgets.video;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.util.prefs.Preferences;

import javax.swing.SwingConstants;

import solvato.VideoOutputController;

/**
 * Settings of the video output (crossfader lock, blending, background, slideshow, logo and live
 * text), kept in the "videomix" node of the user preferences. Each setter stores the value and
 * hands the change on to the video output controller, which the settings dialog relies on.
 */
public class VideoMixPreferences {

	/** How the background picture fills the output. */
	public enum Scale {
		/**
		 * toString gives the label for display, while storage uses name(), so the labels can
		 * change without breaking stored values.
		 */
		STRETCH("Stretch"), FIT("Fit"), FILL("Fill"), CENTER("Center");

		private final String label;

		Scale(String label) {
			this.label = label;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	/** How one slideshow picture gives way to the next. */
	public enum Transition {
		/**
		 * Same split as Scale: labels for display, names for storage.
		 */
		NONE("None"), FADE("Fade"), SLIDE("Slide");

		private final String label;

		Transition(String label) {
			this.label = label;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	/**
	 * Name of the child node under the application user node; every key below is stored there.
	 */
	private static final String NODE = "videomix";
	private static final String LOCK_MODE = "lockMode";
	private static final String CROSSFADER_LOCKED = "crossfaderLocked";
	private static final String AUTO_MIXING = "autoMixing";
	private static final String BLENDING = "blending";
	private static final String CONTEXT_SHARING = "contextSharing";
	private static final String VIDEO_TILING = "videoTiling";
	private static final String BEAT_EFFECT = "beatEffect";
	private static final String MAXIMUM_FPS = "maximumFps";
	private static final String SHOW_BACKGROUND = "showBackground";
	private static final String BACKGROUND_FILE = "backgroundFile";
	private static final String BACKGROUND_SCALE = "backgroundScale";
	private static final String SHOW_SLIDESHOW = "showSlideshow";
	private static final String SLIDESHOW_DIRECTORY = "slideshowDirectory";
	private static final String SLIDESHOW_RANDOM = "slideshowRandom";
	private static final String SLIDESHOW_DELAY = "slideshowDelay";
	private static final String SLIDESHOW_TRANSITION = "slideshowTransition";
	private static final String SHOW_LOGO = "showLogo";
	private static final String LOGO_FILE = "logoFile";
	private static final String LOGO_ALIGNMENT = "logoAlignment";
	private static final String LOGO_SIZE = "logoSize";
	private static final String LOGO_TRANSPARENCY = "logoTransparency";
	private static final String LOGO_MARGIN = "logoMargin";
	private static final String SHOW_LIVETEXT = "showLivetext";
	private static final String LIVETEXT_UPPERCASE = "livetextUppercase";
	private static final String LIVETEXT_ALIGNMENT = "livetextAlignment";
	private static final String LIVETEXT_COLOR = "livetextColor";
	private static final String LIVETEXT_FONT_NAME = "livetextFontName";
	private static final String LIVETEXT_FONT_STYLE = "livetextFontStyle";
	private static final String LIVETEXT_FONT_SIZE = "livetextFontSize";

	/** Largest font size the live text editor shows; the output uses the full size. */
	private static final int EDITOR_FONT_SIZE = 24;

	/**
	 * Created on the first getInstance call under the class lock and never replaced.
	 */
	private static VideoMixPreferences instance;
	private final Preferences prefs;

	/**
	 * Built from the user node of SystemPreferences, so that singleton must be usable before the
	 * first getInstance call here.
	 */
	private VideoMixPreferences() {
		prefs = SystemPreferences.getInstance().getUserPrefs().node(NODE);
	}

	public static synchronized VideoMixPreferences getInstance() {
		if (instance == null) {
			instance = new VideoMixPreferences();
		}
		return instance;
	}

	/**
	 * Looked up on every call rather than kept, so this singleton holds no reference to the
	 * controller.
	 */
	private static VideoOutputController controller() {
		return VideoOutputController.getInstance();
	}

	/** 0 off, 1 lock the video, 2 black out while locked. */
	public int getLockMode() {
		// Stored numbers aren't range checked, so any stored int comes back as is.
		return prefs.getInt(LOCK_MODE, 0);
	}

	public void setLockMode(int mode) {
		prefs.putInt(LOCK_MODE, mode);
		// Written before the controller is called, so updateCrossfadeLock can already read the new
		// mode.
		controller().updateCrossfadeLock();
	}

	public boolean isCrossfaderLocked() {
		return prefs.getBoolean(CROSSFADER_LOCKED, false);
	}

	public void setCrossfaderLocked(boolean locked) {
		prefs.putBoolean(CROSSFADER_LOCKED, locked);
		// The crossfader lock and auto mixing both trigger the same listener update.
		controller().updateAutoMixListeners();
	}

	public boolean isAutoMixing() {
		return prefs.getBoolean(AUTO_MIXING, false);
	}

	public void setAutoMixing(boolean autoMixing) {
		prefs.putBoolean(AUTO_MIXING, autoMixing);
		controller().updateAutoMixListeners();
	}

	public boolean isBlendingEnabled() {
		// Blending defaults to on, unlike the other switches here, which default to off.
		return prefs.getBoolean(BLENDING, true);
	}

	public void setBlendingEnabled(boolean enabled) {
		prefs.putBoolean(BLENDING, enabled);
		controller().setBlending(enabled);
	}

	public boolean isContextSharing() {
		return prefs.getBoolean(CONTEXT_SHARING, false);
	}

	public void setContextSharing(boolean sharing) {
		prefs.putBoolean(CONTEXT_SHARING, sharing);
		controller().refreshWindowStacking();
	}

	public boolean isVideoTilingEnabled() {
		return prefs.getBoolean(VIDEO_TILING, false);
	}

	public void setVideoTilingEnabled(boolean enabled) {
		// Only stored; unlike most setters, it calls nothing on the controller.
		prefs.putBoolean(VIDEO_TILING, enabled);
	}

	public boolean isBeatEffectEnabled() {
		return prefs.getBoolean(BEAT_EFFECT, false);
	}

	public void setBeatEffectEnabled(boolean enabled) {
		prefs.putBoolean(BEAT_EFFECT, enabled);
		// The beat effect triggers the same window refresh as context sharing.
		controller().refreshWindowStacking();
	}

	public int getMaximumFPS() {
		// 20 frames per second until set. The value given to setMaximumFPS isn't checked.
		return prefs.getInt(MAXIMUM_FPS, 20);
	}

	public void setMaximumFPS(int fps) {
		prefs.putInt(MAXIMUM_FPS, fps);
		controller().setFrameRate(fps);
	}

	public boolean isShowBackground() {
		return prefs.getBoolean(SHOW_BACKGROUND, true);
	}

	public void setShowBackground(boolean show) {
		prefs.putBoolean(SHOW_BACKGROUND, show);
		// Switching the background on or off reloads it, just as choosing a new file does.
		controller().loadBackground();
	}

	/** The chosen background picture, null for the default one. */
	public File getBackgroundFile() {
		return getFile(BACKGROUND_FILE);
	}

	public void setBackgroundFile(File file) {
		putFile(BACKGROUND_FILE, file);
		controller().loadBackground();
	}

	public Scale getBackgroundScale() {
		try {
			// Stored by name, so a name the enum no longer has falls back to FIT through the catch
			// below.
			return Scale.valueOf(prefs.get(BACKGROUND_SCALE, Scale.FIT.name()));
		} catch (IllegalArgumentException e) {
			return Scale.FIT;
		}
	}

	public void setBackgroundScale(Scale scale) {
		// Stores name(), not the label, so getBackgroundScale can map it back. A null scale throws
		// a NullPointerException here.
		prefs.put(BACKGROUND_SCALE, scale.name());
	}

	public boolean isShowSlideshow() {
		return prefs.getBoolean(SHOW_SLIDESHOW, false);
	}

	public void setShowSlideshow(boolean show) {
		prefs.putBoolean(SHOW_SLIDESHOW, show);
		controller().loadSlideshow();
	}

	public File getSlideshowDirectory() {
		return getFile(SLIDESHOW_DIRECTORY);
	}

	public void setSlideshowDirectory(File dir) {
		putFile(SLIDESHOW_DIRECTORY, dir);
		controller().loadSlideshow();
	}

	public boolean isSlideshowRandom() {
		return prefs.getBoolean(SLIDESHOW_RANDOM, false);
	}

	public void setSlideshowRandom(boolean random) {
		prefs.putBoolean(SLIDESHOW_RANDOM, random);
		controller().loadSlideshow();
	}

	/** Time each slideshow picture stays, in milliseconds. */
	public int getSlideshowDelay() {
		// 5000 ms, five seconds, until set.
		return prefs.getInt(SLIDESHOW_DELAY, 5000);
	}

	public void setSlideshowDelay(int delayMs) {
		prefs.putInt(SLIDESHOW_DELAY, delayMs);
		// Like the other slideshow setters, it reloads the slideshow.
		controller().loadSlideshow();
	}

	public Transition getSlideshowTransition() {
		try {
			// Same storage by name as the scale: an unknown name falls back to FADE.
			return Transition.valueOf(prefs.get(SLIDESHOW_TRANSITION, Transition.FADE.name()));
		} catch (IllegalArgumentException e) {
			return Transition.FADE;
		}
	}

	public void setSlideshowTransition(Transition transition) {
		prefs.put(SLIDESHOW_TRANSITION, transition.name());
	}

	public boolean isShowLogo() {
		return prefs.getBoolean(SHOW_LOGO, false);
	}

	public void setShowLogo(boolean show) {
		prefs.putBoolean(SHOW_LOGO, show);
		controller().loadLogo();
	}

	/** The chosen logo picture, null for the default one. */
	public File getLogoFile() {
		return getFile(LOGO_FILE);
	}

	public void setLogoFile(File file) {
		putFile(LOGO_FILE, file);
		controller().loadLogo();
	}

	/** One of SwingConstants NORTH_WEST, NORTH_EAST, SOUTH_WEST, SOUTH_EAST. */
	public int getLogoAlignment() {
		// South-east, the lower right corner, until set. Other numbers aren't rejected.
		return prefs.getInt(LOGO_ALIGNMENT, SwingConstants.SOUTH_EAST);
	}

	public void setLogoAlignment(int alignment) {
		// The setters for logo alignment, size, transparency and margin only store; none calls the
		// controller.
		prefs.putInt(LOGO_ALIGNMENT, alignment);
	}

	/** Logo size as a fraction (0..1) of the output height. */
	public float getLogoSize() {
		// 0.25 is a quarter of the output height, 180 px on a 720 px output.
		return prefs.getFloat(LOGO_SIZE, 0.25f);
	}

	public void setLogoSize(float size) {
		prefs.putFloat(LOGO_SIZE, size);
	}

	/** Logo opacity, 0 transparent to 1 opaque. */
	public float getLogoTransparency() {
		return prefs.getFloat(LOGO_TRANSPARENCY, 1f);
	}

	public void setLogoTransparency(float transparency) {
		prefs.putFloat(LOGO_TRANSPARENCY, transparency);
	}

	/** Distance of the logo from the output edges as a fraction (0..1) of half the output. */
	public float getLogoMargin() {
		// 0.05 of half the output: 0.05 × 360 = 18 px on a 720 px high output.
		return prefs.getFloat(LOGO_MARGIN, 0.05f);
	}

	public void setLogoMargin(float margin) {
		prefs.putFloat(LOGO_MARGIN, margin);
	}

	public boolean getShowLivetext() {
		return prefs.getBoolean(SHOW_LIVETEXT, false);
	}

	public void setShowLivetext(boolean show) {
		// The live text switches, alignment and colour only store; they call nothing on the
		// controller.
		prefs.putBoolean(SHOW_LIVETEXT, show);
	}

	public boolean getLivetextUppercase() {
		return prefs.getBoolean(LIVETEXT_UPPERCASE, false);
	}

	public void setLivetextUppercase(boolean uppercase) {
		prefs.putBoolean(LIVETEXT_UPPERCASE, uppercase);
	}

	/** One of SwingConstants TOP, CENTER, BOTTOM. */
	public int getLivetextAlignment() {
		// Bottom until set.
		return prefs.getInt(LIVETEXT_ALIGNMENT, SwingConstants.BOTTOM);
	}

	public void setLivetextAlignment(int alignment) {
		prefs.putInt(LIVETEXT_ALIGNMENT, alignment);
	}

	public Color getLivetextColor() {
		// The stored int keeps alpha in its top byte, and the true flag reads it back, so a
		// translucent colour round-trips instead of turning opaque.
		return new Color(prefs.getInt(LIVETEXT_COLOR, Color.WHITE.getRGB()), true);
	}

	public void setLivetextColor(Color color) {
		prefs.putInt(LIVETEXT_COLOR, color.getRGB());
	}

	/** The live text font at the size used for the output. */
	public Font getLivetextFont() {
		// Defaults are the logical sans-serif family, bold, at size 36.
		return new Font(prefs.get(LIVETEXT_FONT_NAME, Font.SANS_SERIF), prefs.getInt(LIVETEXT_FONT_STYLE, Font.BOLD),
				prefs.getInt(LIVETEXT_FONT_SIZE, 36));
	}

	/**
	 * The live text font; for the editor (forEditor true) its size is limited so the text stays
	 * readable in the dialog.
	 */
	public Font getLivetextFont(boolean forEditor) {
		Font font = getLivetextFont();
		// Only ever shrinks: a stored 36 gives 24 in the editor, while a stored 18 is returned
		// unchanged.
		if (forEditor && font.getSize() > EDITOR_FONT_SIZE) {
			// deriveFont(float) changes only the size and keeps the family and style. The int
			// overload would set the style instead.
			font = font.deriveFont((float) EDITOR_FONT_SIZE);
		}
		return font;
	}

	public void setLivetextFont(Font font) {
		// Three separate keys. The controller is called only after all three are written, so
		// redrawAll never sees a half-changed font.
		prefs.put(LIVETEXT_FONT_NAME, font.getName());
		prefs.putInt(LIVETEXT_FONT_STYLE, font.getStyle());
		prefs.putInt(LIVETEXT_FONT_SIZE, font.getSize());
		controller().redrawAll();
	}

	private File getFile(String key) {
		String path = prefs.get(key, null);
		// An empty stored path also counts as unset, so it gives null just as a missing key does.
		return (path == null || path.length() == 0) ? null : new File(path);
	}

	private void putFile(String key, File file) {
		if (file == null) {
			// A null file removes the key, so the getter returns null again instead of reading a
			// stored path.
			prefs.remove(key);
		} else {
			prefs.put(key, file.getAbsolutePath());
		}
	}
}
