/*
 * Background task that reads tag data for the dialog's current CD while a wait cursor is shown,
 * then restores the cursor and reloads the track table and info fields.
 */
package solvato;

import java.awt.Cursor;

import org.jdesktop.swingworker.SwingWorker;

class CdInfoWorker extends SwingWorker {

   final OpenCdDialog dialog;

   CdInfoWorker(OpenCdDialog dialog) {
      super();
      this.dialog = dialog;
   }

   protected Object doInBackground() {
      dialog.setCursor(Cursor
              .getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));

      // An empty disc id gives nothing to look up, so the tag read is skipped, but done still
      // refreshes the table.
      if (dialog.currentCd.getDiscId().length() > 0) {
         TagManager.getInstance().readCdTags(dialog.currentCd);
      }

      return true;
   }

   @Override
   protected void done() {

      dialog.setCursor(Cursor.getDefaultCursor());
      dialog.refreshTracks();
      dialog.updateInfoFields();

   }}
