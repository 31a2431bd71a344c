package solvato;

import java.io.File;
import java.util.logging.Level;

import javax.swing.SwingWorker;

class UserImageLoader extends SwingWorker
{
	final File file;
	final UserPicPanel panel;
	
	UserImageLoader(UserPicPanel panel2, File file)
	{
		panel = panel2;
		this.file = file;
	}

	@Override
	protected Object doInBackground()
	{
		if (file == null)
		{
			// userImage is written on the worker thread and read in done() after this returns.
			panel.userImage = null;
		}
		else
		{
			try
			{
				panel.userImage = ImageLoader.loadImage(file.toURL());
			}
			catch (Exception ex)
			{
				panel.log.log(Level.WARNING, "", ex);
				// Any load failure is logged and treated as no image, so done() clears the stored
				// path.
				panel.userImage = null;
			}			
		}

		return null;
	}
	
	@Override
	protected void done()
	{
		if (panel.userImage != null)
		{
			// save the filepath to configuration
			panel.preferences.setUserImage(file.getAbsolutePath());
			panel.imageLabel.setText("");
			panel.imagePainter.setImage(panel.userImage);
		}
		else
		{
			// the user image was null, eiter the image settings were missing, incorrect,  or there wasn't an image
			// selected by the user
			panel.preferences.setUserImage(null);
			panel.imagePainter.setImage(null);
			panel.translator.applyText(panel.imageLabel, "middleconsole/userpanel/jlabel[@id='load_image']");
		}
		
		panel.setBusy(false);
	}

}
