/*
 * Table cell renderer that shows a media category as an icon. An Integer value of 1 gets the video
 * icon and any other Integer gets the audio icon. For null or non-Integer values the icon from the
 * previous cell stays. Both icons are loaded once, from the classpath, when the class is
 * initialised.
 */
package solvato;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class MediaCategoryIconRenderer extends DefaultTableCellRenderer {

    private static ImageIcon VIDEO_ICON = new ImageIcon(
            MediaCategoryIconRenderer.class.getResource("/res/pics/widgets/filearchive/video_category.png"));
    private static ImageIcon AUDIO_ICON = new ImageIcon(
            MediaCategoryIconRenderer.class.getResource("/res/pics/widgets/filearchive/audio_category.png"));

    @Override
    public Component getTableCellRendererComponent(JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column) {

        if (value == null)
            return this;

            if(value instanceof Integer){
                Integer category = (Integer) value;
                if(category.intValue()==1){
                    setIcon(VIDEO_ICON);
                }else{
                    setIcon(AUDIO_ICON);
                }
            }


        return this;
    }
}
