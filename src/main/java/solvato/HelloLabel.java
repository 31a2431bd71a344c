/*
 * Label that starts a repeating 500 ms Swing timer in its constructor, so its initial text is
 * replaced by a tick count from the first tick on.
 */
package solvato;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.Timer;

class HelloLabel extends JLabel
{
    final DemoOwner owner;
    HelloLabel(DemoOwner aParent)
    {
        super();
        this.owner = aParent;
        setText("Hallo Test");
        setBackground(Color.red);
        Timer aTimer = new Timer(500, new CounterTimerListener(this, aParent));
        aTimer.setRepeats(true);
        aTimer.start();
    }
}
