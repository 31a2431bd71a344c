/*
 * SAX error handler that SkinManager.openSkinFile installs while parsing skin.xml. Each callback
 * logs the parse exception with the skin URL and writes -1 into slot 0 of an array shared with the
 * caller that created it. Only error() also shows a dialog, whose title and message come from the
 * translator and whose "$1" placeholder becomes the skin file's path.
 */
package solvato;

import java.util.logging.Level;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

class SkinErrorHandler implements ErrorHandler
{
    /**
     * One-element array owned by the caller; writing slot 0 is how the handler reports back, since
     * the callbacks return nothing.
     */
    final int[] errorFlag;
    final SkinManager skinManager;

    SkinErrorHandler(final SkinManager skinManager, final int[] flags)
    {
        this.skinManager = skinManager;
        errorFlag = flags;
    }

    public void warning(final SAXParseException e)
    {
        SkinManager.log.log(Level.WARNING, "Skin error (" + skinManager.skinUrl + ")", e);
        errorFlag[0] = -1;
    }

    public void error(final SAXParseException e)
    {
        SkinManager.log.log(Level.WARNING, "Skin error on line =" + e.getLineNumber() + "(" + skinManager.skinUrl + ")", e);
        String title = skinManager.configLookup.getString("setup/dialogs/dialog[@id='skin_corrupt_error']/title");
        String message = skinManager.configLookup.getString("setup/dialogs/dialog[@id='skin_corrupt_error']/message");
        // SAX calls error() once per recoverable error, so a file with several errors produces
        // several dialogs.
        MainWindowAccess.showError(MainWindow.getInstance(),
                message.replace("$1", skinManager.skinUrl.getFile()), title);
        errorFlag[0] = -1;
    }

    public void fatalError(final SAXParseException e)
    {
        SkinManager.log.log(Level.WARNING, "Skin error on line =" + e.getLineNumber() + "(" + skinManager.skinUrl + ")+", e);
        errorFlag[0] = -1;
    }
}
