/*
 * Background skin scan started by SkinSettingsPanel.loadSkins. The scan runs off the event thread;
 * done then runs on the event thread, fills the list, selects the current skin and undoes the
 * loading state.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

class SkinLoadWorker extends SwingWorker<String, Void> {

  final Stopwatch progress;
  final SkinSettingsPanel panel;

  SkinLoadWorker(SkinSettingsPanel skinsettingspanel,
      Stopwatch stopwatch) {
    super();
    panel = skinsettingspanel;
    progress = stopwatch;
  }

  protected String doInBackground() {
    progress.printAndStart("read skins");
    panel.readSkins();
    return "Reading Skins";
  }

  @Override
  protected void done() {
    panel.skinList.setListData(panel.skins);
    progress.printDuration("skins readed");
    panel.selectCurrentSkin();
    panel.loadingPanel.stop();
    panel.overlay.setOverlayVisible(false);
    panel.setControlsEnabled(true);
  }

}
