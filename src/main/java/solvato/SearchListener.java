/*
 * Writes a fine-level log line for each match or no-match event of a searchable, naming the search
 * text and, on a match, the matched object; other event types are ignored.
 */
package solvato;

import com.jidesoft.swing.event.SearchableEvent;
import com.jidesoft.swing.event.SearchableListener;

import java.util.logging.Logger;

/**
 * Logs what the live search of a tree finds.
 */
class SearchListener implements SearchableListener {

	private Logger logger = Logger.getLogger(getClass().getName());

	public void searchableEventFired(SearchableEvent e) {
		if (e.getID() == SearchableEvent.SEARCHABLE_MATCH) {
			logger.fine("live search \"" + e.getSearchingText() + "\" found " + e.getMatchingObject());
		} else if (e.getID() == SearchableEvent.SEARCHABLE_NOMATCH) {
			logger.fine("live search \"" + e.getSearchingText() + "\" found nothing");
		}
	}
}
