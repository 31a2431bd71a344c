package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class VolumeFader extends SkinnedSlider2 implements PreferenceChangeListener, ChangeListener
{
  private Point tooltipPoint = new Point(33, 9);
  private SystemPreferences preferences2 = SystemPreferences.getInstance();
  private FaderAnimation volumeHandle;
  private AudioPlayer mixerChannel;
  private SoundPlayer channelOwner;
  private boolean wasBelowStart = false;
  /**
   * Shared by all faders; compared against getValue() for fader start.
   */
  public static int startVolume = 100;
  private boolean useFaderStart;

  public VolumeFader(AudioPlayer mixerChannel)
  {
    super(mixerChannel, 0.0, 10000.0, "volume_up", "volume_down");
    this.mixerChannel = mixerChannel;
    channelOwner = DualSoundPlayer.getInstance().getPlayer(mixerChannel.getDeckId());
    useFaderStart = preferences2.mixer_isUseFaderStart();
    preferences2.addPreferencesChangeListener(this);
    ValuePainterPanel.getInstance().register(this);
    setOrientation(JSlider.VERTICAL);
    setMajorTickSpacingValue(1000.0);
    setMinorTickSpacingValue(100.0);
    setMultiplier(0);
    elementName = "mixer/volumepanel/slider[@id='volume" + mixerChannel.getDeckId() + "']";
    applySkin();
    initHandle();
    // The change listener is added last, so value changes during skin loading do not reach
    // stateChanged.
    addChangeListener(this);
  }

  public String getValueString()
  {
    // The fader range 0..10000 is scaled to 0..1 for display.
    return SkinKeyProvider.formatLevel(getScaledValue() / 10000.0);
  }

  /*
   * (non-Javadoc)
   *
   * @see javax.swing.JComponent#getToolTipText()
   */
  @Override
  public String getToolTipText()
  {
    if (shortcutString == null)
    {
      getShortcutString();
    }
    return shortcutString;
  }

  /**
   * With fader start enabled, toggles playback of the channel's player
   * once the fader has been below the start volume and then crosses it.
   */
  public void stateChanged(ChangeEvent e)
  {
    ChannelLevelBalancer.applyLevels();
    if (useFaderStart)
    {
      int value = getValue();
      if (!wasBelowStart && value < startVolume)
      {
        // Latched once the value goes below startVolume and never cleared in this class, so fader
        // start arms only after the first dip.
        wasBelowStart = true;
      }
      if (wasBelowStart)
      {
        // At exactly startVolume nothing happens. Above it a stopped player is started; below it
        // an active player is toggled.
        if ((channelOwner.isActive() == false && value > startVolume)
            || (channelOwner.isActive() == true && value < startVolume))
        {
          // Play/Pause toggle please
          channelOwner.getPlayButton().doClick(0);
        }
      }
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see javax.swing.JComponent#getToolTipLocation(java.awt.event.MouseEvent)
   */
  @Override
  public Point getToolTipLocation(MouseEvent e)
  {
    // The cast binds before the divide. Value 10000 gives y 12 and 0 gives 112; 5050.7 becomes
    // 5050/100 = 50, so y is 62.
    tooltipPoint.y = 112 - ((int) getScaledValue() / 100);
    tooltipPoint.x = 40;
    return tooltipPoint;
  }

  /**
   * Sets the fader from a MIDI value in the range 0..127
   */
  public void setFromMidi(int val, boolean autoStart)
  {
    // 127 maps to 10000, 64 to about 5039.4, 0 to 0.
    setScaledValue(val * 10000d / 127d);
  }

  @Override
  public void commit()
  {
    // Commit always sets full volume.
    setScaledValue(10000.0);
  }

  public void saveState()
  {
    preferences2.setMixerVolume(mixerChannel.getDeckId(), getScaledValue());
  }

  public void readState()
  {
    setScaledValue(preferences2.getMixerVolume(mixerChannel.getDeckId()));
  }

  /**
   * Instantiate and initialize a new volume handle
   */
  private void initHandle()
  {
    volumeHandle = new FaderAnimation(mixerChannel.getDeckId());
  }

  /**
   * Starts a fade between the given values
   *
   * @param forward if fader should move forward
   * @param targetVolume
   * @param startValue
   */
  public void applyRange(boolean forward, double targetVolume, double startValue)
  {
    // If start and target are equal, leave it alone.
    if (targetVolume == startValue)
    {
      return;
    }
    // If volume handle is null, leave it alone.
    if (volumeHandle == null)
    {
      return;
    }
    // If direction is opposite to current direction, release current handle
    if (forward != volumeHandle.isForward())
    {
      // The running fade is cancelled when its direction differs from forward.
      releaseHandle();
    }
    // If current handle is running, return.
    if (volumeHandle != null && volumeHandle.isRunning())
    {
      // A fade still running in the same direction is left as is; the new start and target values
      // are dropped.
      return;
    }
    volumeHandle.setForward(forward);
    volumeHandle.setStartValue(startValue);
    volumeHandle.setTargetValue(targetVolume);
    volumeHandle.start();
  }

  /**
   * Stops the current volume handle if it is running.
   */
  public void releaseHandle()
  {
    if (volumeHandle != null && volumeHandle.isRunning())
    {
      volumeHandle.abort();
    }
  }

  /**
   * Returns the fade handle of this fader. Check with isRunning() whether it
   * is running.
   *
   * @return the fade handle
   */
  public FaderAnimation getHandle()
  {
    return volumeHandle;
  }

  /*
   * (non-Javadoc)
   *
   * @see java.util.prefs.PreferenceChangeListener#preferenceChange(java.util.prefs.PreferenceChangeEvent)
   */
  public void preferenceChange(PreferenceChangeEvent pce)
  {
    if (pce.getKey().equals("mixer.use_fader_start"))
    {
      // Fader start is re-read only for this key; stateChanged uses the cached field.
      useFaderStart = preferences2.mixer_isUseFaderStart();
    }
  }

  /*
   * The fader value on its 0..10000 scale, under the names its users read and set it by.
   */

  public int getCurrentValue()
  {
    return getValue();
  }

  /**
   * Moves the fader by the given amount, e.g. 500 up or -500 down, within its range.
   */
  public void nudge(double amount)
  {
    setScaledValue(Math.max(getScaledMinimum(), Math.min(getScaledMaximum(), getScaledValue() + amount)));
  }

}
