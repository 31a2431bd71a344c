/*
 * SAX error handler that prints each warning, error and fatal error to standard output and returns
 * without throwing. Because nothing is rethrown, recoverable problems do not on their own stop
 * parsing.
 */
package solvato;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

class ImportErrorHandler implements ErrorHandler {
  final DatabaseImportTask importTask;

  ImportErrorHandler(DatabaseImportTask importTask) {
    this.importTask = importTask;
  }

  public void warning(SAXParseException saxParseException) {
    System.out.println("exception = " + saxParseException);
  }

  public void error(SAXParseException saxParseException) {
    System.out.println("exception = " + saxParseException);
  }

  public void fatalError(SAXParseException saxParseException) {
    System.out.println("exception = " + saxParseException);
  }
}
