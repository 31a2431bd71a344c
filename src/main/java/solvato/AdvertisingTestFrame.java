/*
 * Demo frame that shows an InfoPanelSwingXWSNew on a dark background inside a scroll pane and
 * sizes itself to the loaded content. showDemo opens the frame and hands the remote request to an
 * ImageLoadListener; startLoading runs a RemoteContentLoader worker instead.
 */
package solvato;

import com.solvato.widgets.advertising.InfoPanelSwingXWSNew;

import java.awt.Color;

import org.jdesktop.http.async.XmlHttpRequest;
import org.jdesktop.swingworker.SwingWorker;

public class AdvertisingTestFrame extends AppFrame {

    InfoPanelSwingXWSNew panel;

    public AdvertisingTestFrame() {
        super();
        setSize( 600, 600 );
        panel = new InfoPanelSwingXWSNew();
        panel.setOpaque( true );
        panel.setBackground( new Color( 50, 50, 50 ) );
        add( new ScrollPane( panel ) );
        pack();
    }

    @Override
    public void setVisible( boolean visible ) {
        setLocationRelativeTo( null );
        super.setVisible( visible );
    }

    public InfoPanelSwingXWSNew getPanel() {
        return panel;
    }

    public void resizeContent( int width, int height ) {
        // Pads the panel by 10 pixels each way before packing; if the packed height minus 50
        // exceeds 790 (height above 840), the frame height is capped at 740.
        panel.setWholePanelSize( width + 10, height + 10 );
        pack();
        int max = 790;
        if( getHeight() - 50 > max )
            setSize( getWidth(), max - 50 );
    }

    public static void showDemo( String[] args ) {
        AdvertisingTestFrame frame = new AdvertisingTestFrame();
        frame.setVisible( true );
        String url = "http://www.djsoft.example/_adv2/test_amazon.php?cmd=details";
        XmlHttpRequest request = frame.getPanel().loadRemoteConent( url );
        request.addReadyStateChangeListener( new ImageLoadListener( request, frame ) );
    }

    public SwingWorker startLoading( String url ) {
        // The worker is started here and returned so the caller can track it.
        SwingWorker worker = new RemoteContentLoader( this, url );
        worker.execute();
        return worker;
    }

}
