/*
 * Loads one track's cover on a SwingWorker thread and then, on the event dispatch thread, puts it
 * into one slot of an ArtistCoverPanel. doInBackground fills the shared one-element array and
 * reports whether an image was found. done waits with a MediaTracker until the image has fully
 * loaded and then calls setCover. When no image was found, done sets the slot's no-cover image
 * instead.
 */
package solvato;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.SwingWorker;

class ArtistImageLoader extends SwingWorker
{
	final Image[] images;
	final Track3 track;
	final int slot;
	final ArtistCoverPanel    panel;

	ArtistImageLoader(ArtistCoverPanel panel, Image[] images, Track3 track, int slot)
	{
		super();
		this.panel = panel;
		this.images = images;
		this.track = track;
		this.slot = slot;
	}

	@Override
	protected Object doInBackground()
	{
		images[0] = track.getCoverImage();

		if (images[0] != null)
			return true;
		else
			return false;
	}

	@Override
	protected void done()
	{
		try
		{
			if ((Boolean) get())
			{
				// wait until the image is fully loaded
				if (images[0] != null)
				{
					MediaTracker mediaTracker = new MediaTracker(panel);
					mediaTracker.addImage(images[0], 0);
		
					try
					{
						// Blocks the event thread until the image is loaded; an interrupt is
						// logged and the image is still set.
						mediaTracker.waitForID(0);
					} 
					catch (InterruptedException e)
					{
						panel.log.log(Level.WARNING, "", e);
					}
				}
				
				panel.setCover(slot, (BufferedImage) images[0]);

				
			}
			else 
			{
				if (slot == 1)
					panel.setCover(slot, panel.noCoverImage1);
				else
					panel.setCover(slot, panel.noCoverImage2);
			}			
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		catch (ExecutionException e)
		{
			e.printStackTrace();
		}
	}
}
