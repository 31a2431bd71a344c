/*
 * Runs the quick search in the background: the typed text goes into the artist field of a fresh
 * tag, and the controller searches with that tag.
 */
package solvato;

import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

class SearchWorker extends SwingWorker<Object, Object> {

    final SearchPanel2 panel;

    SearchWorker(SearchPanel2 panel) {
        this.panel = panel;
    }

    @Override
    protected Object doInBackground() {
        String text = panel.searchField.getText();
        Id3TagData tag = new Id3TagData();
        tag.setArtist(text);
        return panel.controller.showSearchResults(tag, true, false);
    }

    @Override
    protected void done() {
        try {
            boolean result = (Boolean) get();
            // A true result from the search clears the field; false leaves the text in place.
            if (result == true) {
                // Clear search field
                panel.searchField.setText("");
            }
        } catch (InterruptedException ex) {
            // A failed or interrupted search is only logged, and the field keeps its text.
            panel.logger.log(Level.WARNING, "", ex);
        } catch (ExecutionException ex) {
            panel.logger.log(Level.WARNING, "", ex);
        }
    }
}
