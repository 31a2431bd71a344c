/*
 * Shuts down the owner's updater when its window is closing.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SparkleTestWindowListener extends WindowAdapter {
    final SparkleTestWindow owner;

    SparkleTestWindowListener(SparkleTestWindow owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        owner.updater.shutdown();
    }
}
