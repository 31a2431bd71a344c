/*
 * Declares a single callback that takes a ShareEvent, extending EventListener so it fits standard
 * listener handling.
 */
package solvato;

import java.util.EventListener;

public interface ShareListener extends EventListener {

    void onTransferEvent(ShareEvent evt);

}
