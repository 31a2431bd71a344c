/*
 * Counts timer ticks and writes the running count into a HelloLabel, so after three ticks the
 * label reads "No: 3".
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CounterTimerListener implements ActionListener
{
    final HelloLabel label;
    final DemoOwner owner;
    int clickCount;
    CounterTimerListener(
        HelloLabel helloLabel,
        DemoOwner aParent)
    {
        label = helloLabel;
        this.owner = aParent;
        clickCount = 0;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        clickCount++;
        label.setText("No: " + clickCount);
    }
}
