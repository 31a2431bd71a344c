/*
 * Draws one window of the video mix with OpenGL in pixel coordinates, using textures and frames
 * kept by the shared VideoOutputController. The render thread calls animate and then display once
 * per frame. display first uploads pending images through the controller, which needs this
 * canvas's current GL context, and then layers the pictures with alpha blending. The zoom level
 * and beat pulse are plain fields read on every draw, so changes from the mouse, adjustLevel or
 * onBeat show in the next frame. init and reshape prepare the GL state and mark the live text font
 * for rebuilding.
 */
package solvato;

import com.solvato.widgets.video.VideoMixPreferences;
import com.sun.opengl.util.j2d.TextRenderer;
import com.sun.opengl.util.texture.Texture;
import com.sun.opengl.util.texture.TextureCoords;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.Rectangle2D;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLContext;
import javax.media.opengl.GLDrawableFactory;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.GLJPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * OpenGL output of the video mix. The VideoOutputController owns the textures and the render
 * thread; each canvas draws, in this order: the background picture, the slideshow, the deck
 * videos (one deck, or both crossfaded or tiled side by side), the logo and the live text. The
 * zoom level of the videos is changed with the mouse wheel or adjustLevel; windows that show both
 * decks can pulse on the beat.
 */
public class VideoMixCanvas extends GLJPanel implements GLEventListener, BeatListener {
	/** Zoom level range in percent steps: -50 halves the video, 100 doubles it. */
	private static final int MIN_LEVEL = -50;
	private static final int MAX_LEVEL = 100;
	/** Height the live text font size refers to; the text is scaled to the canvas height. */
	private static final float REFERENCE_HEIGHT = 576f;
	/** Amount a beat enlarges the video, and how fast that decays per frame. */
	private static final float BEAT_ZOOM = 0.05f;
	/**
	 * A beat sets the pulse to 1 and each animate call lowers it by BEAT_DECAY. The extra zoom of
	 * up to 5 percent therefore fades out over seven frames: 1, 0.85, 0.7, 0.55, 0.4, 0.25, 0.1,
	 * 0.
	 */
	private static final float BEAT_DECAY = 0.15f;

	private final Side mode;
	private final VideoOutputController controller;
	private final VideoMixPreferences prefs;
	private TextRenderer textRenderer;
	private TextRenderer infoRenderer;
	private Font textFont;
	/**
	 * Set by updateLivetextFont, init and reshape; drawLivetext rebuilds its TextRenderer while
	 * this is true and then clears it.
	 */
	private volatile boolean fontChanged = true;
	private int viewWidth;
	/**
	 * Kept at 1 or more once reshape or display sets them, so a zero-sized panel still gets a
	 * valid viewport and projection.
	 */
	private int viewHeight;
	/**
	 * Zoom in percent steps, held between MIN_LEVEL and MAX_LEVEL by adjustLevel.
	 */
	private int level;
	/**
	 * Between 0 and 1: set to 1 by onBeat, lowered by animate, and used by drawVideo only for
	 * canvases in BOTH mode.
	 */
	private volatile float beatPulse;

	public VideoMixCanvas(Side mode, GLContext shareWith) {
		// Sharing the given context lets this canvas draw texture objects that were created in the
		// other context.
		super(capabilities(), null, shareWith);
		this.mode = mode;
		this.controller = VideoOutputController.getInstance();
		this.prefs = VideoMixPreferences.getInstance();
		// Registering itself makes the panel call init, reshape and display on this object.
		addGLEventListener(this);
	}

	/**
	 * The OpenGL factory is looked up first, as for a heavyweight GL canvas: where OpenGL's native
	 * library is missing that throws a LinkageError, and VideoOutputController.createWindow shows
	 * its placeholder instead of the canvas.
	 */
	private static GLCapabilities capabilities() {
		GLDrawableFactory.getFactory();
		return new GLCapabilities();
	}

	/**
	 * Which deck the canvas shows: LEFT, RIGHT or BOTH.
	 */
	public Side getMode() {
		return mode;
	}

	/**
	 * The live text is drawn with the new font from the next frame on.
	 */
	public void updateLivetextFont() {
		fontChanged = true;
	}

	/**
	 * Advances the per-frame animation; called by the render thread before each display.
	 */
	public void animate() {
		if (beatPulse > 0) {
			beatPulse = Math.max(0f, beatPulse - BEAT_DECAY);
		}
	}

	public void onBeat(double sampleRate, double tempo) {
		// The sample rate and tempo are not used; every beat restarts the pulse at full strength.
		beatPulse = 1f;
	}

	/**
	 * Changes the zoom level of the videos by the given percent steps.
	 */
	public void adjustLevel(int delta) {
		// Example: level 95 with delta 10 gives 100, and with delta -200 gives -50.
		level = Math.max(MIN_LEVEL, Math.min(MAX_LEVEL, level + delta));
	}

	/**
	 * Back to the unzoomed video.
	 */
	public void reset() {
		level = 0;
	}

	/**
	 * The wheel zooms (steps of 10 with Shift); a middle or right click resets the zoom.
	 */
	public void handleMouse(MouseEvent e) {
		if (e instanceof MouseWheelEvent) {
			// Turning the wheel away from the user gives a negative rotation, so that zooms in.
			// One notch changes the level by 1, or by 10 with Shift held.
			int steps = -((MouseWheelEvent) e).getWheelRotation();
			adjustLevel(e.isShiftDown() ? steps * 10 : steps);
			e.consume();
		} else if (e.getID() == MouseEvent.MOUSE_PRESSED
				&& (SwingUtilities.isMiddleMouseButton(e) || SwingUtilities.isRightMouseButton(e))) {
			reset();
			e.consume();
		}
	}

	public void init(GLAutoDrawable drawable) {
		// init can run again when the GL context is recreated, so the GL state, the info renderer
		// and the font flag are set up here rather than in the constructor.
		controller.initializeGL(drawable);
		GL gl = drawable.getGL();
		gl.glClearColor(0f, 0f, 0f, 1f);
		gl.glDisable(GL.GL_DEPTH_TEST);
		gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);
		fontChanged = true;
		infoRenderer = new TextRenderer(new Font(Font.MONOSPACED, Font.PLAIN, 12), true, false);
	}

	public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
		viewWidth = Math.max(1, width);
		viewHeight = Math.max(1, height);
		GL gl = drawable.getGL();
		gl.glViewport(0, 0, viewWidth, viewHeight);
		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glLoadIdentity();
		// One unit per pixel, with the origin at the lower left and y growing upwards, which all
		// the drawing methods assume.
		gl.glOrtho(0, viewWidth, 0, viewHeight, -1, 1);
		gl.glMatrixMode(GL.GL_MODELVIEW);
		gl.glLoadIdentity();
		// The live text size follows the canvas height, so a resize makes drawLivetext rebuild its
		// font.
		fontChanged = true;
	}

	public void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged) {
	}

	public void display(GLAutoDrawable drawable) {
		GL gl = drawable.getGL();
		// Covers a display call that comes before the first reshape.
		if (viewWidth <= 0 || viewHeight <= 0) {
			viewWidth = Math.max(1, getWidth());
			viewHeight = Math.max(1, getHeight());
		}
		// Image uploads need a current GL context, which display provides, so they are done here
		// before any drawing.
		controller.loadPendingImages();
		controller.loadPendingLogo();

		gl.glClear(GL.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL.GL_BLEND);

		// Blackout while the crossfader lock is active
		if (!controller.isFadeLocked()) {
			drawBackground(gl);
			drawSlideshow(gl);
			drawVideos(gl);
			drawLogo(gl);
			drawLivetext();
		}
		// The frame info stays visible even during the blackout.
		drawFrameInfo();
		gl.glDisable(GL.GL_BLEND);
	}

	private void drawBackground(GL gl) {
		Texture background = controller.getBackgroundTexture();
		if (!prefs.isShowBackground() || background == null) {
			return;
		}
		float iw = background.getImageWidth();
		float ih = background.getImageHeight();
		float w = viewWidth;
		float h = viewHeight;
		// Example for a 400×400 picture in an 800×600 canvas: FIT scales by 1.5 to 600×600 at x
		// 100. FILL scales by 2 to 800×800 at y -100, cutting off the top and bottom. CENTER keeps
		// 400×400, and any other setting stretches the picture to 800×600.
		switch (prefs.getBackgroundScale()) {
		case FIT:
			float fit = Math.min(viewWidth / iw, viewHeight / ih);
			w = iw * fit;
			h = ih * fit;
			break;
		case FILL:
			float fill = Math.max(viewWidth / iw, viewHeight / ih);
			w = iw * fill;
			h = ih * fill;
			break;
		case CENTER:
			w = iw;
			h = ih;
			break;
		default:
			break;
		}
		drawTexture(gl, background, (viewWidth - w) / 2, (viewHeight - h) / 2, w, h, 1f);
	}

	private void drawSlideshow(GL gl) {
		Texture current = controller.getSlideshowTexture();
		if (!prefs.isShowSlideshow() || current == null) {
			return;
		}
		Texture previous = controller.getPreviousSlideshowTexture();
		float progress = controller.getTransitionProgress();
		VideoMixPreferences.Transition transition = prefs.getSlideshowTransition();
		// Without a previous picture, before the transition starts, or with NONE, only the current
		// picture is drawn.
		if (previous == null || progress <= 0 || transition == VideoMixPreferences.Transition.NONE) {
			drawFitted(gl, current, 0, 1f);
		} else if (transition == VideoMixPreferences.Transition.SLIDE) {
			// For SLIDE at progress p, the previous picture is shifted left by (1 - p) times the
			// width and the current one right by p times the width.
			drawFitted(gl, previous, -(1 - progress) * viewWidth, 1f);
			drawFitted(gl, current, progress * viewWidth, 1f);
		} else {
			// Any other transition draws the current picture over the previous one with opacity 1
			// - p.
			drawFitted(gl, previous, 0, 1f);
			drawFitted(gl, current, 0, 1 - progress);
		}
	}

	private void drawVideos(GL gl) {
		if (mode == Side.LEFT || mode == Side.RIGHT) {
			// A single-deck canvas shows its deck fully opaque, whatever the crossfader position.
			int deck = mode == Side.LEFT ? 0 : 1;
			controller.updateTexture(gl, deck);
			if (controller.isVideoActive(deck)) {
				drawVideo(gl, deck, 0, viewWidth, 1f);
			}
			return;
		}
		// In BOTH mode deck 0 is drawn first, so deck 1 lies on top wherever the two overlap.
		boolean tiled = prefs.isVideoTilingEnabled();
		for (int deck = 0; deck < VideoOutputController.DECK_COUNT; deck++) {
			controller.updateTexture(gl, deck);
			if (!controller.isVideoActive(deck)) {
				continue;
			}
			float alpha = controller.getAlpha(deck);
			if (!controller.isBlending()) {
				// Without blending the deck that has the crossfader cuts in fully.
				alpha = alpha >= 0.5f ? 1f : 0f;
			}
			if (alpha <= 0) {
				continue;
			}
			if (tiled) {
				// With an odd width the right tile gets the extra pixel: width 801 gives deck 0
				// columns 0 to 399, and deck 1 the 401 columns from 400.
				int half = viewWidth / 2;
				drawVideo(gl, deck, deck == 0 ? 0 : half, deck == 0 ? half : viewWidth - half, alpha);
			} else {
				drawVideo(gl, deck, 0, viewWidth, alpha);
			}
		}
	}

	/**
	 * Draws the deck's video texture fitted into the horizontal area x..x+width, keeping the
	 * frame's aspect ratio, zoomed by the level and the beat pulse.
	 */
	private void drawVideo(GL gl, int deck, int x, int width, float alpha) {
		Dimension frame = controller.getFrameSize(deck);
		TextureCoords coords = controller.getTextureCoords(deck);
		if (frame == null || coords == null || frame.width <= 0 || frame.height <= 0) {
			return;
		}
		// Example: an 800-wide area 600 high and a 640×480 frame give scale 1.25. Level 20 raises
		// it to 1.5, so the 960×720 picture starts at x -80 and y -60 and the scissor cuts it to
		// the area. In BOTH mode a full beat pulse adds another 5 percent.
		float scale = Math.min(width / (float) frame.width, viewHeight / (float) frame.height);
		scale *= 1f + level / 100f;
		if (mode == Side.BOTH) {
			scale *= 1f + BEAT_ZOOM * beatPulse;
		}
		float w = frame.width * scale;
		float h = frame.height * scale;
		float left = x + (width - w) / 2;
		float bottom = (viewHeight - h) / 2;
		// The scissor keeps a zoomed video inside its own tile, so one tiled deck does not cover
		// the other half.
		gl.glEnable(GL.GL_SCISSOR_TEST);
		gl.glScissor(x, 0, width, viewHeight);
		gl.glEnable(GL.GL_TEXTURE_2D);
		gl.glBindTexture(GL.GL_TEXTURE_2D, controller.getTextureId(deck));
		gl.glColor4f(1f, 1f, 1f, alpha);
		// The frame rows are uploaded top row first, so texture row 0 is the top of the picture.
		gl.glBegin(GL.GL_QUADS);
		gl.glTexCoord2f(coords.left(), coords.top());
		gl.glVertex2f(left, bottom);
		gl.glTexCoord2f(coords.right(), coords.top());
		gl.glVertex2f(left + w, bottom);
		gl.glTexCoord2f(coords.right(), coords.bottom());
		gl.glVertex2f(left + w, bottom + h);
		gl.glTexCoord2f(coords.left(), coords.bottom());
		gl.glVertex2f(left, bottom + h);
		gl.glEnd();
		gl.glDisable(GL.GL_TEXTURE_2D);
		gl.glDisable(GL.GL_SCISSOR_TEST);
	}

	private void drawLogo(GL gl) {
		Texture logo = controller.getLogoTexture();
		if (!prefs.isShowLogo() || logo == null || logo.getImageHeight() <= 0) {
			return;
		}
		// Size and margin are fractions: the logo height is getLogoSize times the canvas height,
		// and the margin is getLogoMargin times half the shorter side.
		float h = prefs.getLogoSize() * viewHeight;
		float w = h * logo.getImageWidth() / logo.getImageHeight();
		float margin = prefs.getLogoMargin() * Math.min(viewWidth, viewHeight) / 2;
		int alignment = prefs.getLogoAlignment();
		boolean west = alignment == SwingConstants.NORTH_WEST || alignment == SwingConstants.SOUTH_WEST;
		boolean north = alignment == SwingConstants.NORTH_WEST || alignment == SwingConstants.NORTH_EAST;
		// Example in an 800×600 canvas with size 0.1, margin 0.1 and a 200×100 logo: h is 60, w is
		// 120 and the margin is 30, so NORTH_EAST puts the logo at x 650, y 510. Alignments other
		// than the four corners end up south-east.
		float x = west ? margin : viewWidth - margin - w;
		float y = north ? viewHeight - margin - h : margin;
		drawTexture(gl, logo, x, y, w, h, prefs.getLogoTransparency());
	}

	private void drawLivetext() {
		String text = controller.getLabel();
		if (text == null || text.length() == 0) {
			return;
		}
		if (fontChanged || textRenderer == null) {
			Font font = prefs.getLivetextFont();
			// The font size is relative to REFERENCE_HEIGHT: size 24 stays 24 at height 576,
			// becomes 12 at 288, and never goes below 6. The old renderer is disposed before it is
			// replaced.
			textFont = font.deriveFont(Math.max(6f, font.getSize2D() * viewHeight / REFERENCE_HEIGHT));
			if (textRenderer != null) {
				textRenderer.dispose();
			}
			textRenderer = new TextRenderer(textFont, true, false);
			fontChanged = false;
		}
		if (prefs.getLivetextUppercase()) {
			text = text.toUpperCase();
		}
		String[] lines = text.split("\n");
		// Lines are 1.2 times the font size apart; top is the upper edge of the text block.
		float lineHeight = textFont.getSize2D() * 1.2f;
		float blockHeight = lineHeight * lines.length;
		float top;
		// TOP leaves half a line above the block, CENTER centres the block vertically, and BOTTOM
		// or any other value leaves half a line below it.
		switch (prefs.getLivetextAlignment()) {
		case SwingConstants.TOP:
			top = viewHeight - lineHeight * 0.5f;
			break;
		case SwingConstants.CENTER:
			top = (viewHeight + blockHeight) / 2;
			break;
		default:
			top = blockHeight + lineHeight * 0.5f;
			break;
		}
		Color color = prefs.getLivetextColor();
		textRenderer.beginRendering(viewWidth, viewHeight);
		for (int i = 0; i < lines.length; i++) {
			Rectangle2D bounds = textRenderer.getBounds(lines[i]);
			int x = (int) ((viewWidth - bounds.getWidth()) / 2);
			// Each baseline sits at the bottom of its line slot, raised by half the spare 0.2 of a
			// line. Example: font 20, line height 24 and TOP in a 600-high canvas give top 588 and
			// the first baseline at 566.
			int y = (int) (top - lineHeight * (i + 1) + (lineHeight - textFont.getSize2D()) / 2);
			// A dark shadow keeps the text readable on bright pictures.
			textRenderer.setColor(0f, 0f, 0f, 0.6f * color.getAlpha() / 255f);
			// The shadow is drawn 2 pixels right and 2 pixels lower, since y grows upwards, and is
			// then covered by the coloured text.
			textRenderer.draw(lines[i], x + 2, y - 2);
			textRenderer.setColor(color);
			textRenderer.draw(lines[i], x, y);
		}
		textRenderer.endRendering();
	}

	/**
	 * With frame tracking on, shows the frame rate and title of each deck.
	 */
	private void drawFrameInfo() {
		if (!controller.isFrameTracking() || infoRenderer == null) {
			return;
		}
		infoRenderer.beginRendering(viewWidth, viewHeight);
		infoRenderer.setColor(Color.YELLOW);
		for (int deck = 0; deck < VideoOutputController.DECK_COUNT; deck++) {
			// One yellow row per deck, 15 pixels apart counting from the top edge, with deck 0
			// first, labelled "1: ...".
			infoRenderer.draw((deck + 1) + ": " + controller.getFps(deck) + " fps " + controller.getTitle(deck), 5,
					viewHeight - 15 * (deck + 1));
		}
		infoRenderer.endRendering();
	}

	/**
	 * Draws the picture as large as fits into the canvas, shifted horizontally by offset.
	 */
	private void drawFitted(GL gl, Texture texture, float offset, float alpha) {
		float iw = texture.getImageWidth();
		float ih = texture.getImageHeight();
		if (iw <= 0 || ih <= 0) {
			return;
		}
		float scale = Math.min(viewWidth / iw, viewHeight / ih);
		float w = iw * scale;
		float h = ih * scale;
		drawTexture(gl, texture, (viewWidth - w) / 2 + offset, (viewHeight - h) / 2, w, h, alpha);
	}

	private void drawTexture(GL gl, Texture texture, float x, float y, float w, float h, float alpha) {
		TextureCoords tc = texture.getImageTexCoords();
		texture.enable();
		texture.bind();
		gl.glColor4f(1f, 1f, 1f, alpha);
		gl.glBegin(GL.GL_QUADS);
		// Unlike drawVideo, this uses the texture's own image coordinates, with the texture's
		// bottom placed at y in the y-up projection.
		gl.glTexCoord2f(tc.left(), tc.bottom());
		gl.glVertex2f(x, y);
		gl.glTexCoord2f(tc.right(), tc.bottom());
		gl.glVertex2f(x + w, y);
		gl.glTexCoord2f(tc.right(), tc.top());
		gl.glVertex2f(x + w, y + h);
		gl.glTexCoord2f(tc.left(), tc.top());
		gl.glVertex2f(x, y + h);
		gl.glEnd();
		texture.disable();
	}
}
