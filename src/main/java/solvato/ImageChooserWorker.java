/*
 * Shows a file chooser limited to image files, starting in the last used directory. The chosen
 * file is passed to UserPicPanel.loadImage on the event thread.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;

class ImageChooserWorker extends SwingWorker
{
	private File chosenFile;

	final UserPicPanel panel;
	ImageChooserWorker(UserPicPanel owner)
	{
		panel = owner;
	}

	@Override protected Object doInBackground()
	{
		FileChooserDialog2 fileChooser = new FileChooserDialog2 (MainWindow.instance, SystemPreferences.getInstance().getLastDirectory(), false, false);
		fileChooser.setTitle(panel.translator.getText("middleconsole/userpanel/jlabel[@id='load_image']/text"));
		fileChooser.setFilters(new FileNameExtensionFilter[] {FileFilterType.Images.filter});
			
		fileChooser.show();
		chosenFile = fileChooser.getSelectedFile();
		
		return true;
	}

	@Override protected void done()
	{			
		// A cancelled chooser leaves chosenFile null, so the current picture stays.
		if (chosenFile != null)
		{
			panel.loadImage(chosenFile);
		}
		
	}
}
