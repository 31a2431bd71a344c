/*
 * Body of the thread started by an ASIO link click; it calls FeatureFlags.showAsioControlPanel and
 * nothing more.
 */
package solvato;

class ControlPanelRunnable implements Runnable
{
  final ControlPanelClickListener owner;

  ControlPanelRunnable(final ControlPanelClickListener owner)
  {
    this.owner = owner;
  }

  public void run()
  {
    FeatureFlags.showAsioControlPanel();
  }
}
