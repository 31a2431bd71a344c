/*
 * Popup that lists the widget panels registered for the chooser panel's key; picking one sets it
 * on the owning selector button, marks that button selected and hides the popup. A check box after
 * the entries switches the panel between one and two widgets through HeaderModeItemListener. When
 * lightweight popups are enabled and overlay mixing is not supported, the menu hides the video
 * windows in the current widget while it is visible.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;

public class WidgetChooserMenu extends JPopupMenu implements ActionListener, PropertyChangeListener {

    //~ Instance fields --------------------------------------------------------

    WidgetChooserPanel source;
    WidgetSelectorButton owner;

    //~ Constructors -----------------------------------------------------------

    public WidgetChooserMenu(WidgetSelectorButton parent) {
        super();
        owner = parent;
        source = parent.getOwner();

        if (isLightWeightPopupEnabled() && !VideoOutputController.supportsOverlayMixing()) {
            addPropertyChangeListener(this);
        }
    }

    //~ Methods ----------------------------------------------------------------

    public void actionPerformed(ActionEvent e) {
        // The action source is cast to WidgetPanel, so only such sources may send actions here.
        WidgetPanel w = (WidgetPanel) e.getSource();
        owner.setWidget(w);
        owner.setSelected(true);
        setVisible(false);
    }

    @Override
    protected void firePopupMenuWillBecomeVisible() {
        super.firePopupMenuWillBecomeVisible();

        // Entries are added each time the popup is about to show; a null registry result adds no
        // entries, no separator and no check box.
        Vector v = PanelRegistry.getInstance().getPanelsFor(source.getKey());

        if (v != null) {
            for (Iterator it = v.iterator(); it.hasNext();) {
                WidgetPanel wp = (WidgetPanel) it.next();

                if (wp == null) {
                    continue;
                }

                MenuEntryPanel m = new MenuEntryPanel(owner, wp);
                m.addActionListener(this);
                add(m);
            }

            addSeparator();

            JCheckBoxMenuItem item = new JCheckBoxMenuItem(Translator.getInstance()
                .getString("widgetchooser/dialogs/message[@id='use_2_widgets']"));
            item.setFont(item.getFont().deriveFont(11f));
            // Checked when the stored header mode's major value is 1.
            item.setSelected(SystemPreferences.getInstance().wc_getHeaderMode(source.getKey()).major == 1);
            item.addItemListener(new HeaderModeItemListener(this, item));
            add(item);
        }
    }

    public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
        if (propertyChangeEvent.getNewValue() instanceof Boolean
            && propertyChangeEvent.getPropertyName().equals("visible")) {
            // A popup becoming visible hides the windows, and hiding the popup shows them again.
            boolean b = !(Boolean) propertyChangeEvent.getNewValue();
            VideoOutputController.getInstance().setWindowsVisibleIn(b, source.getWidget());
        }
    }
}
