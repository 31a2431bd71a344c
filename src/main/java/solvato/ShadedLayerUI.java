/*
 * Layer UI that, while locked, covers the whole layer with a rectangle at 50 percent opacity,
 * black by default. paintLayer draws the layer's own content, then the optional overlay UI, then
 * the shade, so the shade also dims the overlay.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.jxlayer.plaf.AbstractLayerUI;
import org.jdesktop.jxlayer.plaf.ext.LockableUI;
import org.jdesktop.swingx.painter.AlphaPainter;
import org.jdesktop.swingx.painter.RectanglePainter;

public class ShadedLayerUI extends LockableUI
{
	protected RectanglePainter rectPainter;
	protected AlphaPainter alphaPainter;
	protected AbstractLayerUI overlayUI = null;

	public AbstractLayerUI getOverlayUI()
	{
		return overlayUI;
	}

	public void setOverlayUI( AbstractLayerUI overlayUI )
	{
		this.overlayUI = overlayUI;
	}

	public ShadedLayerUI()
	{
		rectPainter = new RectanglePainter();
		rectPainter.setFillPaint(Color.black);
		rectPainter.setBorderPaint(Color.black);
		rectPainter.setBorderWidth(0f);

		alphaPainter = new AlphaPainter();
		alphaPainter.setPainters(rectPainter);

		alphaPainter.setAlpha(0.5f);
		// Not cacheable, so each paint redraws the rectangle with the current alpha and colour.
		alphaPainter.setCacheable(false);
	}

	public void setFillColor(Color c)
	{
		rectPainter.setFillPaint(c);
	}

	public Paint getFillColor()
	{
		return rectPainter.getFillPaint();
	}

	@SuppressWarnings("unchecked")
	protected void paintLayer(Graphics2D g2, JXLayer l)
	{
		super.paintLayer(g2, l);
		
		if(overlayUI != null)
			overlayUI.paint(g2, l);
		
		if (isLocked())
		{
			alphaPainter.paint(g2, l, l.getWidth(), l.getHeight());
		}
	}

	public void setAlpha(float alpha)
	{
		alphaPainter.setAlpha(alpha);
		// Marks the layer dirty so the new alpha shows on the next repaint.
		setDirty(true);
	}

	public float getAlpha()
	{
		return alphaPainter.getAlpha();
	}

	public RectanglePainter getRectPainter()
	{
		return rectPainter;
	}

	public AlphaPainter getAlphaPainter()
	{
		return alphaPainter;
	}
}
