/*
 * On each edit of the search field, reapplies the row filter in mode 1 or the highlight in mode 2,
 * then restarts the idle timer.
 */
package solvato;

class SearchChangeListener implements InputChangeListener {

    final SearchPanel2 panel;

    SearchChangeListener(SearchPanel2 panel) {
        this.panel = panel;
    }

    public void onInputChanged() {
        // Re-Filter with each key typed
        if (panel.searchMode == 1) {
            panel.applyFilterPattern();
        } else if (panel.searchMode == 2) {
            panel.applyPatternHighlight();
        }

        // Restart idle-timer
        panel.idleTimer.restart();
    }
}
