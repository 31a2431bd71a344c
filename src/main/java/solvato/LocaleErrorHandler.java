/*
 * Receives SAX problems while a LocaleDocument parses, and logs each one with that document's URL.
 * Only recoverable errors also show a translated corrupt-locale dialog over the first open frame,
 * with $1 in its message replaced by the file path.
 */
package solvato;

import java.util.logging.Level;

import javax.swing.JFrame;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

class LocaleErrorHandler implements ErrorHandler {
	final LocaleDocument localeFile;

	LocaleErrorHandler(LocaleDocument localeFile) {
		this.localeFile = localeFile;
	}

	public void warning(SAXParseException e) {
		localeFile.logger.log(Level.WARNING, "XML error (" + localeFile.xmlUrl + ")", e);
	}

	public void error(SAXParseException e) {
		localeFile.logger.log(Level.WARNING, "XML error (" + localeFile.xmlUrl + ")", e);
		String title = localeFile.strings.getString("setup/dialogs/dialog[@id='locale_corrupt_error']/title");
		String msg = localeFile.strings.getString("setup/dialogs/dialog[@id='locale_corrupt_error']/message");
		Dialogs.showErrorDialog(JFrame.getFrames()[0], msg.replace("$1", localeFile.xmlUrl.getFile()), title);
	}

	/**
	 * Only logged here; the parser then aborts, and loadXml logs the resulting exception.
	 */
	public void fatalError(SAXParseException e) {
		localeFile.logger.log(Level.WARNING, "XML error (" + localeFile.xmlUrl + ")", e);
	}
}
