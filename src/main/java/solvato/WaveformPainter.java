package solvato;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Renders a 512 pixel wide slice of a deck's waveform into an offscreen buffer
 * and draws that buffer to the screen.
 */
public class WaveformPainter {

  /**
   * Fraction of the buffer height used for the hatched fade band; see paintFadeBand.
   */
  private static final double ONE_THIRD = 1. / 3.;

  private BeatGridRenderer settings; // master deck object this is the waveform of.
  private WaveformPanel2 view;
  private ColorPalette colors;

  private final SampleBuffer samples = new SampleBuffer();

  /**
   * The time position this WaveformPainter is positioned to.
   */
  private long position;

  /**
   * The time span this WaveformPainter's buffer covers
   */
  private long span;

  /**
   * The deck's gain at the time the buffer was last rendered; -1 if no
   * waveform was rendered
   */
  private float amplitudeScale = 1f;

  /**
   * The Image buffer used for rendering asynchronous.
   */
  private BufferedImage buffer;

  /**
   * Buffered image's graphics context
   */
  private Graphics2D graphics;

  /**
   * Gradient background images, one per alignment
   */
  private static BufferedImage[] gradientImages = new BufferedImage[2];

  /**
   * Shared by all painters and rebuilt only when the tile size changes. The trailing paint uses
   * tint 15 and the leading paint tint 63.
   */
  private static TexturePaint trailingFadePaint, leadingFadePaint;

  /**
   * Set by update and cleared by clearPending or by drawBuffer once the slice is off screen.
   */
  private boolean pending = false;
  /**
   * Set false by update and updateFinishedState, and set true when render starts, even if
   * rendering then fails.
   */
  private boolean finished = true;

  private Logger logger = Logger.getLogger(getClass().getName());

  protected WaveformPainter(BeatGridRenderer settings, WaveformPanel2 view) {
    this.settings = settings;
    this.view = view;
    colors = settings.getTheme();
  }

  protected long getPosition() {
    return position;
  }

  private long getSpan() {
    return span;
  }

  protected long getStartPosition() {
    // Lies one full span before position, so start to end covers two spans.
    return position - span;
  }

  protected long getEndPosition() {
    return position + span;
  }

  protected long distanceFrom(long time) {
    return Math.abs(position - time);
  }

  protected boolean isInView() {
    return isVisibleAt(settings.getPlayPosition(true));
  }

  protected boolean isVisibleAt(long time) {
    if (view == null || buffer == null) {
      return false;
    } else {
      long delta = position - time;
      // The cast truncates toward zero, so adding ±0.5 first rounds half away from zero for either
      // sign of delta.
      int x = view.splitX + (int)((delta / view.getZoom() / settings.getZoom())
                                  + (delta < 0 ? -0.5 : 0.5));
      // Visible when the slice's right edge is past column 0 and its left edge is before the last
      // known view width.
      return x > -(int)(buffer.getWidth() / settings.getZoom()) && x < view.lastWidth;
    }
  }

  protected boolean containsTime(long time) {
    // Half-open on the right; position itself also satisfies isInPrecedingSpan.
    return time >= position && time < position + span;
  }

  protected boolean isInPrecedingSpan(long time) {
    return time > position - span && time <= position;
  }

  private int getImageWidth() {
    return (buffer != null ? buffer.getWidth() : 0);
  }

  private int getImageHeight() {
    return (buffer != null ? buffer.getHeight() : 0);
  }

  protected boolean isPending() {
    return pending;
  }

  protected void clearPending() {
    pending = false;
  }

  protected boolean isFinished() {
    return finished;
  }

  protected void updateFinishedState() {
    // A slice ending at or before time 0 gets amplitudeScale -1 and keeps its finished flag.
    if (getEndPosition() <= 0) {
      // No need to update image if painted out of range
      amplitudeScale = -1f;
    } else {
      finished = false;
    }
  }

  /**
   * Ensures static gradientImage.
   */
  private int ensureGradientImage() {
    // Index 0 is for top-aligned decks and 1 for bottom-aligned ones. The image is one pixel wide
    // and is stretched to the buffer width when drawn.
    int index = settings.isBottomAligned() ? 1 : 0;
    if (gradientImages[index] == null
        || gradientImages[index].getHeight() != buffer.getHeight()) {
      gradientImages[index] = view.getGraphicsConfiguration().createCompatibleImage(1, buffer.getHeight(),
                                                                                    Transparency.OPAQUE);
      Graphics2D gfx = gradientImages[index].createGraphics();
      gfx.setBackground(colors.getBackground());
      gfx.clearRect(0, 0, gradientImages[index].getWidth(), gradientImages[index].getHeight());
      // Linear white gradient over the background, flipped for bottom aligned decks
      if (!settings.isBottomAligned()) {
        gfx.setPaint(new GradientPaint(0, 0, new Color(0x00ffffff, true),
                                       0, gradientImages[index].getHeight(), new Color(0x3fffffff, true)));
      } else {
        gfx.setPaint(new GradientPaint(0, 0, new Color(0x3fffffff, true),
                                       0, gradientImages[index].getHeight(), new Color(0x00ffffff, true)));
      }
      gfx.fillRect(0, 0, gradientImages[index].getWidth(), gradientImages[index].getHeight());
      gfx.dispose();
    }
    return index;
  }

  private int ensureFadePaints() {
    int index = settings.isBottomAligned() ? 1 : 0;
    // Tile edge is 64 below the first zoom threshold, 32 below the second, and 16 otherwise.
    int size = 16;
    if (view.getZoom() < 4.166666666666667) {
      size <<= 2;
    } else if (view.getZoom() < 8.333333333333334) {
      size <<= 1;
    }
    // Only the tile width is checked, so a change of alignment or palette alone does not rebuild
    // the paints. With no palette the paints stay as they were.
    if (trailingFadePaint == null || trailingFadePaint.getImage().getWidth() != size) {
      if (colors != null) {
        BufferedImage image = view.getGraphicsConfiguration().createCompatibleImage(size, size, Transparency.TRANSLUCENT);
        Graphics2D gfx = image.createGraphics();
        if (image.getTransparency() == Transparency.OPAQUE) {
          gfx.setBackground(colors.getBackground());
          gfx.clearRect(0, 0, image.getWidth(), image.getHeight());
        }
        gfx.setColor(colors.getTint(15));
        // A top-left corner triangle plus a band from top-right to bottom-left, which tile into
        // diagonal stripes.
        gfx.fillPolygon(new int[] { 0, image.getWidth()/2, 0 }, new int[] { 0, 0, image.getHeight()/2 }, 3);
        gfx.fillPolygon(new int[] { image.getWidth(), image.getWidth(), image.getWidth()/2, 0 },
                        new int[] { 0, image.getHeight()/2, image.getHeight(), image.getHeight() }, 4);
        gfx.dispose();
        trailingFadePaint = new TexturePaint(image, new Rectangle(image.getWidth(), image.getHeight()));
        BufferedImage image2 = view.getGraphicsConfiguration().createCompatibleImage(size, size, Transparency.TRANSLUCENT);
        Graphics2D gfx2 = image2.createGraphics();
        if (image2.getTransparency() == Transparency.OPAQUE) {
          gfx2.setBackground(colors.getBackground());
          gfx2.clearRect(0, 0, image2.getWidth(), image2.getHeight());
        }
        gfx2.setColor(colors.getTint(63));
        gfx2.fillPolygon(new int[] { 0, image2.getWidth()/2, 0 }, new int[] { 0, 0, image2.getHeight()/2 }, 3);
        gfx2.fillPolygon(new int[] { image2.getWidth(), image2.getWidth(), image2.getWidth()/2, 0 },
                        new int[] { 0, image2.getHeight()/2, image2.getHeight(), image2.getHeight() }, 4);
        gfx2.dispose();
        leadingFadePaint = new TexturePaint(image2, new Rectangle(image2.getWidth(), image2.getHeight()));
      }
    }
    return index;
  }

  private boolean ensureBuffer() {
    int height = view.lastHeight;
    // Splitted style halves the height, and the bottom-aligned half gives up one pixel. For
    // example 101 gives 50 and 50, and 100 gives 50 and 49.
    switch (colors.getStyle()) {
    case STYLE_SPLITTED:
      height /= 2;
      if (settings.isBottomAligned()) {
        height = view.lastHeight - height - 1;
      }
      break;
    case STYLE_INVERTED:
      // Inverted style uses two thirds of the view height, so 300 gives 200.
      height = view.lastHeight * 2 / 3;
      if (settings.isBottomAligned()) {
      }
      break;
    default:
      break;
    }
    // A zero-height view leaves the buffer untouched, and callers skip drawing.
    if (height <= 0) {
      return false;
    }
    // The width is always 512, so only a height change forces a new image and graphics context.
    if (buffer == null || height != buffer.getHeight()) {
      int type = view.isAccelerated2() ? Transparency.TRANSLUCENT : Transparency.OPAQUE;
      buffer = view.getGraphicsConfiguration().createCompatibleImage(512, height, type);
      graphics = buffer.createGraphics();
      if (buffer.getTransparency() != Transparency.OPAQUE) {
        // Masking off the alpha byte makes clearRect erase to fully transparent pixels.
        graphics.setBackground(new Color(colors.getBackground().getRGB() & 0xffffff, true));
      } else {
        graphics.setBackground(colors.getBackground());
      }
      graphics.setRenderingHint(RenderingHints.KEY_RENDERING,
                                RenderingHints.VALUE_RENDER_SPEED);
      graphics.setRenderingHint(
                                RenderingHints.KEY_DITHERING,
                                RenderingHints.VALUE_DITHER_DISABLE);
      // Anti-aliasing is disabled for indexed color images
      graphics.setRenderingHint(
                                RenderingHints.KEY_ANTIALIASING,
                                buffer.getType() == BufferedImage.TYPE_BYTE_INDEXED
                                ? RenderingHints.VALUE_ANTIALIAS_OFF
                                : RenderingHints.VALUE_ANTIALIAS_ON);
    }
    return true;
  }

  /**
   * Clears the buffer's content and draws the background pattern.
   */
  private void paintBackground() {
    // Translucent buffers are cleared to transparent. Opaque ones get the gradient stretched
    // across them.
    if (buffer.getTransparency() != Transparency.OPAQUE) {
      graphics.clearRect(0, 0, buffer.getWidth(), buffer.getHeight());
    } else {
      int index = ensureGradientImage();
      graphics.drawImage(gradientImages[index],
                         0, 0, buffer.getWidth(), buffer.getHeight(), null);
    }
  }

  /**
   * Marks the parts of the buffer before the given start and after the given
   * end time with the leading fade band.
   *
   * @param startTime first position of the range
   * @param endTime last position of the range
   */
  protected void paintRange(long startTime, long endTime) {
    if (startTime > 0) {
      // Column of time 0 relative to position. For example, position 1000 at zoom 10 gives -100.
      int x = (int)Math.round(-position / view.getZoom());
      paintFadeBand(true, x,
                      (int)Math.round((startTime - position) / view.getZoom()) - x);
    }
    // The band after the range starts one column past endTime and runs to the file end.
    if (endTime >= startTime) {
      int x = (int)Math.round((endTime - position) / view.getZoom());
      paintFadeBand(true, x + 1,
                    (int)Math.round((settings.getDeck().getLengthMillis() - position) / view.getZoom()) - x);
    }
  }

  /**
   * Renders the waveform's borders according to the starting/ending points of
   * the audio file, using a hatched background.
   */
  private void paintEdges() {
    long fileEndPosition = settings.getDeck().getLengthMillis();
    // With no known file end, the whole width is hatched.
    if (fileEndPosition <= 0) {
      // Fill background with full width
      paintFadeBand(false, 0, 512);
    } else {
      int startX = (int)Math.round(-position / view.getZoom());
      int endX = (int)Math.round((fileEndPosition - position) / view.getZoom());
      paintFadeBand(false, 0, startX);
      // A width of 512 always reaches the right edge, and fillRect clips the excess.
      paintFadeBand(false, Math.max(0, endX + 1), 512);
      // Fade out waveform at audio file start and end point
      float alpha = 128.0f;
      int step = 0;
      while (alpha > 0.5) {
        graphics.setColor(new Color(Math.round(alpha) << 24, true));
        graphics.fillRect(startX + step, 0, 1, buffer.getHeight());
        graphics.fillRect(endX - step, 0, 1, buffer.getHeight());
        alpha *= 0.8f;
        step++;
      }
    }
  }

  /**
   * Fills a hatched band, one third of the buffer's height, over the given
   * horizontal segment.
   *
   * @param leading if true, use the stronger hatch paint
   * @param x horizontal start coordinate of segment
   * @param width number of pixels to be drawn
   */
  private void paintFadeBand(boolean leading, int x, int width) {
    // Bands that are empty or lie wholly outside the buffer are skipped.
    if (buffer == null || width <= 0 || x >= buffer.getWidth() || x <= -width) {
      return;
    }
    int y = 0;
    // Rounded third of the height, so 200 gives 67.
    int bandHeight = (int)Math.round(buffer.getHeight() * ONE_THIRD);
    // Styles not listed keep the band at the top.
    switch (colors.getStyle()) {
    case STYLE_SPLITTED:
      y = settings.isBottomAligned() ? 0 : buffer.getHeight() - bandHeight;
      break;
    case STYLE_INVERTED:
      y = settings.isBottomAligned() ? buffer.getHeight() - bandHeight : 0;
      break;
    case STYLE_LAYERED:
      y = (buffer.getHeight() - bandHeight) / 2;
      break;
    case STYLE_LAYERED_POSITIVE:
      y = buffer.getHeight() - bandHeight;
      break;
    }
    if (bandHeight > 0) {
      ensureFadePaints();
      graphics.setPaint(leading ? leadingFadePaint : trailingFadePaint);
      graphics.fillRect(x, y, width, bandHeight);
      // Restores a plain paint so the texture does not carry into later fills.
      graphics.setPaint(Color.BLACK);
    }
  }

  /**
   * Paints an overlay over the buffer if enabled.
   */
  private void paintDebugInfo() {
    if (BeatGridRenderer.isDebugEnabled()) {
      graphics.setColor(colors.getAccentColor());
      graphics.drawRect(0, 0, buffer.getWidth() - 1, buffer.getHeight() - 1);
      graphics.drawLine(15, 0, 0, 15);
      graphics.drawLine(buffer.getWidth() - 16, buffer.getHeight() - 1,
                        buffer.getWidth() - 1, buffer.getHeight() - 16);
      graphics.setColor(Color.white);
      graphics.drawString(String.format("%d ms", position), 15, 13);
    }
  }

  /**
   * Starts rendering at the given position.
   *
   * @param position position in milliseconds
   */
  protected void update(final long position) {
    pending = true;
    this.position = position;
    // Span covers the 512 buffer columns in time, so zoom 10 gives 5120.
    span = (long)(512 * view.getZoom() + 0.5);
    // Before the track start, only the background is painted
    if (position < 0 && ensureBuffer()) {
      paintBackground();
    }
    finished = false;
  }

  /**
   * Renders scheduled waveform.
   *
   * @return true if rendering was successful
   */
  protected boolean render() {
    finished = true;
    if (!computeWaveform()) {
      return false;
    }
    computePeaks();
    // A NullPointerException while drawing reports failure instead of propagating.
    try {
      drawWaveform();
      paintDebugInfo();
    } catch (NullPointerException e) {
      return false;
    }
    return true;
  }

  /**
   * Loads or computes the waveform sample data for the current position.
   *
   * @return false if the buffer could not be set up or an error occurred
   */
  private boolean computeWaveform() {
    if (!ensureBuffer()) {
      return false;
    }
    try {
      if (settings.loadWaveform()) {
        // The lock covers only the cache check and prepare. A cache hit skips recalculation.
        synchronized(samples) {
          if (samples.isCached(settings.getCurrentPath(), view.getZoom(),
                               position)) {
            return true;
          }
          samples.prepare(settings.getCurrentPath(), view.getZoom(),
                          position, settings.getDeck().getLengthMillis() - position,
                          settings.getWaveformHandle());
        }
        if (samples.sampleCount() > 0) {
          long result = FeatureFlags.calcWaveform(samples.getPeaksMin(), samples.getPeaksMax(), samples.getPeakCount(),
                                   samples.sampleCount(), samples.getStride());
          // A failed calculation invalidates the samples but still returns true, so render goes on
          // to draw.
          if (result != 1) {
            samples.invalidate();
            logger.warning("Failed calculating waveform, calcWaveform() returned " + result);
            return true;
          }
        }
      } else {
        samples.invalidate();
      }
    } catch (Exception e) {
      logger.log(Level.SEVERE, "Unexpected exception in waveform calculation!", e);
      return false;
    }
    return true;
  }

  /**
   * Finds the largest moving average of the peak magnitudes and passes it to
   * the deck's gain fitting.
   */
  private void computePeaks() {
    // Samples come in groups of four: min A, max A, min B, max B. Only the A pair feeds this
    // average.
    int peakAverage = -1;
    // Moving average over three sample groups per entry
    int[][] windows = new int[2][3];
    int[] runningSum = new int[]{ 0, 0 };
    int w = 0;
    for (int i = 0; i < samples.sampleCount(); i += 4) {
      for (int ch = 0; ch < runningSum.length; ch++) {
        runningSum[ch] -= windows[ch][w];
        // Even entries hold minima; they are negated to get their magnitude
        windows[ch][w] = ch % 2 == 0 ? -samples.sampleAt(i + ch) - 1 : (int)samples.sampleAt(i + ch);
        runningSum[ch] += windows[ch][w];
        // The divisor is always 3, even before three groups are filled, so early averages are
        // lower. Maxima 30, 60 and 90 average to 60.
        int avg = (int)Math.round(runningSum[ch] / (double)windows[0].length);
        if (avg > peakAverage) {
          peakAverage = avg;
        }
      }
      w = (w + 1) % (windows[0].length);
    }
    // With no samples peakAverage stays -1, and the gain is not refitted.
    if (peakAverage > 0) {
      settings.fitGain(peakAverage);
    }
  }

  /**
   * Renders the waveform to the internal buffer.
   */
  private void drawWaveform() {
    if (buffer == null) {
      return;
    }
    paintBackground();
    // Skip drawing the waveform if this slice lies before the track start
    amplitudeScale = getEndPosition() > 0
      ? settings.getGain() : -1.0f;
    if (amplitudeScale <= 0) {
      paintEdges();
      return;
    }
    float gainOverride = settings.getGainOverride();
    paintEdges();
    int width = buffer.getWidth(), height = buffer.getHeight();
    int halfHeight = height / 2;
    // Sentinel values for the previous column's endpoints, used by the connecting lines.
    int hiY = Integer.MIN_VALUE, prevHiY = hiY, prevHiYB = hiY;
    int loY = Integer.MAX_VALUE, prevLoY = loY, prevLoYB = loY;
    boolean lo = false, hi = false;
    // Both flags draw centered, lo alone anchors at the bottom, and hi alone anchors at the top.
    switch (colors.getStyle()) {
    case STYLE_SPLITTED:
      lo = !settings.isBottomAligned();
      hi = !lo;
      break;
    case STYLE_INVERTED:
      lo = settings.isBottomAligned();
      hi = !lo;
      break;
    case STYLE_LAYERED:
      hi = true;
      lo = true;
      break;
    case STYLE_LAYERED_POSITIVE:
      lo = true;
      hi = false;
      break;
    }
    Color primary = colors.getPrimaryColor(), accent = colors.getAccentColor(),
    secondary = colors.getSecondaryColor();
    // For negative positions drawing starts at the column of time 0. Position -1000 at zoom 10
    // starts at x = 100.
    int x = Math.max(0, -(int)Math.round(position / view.getZoom()));
    for (int i = 0; i < samples.sampleCount() && x < width; x++) {
      // The ±0.5 offsets round minima and maxima away from zero after the cast.
      int minA = (int)((samples.sampleAt(i++)) * gainOverride - 0.5f);
      int maxA = (int)((samples.sampleAt(i++)) * gainOverride  + 0.5f);
      int minB = (int)((samples.sampleAt(i++)) * gainOverride  - 0.5f);
      int maxB = (int)((samples.sampleAt(i++)) * gainOverride  + 0.5f);
      graphics.setColor(secondary);
      if (lo && hi) {
        // Centered around the middle line
        loY = halfHeight + (minA * height / 255);
        hiY = halfHeight + (maxA * height / 255);
        graphics.drawLine(x, loY, x, hiY);
        int yMinB = halfHeight + (minB * height / 255);
        int yMaxB = halfHeight + (maxB * height / 255);
        graphics.setColor(primary);
        graphics.drawLine(x, yMinB, x, yMaxB);
      } else if (lo) {
        // Anchored at the bottom edge
        loY = height - (Math.max(-minA, maxA) * height / 127);
        graphics.drawLine(x, loY, x, height);
        int yB = height - (Math.max(-minB, maxB) * height / 127);
        graphics.setColor(primary);
        graphics.drawLine(x, yB, x, height);
        // Connect to the previous column's B peak
        if (i > 4) {
          graphics.setColor(accent);
          graphics.drawLine(x - 1, prevLoYB, x, yB);
        }
        prevLoYB = yB;
      } else {
        // Anchored at the top edge
        hiY = ((Math.max(-minA, maxA) * height / 128) - 1);
        graphics.drawLine(x, -1, x, hiY);
        int yB = ((Math.max(-minB, maxB) * height / 128) - 1);
        graphics.setColor(primary);
        graphics.drawLine(x, -1, x, yB);
        if (i > 4) {
          graphics.setColor(accent);
          graphics.drawLine(x - 1, prevHiYB, x, yB);
        }
        prevHiYB = yB;
      }
      if (i > 4) {
        graphics.setColor(secondary);
        if (lo) {
          graphics.drawLine(x - 1, prevLoY, x, loY);
        }
        if (hi) {
          graphics.drawLine(x - 1, prevHiY, x, hiY);
        }
      }
      prevLoY = loY;
      prevHiY = hiY;
    }
    // The range bands are painted last so they cover the waveform.
    paintRange(settings.getRangeStart(), settings.getRangeEnd());
  }

  /**
   * Draws component to given screen coordinates, applying current gain.
   *
   * @param graphics graphics context to be drawn to
   * @param startTime start position in milliseconds
   * @param y vertical position
   * @param height height to scale waveform to
   * @return true if update of given screen portion is still pending
   */
  protected boolean drawBuffer(Graphics graphics, long startTime, int y, int height) {
    if (buffer == null) {
      pending = false;
      return false;
    }
    long delta = (position - startTime);
    // On screen the deck zoom also applies, so the 512-column buffer is stretched or shrunk
    // horizontally.
    double msPerPixel = view.getZoom() * settings.getZoom();
    int startX = (int)(delta / msPerPixel + (delta < 0 ? -0.5 : 0.5));
    long endDelta = delta + span;
    int widthPx = (int)(endDelta / msPerPixel + (endDelta < 0 ? -0.5 : 0.5)) - startX;
    int drawX = startX + view.splitX;
    // A slice more than three widths off the left side clears pending. Between one and three
    // widths it is neither drawn nor cleared.
    if (drawX > -3 * widthPx) {
      if (drawX > -widthPx && drawX < view.lastWidth) {
        // Resize height in accordance with gain setting
        int drawHeight = height;
        // Scales by current gain over render-time gain, so doubling the gain doubles the height.
        if (amplitudeScale > 0) {
          drawHeight = (int)(height * settings.getGain() / amplitudeScale + 0.5);
        }
        // A non-positive y keeps the bottom edge fixed. With height 100 and drawHeight 150, y
        // moves up by 50.
        if (y <= 0) {
          y += height - drawHeight;
        }
        int sliceWidth = (int)(span / msPerPixel + 0.5);
        graphics.drawImage(buffer,
                           drawX, y, sliceWidth, drawHeight,
                           null);
        // Fill the remaining width with the buffer's last pixel column
        int remaining = widthPx - sliceWidth;
        if (remaining > 0) {
          graphics.drawImage(buffer,
                             // Destination
                             drawX + sliceWidth, y,
                             drawX + sliceWidth + remaining, y + drawHeight,
                             // Source
                             buffer.getWidth() - 1, 0,
                             buffer.getWidth(), buffer.getHeight(),
                             null);
        }
      }
    } else {
      pending = false;
      return false;
    }
    return pending;
  }
}
