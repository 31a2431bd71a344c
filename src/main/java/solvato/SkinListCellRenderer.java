/*
 * List renderer for skin entries. Each TrackFile shows its description, in bold with a
 * current-skin marker when its file is the selected skin, and greyed with an edition tag when an
 * active feature restriction applies to it. Other values show their toString text.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

public class SkinListCellRenderer extends DefaultListCellRenderer{
    
      /**
       * Fetched on the first render and reused afterwards.
       */
      private SystemPreferences preferences;
    
    
      /**
     * A special cellrenderer for the userinterface list.
     */   
    @Override
    public Component getListCellRendererComponent(JList list, Object obj, int idx, boolean isSelected, boolean cellHasFocus) {
        JLabel lb = (JLabel) super.getListCellRendererComponent(list, obj, idx, isSelected, cellHasFocus);
    
        if (preferences == null) {
            preferences = SystemPreferences.getInstance();
        }
        
        // The selected skin is read again on every cell render and compared as an absolute path
        // string.
        String selectedSkin = preferences.getSkin(false).getFile();
        
        
        
        if (obj instanceof TrackFile) {
            TrackFile tf = (TrackFile) obj;
            lb.setText(tf.describe());


            if (tf.getFile().getAbsolutePath().equals(selectedSkin)) 
            {
                lb.setFont(lb.getFont().deriveFont(Font.BOLD));
                lb.setText(lb.getText() + " [current skin]");

            }
            
            // && binds tighter than ||, so each restriction is paired with its own test. Basic
            // restriction greys analyzed files, free restriction greys analyzed or locked files,
            // and skin restriction greys entries whose edition is not supported.
            if (FeatureFlags.isBasicRestricted() && tf.isAnalyzed()
                    || FeatureFlags.isFreeRestricted() && (tf.isAnalyzed() || tf.isLocked())
                    || FeatureFlags.isSkinRestricted() && !tf.isEditionSupported()) {
                // A darker grey is used on the selection background and a lighter grey otherwise.
                if (isSelected) {
                    lb.setForeground(ThemeManager.colorGray90);
                } else {
                    lb.setForeground(ThemeManager.colorGray170);
                }
                // Analyzed files are tagged with the Professional edition, and all others with
                // Basic.
                if (tf.isAnalyzed()) {
                    lb.setText(lb.getText() + " (" + "SolvaTo Professional" + ")");
                } else {
                    lb.setText(lb.getText() + " (" + "SolvaTo Basic" + ")");
                }
            }
                    
        }else
        {
            // Non-TrackFile values show their toString text, so obj must be non-null here.
            lb.setText(obj.toString());
        }
        
        
       
        
        
                
        
        return lb;
      
    }    
    
}
