/*
 * Forwards every clock event to the given ClockFace by calling its refresh, without reading the
 * event.
 */
package solvato;

class ClockFaceListener implements ClockListener {
  private ClockFace clockFace;

  public ClockFaceListener(ClockFace clockFace) {
    this.clockFace = clockFace;
  }

  public void onEvent(ClockEvent clockEvent) {
    clockFace.refresh();
  }
}
