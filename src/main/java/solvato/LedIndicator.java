/*
 * Shows a small LED image that is lit while the watched slider model's value is 0 and unlit
 * otherwise. The constructor registers for the model's change events and reads the on and off
 * image paths from the led/images element of the skin XML. It then blocks until both images are
 * loaded. stateChanged sets the state and repaints, and paintComponent draws the matching image
 * unscaled at the origin.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.IOException;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class LedIndicator extends JComponent implements ChangeListener
{
	private boolean on = false;

	private Image offImage;
	private Image onImage;

	private URL onUrl;

	private URL offUrl;
	
	SkinnedSlider2 model;

	LedIndicator(SkinnedSlider2 model, URL skinFileUrl)
	{
		super();
		
		this.model = model;
		this.model.addChangeListener( this );

		// Only a preference; the images are drawn at their own size whatever size the layout
		// gives.
		setPreferredSize(new Dimension(8, 8));

		SAXBuilder builder = new SAXBuilder();
		Document doc = null;
		try
		{
			doc = builder.build(skinFileUrl);
		}
		catch (JDOMException ex)
		{
			ex.printStackTrace();
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
		// A parse or read failure leaves doc null, so no images are loaded and both image fields
		// stay null.
		if (doc != null)
		{
			Element root = doc.getRootElement();
			// JDOM getChild returns null for a missing element, so a skin without led or images
			// throws NullPointerException here.
			Element settings = root.getChild("led").getChild("images");

			// The paths are resolved as classpath resources relative to this class.
			onUrl = this.getClass().getResource(settings.getAttributeValue("on"));
			offUrl = this.getClass().getResource(settings.getAttributeValue("off"));

			MediaTracker mediaTracker = new MediaTracker(this);

			Toolkit toolkit = Toolkit.getDefaultToolkit();
			onImage = toolkit.createImage(onUrl);
			mediaTracker.addImage(onImage, 1);
			offImage = toolkit.createImage(offUrl);
			mediaTracker.addImage(offImage, 2);

			try
			{
				// Blocks until both images finish loading or fail; an interrupt ends the wait
				// early.
				mediaTracker.waitForAll();
			}
			catch (InterruptedException ex)
			{
				ex.printStackTrace();
			}
		}
	}

	public void paintComponent(java.awt.Graphics g)
	{
		Graphics2D g2d = (Graphics2D) g;
		if (this.on == true)
		{
			g2d.drawImage(onImage, 0, 0, null);
		}
		else
		{
			g2d.drawImage(offImage, 0, 0, null);
		}
	}

	public void stateChanged( ChangeEvent e )
	{
		if( this.model.getValue() == 0 )
		{
			this.on = true;
		}
		else
		{
			this.on = false;
		}
		this.repaint();
	}
}
