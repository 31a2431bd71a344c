/*
 * Drives the Xponent sample-player pads over a MIDI Receiver. It resets the controller on
 * construction and binds the sixteen slot ON action types to handler objects that hold this
 * receiver. It also attaches a SlotStateCallback to each slot button of the master panel's
 * sample-player widget. sendNoteOn and sendResetControl build the outgoing messages and pass them
 * to sendMessage.
 */
package solvato;

import javax.sound.midi.Receiver;

public class XponentSamplePlayerReceiver extends MidiControllerBase implements PlayerStateListener
{

    /**
     * The reset control is sent once on every construction, after the base class has taken the
     * receiver.
     */
    public XponentSamplePlayerReceiver(Receiver receiver, int id_SC_SAMPLEPLAYER)
    {
        super(receiver, id_SC_SAMPLEPLAYER);
        sendResetControl();
    }
    
    @Override
    protected void bindAllActions()
    {
        bindSamplePlayerActions();
    }
    

    @Override
    public void bindSamplePlayerActions()
    {
    	// Each handler gets this receiver so it can compare incoming values with midiMax. Only ON
    	// types are bound; the slot handlers shown fire the matching OFF action themselves when
    	// the value differs from midiMax.
    	bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT1_ON, new SamplePlayerSlot1Handler(this));
    	bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT2_ON, new SamplePlayerSlot2Action(this));
    	bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT3_ON, new SamplePlayerSlot3Action(this));
    	bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT4_ON, new SamplePlayerSlot4Action(this));
    	bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT5_ON, new SamplePlayerSlot5Action(this));
    	bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT6_ON, new SamplePlayerSlot6Action(this));
    	bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT7_ON, new SamplePlayerSlot7Action(this));
    	bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT8_ON, new SamplePlayerSlot8Action(this));
    	bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT9_ON, new SamplePlayerSlot9Action(this));
    	bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT10_ON, new SamplePlayerSlot10Handler(this));
    	bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT11_ON, new SamplePlayerSlot11Handler(this));
    	bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT12_ON, new SamplePlayerSlot12Handler(this));
    	bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT13_ON, new SamplePlayerSlot13Handler(this));
    	bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT14_ON, new SamplePlayerSlot14Handler(this));
    	bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT15_ON, new SamplePlayerSlot15Action(this));
    	bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT16_ON, new SamplePlayerSlot16Action(this));
    }

    
    @Override
    protected void bindDeckListeners()
    {
        bindJogModeAction();
    }

    private void bindJogModeAction()
    {
        // Example: i = 5 gives (5/4)*16 + 5%4 = 16 + 1 = 17, while i = 0 to 3 give slots 0 to 3.
        ShortcutButton buttons[] = PanelRegistry.getInstance().getMasterPanel().getSamplePlayerWidget().getSlotButtons();
        for(int i = 0; i < buttons.length; i++)
        {
            // four buttons per row, each row starts 16 slots further on
            int slot = (i/4)*16 + (i % 4);
            buttons[i].addLayerListener(new SlotStateCallback(this, slot));
        }
    }

    /**
     * Example: device 2 and address 1 give velocity 2 | 1<<4 = 0x12. Values above 3 are masked, so
     * device 6 acts as 2, and the largest result, 0x33, stays within a 7-bit data byte.
     */
    final void sendNoteOn(int id, int device, int adress)
    {
    	// velocity packs the device in the low two bits and the address in bits 4-5
    	sendMessage(new MidiMessage2(0, 0, MidiCommand.NOTE_ON.status, id, device & 0x3 | (adress & 0x3) << 4));
    }
    
    /**
     * Sends control-change number 0 with value 0; the constructor calls this once.
     */
    public void sendResetControl()
    {
    	sendMessage(new MidiMessage2(0, 0, MidiCommand.CONTROL_CHANGE.status, 0, 0x00));
    }

}
