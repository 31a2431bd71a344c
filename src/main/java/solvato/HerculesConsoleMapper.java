package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;
import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.Receiver;

/**
 * Midi-Mapping für Hercules-Console
 */
public class HerculesConsoleMapper extends MidiControllerBase implements PreferenceChangeListener, PlayerStateListener 
{

	/** values this controller sets up for itself */
	protected MidiEvent eqHighLeft, eqHighRight, eqLowLeft, eqLowRight, eqMidLeft, eqMidRight, noteButton1, noteButton14, noteButton15, noteButton16, noteButton17, noteButton2, noteButton29, noteButton3, noteButton30, noteButton33, noteButton34, noteButton35, noteButton36, noteButton37, noteButton38, noteButton39, noteButton4, noteButton40, noteButton41, noteButton45, noteButton46, noteButton47, noteButton48, noteButton49, noteButton5, noteButton6, noteButton60, noteButton67, noteButton68, noteButton7, noteButton8, noteButton9, playerFocusLed, songEndLeft, songEndRight, spareButton1, spareButton10, spareButton11, spareButton12, spareButton13, spareButton14, spareButton15, spareButton16, spareButton17, spareButton18, spareButton2, spareButton3, spareButton4, spareButton5, spareButton6, spareButton7, spareButton8, spareButton9, pitchBendUpLeftLed, pitchBendUpRightLed, treeFocusLed, vinylModeLed;
	protected double pitchRange;
	/** the low, high and mid controls of the mixer's two channels whose state the pad LEDs show in fx mode */
	/** the right low pad's light, which the right low effect shows in fx mode */
	protected MidiEvent eqModeLed;
	protected ParameterControl leftFxLow, rightFxLow, leftFxHigh, rightFxHigh, leftFxMid, rightFxMid;

	/** the console MIDI mode the jog's pitch bend and touch follow: the preference's */
	static int consoleMidiMode = MidiPreferences_HerculesConsole.getInstance().getMidiMode();
	/** 0 while the pads toggle the EQ kills, 1 while they toggle the effects */
	static int eqFxMode = MidiPreferences_HerculesConsole.getInstance().isEqMode() ? 0 : 1;

  	/**
  	 * Time of the most recent cue pad press. It is shared by all three cue pads and both decks,
  	 * and a release more than 500 ms later counts as a long press.
  	 */
  	long lastCuePressTime;
  	public static final MidiEvent messageOne = new MidiEvent(0, MidiConstants.NOTE_ON_STATUS, 21);
  	public static final MidiEvent messageTwo = new MidiEvent(0, MidiConstants.NOTE_ON_STATUS, 53);
    
  	/**
  	 * True while a focus button is held at or above midiMax. Jog pitch bend then passes deck -1
  	 * instead of the real deck.
  	 */
  	boolean scratchActive = false;
  	/**
  	 * Starts true and is set true again on each tree-focus press. A tree-focus release toggles the
  	 * tree node only while this is true.
  	 */
  	boolean scratchRequested = true;
  	
    /**
     * Registers for preference changes and sets the jog and pitch parameters. It then creates the
     * note events before initState sends any LED state.
     */
    public HerculesConsoleMapper(Receiver receiver, int receiverNr) 
    {
       super(receiver,receiverNr );
       
       /* register as PreferenceChangeListener */
       MidiPreferences_HerculesConsole.getInstance().addPreferencesChangeListener(this);
       
       pitchRange = 256.0;
       setScratchMode(true);
       setPitchScale(1.0);
       jogAcceleration  = true;
       // Handlers treat a second data byte above midiCenter as a press, and anything at or below
       // it as a release.
       midiCenter = 64;
       midiScale = -1;
       pitchTweak = 0.0;
       
       bindDeckListeners();
       // Must follow bindDeckListeners, since the pitch bend up LEDs are assigned there.
       initState();
    }
    
    private void initState() 
    {
       // initialize the toggle buttons according to their actual state
       refreshPitchBendUpLeds();
       refreshVinylLights();
       
    }
   
    /**
     * Copies the current pitch bend up button state of each deck onto its LED.
     */
    private void refreshPitchBendUpLeds() 
    {
       sendLedState(pitchBendUpLeftLed, getLeftDeck().getPitchBendUpButton().isSelected());
       sendLedState(pitchBendUpRightLed, getRightDeck().getPitchBendUpButton().isSelected());
    }


       /**
        * Right-hand notes mostly sit 32 above their left counterparts, e.g. pitch bend up 22/54 and
        * high eq 23/55. Not every pair follows this: 30/68 and 29/67 differ by 38.
        */
       @Override
       protected void bindDeckListeners() {
           noteButton14 = new MidiEvent(0, 0x90, 14);
           noteButton46 = new MidiEvent(0, 0x90, 46);
           noteButton16 = new MidiEvent(0, 0x90, 16);
           noteButton48 = new MidiEvent(0, 0x90, 48);
           songEndLeft = new MidiEvent(1, 0, 0x90, 13);
           songEndRight = new MidiEvent(2, 0, 0x90, 45);
           spareButton1 = null;
           spareButton2 = null;
           noteButton30 = new MidiEvent(0, 0x90, 30);
           noteButton68 = new MidiEvent(0, 0x90, 68);
           noteButton29 = new MidiEvent(0, 0x90, 29);
           noteButton67 = new MidiEvent(0, 0x90, 67);
           spareButton3 = null;
           spareButton4 = null;
           noteButton9 = null;
           noteButton41 = null;
           noteButton7 = null;
           noteButton39 = null;
           noteButton8 = null;
           noteButton40 = null;
           spareButton5 = null;
           spareButton6 = null;
           noteButton17 = new MidiEvent(0, 0x90, 17);
           noteButton49 = new MidiEvent(0, 0x90, 49);
           // * pitch bend up *
           pitchBendUpLeftLed = new MidiEvent(0, 0x90, 22);
           pitchBendUpRightLed = new MidiEvent(0, 0x90, 54);
           spareButton7 = null;
           spareButton8 = null;
           spareButton9 = null;
           spareButton10 = null;
           spareButton11 = null;
           spareButton12 = null;
           noteButton15 = new MidiEvent(0, 0x90, 15);
           noteButton47 = new MidiEvent(0, 0x90, 47);
           // * Vinyl Mode *
           vinylModeLed = new MidiEvent(0, 0x90, 61);
           spareButton13 = null;
           noteButton60 = new MidiEvent(0, 0x90, 60);
           noteButton45 = new MidiEvent(0, 0x90, 45);
           spareButton14 = null;
           noteButton1 = new MidiEvent(0, 0x90, 1);
           noteButton2 = new MidiEvent(0, 0x90, 2);
           noteButton3 = new MidiEvent(0, 0x90, 3);
           noteButton4 = new MidiEvent(0, 0x90, 4);
           noteButton5 = new MidiEvent(0, 0x90, 5);
           noteButton6 = new MidiEvent(0, 0x90, 6);
           noteButton33 = new MidiEvent(0, 0x90, 33);
           noteButton34 = new MidiEvent(0, 0x90, 34);
           noteButton35 = new MidiEvent(0, 0x90, 35);
           noteButton36 = new MidiEvent(0, 0x90, 36);
           noteButton37 = new MidiEvent(0, 0x90, 37);
           noteButton38 = new MidiEvent(0, 0x90, 38);
           spareButton15 = null;
           spareButton16 = null;
           spareButton17 = null;
           spareButton18 = null;
           // * eq Pads High, Mid & Low *
           eqHighLeft = new MidiEvent(0, 0x90, 23);
           eqHighRight = new MidiEvent(0, 0x90, 55);
           eqMidLeft = new MidiEvent(0, 0x90, 24);
           eqMidRight = new MidiEvent(0, 0x90, 56);
           eqLowLeft = new MidiEvent(0, 0x90, 25);
           eqLowRight = new MidiEvent(0, 0x90, 57);
           eqModeLed = eqLowRight;
           // These replace the nulls assigned to the same fields above. If they moved before those
           // lines, the fields would end up null.
           noteButton7 = new MidiEvent(0, 0x90, 7);
           noteButton8 = new MidiEvent(0, 0x90, 8);
           noteButton9 = new MidiEvent(0, 0x90, 9);
           noteButton39 = new MidiEvent(0, 0x90, 39);
           noteButton40 = new MidiEvent(0, 0x90, 40);
           noteButton41 = new MidiEvent(0, 0x90, 41);
           treeFocusLed = new MidiEvent(0, 0x90, 63);
           playerFocusLed = new MidiEvent(0, 0x90, 62);
           // Adds a new focus listener on every call, so repeated calls stack listeners.
           FilearchivePanel.getInstance().getGroupTree().addFocusListener(new FocusTrackingListener(this));
           leftFxLow = MixerPanel2.getInstance().getLeftPanel().getResonanceButton();
           // Each listener is attached only when its eq note exists. With the notes assigned
           // above, these checks always pass.
           if (eqLowLeft != null)
             leftFxLow.addLayerListener(new EqModeSwitchListener(this));

           rightFxLow = MixerPanel2.getInstance().getRightPanel().getResonanceButton();
           if (eqLowRight != null)
             rightFxLow.addLayerListener(new EqModeToggleListener(this));

           leftFxHigh = MixerPanel2.getInstance().getLeftPanel().getFlangerButton();
           if (eqHighLeft != null)
             leftFxHigh.addLayerListener(new EqKillHighAction(this));

           rightFxHigh = MixerPanel2.getInstance().getRightPanel().getFlangerButton();
           if (eqHighRight != null)
             rightFxHigh.addLayerListener(new EqKillMidAction(this));

           leftFxMid = MixerPanel2.getInstance().getLeftPanel().getCutoffButton();
           if (eqMidLeft != null)
             leftFxMid.addLayerListener(new EqKillLowAction(this));

           rightFxMid = MixerPanel2.getInstance().getRightPanel().getCutoffButton();
           if (eqMidRight != null)
             rightFxMid.addLayerListener(new EqKillThirdAction(this));

           // Called last so the base class sees the fields assigned here.
           super.bindDeckListeners();
         }

    /**
     * Decodes a relative jog value from the second data byte. 0..63 means forward; 64..127 means
     * backward, as the byte minus 128. Example: 3 gives 3, 127 gives -1, 64 gives -64.
     */
    private int toJogValue(MidiEvent el)
    {
       int val = 0;
       int thirdBytes = el.getData2();
       if(thirdBytes < 64)
       {
          val = thirdBytes;
       }else
       {
          val = -1*(128-thirdBytes);
       }
       return val;
    }

    // gives the jog handlers access to toJogValue
    static int jogValueOf(HerculesConsoleMapper mapper, MidiEvent event)
    {
       return mapper.toJogValue(event);
    }
    
    @Override
    protected void bindJogwheelAction()
    {
       bindAction(ActionType.ACTION_SP_JOGWHEEL, new JogwheelHandler(this));
    }
    
    /**
     * Called whenever the deejay starts using the jogwheel 
     */ 
    @Override
    public void bindJogTouchOnAction()
    {
       bindAction(ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON, new JogTouchOnHandler(this));
    }
    
    /**
     * Called whenever the deejay stops using the jogwheel 
     */
    @Override
    public void bindJogTouchOffAction()
    {
       bindAction(ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF, new JogTouchOffHandler(this));
    }
    
    @Override
    protected synchronized void bindJogPitchBendAction()
    {
       bindAction(ActionType.ACTION_SP_JOGWHEEL_PITCHBEND, new JogPitchBendHandler(this));
    }
    
    // bind actions for eq kill pads
    @Override
    protected void bindEqKillActions()
    {
       // These three are stored straight into actionMap rather than through bindAction.
       ActionHandler handler = null; 

       handler = new EqHighKillHandler(this);
       actionMap.put(ActionType.ACTION_MIXER_EQ_HIGH_KILL, handler);
       handler = new EqMidKillHandler(this);
       actionMap.put(ActionType.ACTION_MIXER_EQ_MID_KILL, handler);
       handler = new EqLowKillHandler(this);
       actionMap.put(ActionType.ACTION_MIXER_EQ_LOW_KILL, handler);
    }



    /**
     * Sets the focus to the file archive group tree
     */
    @Override
    protected void bindFolderTreeFocusAction()
    {
       ActionHandler handler = new FocusTreeHandler(this);
       bindAction(ActionType.ACTION_GUI_SET_FOCUS_TO_FATREE, handler);
    }
    
    /**
     * Sets the focus to the file archive table
     */
    @Override
    protected void bindFileTableFocusAction()
    {
       ActionHandler handler = new FocusTableHandler(this);
       bindAction(ActionType.ACTION_GUI_SET_FOCUS_TO_FATABLE, handler);
    }
    
    @Override
    protected void bindChangeFocusAction()
    {
       ActionHandler handler = new FocusChangeHandler(this);
       bindAction(ActionType.ACTION_CHANGE_FOCUS, handler);
    }
    
    @Override
    protected void bindAllActions()
    {
       // The base bindings run first. The sample player, master volume and pitch fader bindings
       // are made after them.
       super.bindAllActions();
       bindSamplePlayerActions();
       registerMasterVolumeAction();
       bindPitchFaderAction();
    }
       
    
    /**
     * Checks for changed preferences and toggles the active states of Lights and features
     */
    @Override
    public void preferenceChange(PreferenceChangeEvent evt)
    {

       /* get key from preferences event */
       String preferenceName = evt.getKey();
       
       /* let the super class handle the general feature modes */		
       super.preferenceChange(evt);

       /* toggle leds, if feature modes have changed */
       if (preferenceName.equals("sp.change_vinyl_mode") ) {
            sendLedState(this.vinylModeLed, SystemPreferences.getInstance().isVinylMode());
            sendLedState(this.spareButton13, SystemPreferences.getInstance().isVinylMode());
       }


       if (preferenceName.equals(MidiPreferences_HerculesConsole.CHANGE_MIDI_MODE_KEY)) {
            consoleMidiMode = MidiPreferences_HerculesConsole.getInstance().getMidiMode();
       }

       if (preferenceName.equals("change_eq_fx_mode") ) {
        eqFxMode = MidiPreferences_HerculesConsole.getInstance().isEqMode() ? 0 : 1;
        // In eq mode the six pad LEDs show the eq kill toggles. Otherwise they show the fx toggles
        // of the same bands.
        if (MidiPreferences_HerculesConsole.getInstance().isEqMode() ) {
                sendLedState(this.eqHighLeft, MixerPanel2.getInstance().getLeftPanel().getHighKillButton().isSelected());
                sendLedState(this.eqMidLeft, MixerPanel2.getInstance().getLeftPanel().getMidKillButton().isSelected());
                sendLedState(this.eqLowLeft, MixerPanel2.getInstance().getLeftPanel().getLowKillButton().isSelected());
                sendLedState(this.eqHighRight, MixerPanel2.getInstance().getRightPanel().getHighKillButton().isSelected());
                sendLedState(this.eqMidRight, MixerPanel2.getInstance().getRightPanel().getMidKillButton().isSelected());
                sendLedState(this.eqLowRight, MixerPanel2.getInstance().getRightPanel().getLowKillButton().isSelected());
            } else {
                sendLedState(this.eqHighLeft, MixerPanel2.getInstance().getLeftPanel().getFlangerButton().isSelected());
                sendLedState(this.eqMidLeft, MixerPanel2.getInstance().getLeftPanel().getCutoffButton().isSelected());
                sendLedState(this.eqLowLeft, MixerPanel2.getInstance().getLeftPanel().getResonanceButton().isSelected());
                sendLedState(this.eqHighRight, MixerPanel2.getInstance().getRightPanel().getFlangerButton().isSelected());
                sendLedState(this.eqMidRight, MixerPanel2.getInstance().getRightPanel().getCutoffButton().isSelected());
                sendLedState(this.eqLowRight, MixerPanel2.getInstance().getRightPanel().getResonanceButton().isSelected());
           }

       }
    }
 
   /**
    * called, if state of the player changed
    */
  @Override
  public void playerStateChanged(PlayerEvent evt) {

   // Events without a player are ignored.
   SoundPlayer player=evt.getPlayer();
   if (player == null)
           return;

     int deck = player.getIndex();

     switch(evt.getType()) {

       case 0:
         refreshCueLeds(deck);
         break;
       // A position at or below zero turns the deck's song-end LED off, and any later position
       // turns it on. Index 1 is the left deck; every other index is the right.
       case 11:
          if  (evt.getPlayer().getModel().getPosition() <= 0) {
              if (evt.getPlayer().getIndex() == 1) {
                  sendLedState(songEndLeft, false);
              } else {
                  sendLedState(songEndRight, false);
              }
          } else {
             if (evt.getPlayer().getIndex() == 1) {
                  sendLedState(songEndLeft, true);
              } else {
                  sendLedState(songEndRight, true);
              }
          }
            refreshCueLeds(deck);
         break;
       // Falls through into default, which only breaks.
       case 14:
         refreshCueLeds(deck);
       default:
         break;
     }
 }
  
 /**
  * Send LED notes for the set cue tags
  * @param deck the deck to check
  */  
 public void refreshCueLeds(int deck) {

      // All three cue LEDs are cleared first, so a deck with no track or no tag map ends with them
      // all dark.
      sendLedNote(deck, 1, false);
      sendLedNote(deck, 2, false);
      sendLedNote(deck, 3, false);

      SoundPlayer player = getDeck(deck);
      Track track = player.getTrack();

        if (track == null) {
            return;
        }

        HashMap<Integer, Long> acTags = FileArchiveManager.getInstance().getTags(track);

        if (acTags == null) {
            return;
        }

        // Each tag with a value above zero lights LED key+1, the same numbering applyCueSave uses.
        // Tags at zero or below stay dark.
        Iterator<Integer> acIt = acTags.keySet().iterator();

        while(acIt.hasNext()) {
            Integer nextKey = acIt.next();
            if(acTags.get(nextKey) > 0) {
                sendLedNote(deck, nextKey+1, true); 
            }
        }
    
 }

   /**
    * Send LED note for key number according to active deck
    * @param deck deck to use for state
    * @param key key number to set LED for
    * @param on set on or off state
    */ 
   private void sendLedNote(int deck, int key, boolean on) {

      // The note number is 9 + key on the left deck and 41 + key on deck 2; any deck other than 2
      // uses the left offset. Example: key 1 gives note 10 on the left and 42 on the right. On
      // sends velocity 0x7F, off sends 0.
      MidiEvent event = new MidiEvent();
	   int keyNumber = 9 + key;

      /* for right deck, increment by 32 note offset*/
      if (deck == 2)
         keyNumber+=32;

      int onOffCommand=0;

      if (on)
      onOffCommand=0x7F; 

      event.setMessage(0, MidiCommand.NOTE_ON.value, keyNumber, onOffCommand);

      send(event);
   }

	/**
	 * load cuepoint
	 */
	@Override
	protected void bindLoadCuePointActions() {

  		// Cue pads one to three map to tag indexes 0 to 2.
  		ActionHandler handler = null;
  		handler = new CuePointOneHandler(this);
		
  		actionMap.put(ActionType.ACTION_SP_LOAD_CUEPOINT_1, handler);

  		handler = new CuePointTwoHandler(this);
		
  		actionMap.put(ActionType.ACTION_SP_LOAD_CUEPOINT_2, handler);

  		handler = new CuePointThreeHandler(this);
		
  		actionMap.put(ActionType.ACTION_SP_LOAD_CUEPOINT_3, handler);
	}

    // reset the player position and clear the tag of the given ac point
    final void loadLoopRange(int deck, int acpoint) {
        // Does nothing without a loaded track. Otherwise it rewinds to -1 and sets the tag to -1,
        // which refreshCueLeds then leaves dark.
        SoundPlayer player = getDeck(deck);
            Track track = player.getTrack();

            if (track == null) {
                return;
            }

            player.getModel().setPosition(-1);

            // The type 11 event is published only when the stored value actually changed.
            // playerStateChanged handles type 11 by refreshing the song-end and cue LEDs.
            boolean clearTag=FileArchiveManager.getInstance().updateLongValue(track, acpoint, -1);

            // If the value has changed, notify the event listeners
            if (clearTag) {
                // notify the event listener list of the changed tag position
                PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(player, 11, track));

            }

    }

    // save cue point, if no cuepoint is set -> save, if there is already a cuepoint, go to cuepoint (fire tag feature)
    final void applyCueSave(int deck, int acpoint) {
    
      // check for active track on current sample player, return if no song is loaded
      SoundPlayer player = getDeck(deck);
      // With no track or no tag map it returns without touching the LED.
      Track track = player.getTrack();

      if (track == null) {
         return;
      }

        HashMap<Integer, Long> acTags = FileArchiveManager.getInstance().getTags(track);

        if (acTags == null) {
            return;
        }
		
		// A missing tag, or one at or below zero, saves a new cue; a positive tag jumps to the
		// saved cue.
		if (acTags.get(acpoint) == null || acTags.get(acpoint) <= 0)  {
			// save cuepoint on no acpoint is set
        	getDeck(deck).saveCuePoint(acpoint);
		// load cuepoint, if an acpoint is set already
		} else {
		 	player.loadSavedCue(acpoint);
		}
        // The LED is lit in both branches, as key acpoint+1.
        sendLedNote(deck, acpoint+1, true);
    }

    @Override
    public void bindSamplePlayerActions()
    {
       // Each of the twelve slots gets separate on and off bindings. The volume id is bound to
       // MasterVolumeSliderAction.
       bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT1_ON, new SamplePlayerSlot1OnHandler2(this));
       bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT1_OFF, new SamplePlayerSlot1OffHandler2(this));
       bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT2_ON, new SamplePlayerSlot2OnHandler2(this));
       bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT2_OFF, new SamplePlayerSlot2OffHandler2(this));
       bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT3_ON, new SamplePlayerSlot3OnHandler2(this));
       bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT3_OFF, new SamplePlayerSlot3OffHandler(this));
       bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT4_ON, new SamplePlayerSlot4OnHandler(this));
       bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT4_OFF, new SamplePlayerSlot4OffHandler(this));
       bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT5_ON, new SamplePlayerSlot5Action(this));
       bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT5_OFF, new SamplerSlot5OffAction(this));
       bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT6_ON, new SamplerSlot6OnAction(this));
       bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT6_OFF, new SamplerSlot6OffAction(this));
       bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT7_ON, new SamplerSlot7OnAction(this));
       bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT7_OFF, new SamplerSlot7OffAction(this));
       bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT8_ON, new SamplerSlot8OnAction(this));
       bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT8_OFF, new SamplerSlot8OffAction(this));
       bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT9_ON, new SamplerSlot9OnAction(this));
       bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT9_OFF, new SamplerSlot9OffAction(this));
       bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT10_ON, new SamplerSlot10OnAction(this));
       bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT10_OFF, new SamplerSlot10OffAction(this));
       bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT11_ON, new SamplerSlot11OnAction(this));
       bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT11_OFF, new SamplerSlot11OffAction(this));
       bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT12_ON, new SamplerSlot12OnAction(this));
       bindAction(ActionType.ACTION_SAMPLEPLAYER_SLOT12_OFF, new SamplerSlot12OffAction(this));
       bindAction(ActionType.ACTION_SAMPLEPLAYER_VOLUME, new MasterVolumeSliderAction(this));

    }
	
	private void registerMasterVolumeAction()
    {
       ActionHandler handler = null; 
       handler = new DeckPositionAction(this);
       bindAction(ActionType.ACTION_MIXER_MASTER_VOLUME, handler);
    }
	
	@Override
	protected void bindPitchFaderAction()
	{
	   DeckToggleAction handler = null; 
      handler = new DeckToggleAction(this);
   
	   bindAction(ActionType.ACTION_SP_PITCH_FADER, handler);
	}


	/**
	 * The jog wheel was let go: ends the deck's jog.
	 */
	final void releaseJogTouch(int deckId) {
		releaseJog(deckId);
		jogTouched.put(deckId, false);
	}
}
