/*
 * Action listener that creates a new SplashScreen3 each time it fires; the owner window is kept in
 * a field.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewWindowListener implements ActionListener
{
    final MainWindow owner;

    NewWindowListener(final MainWindow owner)
    {
        this.owner = owner;
    }

   @Override
    public void actionPerformed(final ActionEvent event)
    {
        new SplashScreen3();
    }
}
