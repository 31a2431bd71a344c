package solvato;

import com.sun.opengl.util.j2d.TextRenderer;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;

/** TextRenderer subclass which supports rendering text with multiple lines
 *  of text at a time (text containing embedded newline characters). */

public class MultilineTextRenderer extends TextRenderer {
  /**
   * When the cache holds 16 entries it is cleared completely, which bounds its memory.
   */
  private static final int MAX_CACHE_SIZE = 16;

  // Line padding given at construction
  private  int padding                  = 2;
  // The height of a line of text for the current font
  private int lineHeight;
  // Cached Rectangles from calls to getBounds() keyed by String
  private HashMap boundsCache = new HashMap(MAX_CACHE_SIZE);

  /** Creates a new TextRenderer with the given font, antialiasing
      and fractional metrics turned off. */
  public MultilineTextRenderer(Font font) {
    // Defaults are a padding of 2 and a line height equal to the font's point size.
    this(font, 2, font.getSize(), false, false);
  }

  /** Creates a new TextRenderer with the given font, with
      caller-specified antialiasing and fractional metrics settings. */
  public MultilineTextRenderer(Font font,
                     boolean antialiased,
                     boolean useFractionalMetrics) {
    this(font, 2, font.getSize(), antialiased, useFractionalMetrics);
  }

  /** Creates a new TextRenderer with the given font, padding,
      line-spacing height, antialiasing and fractional metrics settings. */
  public MultilineTextRenderer(Font font,
                     int linePadding,
                     int lineHeight,
                     boolean antialiased,
                     boolean useFractionalMetrics) {
    super(font, antialiased, useFractionalMetrics);
    padding = linePadding;
    this.lineHeight = lineHeight;
  }

  public  Rectangle2D getBounds(String text) {
    return measureBounds(text, false);
  }

  /**
   * The cache key is the text alone, so the first alignment measured for a text is returned for
   * both. The returned Rectangle is the cached instance, so callers must not modify it.
   */
  public  Rectangle2D measureBounds(String text, boolean alignRight) {
    Rectangle bounds = (Rectangle)boundsCache.get(text);
    if (bounds != null) return bounds;

    // minx starts at 0 and maxx at 0, so the bounds always include the origin.
    int minx = 0, maxx = 0, miny = 0, maxy = 0;
    // Null or empty text yields a cached 0x0 rectangle at the origin.
    if ((text != null) && (text.length() > 0)) {
      int lastPos = -1;
      int lineNumber = 0;
      int nextLinePos;
      do {
        // lastPos starts at -1 so that the first line begins at index 0.
        int newPos = lastPos + 1;
        nextLinePos = text.indexOf('\n', newPos);
        String line = text.substring(newPos,
                                     nextLinePos < 0 ? text.length() : nextLinePos);

        // OK, have the line, get its bounds
        Rectangle2D lineBounds = super.getBounds(line);
        // Fold into the running min/max
        minx = Math.min(minx, (int)lineBounds.getMinX());
        // for right aligned text, the max x value is taken from the current line
        if (alignRight) {
            // For right-aligned text, only the last line's right edge counts.
            maxx = (int)lineBounds.getMaxX();
        } else {
            maxx = Math.max(maxx, (int)lineBounds.getMaxX());
        }

        // newPos is 0 only for the first line.
        if (newPos == 0) {
          // The miny for this text block is at the top of the first line
          miny = (int)lineBounds.getMinY();
        }
        // The maxy for this text block is the end of the last line
        maxy = (lineHeight * lineNumber) + (int)lineBounds.getMaxY();

        // With a line height of 12 and a third line (lineNumber 2) whose maxY is 3, maxy is 27. A
        // first-line miny of -10 then gives a height of 37.
        lastPos = nextLinePos;
        lineNumber++;
      } while (nextLinePos >= 0);
    }

    // we've found our bounds, return the enclosing rectangle
    Rectangle res = new Rectangle(minx, miny, (maxx - minx), (maxy - miny));
    if (boundsCache.size() >= (MAX_CACHE_SIZE)) {
      boundsCache.clear();
    }
    boundsCache.put(text, res);
    return res;
  }

  /**
   * Lines are drawn downward, with y reduced by lineHeight for each line, and padding is not used.
   * For "a\nb" at y=100 with a line height of 12, "b" is drawn at y=88. A trailing newline draws
   * an empty final line.
   */
  public  void draw3D(String text,
                             float x, float y,
                             float z,
                             float scaleFactor) {
    // Null or empty text draws nothing.
    if ((text == null) || (text.length() <= 0)) return;

    int lastPos = 0;
    int nextLinePos = -1;
    while ((nextLinePos = text.indexOf('\n', lastPos)) >= 0) {
      String line = text.substring(lastPos, nextLinePos);
      super.draw3D(line, x, y, z, scaleFactor);
      // up to next line
      lastPos = nextLinePos + 1;
      y -= lineHeight;
    }
    // draw the remaining text after the last newline
    super.draw3D(text.substring(lastPos), x, y, z, scaleFactor);
  }
}
