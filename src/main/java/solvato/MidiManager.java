/*
 * Keeps one shared MIDI session. It lists input and output devices from Java Sound, opens the
 * preferred input port, and attaches the controller receiver and companion panel chosen by the
 * stored mapping preference. start() first matches connected USB devices against the device-id
 * table and may rewrite the preferences; refreshController() then opens the preferred input and
 * builds the controller, so detection has to come before the open. The fields receiver, inPort and
 * sender are shared by the setters, closePorts() and getActiveConnection(). closePorts() hands the
 * final port close to an InPortCloser thread and waits at most three seconds for it.
 */
package solvato;

import com.renmelor.usb.USBHandler;
import com.solvato.preferences.midi.MidiPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;
import java.util.regex.Pattern;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Synthesizer;
import javax.sound.midi.Transmitter;

public class MidiManager implements PreferenceChangeListener
{

    // External Midi ports
    MidiDevice inPort;

    /**
     * Created lazily by getInstance().
     */
    public static MidiManager instance = null;
    
    private Synthesizer synthesizer;

    /**
     * Static, but assigned only when the constructor runs, so the static lookups that log need
     * getInstance() to have been called first.
     */
    private static Logger logger;

    private MidiPreferences preferences;

    private AbstractMidiReceiver receiver;

    /**
     * Set to true by closePorts() and never reset in this class.
     */
    public static boolean closed = false;

    private MidiPanel sender;

    private MidiDevice outPort;

    private Receiver outReceiver;
    
    /**
     * Advanced only through nextCounter().
     */
    private long counter = 0;

    /**
     * Loaded once, on the first getDeviceIds() call.
     */
    private static Properties deviceIds = null;
    
    /**
     * Set to true at the end of start(), before the USB watch starts.
     */
    private boolean running = false;

    public boolean getRunning()
    {
        return this.running;
    }
    
    public void setRunning(boolean running)
    {
        this.running = running;
    }
    
    /**
     * Pre-increments, so the first call returns 1, the next 2, and so on.
     */
    public long nextCounter() {
    	counter++;
    	return counter;
    }
    
    /**
     * Synchronized, so concurrent first callers all receive the same single instance.
     */
    public static synchronized MidiManager getInstance()
    {
        if (instance == null)
        {
            instance = new MidiManager();
        }
        return instance;
    }

    
    /**
     * Returns the first device whose name equals midiDeviceName exactly and that can serve the
     * requested direction. Output needs receivers and input needs transmitters. A
     * MidiUnavailableException skips that entry without logging, and null means no device matched.
     */
    public static MidiDevice findDevice(String midiDeviceName, boolean isOut)
    {
      logger.info("MidiDeviceName: " + midiDeviceName);
      MidiDevice device = null;
      MidiDevice.Info[] midiDevices = MidiSystem.getMidiDeviceInfo();
      for (int i = 0; i < midiDevices.length; i++)
      {
          logger.info("MidiDevice " + i + ": " + midiDevices[i]);
          logger.info("MidiDevice " + i + ": " + midiDevices[i].getName());

          if (midiDevices[i].getName().equals(midiDeviceName))
            {
                try
                {
                    device = MidiSystem.getMidiDevice(midiDevices[i]);
                    // Java Sound reports -1 for an unlimited count, so != 0 accepts both unlimited
                    // and positive counts.
                    boolean iDevice = device.getMaxTransmitters() != 0;
                    boolean oDevice = device.getMaxReceivers() != 0;

                    // For example, a device with getMaxReceivers() == -1 and getMaxTransmitters()
                    // == 0 is returned only when isOut is true. The match is fetched again from
                    // MidiSystem rather than returning the object already in hand.
                    if ((oDevice && isOut) || (iDevice && !isOut))
                    {
                        return MidiSystem.getMidiDevice(midiDevices[i]);
                    }

                }
                catch (MidiUnavailableException e)
                {
                }
            }
      }
      return null;
    }
    
    private MidiManager()
    {
    	// Assigning the static logger here is what makes logging usable in the static methods.
    	logger = Logger.getLogger(getClass().getName());

        this.preferences = MidiPreferences.getInstance();
        // The manager listens for preference changes for as long as it lives.
        this.preferences.addPreferencesChangeListener(this);

    }

    /**
     * Does nothing, so a preference change alone leaves the open port and the current controller
     * as they are.
     */
    public void preferenceChange(PreferenceChangeEvent arg0)
    {
    }

    /**
     * Shuts down in order: first the controller receiver, then the in port's transmitter, then the
     * in port itself on a helper thread.
     */
    public void closePorts()
    {
        /*
         * Close the current MIDI receiver
         */
    	if(this.receiver != null) {
    		logger.info("Close Midi Receiver...");
    		// Failures are only logged, so closing goes on to the ports.
    		try	{ this.receiver.close(); } catch(Exception e) { logger.log(Level.WARNING, "", e); }	
    	}
        /*
         * Close the transmitter of the in port, then the in port itself on a separate thread
         */
        if (this.inPort != null && this.inPort.isOpen())
        {
        	try
        	{
        		Transmitter tra = this.inPort.getTransmitter();
            	if( tra != null ) {
            		logger.info("Close MIDI Transmitter...");
                	tra.close();
            	}
        	} catch (MidiUnavailableException e)
			{
        		logger.log(Level.WARNING, "", e);
			}
        	
            	// A one-element array acts as a mutable flag the helper thread can write; it still
            	// reads false if the close has not finished when the wait ends.
            	final boolean[] closedFlag = new boolean[1];
            	closedFlag[0] = false;
            	try
            	{
            		logger.info("Close IN Port...");
            	    final Thread closeSafeThread = new InPortCloser(this, closedFlag);
                    closeSafeThread.start();
                    // join(3000) returns after three seconds even if inPort.close() is still
                    // blocked. The close keeps running in the background, and the log then reports
                    // false.
                    closeSafeThread.join(3000); // wait at most three seconds for the port to close
    				logger.info("MIDI inPort closed = " + closedFlag[0]);
    			}
    			catch (Exception e)
    			{
    	    		logger.log(Level.WARNING, "", e);
    			}
        }
       
        // Set even when no port was open or the close timed out.
        closed = true;
    }

    public MidiDevice getInPort()
    {
        return this.inPort;
    }

    /**
     * The open ports: the in port and the output the controller's receiver opened, or null while
     * neither is open.
     */
    public MidiConnection getActiveConnection() {
        // The output comes from the receiver's midiDevice, not from outPort, so a port opened with
        // openOutPort() does not appear here.
        MidiDevice output = receiver == null ? null : receiver.midiDevice;
        if (getInPort() == null && output == null) {
            return null;
        }
        return new MidiConnection(getInPort(), output);
    }

    public MidiDevice getOutPort()
    {
        return this.outPort;
    }

    /**
     * Collects every device that offers transmitters, including those with an unlimited (-1)
     * count, but leaves out the JDK real-time sequencer by its class name. Devices that cannot be
     * obtained are logged and skipped.
     */
    public static ArrayList getInputDevices()
    {
        ArrayList ret = new ArrayList();

        MidiDevice.Info[] midiDevices = MidiSystem.getMidiDeviceInfo();

        for (MidiDevice.Info midiDeviceInfo : midiDevices)
        {
            MidiDevice device = null;
            try
            {
                device = MidiSystem.getMidiDevice(midiDeviceInfo);
                String name = device.getClass().getName();
                if (device.getMaxTransmitters() != 0 && !name.equals("com.sun.media.sound.RealTimeSequencer"))
                {
                    ret.add(device);
                }
            }
            catch (MidiUnavailableException e)
            {
    			logger.log(Level.WARNING, "", e);
            }
        }

        return ret;
    }
    
    /**
     * Returns whatever receiver is attached to a transmitter fetched from inPort, or null if no
     * transmitter is available. inPort must not be null.
     */
    public Receiver getInReceiver() {
    	try {
			return this.inPort.getTransmitter().getReceiver();
		} catch (MidiUnavailableException e) {
			logger.log(Level.WARNING, "", e);
		}
    	return null;
    }

    /**
     * Collects every device that accepts receivers; unlike getInputDevices(), nothing is excluded
     * by class.
     */
    public static ArrayList getOutputDevices()
    {
        ArrayList ret = new ArrayList();
        MidiDevice.Info[] midiDevices = MidiSystem.getMidiDeviceInfo();

        for (MidiDevice.Info midiDeviceInfo : midiDevices)
        {
            MidiDevice device = null;
            try
            {
                device = MidiSystem.getMidiDevice(midiDeviceInfo);

                if (device.getMaxReceivers() != 0)
                {
                    ret.add(device);
                }
            }
            catch (MidiUnavailableException e)
            {
    			logger.log(Level.WARNING, "", e);

            }
        }

        return ret;
    }



    /**
     * Detection may rewrite the mapping and input preferences, so it runs before
     * refreshController() reads them.
     */
    public void start()
    {
        detectConnectedDevice();
        refreshController();
        this.running = true;
        // the USB hot-plug watch runs beside the MIDI ports from here on
        USBHandler.getInstance().startThread();
    }
    
    /**
     * openInPort() also returns true for a null device. So with no preferred input,
     * createController() still runs, and setReceiver() then only logs that the in port is null.
     */
    public void refreshController() {
        if (openPreferredInput())
        {        
            createController();
        }
    }

    private boolean openPreferredInput()
    {
        MidiDevice inputDevice = preferences.getMidiInputDevice();
        return openInPort(inputDevice);
    }

    /**
     * Closes the previous port first, then adopts device, opening it only if it is not already
     * open. The result is false only when an exception is thrown. By then inPort already refers to
     * the new device.
     */
    public boolean openInPort(MidiDevice device)
    {
        boolean ret = false;
        try
        {
            if (inPort != null)
            {
                try
                {
                    inPort.close();
                }
                catch (Exception e)
                {
                	logger.log(Level.WARNING, "", e);
                }
                // Logs the old port's name before inPort is reassigned below.
                logger.info("Midi-Inport (" + this.inPort.getDeviceInfo().getName() + " closed");
            }

            inPort = device;
            if (inPort != null && !inPort.isOpen())
            {
                inPort.open();
                logger.info("Midi-Inport (" + this.inPort.getDeviceInfo().getName() + " opened");
                ret = true;
            }

            ret = true;

        }
        catch (Exception e)
        {

        	logger.log(Level.WARNING, "", e);
        }
        return ret;
    }

    /**
     * Compares the stored mapping with fully qualified receiver class names. Each match installs a
     * receiver paired with its panel type, receiver before panel. A non-empty mapping that matches
     * no class leaves the current receiver and panel untouched. A null or empty mapping clears
     * both.
     */
    private void createController()
    {
        String midiMapping = preferences.getMidiMapping();
        logger.info(String.format("Using MidiController: %s", midiMapping));

        if (midiMapping != null && midiMapping.length() > 0) {
        	if (midiMapping.equals(UniversalDevice.class.getName())) {
        		setReceiver(new UniversalDevice());
                setSender(new TransparentMidiPanel());
        	} else if (midiMapping.equals(HerculesDjConsoleReceiver.class.getName())) {
		        setReceiver(new HerculesDjConsoleReceiver());
		        setSender(new PlaylistFocusPanel());
	        } else if (midiMapping.equals(HerculesMk2Receiver.class.getName())) {
		        setReceiver(new HerculesMk2Receiver());
		        setSender(new PlaylistFocusPanel());
	        } else if (midiMapping.equals(HerculesMk4Receiver.class.getName())) {
		        setReceiver(new HerculesMk4Receiver());
		        setSender(new PlaylistFocusPanel());
	        } else if (midiMapping.equals(HerculesDjControlMp3Receiver.class.getName())) {
		        setReceiver(new HerculesDjControlMp3Receiver());
		        setSender(new PlaylistFocusPanel());
	        } else if (midiMapping.equals(HerculesDjControlMp3E2Controller.class.getName())) {
		        setReceiver(new HerculesDjControlMp3E2Controller());
		        setSender(new PlaylistFocusPanel());
	        }  else if (midiMapping.equals(Hercules4mxReceiver.class.getName())) {
		        setReceiver(new Hercules4mxReceiver());
		        setSender(new PlaylistFocusPanel());
	        } else if (midiMapping.equals(HerculesDj4SetMidiReceiver.class.getName())) {
		        setReceiver(new HerculesDj4SetMidiReceiver());
		        setSender(new PlaylistFocusPanel());
	        } else if (midiMapping.equals(BCD2000Receiver.class.getName())) {
                setReceiver(new BCD2000Receiver());
                setSender(new PlaylistEqPanel());
            } else if (midiMapping.equals(Bcd3000Receiver.class.getName())) {
                setReceiver(new Bcd3000Receiver());
                setSender(new PlaylistEqPanel());
            } else if (midiMapping.equals(EksXp10MidiReceiver.class.getName())) {
                setReceiver(new EksXp10MidiReceiver());
                setSender(new PlayerSelectPanel());
            } else if (midiMapping.equals(EksOtusReceiver.class.getName())) {
		        setReceiver(new EksOtusReceiver());
		        setSender(new TransparentMidiPanel());
	        } else if (midiMapping.equals(EksOtusRawReceiver.class.getName())) {
		        setReceiver(new EksOtusRawReceiver());
		        setSender(new TransparentMidiPanel());
	        } else if (midiMapping.equals(XponentMidiDevice.class.getName())) {
		        setReceiver(new XponentMidiDevice());
		        setSender(new TransparentMidiPanel());
	        } else if(midiMapping.equals(NovationLaunchpadController.class.getName())) {
				setReceiver(new NovationLaunchpadController());
	            setSender(new NoControllerPanel());
            } else if(midiMapping.equals(TotalControlDevice.class.getName())) {
                setReceiver(new TotalControlDevice());
                setSender(new TransparentMidiPanel());
            } else if(midiMapping.equals(DenonHC4500Receiver.class.getName())) {
            	setReceiver(new DenonHC4500Receiver());
            	setSender(new ControlPanel());
            } else if(midiMapping.equals(DenonSc2000Receiver.class.getName())) {
            	setReceiver(new DenonSc2000Receiver());
            	setSender(new TransparentMidiPanel());
            } else if(midiMapping.equals(DenonMc6000Receiver.class.getName())) {
            	setReceiver(new DenonMc6000Receiver());
            	setSender(new TransparentMidiPanel());
            } else if(midiMapping.equals(DenonMc3000Receiver.class.getName())) {
            	setReceiver(new DenonMc3000Receiver());
            	setSender(new TransparentMidiPanel());
            } else if(midiMapping.equals(VestaxVci100Controller.class.getName())) {
            	setReceiver(new VestaxVci100Controller());
            	setSender(new ConsolePanel());
            } else if(midiMapping.equals(VestaxVci100Receiver.class.getName())) {
            	setReceiver(new VestaxVci100Receiver());
            	setSender(new TransparentMidiPanel());
            } else if(midiMapping.equals(VestaxVci400Receiver.class.getName())) {
            	setReceiver(new VestaxVci400Receiver());
            	setSender(new TransparentMidiPanel());
            } else if(midiMapping.equals(VestaxTyphoonReceiver.class.getName())) {
            	setReceiver(new VestaxTyphoonReceiver());
            	setSender(new TransparentMidiPanel());
            } else if(midiMapping.equals(VestaxTr1Receiver.class.getName())) {
            	setReceiver(new VestaxTr1Receiver());
            	setSender(new TransparentMidiPanel());
            } else if(midiMapping.equals(AmericanAudioDpReceiver.class.getName())) {
            	setReceiver(new AmericanAudioDpReceiver());
            	setSender(new EffectsAndPitchPanel());
            } else if(midiMapping.equals(Radius1000Receiver.class.getName())) {
            	setReceiver(new Radius1000Receiver());
            	setSender(new PitchAndEffectsModePanel());
            } else if(midiMapping.equals(ReloopController.class.getName())) {
            	setReceiver(new ReloopController());
            	setSender(new MiddleConsolePanel());
            } else if(midiMapping.equals(HerculesRmxMidiDevice.class.getName())) {
            	setReceiver(new HerculesRmxMidiDevice());
            	setSender(new PlaylistFocusPanel());
            } else if(midiMapping.equals(HerculesSteelReceiver.class.getName())) {
            	setReceiver(new HerculesSteelReceiver());
            	setSender(new PlaylistFocusPanel());
            } else if(midiMapping.equals(BomeMidiTranslater.class.getName())) {
            	setReceiver(new BomeMidiTranslater());
            	setSender(new ModeSelectorPanel());
            } else if(midiMapping.equals(Vms4Device.class.getName())) {
            	setReceiver(new Vms4Device());
            	setSender(new TransparentMidiPanel());
            } else if(midiMapping.equals(StantonScs1dController.class.getName())) {
            	setReceiver(new StantonScs1dController());
            	setSender(new TransparentMidiPanel());
            } else if(midiMapping.equals(OtherMidiReceiver.class.getName())) {
            	setReceiver(new OtherMidiReceiver());
            	setSender(new TransparentMidiPanel());
            } else if(midiMapping.equals(NumarkV7Device.class.getName())) {
            	setReceiver(new NumarkV7Device());
            	setSender(new TransparentMidiPanel());
            } else if(midiMapping.equals(MixtrackProDevice.class.getName())) {
            	setReceiver(new MixtrackProDevice());
            	setSender(new TransparentMidiPanel());
            } else if(midiMapping.equals(NumarkDj2goController.class.getName())) {
            	setReceiver(new NumarkDj2goController());
            	setSender(new TransparentMidiPanel());
            } else if(midiMapping.equals(SynqDmc2000Receiver.class.getName())) {
            	setReceiver(new SynqDmc2000Receiver());
            	setSender(new JogwheelPanel());
            }
        } else {
            // With no mapping, the transmitter is detached and the optional panel is removed.
            setReceiver((AbstractMidiReceiver) null);
            setSender((MidiPanel) null);
        }
    }

    
    public MidiPanel getSender()
    {
        return this.sender;
    }

    /**
     * A non-null panel is placed in the optional panel area only while MainWindow.instance2
     * exists. A null panel removes that area's content whether or not the window exists.
     */
    private void setSender(MidiPanel newSender)
    {
        this.sender = newSender;
        if (this.sender != null) {
        	// the panel is only added while the main window exists
        	if(MainWindow.instance2 != null) {
        		PanelRegistry.getInstance().getOptionalPanel().setContent(this.sender);
        	}
        }
        else
        {
            PanelRegistry.getInstance().getOptionalPanel().removePanel();
        }
    }

    public AbstractMidiReceiver getReceiver2()
    {
        return this.receiver;
    }

    /**
     * Calls initMidi() on the new receiver before wiring it in. It then closes the receiver
     * currently attached to a transmitter of inPort and attaches recv there; a null recv simply
     * detaches.
     */
    public void setReceiver(AbstractMidiReceiver recv)
    {
        this.receiver = recv;

        if (this.receiver != null)
        {
            this.receiver.initMidi();
        }

        if (inPort != null)
        {
            try
            {
                Transmitter tra = inPort.getTransmitter();

                if (tra != null)
                {
                    Receiver oldRec = tra.getReceiver();
                    if (oldRec != null) {
                        // The previous controller is closed before the new one is attached, so it
                        // no longer handles messages from the in port.
                        oldRec.close(); 
                    }
                    tra.setReceiver(recv);
                }
                else
                {
                    logger.warning("No Transmitter available (NULL)");
                }
            }
            catch (MidiUnavailableException e)
            {
    			logger.log(Level.WARNING, "", e);
            }
        } else {
        	logger.info("Midi-InPort is null!");
        }

    }

    /**
     * Reopens inPort if it has been closed; inPort must not be null.
     */
    public void startInput()
    {
        logger.info("Start MidiController");

        if (inPort.isOpen() == false)
        {
            try
            {
                inPort.open();
            }
            catch (MidiUnavailableException e)
            {
                logger.log(Level.WARNING, "", e);
            }
        }
    }

    /**
     * Requires a non-null inPort. It closes the port without detaching the receiver.
     */
    public void stopInput()
    {
        if (inPort.isOpen() == true)
        {
            inPort.close();
        }
    }
    
    /**
     * Unlike openInPort(), this always calls open() and keeps the port's receiver in outReceiver.
     * A null device makes outPort.open() throw a NullPointerException, which is caught, so the
     * result is false and outPort stays null.
     */
    public boolean openOutPort(MidiDevice device)
    {
        boolean ret = false;
        try
        {
            if (outPort != null)
            {
                try
                {
                    outPort.close();
                }
                catch (Exception e)
                {
                    logger.log(Level.WARNING, "", e);
                }
                logger.info("Midi-Outport (" + this.outPort.getDeviceInfo().getName() + " closed");
            }

            outPort = device;
            outPort.open();
            outReceiver = outPort.getReceiver();
            logger.info("Midi-Output (" + this.outPort.getDeviceInfo().getName() + " opened");
            ret = true;

        }
        catch (Exception e)
        {
            logger.log(Level.WARNING, "", e);
        }
		return ret;
    }
    
    

	
    /**
     * Maps an id to the name pattern stored in the device-id table. A null id or a missing key
     * yields "no_device", which the find methods then use as a pattern that matches only a device
     * named exactly that.
     */
    public String lookupDeviceId(String id) {
		if(id == null) return "no_device";
		
		String ret = getDeviceIds().getProperty(id);
		if(ret != null) return ret;
		
		return "no_device";
	}
	
	/**
	 * Loads the table from the classpath once, under the class lock. After an IOException, the
	 * properties read so far are kept and the load is not retried.
	 */
	public static synchronized Properties getDeviceIds() {
		if(deviceIds == null) {
			deviceIds = new Properties();
			try {
				deviceIds.load( MidiManager.class.getResourceAsStream("/res/midi/midideviceids.ini") );
			} catch (IOException e) {
    			logger.log(Level.WARNING, "", e);
			}
		}
		return deviceIds;
	}


	/**
	 * Matches the connected USB devices against the known MIDI controllers and stores
	 * the first recognized one in the preferences.
	 */
	private void detectConnectedDevice() {

		// Keys come from the connected USB ids through MidiDevice2.findKeyForDevice. If the native
		// USB library cannot be linked (UnsatisfiedLinkError), every key in the table is tried
		// instead.
		Properties deviceIds = MidiManager.getDeviceIds();
        
        String mapping = MidiPreferences.getInstance().getMidiMapping();
        Class clazz = null;
        MidiDevice inPort = null;
        String vidpid = null;
        
        ArrayList keys = new ArrayList();
        try {
        	String[] ids = USBHandler.getInstance().getAllUSBDevices();
        	int i = 0;
        	for(String id : ids) {
        		String key = MidiDevice2.findKeyForDevice(id);
        		logger.info("MidiProductID "+ i++ +": " + id);
        		if(key != null ) {
                    keys.add(key);
                }
        	}
        } catch (UnsatisfiedLinkError ule) {
        	keys.addAll( deviceIds.stringPropertyNames() );
        }
        
      	ArrayList devices = MidiManager.getInputDevices();
        // The device name is only logged and is never compared with the key. So the first listed
        // input device is paired with the first key that qualifies, and that pair is kept.
        for (Object object : devices)
        {
            MidiDevice device = (MidiDevice) object;
            String name = device.getDeviceInfo().getName().toLowerCase().trim();
            for (Object key : keys)
            {
                String k = (String) key;
                MidiDevice2 mdev = MidiDevice2.byKey(k);
                // Skips a key whose vid/pid equals the stored product ID. A controller already
                // recorded in the preferences is therefore not detected again.
                if(mdev != null && mdev.getVidPid() != null && !mdev.getVidPid().equals(MidiPreferences.getInstance().getMidiProductID()) ) {
             	   
                    Class deviceClass = mdev.getDeviceClass();
             	    if( deviceClass != null ) {
             		    logger.info(String.format("Midi Device recognized automatically: %s", name));
             		    if(clazz != null) {
             			    // Once a match is held, a later qualifying key only ends the inner
             			    // loop; the outer loop moves on without replacing the first match.
             			    break;
             		    }
		                clazz = deviceClass;
		                inPort = device;
		                vidpid = mdev.getVidPid();
             	    }
             	   
	            }
            }

        }
        // The preferences are written only when something was recognized; otherwise the earlier
        // mapping and input device remain.
        if(clazz != null) {
	        MidiPreferences.getInstance().setMidiMapping(clazz);
	        MidiPreferences.getInstance().setMidiInputDevice(inPort);
	        MidiPreferences.getInstance().setMidiProductID(vidpid);
        }
	}
	
	/**
	 * Uses the same lower-cased, trimmed form of the name that detection logs, and returns null
	 * for a null device.
	 */
	public String deviceName(MidiDevice device) {
		if(device == null) return null;
		return device.getDeviceInfo().getName().toLowerCase().trim();
	}
	
	/**
	 * Scans devices that accept receivers. Pattern.matches must cover the whole normalized name,
	 * so "hercules.*" matches "hercules dj console" but not "my hercules". A fresh device object
	 * for the first match is returned.
	 */
	public MidiDevice findInputDevice(String id) {
		String regex = lookupDeviceId(id);
    
	   ArrayList devices = MidiManager.getOutputDevices();
       for (Object object : devices)
       {
           MidiDevice device = (MidiDevice) object;
           String name = deviceName(device);
           
           if( Pattern.matches(regex, name) ) {
        	   try {
				MidiDevice inPort = MidiSystem.getMidiDevice(device.getDeviceInfo());
				if(inPort != null) {
				   if( inPort.getMaxReceivers() != 0 ) {
					   return inPort;
				   }
			    }
           } catch (MidiUnavailableException e) {
   			logger.log(Level.WARNING, "", e);
           }
         }

       }
       return null;
	}
	
	/**
	 * Scans transmitting devices but still requires receivers (getMaxReceivers() != 0), so it can
	 * return only a device that both sends and receives.
	 */
	public MidiDevice findOutputDevice(String id) {
		String regex = lookupDeviceId(id);
    
	   ArrayList devices = MidiManager.getInputDevices();
       for (Object object : devices)
       {
           MidiDevice device = (MidiDevice) object;
           String name = deviceName(device);
           
           if( Pattern.matches(regex, name) ) {
        	   try {
				MidiDevice inPort = MidiSystem.getMidiDevice(device.getDeviceInfo());
				if(inPort != null) {
				   if( inPort.getMaxReceivers() != 0 ) {
					   return inPort;
				   }
			    }
           } catch (MidiUnavailableException e) {
   			logger.log(Level.WARNING, "", e);
           }
         }

       }
       return null;
	}
	
}
