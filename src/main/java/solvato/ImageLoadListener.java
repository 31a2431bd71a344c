/*
 * Watches an XmlHttpRequest's ready state. Once the request reaches LOADED with no exception, it
 * resizes the AdvertisingTestFrame content to the width and height of the image its panel now
 * holds, and a null image leaves the size unchanged.
 */
package solvato;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.jdesktop.http.async.AsyncHttpRequest.ReadyState;
import org.jdesktop.http.async.XmlHttpRequest;

final class ImageLoadListener implements PropertyChangeListener {
    final XmlHttpRequest request;
    final AdvertisingTestFrame imageProvider;

    ImageLoadListener ( final XmlHttpRequest request , final AdvertisingTestFrame imageProvider ) {
        this.request = request;
        this.imageProvider = imageProvider;
    }

    public void propertyChange ( final PropertyChangeEvent event ) {
        if ( ReadyState.OPEN != event.getNewValue() && ReadyState.LOADED == event.getNewValue() ) {
            if ( request.getException() == null ) {
                Image img = imageProvider.getPanel ().getContentImage ();
                // The null observer means an image whose size is not yet known reports -1 for
                // width and height.
                if ( img != null )
                    imageProvider.resizeContent ( img.getWidth (null) , img.getHeight (null) );
            }
        }
    }
}
