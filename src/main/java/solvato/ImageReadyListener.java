/*
 * Ready-state listener attached by RemoteContentLoader. When the request reaches LOADED without an
 * exception, it reaches the frame through the loader's owner and resizes the content to the
 * panel's image, skipping a null image.
 */
package solvato;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.jdesktop.http.async.AsyncHttpRequest.ReadyState;
import org.jdesktop.http.async.XmlHttpRequest;

class ImageReadyListener implements PropertyChangeListener {
    final XmlHttpRequest request;
    final RemoteContentLoader loader;

    ImageReadyListener ( final RemoteContentLoader loader , final XmlHttpRequest request ) {
        this.loader = loader;
        this.request = request;
    }

    public void propertyChange ( final PropertyChangeEvent event ) {

        if ( ReadyState.OPEN != event.getNewValue() && ReadyState.LOADED == event.getNewValue() ) {
            if ( request.getException() == null ) {

                Image img = loader.owner.panel.getContentImage ();

                if ( img != null ) {
                    loader.owner.resizeContent ( img.getWidth ( null ) , img.getHeight ( null ) );
                }
            }
        }

    }
}
