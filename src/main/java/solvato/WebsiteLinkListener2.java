/*
 * Handles clicks on the About dialog's website link by opening the website address read from
 * SystemPreferences at click time. If that text is not a valid URL, a warning is logged through
 * the dialog's inherited logger and nothing opens.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

class WebsiteLinkListener2
    implements ActionListener
{

    WebsiteLinkListener2(AboutDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        try
        {
            // The address is read again on each click rather than taken from the link's displayed
            // text.
            FileSystemUtils.openUrl(new URL(SystemPreferences.getInstance().getAppWebsite()));
        }
        catch(MalformedURLException e)
        {
            dialog.logger.log(Level.WARNING, "", e);
        }
    }

    final AboutDialog dialog;

}
