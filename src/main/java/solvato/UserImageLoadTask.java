/*
 * Applies a chosen user image on the owning panel, or clears it when the file is null. In both
 * cases it stores the choice in the preferences.
 */
package solvato;

import java.io.File;
import java.net.MalformedURLException;
import java.util.logging.Level;

class UserImageLoadTask implements Runnable{

	  final UserPanel owner;
	  final File file;
  	
  	UserImageLoadTask( UserPanel up,File f ){
  		owner = up;
  		file = f;
  	}
  	
	public void run() {
		if (file==null){
			owner.image = null;
			owner.painter.setImage(null);
			owner.getThis().repaint();
			owner.preferences.setUserImage(null);
		}else{
		owner.setLoading(true);
		try {
			owner.image = ImageLoader.loadImage(file.toURL());
		} catch (MalformedURLException e1) {
			owner.logger.log(Level.WARNING,"",e1);
		}
		// If the load fails, the loading flag stays set and the painter keeps its previous image.
		if (owner.image!=null){
			owner.setLoading(false);
			owner.getThis().repaint();
		
			owner.painter.setImage(owner.image);
		}
		
		// The path is saved even when the image could not be loaded.
		owner.preferences.setUserImage(file.getAbsolutePath());
		}
	}

}
