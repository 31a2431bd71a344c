/*
 * Context menu of the sample player. Its items come from translated menu entries, and its clicks
 * go to one SamplePlayerPanel. A single instance is shared, and showAt retargets it to whichever
 * panel opens it, so actions reach the panel it was last shown for.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SamplePlayerPopupMenu extends PopupMenuBase implements ActionListener {
   /**
    * Assigned by getInstance on its first call and never replaced afterwards.
    */
   public static SamplePlayerPopupMenu instance;
   private SamplePlayerPanel samplePlayer;

   /**
    * The panel passed here is kept only on the first call; later calls return the existing menu
    * with whatever panel it currently holds.
    */
   public static synchronized SamplePlayerPopupMenu getInstance(SamplePlayerPanel newSamplePlayer) {
      if (instance == null) {
         instance = new SamplePlayerPopupMenu(newSamplePlayer);
      }

      return instance;
   }

   private SamplePlayerPopupMenu(SamplePlayerPanel newSamplePlayer) {
      this.samplePlayer = newSamplePlayer;
      this.buildMenu();
   }

   private void buildMenu() {
      // Items and their component names come from the translator entries under this key, and
      // actionPerformed relies on those names.
      Translator.getInstance().fillMenu("middleconsole/sampleplayer/popupmenu", this, this);
   }

   public void actionPerformed(ActionEvent item) {
      // Dispatches on the component name of the clicked item. A name not listed below does
      // nothing, but the menu still hides afterwards.
      String actionName = ((Component)item.getSource()).getName();
      if (actionName.equals("load_sample_bank")) {
         this.samplePlayer.startBankLoad();
      } else if (actionName.equals("save_sample_bank")) {
         this.samplePlayer.saveBank();
      } else if (actionName.equals("save_sample_bank_as")) {
         this.samplePlayer.startSaveBank();
      } else if (actionName.equals("reset_sample_bank")) {
         this.samplePlayer.loadDefaultBank();
      } else if (actionName.equals("edit_sample_bank")) {
         this.samplePlayer.showSamplePopup(true);
      } else if (actionName.equals("config")) {
         this.samplePlayer.showSettingsPopup();
      }

      this.setVisible(false);
   }

   protected void firePopupMenuCanceled() {
      super.firePopupMenuCanceled();
   }

   protected void firePopupMenuWillBecomeInvisible() {
      super.firePopupMenuWillBecomeInvisible();
   }

   protected void firePopupMenuWillBecomeVisible() {
      super.firePopupMenuWillBecomeVisible();
   }

   public void refreshText(String key, boolean changeName) {
      Translator.getInstance().updateText(this, key, changeName);
   }

   /**
    * Retargets the shared menu to myPlayer before showing it at x, y relative to source.
    */
   public void showAt(Component source, int x, int y, SamplePlayerPanel myPlayer) {
      this.samplePlayer = myPlayer;
      super.show(source, x, y);
   }
}
