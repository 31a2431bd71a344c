/*
 * SwingWorker that starts a remote load of the URL through the frame's panel in the background and
 * attaches an ImageReadyListener, which resizes the frame once the response is loaded.
 */
package solvato;

import org.jdesktop.http.async.XmlHttpRequest;
import org.jdesktop.swingworker.SwingWorker;

class RemoteContentLoader extends SwingWorker {
    final String url;
    final AdvertisingTestFrame owner;

    RemoteContentLoader ( final AdvertisingTestFrame owner , String url ) {
        this.owner = owner;
        this.url = url;
    }

    protected Object doInBackground () {

        XmlHttpRequest request = owner.panel.loadRemoteConent ( url );

// Add listener to check when response result is available
        request.addReadyStateChangeListener ( new ImageReadyListener ( this , request ) );

        // Returns as soon as the listener is attached, before the response arrives.
        return true;
    }
}
