package com.renmelor.usb;

import java.util.ArrayList;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Transmitter;

import solvato.USBHandlerThread;

public class USBHandler {
	
	static {
		// The native library is loaded once, when the class initializes; the native methods below
		// cannot be called without it.
		System.loadLibrary  ("USBHandler");
	}

	private native int initHandler(long first, long second);
	private native String getUSBVendorIDProductID(String name);
	public native String[] getAllUSBDevices();

	private static USBHandler instance = null;

	private USBHandlerThread handlerThread = null;	
	
	
	/**
	 * Private, so getInstance is the only way to get an instance. Each instance creates its own
	 * handler thread and passes itself to it.
	 */
	private USBHandler()
	{
		if (handlerThread == null)
			handlerThread = new USBHandlerThread(this);
	}
	
	public static USBHandler getInstance()
	{
		// Created on first call; every later call returns that same instance.
		if (instance == null)
			instance = new USBHandler();
		return instance;
	}
	
	public void startThread()
	{
		if (handlerThread != null)
		{
			System.out.println("starting USBHandlerThread");
			handlerThread.start();
		}
	}
	
	public void stopThread()
	{
		if (handlerThread != null)
		{
			System.out.println("stopping USBHandlerThread");
			handlerThread.interrupt();
		}
	}
	
	private void testCallback()
	{
		System.out.println ("test callback was just called !!!!!!!!");
	}
	
	private void onDeviceRemoved (String deviceid)
	{
		System.out.println ("deviceRemoved: " + deviceid);
	}
	
	private void onDeviceAdded (String deviceid)
	{
		System.out.println ("deviceAdded: " + deviceid);
	}

	public static void main(String[] args) {
	
		USBHandler usb = USBHandler.getInstance();

		String[] allDevices = usb.getAllUSBDevices();
		for (int i=0; i<allDevices.length; i++)
		{
			System.out.println ("ID = " + allDevices[i]);
		}

        ArrayList midiDevices = getMidiDevices();
        for (int i = 0; i<midiDevices.size(); i++)
        {
        	MidiDevice md = (MidiDevice)midiDevices.get(i);
        	
        	String strName = md.getDeviceInfo().getName();
        	System.out.println("name = " + strName);

        	// The native lookup is keyed by the MIDI device name.
        	String vidpid = usb.getUSBVendorIDProductID (strName);

        	System.out.println ("md.getDeviceInfo().getName() = " + md.getDeviceInfo().getName());
        	System.out.println ("md.getDeviceInfo().getVendor() = " + md.getDeviceInfo().getVendor());
        	System.out.println ("md.getDeviceInfo().getDescription() = " + md.getDeviceInfo().getDescription());
        	System.out.println ("md.getMicrosecondPosition() = " + md.getMicrosecondPosition());

        	try {
				// A MidiUnavailableException is printed and the loop moves on to the next device.
				Transmitter midiInput = md.getTransmitter ();
				
				MidiDevice.Info inf = md.getDeviceInfo ();
				
			} catch (MidiUnavailableException e) {
				e.printStackTrace();
			}

        	System.out.println ("id ttt = " + vidpid);
        }
    }	
    /**
     * Returns, in MidiSystem order, the devices that can deliver MIDI input. The list is empty
     * when there are none.
     */
    public static ArrayList getMidiDevices()
    {
		// Get an array of the available MidiDeviceInfo objects.
		MidiDevice.Info[] midiDeviceInfo = MidiSystem.getMidiDeviceInfo();

		
		// For each device, test whether it has one or more Transmitters.
		// If so, add it to the list of MidiDevice objects.
    	ArrayList result = new ArrayList();
        for ( MidiDevice.Info devInfo : midiDeviceInfo ) {
                MidiDevice device = null;
                String className = null;
                boolean midiInput = false;

                try {
                        device = MidiSystem.getMidiDevice( devInfo );
                        className = device.getClass().getName();
                        // getMaxTransmitters returns -1 for unlimited and 0 for none, so any
                        // nonzero value means the device can send MIDI in.
                        midiInput = (device.getMaxTransmitters() != 0) ? true : false; 
                        
                	System.out.println ("className = " + className);
                } catch ( MidiUnavailableException e ) {
                        // device wasn't available.  skip it
                        continue;       
                }

                // The JDK's software sequencer also reports transmitters. Matching its class name
                // keeps it out of the input list.
                if ( midiInput == true &&
                         !className.equals( "com.sun.media.sound.RealTimeSequencer" ) )
                        result.add( device );
        }
        
        return result;
    }

    /**
     * Passes both values to the native initHandler and returns its result unchanged.
     */
    public static int initialize (USBHandler handler, long first, long second)
	{
		return handler.initHandler (first, second);
	}

}
