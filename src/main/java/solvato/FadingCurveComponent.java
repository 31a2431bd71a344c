/*
 * Draws the editable fading line and turns it into volume levels, including the mapping between
 * pixels and line units. The endpoints, scale factors and drag flags are static, so the left and
 * right instances from getLeftCurve and getRightCurve share one line. Creating either instance
 * resets the points to (0,0)-(100,50). X is a percentage from 0 to 100 and y runs from 0 to 50,
 * and setAreaSize derives the pixel scales that painting, hit testing and the mouse adapters use.
 * FadingCurveMouseAdapter picks which point a press grabs, FadingCurveMotionAdapter moves it, and
 * valueAt reads the line back as a level.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

/**
 *
 * Handles painting of current fading line and editing mechanism.
 *
 *
 */
public class FadingCurveComponent
  extends PreferenceRepaintComponent
  {

  // The coordinates of interest for this line.
  public static int startX, startY, endX, endY;
  protected static Color lineColor;
  /**
   * Set on press by FadingCurveMouseAdapter: true when the upper half of the area was hit, so
   * drags move startX; otherwise they move endX.
   */
  protected static boolean draggingStart;
  /**
   * True when the last press missed the line; drags and the save on release are then skipped.
   */
  protected static boolean ignoreDrag;
  protected static BasicStroke lineStroke;
  protected static Image offscreenImage   = null;
  protected static int   maxX;
  /**
   * Pixels per x unit (maxX/100); stays 1 until setAreaSize runs.
   */
  protected static double scaleX;
  protected static int   maxY;
  /**
   * Pixels per y unit (maxY/50).
   */
  protected static double scaleY;
  protected static FadingCurveComponent leftInstance;
  protected static FadingCurveComponent rightInstance;


  /**
   * Panel whose cursor the motion adapter changes while the pointer hovers over the line.
   */
  protected FadingDisplay owner;

  /**
   * Lazily creates the single left instance; the owner passed on later calls is ignored.
   */
  public static synchronized FadingCurveComponent getLeftCurve(FadingDisplay owner){
    if (leftInstance == null){
      leftInstance = new FadingCurveComponent(owner);
    }
    return leftInstance;
  }


  public static synchronized FadingCurveComponent getRightCurve(FadingDisplay owner){
    if (rightInstance == null){
      rightInstance = new FadingCurveComponent(owner);
    }
    return rightInstance;
  }

  private FadingCurveComponent(FadingDisplay owner) {
    this.owner = owner;
    startX     = 0;
    startY     = 0;
    endX       = 100;
    endY       = 50;
    scaleX = 1d;
    scaleY = 1d;
    lineStroke = new BasicStroke(1.6f);
    this.addMouseListener(new FadingCurveMouseAdapter(this));
    this.addMouseMotionListener(new FadingCurveMotionAdapter(this));
  }

  public static double getScaleX(){
    return scaleX;
  }

  public static double getScaleY(){
    return scaleY;
  }

  /**
   * Limits a percentage to 0–100, e.g. 130 becomes 100 and -4 becomes 0.
   */
  int clampPercent(int xpos) {
    if (xpos > 100) {
      xpos = 100;
    }
    if (xpos < 0) {
      xpos = 0;
    }
    return xpos;
  }

  /**
   *  Internal method to fix coordinates if they come out to be dragged to
   *  opposite sides.
   */
  void enforceOrder(boolean whichPoint) {
    // true means startX was just moved, so endX is pushed up to it; false means endX moved, so
    // startX is pulled back. Either way startX <= endX afterwards.
    if (whichPoint) {

      if (endX < startX) {
        endX = startX;
      }

    }
    else {
      if (endX < startX) {
        startX = endX;
      }
    }
  }

  /**
   * Pushes the shared coordinates into the model's left line on every drag step; preferences are
   * written only on release.
   */
  public void saveSettings() {
    FadingLineModel.getInstance().setLeftLine(startX, startY, endX, endY);
  }

  /**
   * Both instances draw the same static line, so an edit must repaint both.
   */
  public static void repaintAll() {
    if (leftInstance != null) {
      leftInstance.repaint();
    }
    if (rightInstance != null) {
      rightInstance.repaint();
    }
  }

  /**
   * Converts the pixel position to line units, evaluates y = m*x + b on the infinite line through
   * both points, and accepts within 3 units. E.g. line (0,0)-(100,50) gives m 0.5 and b 0, so at
   * sx 40 the line's y is 20 and any sy from 17 to 23 counts as near. A vertical line compares x
   * instead.
   */
  protected boolean isNearPoint(int xpos, int ypos) {
    int sx = (int) (xpos / scaleX);
    int sy = (int) (ypos / scaleY);

    if (startX != endX) {
      // non-vertical line
      double m = ( (double) (startY - endY)) / ( (double) (startX - endX));
      double b = ( ( (double) ( (startX * endY) - (endX * startY))) /
                  ( (double) (startX - endX)));
      double y = (m * sx) + b;

      if ( (y < (sy - 3)) || (y > (sy + 3))) {
        return false;
      }
      else {
        return true;
      }
    }
    else {
      // vertical line
      if ( (sx < (startX - 3)) || (sx > (startX + 3))) {
        return false;
      }
      else {
        return true;
      }
    }
  }

  private void renderBackground() {
    Graphics2D g2 = (Graphics2D) offscreenImage.getGraphics();
    g2.setPaint(new GradientPaint( -10.f, -10.f, Color.gray, 15.f, 20.f,
                                  new Color(1.f, 1.f, 1.f, 0.f)));
    g2.fillRect(0, 0, maxX, maxY);

    g2.setColor(Color.gray.darker());
    // Right and bottom
    g2.drawLine(maxX, 0, maxX, maxY);
    g2.drawLine(maxX, maxY, 0, maxY);
    // Left and top
    g2.setColor(Color.black);
    g2.drawLine(0, maxY, 0, 0);
    g2.drawLine(0, 0, maxX, 0);

  }

  /**
   *  Calculates a volume level from the current fading line and the given
   *  percentage
   *
   * @param xpos the X position for which the volume should be calculated.
   *   Anything 0-100 is considered valid: If out of this range, 0d is returned.
   * @return the level/density volume number
   */
  public double valueAt(double xpos) {
    int previousX = startX;
    int nextX = endX;
    if (!(xpos >= 0 && xpos <= 100)) {
      return 0d;
    }
    // Before startX the level is full (100) and after endX it is 0.
    if (xpos < previousX) {
      return 100d;
    }
    if (xpos > nextX) {
      return 0d;
    }

    int ypos;
    // Between the points the line's y (0–50) is doubled and inverted. E.g. line (0,0)-(100,50) at
    // xpos 40 gives y 20 and level 100-40 = 60; in the vertical case xpos equals startX and counts
    // as full level.
    if (previousX != nextX) {
      // non-vertical line
      double m = ( (double) (startY - endY)) / ( (double) (previousX - nextX));
      double b = ( (double) ((previousX * endY) - (nextX * startY))) /
          ( (double) (previousX - nextX));
      double y = (m * xpos) + b;
      ypos = 100 - ((int)(Math.round(y) *2));
    }
    else {
      // vertical line
      ypos = 100;
    }

    return (double) ypos;
  }

  /**
   * Maps x 0–100 and y 0–50 onto the last pixel index, e.g. 201×101 gives maxX 200, scaleX 2.0,
   * maxY 100, scaleY 2.0. These values are static, so the last call on either instance wins.
   */
  public void setAreaSize(int width, int height) {
    offscreenImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    maxX = width - 1;
    maxY = height - 1;
    scaleX = ((double)maxX / 100d);
    scaleY = ((double)maxY / 50d);
    this.setSize(width, height);
  }

  @Override
  public void paintComponent(Graphics g) {

    Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHints(ThemeManager.getInstance().renderingHints);
    g2.setStroke(lineStroke);

    Color player1Color = ThemeManager.colorPlayer1Line;
    Color player2Color = ThemeManager.colorPlayer2Line;

    // Preference colors replace the theme colors. With auto DJ asynchronous fading, the line uses
    // player 1's color when the crossfader is at its end and player 2's color otherwise.
    if (SystemPreferences.getInstance().sp_isOverrideWaveformSkinColors()) {
      SystemPreferences prefs = SystemPreferences.getInstance();
      player1Color = prefs.sp_getWaveformColor(1);
      player2Color = prefs.sp_getWaveformColor(2);
    }

    if (AutoDjController.getInstance().isAutoDjActive()
        && SystemPreferences.getInstance().mixer_isUseAsynchroniousFadingOnAutoDJ()){
      if (MixerPanel2.getInstance().getCenterPanel().getCrossfader().isAtEnd()){
        g2.setColor(player1Color);
      } else {
        g2.setColor(player2Color);
      }
    } else {
      g2.setColor(player1Color);
    }

    // Left of startX the level is full, drawn as a flat segment along the top edge.
    if (startX > 0){
      // First part flat
      g2.drawLine(0, 0, (int)(startX*scaleX), 0);
    }
    g2.drawLine((int)(startX* scaleX), (int)(startY * scaleY), (int) (endX * scaleX), (int) (endY * scaleY));
  }

  /**
   * Lets other components route events through this component's listeners, including the edit
   * adapters.
   */
  public void forwardMouseEvent(MouseEvent e) {
    this.processMouseEvent(e);
  }

  public void forwardMouseMotionEvent(MouseEvent e) {
    this.processMouseMotionEvent(e);
  }

  /**
   * Assigns the static coordinates shared by both instances. endY is raised to at least 50, the
   * bottom of the y range, so the line always ends at zero level; levels are then reapplied.
   */
  public void setFadingPoints(int startX, int startY, int endX, int endY){
    this.startX = startX;
    this.startY = startY;
    this.endX = endX;
    if (endY < 50){
      endY = 50;
    }
    this.endY = endY;
    ChannelLevelBalancer.applyLevels();
    repaint();
  }

}
