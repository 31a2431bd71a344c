package solvato;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;

import javax.swing.UIManager;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.AbstractLayoutPainter.HorizontalAlignment;
import org.jdesktop.swingx.painter.AbstractLayoutPainter.VerticalAlignment;
import org.jdesktop.swingx.painter.CompoundPainter;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdesktop.swingx.painter.MattePainter;
import org.jdesktop.swingx.painter.Painter;
import org.jdesktop.swingx.painter.TextPainter;

/**
 * Panel that shows a captured image of a layer's view, with an optional
 * text overlay.
 */
public class CaptureOverlayPanel extends JXPanel
{
    private MattePainter backgroundMatte;
    JXPanel overlay;
    private JXLayer layer;
    private ImagePainter imagePainter;
    private TextPainter textPainter;
    
    public CaptureOverlayPanel(JXLayer layer)
    {
        this.layer = layer;
        
        overlay = new JXPanel();
        
        imagePainter = new ImagePainter();
        imagePainter.setHorizontalAlignment( HorizontalAlignment.LEFT );
        imagePainter.setVerticalAlignment( VerticalAlignment.TOP );
        
        // the overlay starts nearly invisible
        backgroundMatte = new MattePainter( Color.black ); 
        // The overlay is kept at a tiny non-zero alpha rather than 0, so it is practically
        // invisible.
        overlay.setAlpha(0.000001f);
        
        textPainter = new TextPainter( "" );
        textPainter.setFont( 
            UIManager.getFont("Label.font").deriveFont(Font.BOLD, 16f ));
        textPainter.setFillPaint( Color.white );
        CompoundPainter p = new CompoundPainter( 
            new Painter[] { this.backgroundMatte, this.textPainter } );
        overlay.setBackgroundPainter( p );
        
        // The captured image is the panel's background; the overlay paints a black matte and white
        // text on top of it.
        this.setBackgroundPainter( this.imagePainter );
        
        
        setLayout( new BorderLayout() );
        add( overlay, BorderLayout.CENTER );
        setVisible( false );
    }
    
    public void captureAndShow(Runnable... actionsAfterCapture)
    {
        // Uses a 300 ms delay and the runnable without text. The text painter keeps whatever text
        // it had.
        captureAfter( 300, actionsAfterCapture );
    }
    
    /**
     * Use this method to capture a screenshot without any message.
     */
    public void captureSilently(Runnable... actionsAfterCapture)
    {
        // A null label becomes empty text, which clears any earlier label.
        captureAfterWithLabel( 300, null, actionsAfterCapture);
    }
    
    /**
     * Use this method to capture a screenshot with the given label
     * printed on it.
     * 
     * @param label the label 
     * @param actionsAfterCapture the actions to run after capture
     */
    public void captureWithLabel(String label, 
        Runnable... actionsAfterCapture)
    {
       captureAfterWithLabel( 300, label, actionsAfterCapture);
    }
    
    
    
    /**
     * Use this method to capture a screenshot; the given label is printed
     * on the screenshot.
     * 
     * @param delayInMsecs delay of the runner started after the capture
     * @param label text label. If <code>null</code> then no text is shown.
     * @param actionsAfterCapture actions to run after capture
     */
    public void captureAfterWithLabel(int delayInMsecs, String label, 
        Runnable... actionsAfterCapture)
    {
        // The capture runs on the calling thread before dr.start(), so the runnable sees the new
        // image and text.
        CaptureRunnable r = new CaptureRunnable(this, actionsAfterCapture );
        
        DelayedRunner dr = new DelayedRunner( delayInMsecs, r ); 
        dr.setInitialDelay( 0 );
        Stopwatch s = new Stopwatch();
        s.printAndStart( "capturing..." );
        BufferedImage shot = ImageLoader.capture( layer.getView(), false );
        imagePainter.setImage( shot );
        s.printDuration( "captured" );
        
        // null becomes an empty string, so no text is drawn.
        if ( label == null )
            label = "";
        
        textPainter.setText( label );
        dr.start();
    }
    
    /**
     * Use this method to capture a screenshot <b>without text overlay</b>. 
     * 
     * @param delayInMsecs delay of the runner started after the capture
     * @param actionsAfterCapture actions to run after capture
     */
    public void captureAfter(int delayInMsecs, 
        Runnable... actionsAfterCapture)
    {
        // Unlike captureAfterWithLabel, this leaves the text painter's text as the previous call
        // set it.
        CaptureWithoutTextRunnable r = 
                new CaptureWithoutTextRunnable( this, actionsAfterCapture );
        
        DelayedRunner dr = new DelayedRunner( delayInMsecs, r ); 
        dr.setInitialDelay( 0 );
        Stopwatch s = new Stopwatch();
        s.printAndStart( "capturing..." );
        BufferedImage shot = ImageLoader.capture( layer.getView(), false );
        imagePainter.setImage( shot );
        s.printDuration( "captured" );
        
        dr.start();
    }
}
