package solvato;

/**
 * Settings captured when a timed effect starts, which end() restores when it ends.
 */
public class EffectParams implements ControlSurface {
  private double speed;
  private long startPosition;
  private long length;
  private AudioPlayer track;
  private ThemedToggleButton button;
  private boolean enabled;
  private SoundPlayer deck;

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public double getSpeed() {
    return speed;
  }
  public void setSpeed(double speed) {
    this.speed = speed;
  }
  public long getStartPosition() {
    return startPosition;
  }
  public void setStartPosition(long startPosition) {
    this.startPosition = startPosition;
  }
  public long getLength() {
    return length;
  }
  public void setLength(long length) {
    this.length = length;
  }
  public AudioPlayer getTrack() {
    return track;
  }
  /**
   * Also takes the deck's model as the track, so call this before update or end.
   */
  public void setDeck(SoundPlayer deck) {
    this.deck = deck;
    this.track = deck.getModel();
  }

  public SoundPlayer getDeck() {
    return deck;
  }

  public ThemedToggleButton getButton() {
    return button;
  }

  public void setButton(ThemedToggleButton button) {
    this.button = button;
  }

  /**
   * Scales the saved speed, e.g. fade 0.25 on speed 100.0 sets 75.0.
   */
  public void update(float fade) {
    double sp = speed * (1 - fade);
    track.setTempoPercent(sp);
  }
  public void begin() {

  }

  public void end() {
    // if not enabled, click the play button
    if (!enabled) {
      deck.getPlayButton().doClick(0);
    }
    // Seeks to where playback would be after the effect, e.g. 10000 + 500 = 10500, but only when a
    // button is set.
    if (track.isRunningAndNotPaused() && button != null) {
      track.setPosition(startPosition + length);
    }
    track.setTempoPercent(speed);
    if (button != null) {
      button.setSelectedSilently(false, true);
    }
  }

  public void repeat() {

  }
}
