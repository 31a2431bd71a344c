/*
 * Singleton that carries out the deck effects. Brake, spin-down, spin-up, hold and back spins run
 * on their own threads that poll shared flags, while timed effects run through two DelayedRunner
 * timers: one replays EffectParams and one drives a SlotVolumeController ramp. Turning an effect
 * off clears its flag and joins its thread, and only then restores tempo or scratch mode, so the
 * thread's last step cannot overwrite the restored value.
 */
package solvato;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EffectsController {
  public static EffectsController instance;
  Logger logger = Logger.getLogger(getClass().getName());
  /**
   * One flag for the brake, spin-down and spin-up threads of both decks, so clearing it for one
   * deck also stops such a thread running on the other.
   */
  boolean running = true;
  private boolean enabled = true;
  private Thread forwardThread;
  /**
   * Holds the last brake, spin-down or spin-up thread per deck, for the join when the effect is
   * turned off.
   */
  private HashMap brakeThreads = new HashMap();
  private Thread reverseThread;
  private DelayedRunner forwardTimer;
  private DelayedRunner reverseTimer;
  private double lastDelay;

  private HashMap unusedA = new HashMap();
  /**
   * Deck index to Boolean: set true by startForward and false by stopEffect.
   */
  private HashMap playing = new HashMap();
  /**
   * Deck index to Boolean, polled by HoldSpinThread at each step.
   */
  HashMap spinActive = new HashMap();
  private HashMap spinThreads = new HashMap();
  /**
   * Deck index to Boolean, polled by BackSpinThread at each step.
   */
  HashMap spinRunning = new HashMap();
  /**
   * Last back-spin thread per deck, joined by stopEffect.
   */
  private HashMap spinThreadMap = new HashMap();
  private HashMap unusedB = new HashMap();
  /**
   * One EffectParams for both decks, filled anew on each armed timed start.
   */
  private EffectParams params;
  private SlotVolumeController ramp;

  public static EffectsController getInstance() {
    if (instance == null) instance = new EffectsController();
    return instance;
  }

  /** The settings of the timed effect last started, when it was started on the given deck. */
  public EffectParams getEffectParams(SoundPlayer player) {
    return params != null && params.getDeck() == player ? params : null;
  }

  private EffectsController() {

  }

  /**
   * Milliseconds for the given beats at the pitched tempo: 120 bpm with pitch +10 gives 132 bpm,
   * 60000 / 132 ≈ 454.5 ms a beat, about 1818 ms for 4 beats. A header tempo of 0 or less counts
   * as 120.
   */
  public double computeDelay(SoundPlayer player, int beats) {
    player.getModel();
    double bpm = player.getLcdScreenPanel().getBpm();
    if (bpm <= 0) bpm = 120.0;
    double orig = bpm;
    // see if the tempo has been changed
    bpm = (player.getPitch() + 100.0) / 100.0 * bpm;
    return 60000.0 / bpm * beats; // ms
  }

  /**
   * Deselecting expects a thread stored for the deck by an earlier select; it joins that thread
   * before leaving scratch mode at rate 1.
   */
  public void setBrake(int playerIndex, boolean selected) {
    FeatureFlags track = (FeatureFlags) DualSoundPlayer.getInstance().getPlayer(playerIndex).getModel();
    if (selected) {
      running = true;
      forwardThread = new BrakeRampThread(this, track);
      brakeThreads.put(playerIndex, forwardThread);
      forwardThread.start();
    } else {
      running = false;
      try {
        ((Thread) brakeThreads.get(playerIndex)).join();
      } catch (InterruptedException e) {
        logger.log(Level.WARNING, "", e);
      }
      track.setScratchMode(false);
      // set it back to 1
      track.setRate(1.0);
    }
  }

  public void setSpinDown(int playerIndex, boolean selected) {
    SoundPlayer player = DualSoundPlayer.getInstance().getPlayer(playerIndex);
    FeatureFlags track = (FeatureFlags) player.getModel();

    if (selected) {
      running = true;
      forwardThread = new SpinDownThread(this, player, track);
      brakeThreads.put(playerIndex, forwardThread);
      forwardThread.start();
    } else {
      running = false;
      try {
        ((Thread) brakeThreads.get(playerIndex)).join();
      } catch (InterruptedException e) {
        logger.log(Level.WARNING, "", e);
      }
      // Back to the slider's tempo: a pitch of -5 gives 95 percent.
      track.setTempoPercent(player.getPitchSlider().getPitch() + 100.0);
    }
  }

  /**
   * Works as setSpinDown, but with a SpinUpThread that raises the tempo.
   */
  public void setSpinUp(int playerIndex, boolean selected) {
    SoundPlayer player = DualSoundPlayer.getInstance().getPlayer(playerIndex);
    FeatureFlags track = (FeatureFlags) player.getModel();
    if (selected) {
      running = true;
      forwardThread = new SpinUpThread(this, player, track);
      brakeThreads.put(playerIndex, forwardThread);
      forwardThread.start();
    } else {
      running = false;
      try {
        ((Thread) brakeThreads.get(playerIndex)).join();
      } catch (InterruptedException e) {
        logger.log(Level.WARNING, "", e);
      }
      track.setTempoPercent(player.getPitchSlider().getPitch() + 100.0);
    }
  }

  public void startEffect(int playerIndex, ThemedToggleButton button, boolean enabled, int beats) {
    SoundPlayer player = DualSoundPlayer.getInstance().getPlayer(playerIndex);
    // Clears any spin or timer already running on the deck before the new effect is armed.
    stopEffect(player.getIndex()); // another may be active
    startForward(button,player, enabled, beats);
  }

  /**
   * Ramps the deck toward its pitched tempo over four beats, shortened by the tempo already
   * reached. At 120 bpm and pitch 0 the full delay is 2000 ms, and an active deck already at 50
   * percent gets 2000 × (100 − 50) / 100 = 1000 ms. An inactive deck counts as 0 and gets the full
   * delay.
   */
  public void startTimedEffect(int playerIndex) {
    SoundPlayer player = DualSoundPlayer.getInstance().getPlayer(playerIndex);
    if (isForwardRunning()) forwardTimer.abort(); // another may be active in the forward deck
    double max = player.getPitch() + 100;
    int num = 4;
    double delay = computeDelay(player, num);
    // The ramp and its timer are made once; later calls only retarget them and reset the delay.
    if (ramp == null) {
      ramp = new SlotVolumeController();
      reverseTimer = new DelayedRunner((int)delay, ramp);
    }
    ramp.setTargetValue(max);
    ramp.setSlot(player);
    // shorten the delay by the speed already reached
    double start = 0;
    if (player.isActive()) {
      start = player.getModel().getTempoPercent();
    }
    reverseTimer.setDelay((int) (delay * ((max - start) / max)));
    reverseTimer.start();
  }

  public void stopEffect(int deckNumber) {
    // Comes first because the back-spin thread sees it on its next step, and the join then waits
    // until that thread has restored scratch mode and rate.
    spinRunning.put(deckNumber, false); // stops running spin threads
    try {
      if (spinThreadMap.get(deckNumber) != null) ((Thread)spinThreadMap.get(deckNumber)).join();
    } catch (InterruptedException e) {
      logger.log(Level.WARNING, "", e);
    }

    playing.put(deckNumber, false);
    if (isForwardRunning()) forwardTimer.stop();
    if (isReverseRunning()) reverseTimer.stop();
  }

  public boolean isReverseRunning() {
    return reverseTimer != null && reverseTimer.isRunning();
  }

  public boolean isForwardRunning() {
    return forwardTimer != null && forwardTimer.isRunning();
  }

  public void setPaused(int index, boolean enabled) {
    FeatureFlags track = (FeatureFlags)DualSoundPlayer.getInstance().getPlayer(index).getModel();
    stopEffect(index);
    track.setReverse(enabled);
  }

  /**
   * Captures tempo and position before touching the timers, so end() can return to them. The first
   * call creates params and its timer. A running timer is stopped, and the deck is marked playing
   * even when nothing gets armed.
   */
  private void startForward(ThemedToggleButton button, SoundPlayer player, boolean enabled, int beats) {
    AudioPlayer track = player.getModel();
    double speed = track.getTempoPercent();
    double delay = computeDelay(player, beats);
    long position = track.getTimeElapsed();
    if (isReverseRunning()) reverseTimer.abort();
    if (forwardTimer == null) {
      params = new EffectParams();
      forwardTimer = new DelayedRunner((int)delay, params);
    }
    if (forwardTimer.isRunning()) {
      forwardTimer.stop();
    }
    playing.put(player.getIndex(), true);
    // A null button, as startForDeck passes, always arms; a deselected button leaves the effect
    // stopped.
    if (button == null || button.isSelected()) {
      params.setSpeed(speed);
      params.setButton(button);
      params.setLength((long) delay);
      params.setStartPosition(position);
      params.setDeck(player);
      params.setEnabled(enabled);
      forwardTimer.setDelay((int) delay);
      forwardTimer.start();
    }
  }

  public boolean isPlaying(int index) {
    // A deck never started has no entry and reads as not playing.
    if (playing.get(index) == null) return false;
    return (Boolean)playing.get(index);
  }

  public void setSpinActive(int playerIndex, boolean selected) {
    SoundPlayer player = DualSoundPlayer.getInstance().getPlayer(playerIndex);
    FeatureFlags track = (FeatureFlags) player.getModel();
    if (selected) {
      // Set before the thread starts so its first check sees true.
      spinActive.put(playerIndex, true);
      Thread thread = new HoldSpinThread(this, player, playerIndex, track);
      thread.start();
      spinThreads.put(playerIndex, thread);
    } else {
      spinActive.put(playerIndex, false);
      try {
        ((Thread)spinThreads.get(playerIndex)).join();
      } catch (InterruptedException e) {
        logger.log(Level.WARNING, "", e);
      }
      track.setTempoPercent(player.getPitchSlider().getPitch() + 100.0);
    }
  }

  /**
   * An unknown player index does nothing. The loop beat button and any running effect are turned off before
   * the spin.
   */
  public void startSpin(int playerIndex, boolean spinForward) {
    SoundPlayer player = DualSoundPlayer.getInstance().getPlayer(playerIndex);
    if (player == null) return;
    FeatureFlags track = (FeatureFlags) player.getModel();
    LoopBeatButton loopBeatButton = player.getLoopBeatButton();
    if (loopBeatButton != null && loopBeatButton.isSelected()) {
      loopBeatButton.stopLoop();
    }
    // Joins any earlier spin on this deck, so it has ended before the new one starts.
    stopEffect(playerIndex);
    System.currentTimeMillis();
    Thread thread = new BackSpinThread(this, track, playerIndex, spinForward);
    // Set before start because the thread reads this entry at each step and stops on false.
    spinRunning.put(playerIndex, true);
    thread.start();
    spinThreadMap.put(playerIndex, thread);
  }

  /**
   * One beat in ms from the header tempo, e.g. 120 gives 500. A tempo of 0 or less counts as 120.
   */
  private long getSpinInterval(int index) {
    double bpm = DualSoundPlayer.getInstance().getPlayer(index).getLcdScreenPanel().getBpm();
    if (bpm <= 0) bpm = 120.0;
    return (long)(60000.0 / bpm);
  }

  private long getFixedInterval(int index) {
    return 1876;
  }

  /**
   * Calls playSegment from the current position with beat b from getSpinInterval. It asks for four
   * quarter-beat segments at the start, then a half and two quarters from one beat on, two halves
   * from two beats on and one full beat from three beats on. At 120 bpm, b = 500 ms, so each of
   * the first four spans start to start + 125.
   */
  public void cuePoints(int playerIndex) {
    SoundPlayer player = DualSoundPlayer.getInstance().getPlayer(playerIndex);
    FeatureFlags track = (FeatureFlags) player.getModel();
    long start = track.getTimeElapsed();
    long posFrom = start;
    long interval = getSpinInterval(playerIndex) / 4;
    track.playSegment(posFrom, posFrom + interval);
    track.playSegment(posFrom, posFrom + interval);
    track.playSegment(posFrom, posFrom + interval);
    track.playSegment(posFrom, posFrom + interval);

    posFrom = start + 1* getSpinInterval(playerIndex);
    System.out.println("posFrom = " + posFrom);

    track.playSegment(posFrom, posFrom + getSpinInterval(playerIndex) / 2);
    track.playSegment(posFrom, posFrom + getSpinInterval(playerIndex) / 4);
    track.playSegment(posFrom, posFrom + getSpinInterval(playerIndex) / 4);

    posFrom = start + 2* getSpinInterval(playerIndex);
    track.playSegment(posFrom, posFrom + getSpinInterval(playerIndex) / 2);
    track.playSegment(posFrom, posFrom + getSpinInterval(playerIndex) / 2);

    posFrom = start + 3* getSpinInterval(playerIndex);
    track.playSegment(posFrom, posFrom + getSpinInterval(playerIndex) / 1);

    // Only stopped or paused tracks are started explicitly here.
    if (!track.isRunningAndNotPaused()) {
      track.play();
    }
  }

  /**
   * An active deck with no forward timer running gets a four-beat timed effect with no button and
   * enabled false, so EffectParams.end clicks the deck's play button. In any other case the tempo
   * ramp starts.
   */
  public void startForDeck(SoundPlayer deck) {
    if (deck.isActive() && !isForwardRunning()) {
      startEffect(deck.getIndex(), null, false, 4);
    } else {
      startTimedEffect(deck.getIndex());
    }
  }
}
