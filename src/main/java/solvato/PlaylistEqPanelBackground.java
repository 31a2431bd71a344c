/*
 * A JPanel whose updateUI reapplies the table-header background color after the look-and-feel
 * defaults replace it.
 */
package solvato;

import javax.swing.JPanel;

class PlaylistEqPanelBackground extends JPanel {
   final PlaylistEqPanel o; 

   PlaylistEqPanelBackground(PlaylistEqPanel owner){
      this.o=owner;
   }

   @Override
   public void updateUI(){
      super.updateUI();
      setBackground(ThemeManager.colorTableHeaderBg);
   }
}
