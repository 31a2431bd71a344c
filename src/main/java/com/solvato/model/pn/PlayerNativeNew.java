/*
 * Static bridge to a native audio player library. The static initializer loads the library, and
 * every other static method either calls a native function or wraps one. Players are addressed by
 * an int index passed to each native call. The measurement getters take a FloatBuffer or
 * LongBuffer argument and return an int. Text commands go to Command as bytes in a buffer from
 * NativeBuffers; setDebugDisabled and sendCommand both use this path.
 */
package com.solvato.model.pn;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.LongBuffer;
import java.util.logging.Level;
import java.util.logging.Logger;

import solvato.NativeBuffers;

/**
 * Be careful to change methods of this class.
 * The native library is bound to their names and signatures.
 */
public class PlayerNativeNew {

    private static Logger logger = Logger.getLogger(PlayerNativeNew.class.getName());

    static {
        try {
            // If loading fails, the warning is logged and the class still initializes, but any
            // native method called afterwards throws UnsatisfiedLinkError.
            System.loadLibrary("PlayerNativeNew");
        } catch (UnsatisfiedLinkError e) {
            logger.log(Level.WARNING, "Couldn't load native library!", e);
        }
    }


    public static int setDebugDisabled(){
        // InitPlayer runs before the command is sent, and its result is ignored.
        InitPlayer();
        ByteBuffer buf1 = NativeBuffers.allocate(256);
        buf1.put(("SetDebug(false)").getBytes());
        PlayerNativeNew.Command(buf1);

        // Returns 1 whatever InitPlayer or Command report.
        return 1;
    }
// Befehle steuern pro Player Fähigkeiten Calls

    private native static boolean InitPlayer();
    /**
     * Synchronized on the class, so concurrent commands from different threads reach the native
     * side one at a time.
     */
    public synchronized static native String Command(ByteBuffer userCommand);

    //Cleanup
    public static void cleanUp() {
        logger.info("CleanUp Player...");
        // The boolean result of CleanupPlayer is discarded.
        CleanupPlayer();
    }
    private native static boolean CleanupPlayer();
        //Mess_Parameter
    public native static int GetLevels( int index, FloatBuffer levels );
    public native static int GetBPM( int index, FloatBuffer bpm );
    public native static int GetPosition( int index, FloatBuffer pos );
    public native static int GetTime ( int index, LongBuffer time );
      //Change_Parameter
    public native static int SetFrequencyPitch ( int index, float freq );
    public native static int play( int index );
    public native static int stop( int index );
    public native static int pause( int index, boolean paused );
    public native static int GetPitch (int index, FloatBuffer pitch );
    public native static int SetPitch (int index, FloatBuffer pitch );
    public native static int GetGain (int index, FloatBuffer gain );
    public native static int SetGain (int index, FloatBuffer gain );
    public native static int LoadFile(int index, String filename );
    public native static int GetLength(int index, LongBuffer songLength );
    public native static int SetVolume ( int index, double volume );
    public native static double GetVolume ( int index );
    public native static int SetMonitorVolume ( int index, double volume);
    public native static double GetMonitorVolume ( int index);
    public native static String[] GetSoundcards();
    public native static int SetSoundcards(int volume, int fx, int monitor);
    public native static String GetVersion();
        //Effekt_Parameter
    public native static int Loop ( int index, boolean loop);
    public native static int SetLoopPoints( int index, long start, long end );
    public native static int Reverse ( int index, boolean reversed );
    public native static int SetEQLow ( int index, float EQ );
    public native static int SetEQMid ( int index, float EQ );
    public native static int SetEQHigh ( int index, float EQ );
    public native static int SetPan ( int index, float pan );
    public native static float GetPan ( int index);
    public native static int Mute ( int index, boolean value);
    public native static boolean IsPlaying( int index );
    public native static boolean IsPausing( int index );
    public native static int FrameSearchForward ( int index, boolean forward );
    public native static int FrameSearchBackward( int index, boolean forward );



    /**
     * Send a command to the player
     * @param command a command string
     * @return the command output
     */
    public String sendCommand (final String command){
        // If the command's bytes exceed the buffer's remaining space, put throws
        // BufferOverflowException before Command is called.
        ByteBuffer buf = NativeBuffers.allocate(256);
        // getBytes encodes with the platform default charset.
        buf.put((command).getBytes());
        // Unlike setDebugDisabled, this sends the command without calling InitPlayer first.
        return PlayerNativeNew.Command(buf);
    }


}
