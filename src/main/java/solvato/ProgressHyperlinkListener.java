/*
 * Runs the progress dialog's headline action when the user clicks the link whose href is
 * "cmd:headlineTask()"; any other link is ignored.
 */
package solvato;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class ProgressHyperlinkListener implements HyperlinkListener {
    final ProgressDialog2 progressDialog;
    ProgressHyperlinkListener(final ProgressDialog2 progressDialog) {
        this.progressDialog = progressDialog;
    }
    public void hyperlinkUpdate(final HyperlinkEvent he){
        // Only clicks count; entering or leaving a link does not trigger anything.
        if(HyperlinkEvent.EventType.ACTIVATED.equals(he.getEventType())){
            // The user clicked the headline link
            if (he.getDescription().equals("cmd:headlineTask()")) {
                // If no headline action is set, the click has no effect.
                if (progressDialog.headlineAction != null)
                    progressDialog.headlineAction.run();
            }
        }
    }
}
