/*
 * Holds the file and playback settings of one sample slot, identified by a zero-based slot number.
 * XStream writes it under the element name "slot". Changing its loop flag is also reported to
 * FeatureFlags under the same slot number, and its display name falls back to the sample's file
 * name.
 */
package solvato;

import com.thoughtworks.xstream.XStream;

import java.io.File;

/**
 * Holds the information of one sample entry.
 * 
 * 
 */
public class SampleEntry
{

	@Override
	public String toString()
	{
		// Slot 2 with file /samples/a.mp3 prints "2: /samples/a.mp3", using the stored zero-based
		// number.
		return slotNr + ": " + sampleFile;
	}

	public SampleEntry(int number)
	{
		this.slotNr = number;
	}

	/**
	 * Path of the sample as a string; while it is null, getName has no fallback.
	 */
	private String sampleFile;
	private boolean loop = false;
	private int slotNr;
	private boolean directPlay = false;
	/**
	 * Fields not set after construction keep these defaults, for example full volume of 100.
	 */
	private int volume = 100;
	private boolean fadeOutOnStop = false;
	private boolean playOver = false;
	/**
	 * Stays -1 until setLength is called.
	 */
	private long length = -1;
	private String name;
	/**
	 * Read through getSlotSpeed and written through setSpeed; starts at 0.
	 */
	private int slotSpeed;

	/**
	 * Returns the sampleFile.
	 * 
	 * @return the sampleFile
	 */
	public String getSampleFile()
	{
		return sampleFile;
	}

	/**
	 * Sets the sampleFile.
	 * 
	 * @param sampleFile
	 *           the sampleFile to set
	 */
	public void setSampleFile(String sampleFile)
	{
		this.sampleFile = sampleFile;
	}

	/**
	 * Returns the loop.
	 * 
	 * @return the loop
	 */
	public boolean isLoop()
	{
		return loop;
	}

	/**
	 * Sets the loop.
	 * 
	 * @param loop
	 *           the loop to set
	 */
	public void setLoop(boolean loop)
	{
		this.loop = loop;
		// FeatureFlags gets the slot number current at this call, and a later setSlotNr does not
		// move the flag to the new slot.
		FeatureFlags.setSlotLoop(this.getSlotNr(), loop);
	}

	/**
	 * Returns the slotNr.
	 * 
	 * @return the slotNr
	 */
	public int getSlotNr()
	{
		return slotNr;
	}

	/**
	 * Sets the slotNr.
	 * 
	 * @param slotNr
	 *           the slotNr to set
	 */
	public void setSlotNr(int slotNr)
	{
		this.slotNr = slotNr;
	}

	/**
	 * Returns the directPlay.
	 * 
	 * @return the directPlay
	 */
	public boolean isDirectPlay()
	{
		return directPlay;
	}

	/**
	 * Sets the directPlay.
	 * 
	 * @param directPlay
	 *           the directPlay to set
	 */
	public void setDirectPlay(boolean directPlay)
	{
		this.directPlay = directPlay;
	}

	/**
	 * Returns the volume.
	 * 
	 * @return the volume
	 */
	public int getVolume()
	{
		return volume;
	}

	/**
	 * Sets the volume.
	 * 
	 * @param volume
	 *           the volume to set
	 */
	public void setVolume(int volume)
	{
		this.volume = volume;
	}

	public int getSlotSpeed()
	{
		return slotSpeed;
	}

	public void setSpeed(int value)
	{
		this.slotSpeed = value;
	}

	public void setFadeOutOnStop(boolean fadeOutOnStop)
	{
		this.fadeOutOnStop = fadeOutOnStop;
	}

	public boolean isFadeOutOnStop()
	{
		return fadeOutOnStop;
	}

	public boolean isPlayOver()
	{
		return playOver;
	}

	public void setPlayOver(boolean playOver)
	{
		this.playOver = playOver;
	}

	public long getLength()
	{
		return length;
	}

	public void setLength(long length)
	{
		this.length = length;
	}

	public static void setXStreamAlias(XStream store)
	{
		// Maps this class to the "slot" element, so bank files are read and written with that
		// element name.
		store.alias("slot", SampleEntry.class);
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		// Without an explicit name, the file name is returned: "/samples/3_siren_gashorn.mp3"
		// gives "3_siren_gashorn.mp3". With neither a name nor a file set, the result is null.
		if (this.name == null && this.getSampleFile() != null)
		{
			return new File(this.getSampleFile()).getName();
		}
		return this.name;
	}
}
