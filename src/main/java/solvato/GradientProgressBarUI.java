/*
 * Paints a progress bar in two ways. A horizontal bar is drawn as a thick stroked line, which a
 * dash pattern splits into cells unless the cell spacing is zero. A vertical bar is drawn as a
 * red-to-green gradient in an off-screen image; the part above the current level is darkened
 * before the image is copied to the screen. The buffer, the gradient and the rectangles live in
 * fields and are reused across paints, and updateBuffer rebuilds the buffer and gradient only when
 * the bar's size changes. Indeterminate mode fills the inherited bouncing box in the foreground
 * colour, and both modes draw the progress string afterwards when it is enabled.
 */
package solvato;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicProgressBarUI;

public class GradientProgressBarUI extends BasicProgressBarUI
{

    /**
     * Passed back into getBox on each paint so the same rectangle is refilled.
     */
    private Rectangle indeterminateBox;

    /**
     * The buffer area darkened above the fill level; it is reset on each vertical paint.
     */
    private Rectangle maskRect;

    private Rectangle gradientRect;

    /**
     * Runs vertically from red at the top to green at the bottom, at the bar's horizontal centre.
     * It depends on the bar size, so updateBuffer recreates it.
     */
    private GradientPaint gradient;

    /**
     * Source-over at 32 percent opacity, so the black mask dims the gradient rather than hiding
     * it.
     */
    private AlphaComposite overlayComposite;

    /**
     * Null while the bar lacks a positive width and height.
     */
    private BufferedImage buffer;

    public GradientProgressBarUI( JProgressBar progressBar )
    {
        super();

        // Set first because updateBuffer and the size-based fields below read progressBar
        // directly.
        this.progressBar = progressBar;

        // Buffer and gradient follow the bar's size. BufferedImage throws
        // IllegalArgumentException if the width or height is 0, so the buffer is only made once
        // the bar has a size.
        updateBuffer();

        this.maskRect = new Rectangle( 0, 0, progressBar.getWidth(), progressBar.getHeight() );

        // Holds the construction-time size; updateBuffer replaces it whenever it recreates the
        // buffer for a new size.
        this.gradient = new GradientPaint( progressBar.getWidth() / 2, 0, Color.red,
                progressBar.getWidth() / 2, progressBar.getHeight(), Color.green );

        this.gradientRect = new Rectangle( 0, 0, 0, 0 );

        this.overlayComposite = AlphaComposite.getInstance( AlphaComposite.SRC_OVER, .32f );

    }

    private void updateBuffer()
    {
        int w = progressBar.getWidth();
        int h = progressBar.getHeight();
        // A zero or negative size drops the buffer, so the vertical paint skips its drawing.
        if( w <= 0 || h <= 0 )
        {
            buffer = null;
            return;
        }
        // Same size as before: keep the existing image and gradient.
        if( buffer != null && buffer.getWidth() == w && buffer.getHeight() == h )
            return;
        buffer = new BufferedImage( w, h, BufferedImage.TYPE_INT_ARGB );
        gradient = new GradientPaint( w / 2, 0, Color.red, w / 2, h, Color.green );
    }

    @Override
    protected void paintDeterminate( Graphics g, JComponent c )
    {
        // Without Graphics2D there is no stroke support, so nothing is painted, not even the
        // string.
        if( !( g instanceof Graphics2D ) )
            return;

        Insets b = progressBar.getInsets();
        int barRectWidth = progressBar.getWidth() - ( b.right + b.left );
        int barRectHeight = progressBar.getHeight() - ( b.top + b.bottom );

        // While the progress string is painted, the base class reports cell length 1 and spacing
        // 0, which selects the solid stroke below.
        int cellLength = getCellLength();
        int cellSpacing = getCellSpacing();

        // The filled length in pixels along the orientation; for example, a 200 px inner width at
        // 25 percent gives 50.
        int amountFull = getAmountFull( b, barRectWidth, barRectHeight );
        Graphics2D g2d = ( Graphics2D ) g;
        g2d.setColor( progressBar.getForeground() );

        if( progressBar.getOrientation() == SwingConstants.HORIZONTAL )
        {
            // A solid stroke is used when there are no gaps. Otherwise the dash pattern draws
            // cellLength on and cellSpacing off, so 10 and 2 give 10 px blocks with 2 px gaps.
            if( ( cellSpacing == 0 ) && ( amountFull > 0 ) )
            {
                g2d.setStroke( new BasicStroke( barRectHeight, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND ) );
            }
            else
            {
                g2d.setStroke( new BasicStroke( barRectHeight, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND,
                        0.0f, new float[] { cellLength, cellSpacing }, 0.0f ) );
            }
            // The stroke is as thick as the inner height and the line runs through its middle, so
            // it covers the full inner height. Butt caps end it exactly amountFull past the left
            // inset.
            g2d.drawLine( b.left, barRectHeight / 2 + b.top, amountFull + b.left, barRectHeight / 2 + b.top );
        }
        else
        { // VERTICAL

            if( ( cellSpacing == 0 ) && ( amountFull > 0 ) )
            {
                g2d.setStroke( new BasicStroke( barRectWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND ) );
            }
            else
            {
                g2d.setStroke( new BasicStroke( barRectWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND,
                        0.0f, new float[] { cellLength, cellSpacing }, 0.0f ) );
            }
            Line2D line = new Line2D.Double( (double) barRectWidth / 2 + b.left, (double) b.top + barRectHeight,
                    (double) barRectWidth / 2 + b.left, (double) b.top + barRectHeight - amountFull );

            // Checked on every vertical paint so a resized bar gets a buffer of matching size
            // before drawing.
            updateBuffer();
            if( buffer != null )
            {

                Graphics2D g2d1 = buffer.createGraphics();

                int x = progressBar.getWidth();
                int y = progressBar.getHeight();

                g2d1.setPaint( gradient );
                // The gradient fills the whole buffer, insets included, because the buffer has the
                // full component size.
                gradientRect.setRect( 0.0, 0.0, x, y );
                g2d1.fill( gradientRect );

                // The composite is set after the gradient fill, so only the mask is blended.
                g2d1.setComposite(overlayComposite);
                g2d1.setPaint( Color.black );

                // Everything above the current level is darkened. For example, a 100 px bar
                // without insets at amountFull 40 darkens the top 60 px.
                maskRect.setRect( 0.0, 0.0, x, b.top + barRectHeight - amountFull );

                g2d1.fill( maskRect );

                // Drawn at the component origin, since the buffer matches the component's full
                // size.
                g2d.drawImage( buffer, null, 0, 0 );

            }

        } // VERTICAL
        // The string is painted last, so it lies on top of the bar in both orientations.
        if( progressBar.isStringPainted() )
        {
            paintString( g, b.left, b.top, barRectWidth, barRectHeight, amountFull, b );
        }
    }

    @Override
    protected void paintIndeterminate( Graphics g, JComponent c )
    {

        if( !( g instanceof Graphics2D ) )
        {
            return;
        }

        Insets b = progressBar.getInsets(); // area for border
        int barRectWidth = progressBar.getWidth() - ( b.right + b.left );
        int barRectHeight = progressBar.getHeight() - ( b.top + b.bottom );

        Graphics2D g2d = ( Graphics2D ) g;

        // Paint the bouncing box.
        indeterminateBox = getBox( indeterminateBox );
        // getBox returns null when no box should be painted, and then nothing is filled.
        if( indeterminateBox != null )
        {
            g2d.setColor( progressBar.getForeground() );
            g2d.fillRect( indeterminateBox.x, indeterminateBox.y, indeterminateBox.width - 5, indeterminateBox.height );
        }
        if( progressBar.isStringPainted() )
        {
            // Passes amountFull 0 because indeterminate mode has no filled amount.
            paintString( g2d, b.left, b.top, barRectWidth, barRectHeight, 0, b );
        }
    }
}
