/*
 * Panel with a check box toggle beside a title label, where the toggle's selected state is the
 * box's open state. A click on the panel flips the toggle, and the toggle's item listener then
 * fires PROPERTY_BOX_STATE. Listeners therefore hear each change, whether it comes from a click or
 * from setOpen.
 */
package solvato;

import info.clearthought.layout.TableLayout;
import java.awt.Cursor;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CollapsibleBox extends JPanel {
    protected TextLabel title;
    ColoredCheckBox toggle;
    
    public final static String PROPERTY_BOX_STATE="box_state_opened";

    public CollapsibleBox(String title) {
        setOpaque(true);
        
        this.title=new TextLabel(title);
        this.title.setOpaque(false);
        this.toggle=new ColoredCheckBox();
        toggle.setOpaque(false);
        
        // TableLayout sizes: a 13 pixel column for the toggle, a fill column (-1) for the title,
        // and one row 19 pixels high.
        double[][] size={{13, -1}, {19}};
        setLayout(new TableLayout(size));
        
        add(toggle, "0,0");
        add(this.title, "1,0");
        
        toggle.setSelectedIcon(new ImageIcon(getClass().getResource("/res/pics/main/umbox_close.png")));
        toggle.setIcon(new ImageIcon(getClass().getResource("/res/pics/main/umbox_open.png")));
        toggle.addItemListener(new ToggleStateListener(this));
        addMouseListener(new ToggleClickListener(this));
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        
        // applyStyle can be overridden and runs here, inside the constructor, so a subclass
        // override runs before that subclass's own fields are initialized.
        applyStyle();
        setOpen(true);
    }
    
    public void setOpen(final boolean open) {
        toggle.setSelected(open);
    }
    
    final void fireOpenChanged(final boolean open) {
        // The old value is always the opposite of the new one, so the event is never suppressed as
        // a no-op.
        firePropertyChange(PROPERTY_BOX_STATE, !open, open);
    }
    
    public boolean isOpen() {
        return toggle.isSelected();
    }
    
    protected void applyStyle() {
        this.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        this.title.setHorizontalAlignment(JLabel.LEFT);
        this.title.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
    }
}
