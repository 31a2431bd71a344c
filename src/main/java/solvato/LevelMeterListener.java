/*
 * On each tick of the Swing timer that MidiSamplerController creates, reads the first value of
 * each deck's level buffer, scales it to an LED count from 0 to 10 and passes it to updateVuLeds,
 * only for a side whose count changed since the last tick.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.IntBuffer;

//listen for timer ticks and update the led's that show the level of both decks
class LevelMeterListener implements ActionListener
{
    final AudioPlayer leftBuffer;
    final AudioPlayer rightBuffer;
    int lastLeftLevel;
    int lastRightLevel;

    final MidiSamplerController outerClass;

    LevelMeterListener(MidiSamplerController outerClass, AudioPlayer aBuffer, AudioPlayer bBuffer)
    {
        this.outerClass = outerClass;
        leftBuffer = aBuffer;
        rightBuffer = bBuffer;
        // Starting at -1, which no scaled level equals, forces both meters to be sent on the first
        // tick.
        lastLeftLevel = -1;
        lastRightLevel = -1;
    }

    public void actionPerformed(ActionEvent e)
    {
        IntBuffer aBuffer = leftBuffer.getLevels();
        IntBuffer bBuffer = rightBuffer.getLevels();

        int f = aBuffer.get(0);
        int s = bBuffer.get(0);

        int left = 0; //value between 0 to 10
        int right = 0;

        f  -= 1000;
        s -= 1000;

        // Example: a raw 7625 becomes 6625, and 66250/13250 gives 5 LEDs; raw values of 1000 or
        // less stay at 0, and 14250 or more reach 10.
        if ( f > 0 )
        {
            //scale to a value between 0 and 10
            left = Math.min(10, Math.max(0, f*10/(8000+5250) )  );
        }

        if ( s > 0 )
        {
            right = Math.min(10, Math.max(0, s*10/(8000+5250) )  );
        }

        if ( left != lastLeftLevel )
        {
            outerClass.updateVuLeds(0, left);
        }

        if ( right != lastRightLevel )
        {
            outerClass.updateVuLeds(1, right);
        }

        lastLeftLevel = left;
        lastRightLevel = right;
    }
}
