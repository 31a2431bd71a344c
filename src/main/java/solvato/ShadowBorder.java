/*
 * Paints a panel shaped like a speech bubble: a rounded rectangle filled with a vertical gradient
 * that turns into solid bottomColor, a faint outline, and a small triangle centred on the top
 * edge. The constructor builds the stroke, both triangles and the gradient from the field
 * defaults; paintBorder only reads them, and getBorderInsets reserves room for the triangle above
 * the content. createShadow2 separately renders a blurred image of the component's rounded outline
 * into shadowImage.
 */
package solvato;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.border.Border;

import org.jdesktop.swingx.graphics.GraphicsUtilities;
import org.jdesktop.swingx.graphics.ShadowRenderer;

public class ShadowBorder implements Border {
    /**
     * Corner diameter shared by the fill, outline and shadow rounded rectangles.
     */
    int arc = 10;
    private int padding = 4;
    private BasicStroke outlineStroke;
    private int strokeWidth = 1;
    private int arrowWidth = 24;
    private int arrowHeight = 12;
    private Polygon upArrow;
    private Polygon downArrow;
    private Color outlineColor = null;
    private Paint fillPaint = null;
    private Color topColor = new Color(0x555555);
    Color bottomColor = new Color(0x000000);
    private Component component;
    private BufferedImage shadowImage;
    private int shadowSize = 20;
    private int gradientHeight = 50;

    /**
     * creates a shadow-style border for the specified component
     *
     * @param component
     */
    public ShadowBorder(Component component, JComponent jc) {
        this.component = component;

        outlineStroke = new BasicStroke(strokeWidth, BasicStroke.CAP_SQUARE,
                BasicStroke.JOIN_MITER);

        // The inner triangle is narrower by one stroke on each side and shorter by one; with the
        // defaults aw=22 and ah=11 give (0,11),(11,0),(22,11), while the outer one is
        // (0,12),(12,0),(24,12).
        int aw = arrowWidth - strokeWidth * 2;
        int ah = arrowHeight - strokeWidth;

        upArrow = new Polygon();
        upArrow.addPoint(0, ah);
        upArrow.addPoint(aw / 2, 0);
        upArrow.addPoint(aw, ah);

        // The outer triangle, filled with outlineColor, shows as a one-pixel edge once the inner
        // one is drawn over it, shifted by (1,1).
        downArrow = new Polygon();
        downArrow.addPoint(0, arrowHeight);
        downArrow.addPoint(arrowWidth / 2, 0);
        downArrow.addPoint(arrowWidth, arrowHeight);

        // fillPaint is built once from the current colours and gradientHeight; the setters change
        // those fields but do not rebuild it, and setArrowWidth and setArrowHeight do not rebuild
        // the triangles either.
        fillPaint = new GradientPaint(0, 0, topColor, 0, gradientHeight, bottomColor, false);

        // White at alpha 50 of 255.
        outlineColor = new Color(255, 255, 255, 50);
        component.addComponentListener(new ShadowBorderComponentListener(this));
    }

    /**
     * Installs a ShadowBorderDelegate wrapping this border on jc, not this object itself.
     */
    public void installBorder(JComponent jc) {
        jc.setBorder(new ShadowBorderDelegate(this));
    }

    public int getArc() {
        return arc;
    }

    public void setArc(int arc) {
        this.arc = arc;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public BasicStroke getOutlineStroke() {
        return outlineStroke;
    }

    public void setOutlineStroke(BasicStroke outlineStroke) {
        this.outlineStroke = outlineStroke;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getArrowWidth() {
        return arrowWidth;
    }

    public int getGradientHeight() {
        return gradientHeight;
    }

    public void setGradientHeight(int gradientHeight) {
        this.gradientHeight = gradientHeight;
    }

    public void setArrowWidth(int arrowWidth) {
        this.arrowWidth = arrowWidth;
    }

    public int getArrowHeight() {
        return arrowHeight;
    }

    public void setArrowHeight(int arrowHeight) {
        this.arrowHeight = arrowHeight;
    }

    public Polygon getUpArrow() {
        return upArrow;
    }

    public void setUpArrow(Polygon upArrow) {
        this.upArrow = upArrow;
    }

    public Polygon getDownArrow() {
        return downArrow;
    }

    public void setDownArrow(Polygon downArrow) {
        this.downArrow = downArrow;
    }

    public Color getOutlineColor() {
        return outlineColor;
    }

    public void setOutlineColor(Color outlineColor) {
        this.outlineColor = outlineColor;
    }

    public Color getTopColor() {
        return topColor;
    }

    public void setTopColor(Color topColor) {
        this.topColor = topColor;
    }

    public Color getBottomColor() {
        return bottomColor;
    }

    public void setBottomColor(Color bottomColor) {
        this.bottomColor = bottomColor;
    }

    public Component getComponent() {
        return component;
    }

    public void setComponent(Component component) {
        this.component = component;
    }

    public BufferedImage getShadowImage() {
        return shadowImage;
    }

    public void setShadowImage(BufferedImage shadowImage) {
        this.shadowImage = shadowImage;
    }

    public int getShadowSize() {
        return shadowSize;
    }

    public void setShadowSize(int shadowSize) {
        this.shadowSize = shadowSize;
    }

    /**
     * Generates a translucent shadow image
     */
    final void createShadow2() {
        // Sized from the component's width and height at the time of the call; the white rounded
        // rectangle only gives the shape, which ShadowRenderer turns into a blurred shadow of
        // shadowSize at full opacity.
        shadowImage = GraphicsUtilities
                .createCompatibleTranslucentImage(component.getWidth(), component.getHeight());

        Graphics2D g2 = shadowImage.createGraphics();
        g2.setColor(Color.WHITE);
        g2.fillRoundRect(0, 0, shadowImage.getWidth(), shadowImage.getHeight(), arc, arc);
        g2.dispose();


        ShadowRenderer renderer =
                new ShadowRenderer(shadowSize, 1.0f, Color.red);
        shadowImage = renderer.createShadow(shadowImage);
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        int left = 0;
        int top = 0;
        Graphics2D g2d = (Graphics2D) g;
        //enable smoothed drawing with antialising...
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        // left and top add up every translation below so the final translate restores the origin:
        // for x=0, y=0 and w=200 the total is (89, 2).
        left += x;
        top += y;

        //upper, rounded rect
        g2d.translate(x, y);
        g2d.setPaint(fillPaint);
        // The gradient spans y=arrowHeight to arrowHeight+gradientHeight, 12 to 62 with the
        // defaults.
        g2d.fillRoundRect(0, arrowHeight, w, gradientHeight, arc, arc);
        g2d.setColor(bottomColor);
        // The solid part starts arc pixels above the gradient's end, at 52 with the defaults, so
        // it covers the gradient's rounded lower corners and the two read as one shape.
        g2d.fillRoundRect(0, arrowHeight + gradientHeight - arc, w,
                h - arrowHeight - gradientHeight, arc, arc);
        g2d.setColor(outlineColor);
        g2d.setStroke(outlineStroke);
        // drawRoundRect covers one pixel more than its width, so w minus strokeWidth keeps the
        // right edge of the line inside w.
        g2d.drawRoundRect(0, arrowHeight, w - strokeWidth, h
                - arrowHeight - arc, arc, arc);

        //draw arrow
        left += w / 2 - arrowWidth / 2;
        top += strokeWidth;
        // Centres the triangle horizontally: for w=200 it spans x=88 to 112.
        g2d.translate(w / 2 - arrowWidth / 2, strokeWidth);
        g2d.setColor(outlineColor);
        g2d.fillPolygon(downArrow);
        left++;
        top++;
        g2d.translate(1, 1);
        g2d.setPaint(fillPaint);
        g2d.fillPolygon(upArrow);

        g2d.translate(-left, -top);
    }

    public Insets getBorderInsets(Component c) {
        // Top reserves the triangle plus padding, 16 with the defaults; bottom is padding plus 10,
        // so 14; the sides are 4.
        return new Insets(padding + arrowHeight,
                padding, padding + 10, padding);
    }

    @Override
    public boolean isBorderOpaque() {
        return true;
    }
}
