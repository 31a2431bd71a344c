/*
 * Draws a logo image over its layer at 60 percent opacity in the lower right corner. paintLayer
 * reads the image, scales it to 80 percent into a new image and gives that to the image painter
 * wrapped by the alpha painter. It paints the logo after the layer content. refresh marks the
 * layer UI dirty to ask for a repaint.
 */
package solvato;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.jxlayer.plaf.AbstractLayerUI;
import org.jdesktop.swingx.painter.AlphaPainter;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdesktop.swingx.painter.Painter;
import org.jdesktop.swingx.painter.RectanglePainter;
import org.jdesktop.swingx.painter.TextPainter;

public class LogoLayerUI extends AbstractLayerUI {
    RectanglePainter borderPainter;
    TextPainter textPainter;
    ImagePainter logoPainter;
    AlphaPainter alphaPainter;
    private java.awt.Image logoImage;

    private Track3 selectedItem;

    public LogoLayerUI() {
        super();
        alphaPainter = new AlphaPainter();
        alphaPainter.setAlpha(0.6f);
        
        logoPainter = new ImagePainter();
        
        alphaPainter.setPainters(new Painter[]{logoPainter});
    }

    @Override
    protected void paintLayer(Graphics2D g2, JXLayer layer) {
        super.paintLayer(g2, layer);

        
        try {
            logoImage = ImageIO
					.read(getClass().getResource("/res/pics/um_logo.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
        // Example: a 200×100 logo becomes 160×80.
        double resizeF = 0.8;
        double offset = 1;
        int logoHeight = (int) (logoImage.getHeight(null) * resizeF);
        int logoWidth = (int) (logoImage.getWidth(null) * resizeF);
        BufferedImage scaled = new BufferedImage(logoWidth, logoHeight, BufferedImage.TYPE_INT_ARGB);
        Graphics2D imgG = (Graphics2D) scaled.getGraphics();
        imgG.drawImage(logoImage, 0, 0, logoWidth, logoHeight, null);
        logoPainter.setImage(scaled);
        
        // place the logo in the lower right corner
        g2.translate(layer.getWidth()-logoWidth-38, layer.getHeight() -logoHeight-20);
        // The translation above makes 0,0 the logo's top-left corner; on an 800×600 layer, a
        // 160×80 logo is drawn from (602, 500).
        alphaPainter.paint(g2, null, logoWidth, logoHeight);
    }

    public void refresh() {
        setDirty(true);
    }

    public void trackSelectionChanged(Track3[] selectedItems) {
    }
    
}
