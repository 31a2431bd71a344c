/*
 * Receiver for the EKS Otus. It installs DefaultEksOtusMapping when the MIDI preferences name this
 * class, builds its action map lazily from an EksOtusRawController, and closes the wrapped
 * receiver and device on shutdown.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

/**
 * This class is an implementation of a MIDI-Receiver for EKS Otus
 *
 */
public class EksOtusReceiver extends AbstractMidiReceiver
{


    /**
     * Konstruktor
     *
     */
    public EksOtusReceiver()
    {
        super();
        Class clazz = EksOtusReceiver.class;
        // The mapping is replaced only when the stored mapping setting equals this class's full
        // name; otherwise mapping keeps what the superclass constructor left.
        if (MidiPreferences.getInstance().getMidiMapping().equals(clazz.getName()))
        {
            mapping = new DefaultEksOtusMapping(getDeviceKey());
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public String getDeviceKey()
    {
        return "eks_otus";
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public ActionMap getActionMap()
    {
        if (actionMap == null)
        {
            // Built once, on channel 1, from the current receiver; later calls reuse it.
            actionMap = new EksOtusRawController(receiver, 1).getActionMap();
        }
        
        return actionMap;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void close()
    {
        logger.info("Close EKS Otus MIDI-Receiver");
        // Each part is closed only when present, so close works when either one is null.
        if (receiver != null)
        {
            receiver.close();
        }

        if (midiDevice != null)
        {
            midiDevice.close();
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public String getDeviceName()
    {
        return "EKS Otus";
    }


}
