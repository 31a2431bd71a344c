/*
 * Panel whose header holds two WidgetSelectorButton slots in one ButtonGroup and whose body hosts
 * one WidgetPanel, with its choices stored in SystemPreferences under the panel's key.
 * saveSelection and restoreSelection store and read the slot widgets per slot index, waitlist mode
 * and main mode label. They also store the header mode as a VersionNumber of mode and chosen slot.
 * Hosting a widget publishes a type 26 PlayerEvent with this panel as sender. A receiving panel
 * whose selected slot's widget was taken picks a replacement in syncWithSender. Type 27 events
 * relabel slots in updateWaitlistSlots when the waitlist flag has changed.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * Hosts a WidgetPanel below a header with the slots for selecting the widget.
 */
public class WidgetChooserPanel extends JXPanel implements PlayerStateListener {

    public static final String WIDGET_MC_1 = "wc_mc_1";
    public static final String WIDGET_MC_2 = "wc_mc_2";
    public static final String WIDGET_MC_3 = "wc_mc_3";
    public static final String WIDGET_FA_LEFT_1 = "wc_fa_left_1";
    public static final String WIDGET_FA_LEFT_2 = "wc_fa_left_2";
    public static final String WIDGET_FA_RIGHT_1 = "wc_fa_right_1";
    public static final String WIDGET_FA_RIGHT_2 = "wc_fa_right_2";
    public static final String WIDGET_MIXER_RIGHT = "wc_mixer_right";
    public static final String COMBOBOX_ACTIVATED_EVENT = "comboboxActivated";
    public static final int HEADER_MODE_LEFT = 0;
    public static final int HEADER_MODE_RIGHT = 1;
    /**
     * Slot index of the left button, used as its key part in the stored selections;
     * DEFAULT_RIGHT_SLOT plays the same role for the right button.
     */
    public final int DEFAULT_LEFT_SLOT = 0;

    public final int DEFAULT_RIGHT_SLOT = 1;
    private SystemPreferences preferences;
    private String key; // used to store the user settings for this component,
    // e.g. "wc_mc_1" ...
    private WidgetPanel widget; // the widget hosted by this WidgetChooserPanel
    private WidgetSelectorButton leftSlot; // the left container for selecting
    // a widget
    private WidgetSelectorButton rightSlot; // the right container for selecting
    // a widget
    private Logger logger = Logger.getLogger(this.getClass().getName());
    private ButtonGroup slotGroup;
    /**
     * Read by buildHeader during construction and changed by setHeaderMode; HEADER_MODE_RIGHT
     * shows both slots, HEADER_MODE_LEFT a single one.
     */
    private int headerMode = HEADER_MODE_RIGHT;
    /**
     * Widget hosted before the last showWidget call, read by other panels in syncWithSender to
     * refill themselves.
     */
    private WidgetPanel previousWidget;
    /**
     * Set to this panel's key when it hosts the file archive panel as waitlist mode is switched
     * off, so that panel is put back when the mode is switched on again.
     */
    private String savedWidgetKey;
    /**
     * Set when waitlist mode is switched off, marking which slot was labeled "WaitList" and
     * relabeled; read when the mode is switched on again.
     */
    private boolean leftWaitList = false;
    private boolean rightWaitList = false;
    /**
     * Last waitlist mode seen, so type 27 events act only when the preference value has actually
     * changed.
     */
    private boolean waitlistMode = false;
    private MigLayout headerLayout;
    /**
     * Assigned by field initialisation, which runs only after the JXPanel constructor has already
     * called updateUI.
     */
    private SkinManager skin = SkinManager.getInstance();
    private MigLayout rootLayout;
    private javax.swing.JComponent header;

    /**
     * @param key that identifies this component for saving user settings
     * @param headerMode used to set which slots are available 1= left + right
     * slots available 0= only left available
     */
    public WidgetChooserPanel(String key, int headerMode, int stateType) {
        this.key = key;
        preferences = SystemPreferences.getInstance();
        // headerMode must be set before buildLayout, because buildHeader reads it to choose the
        // header layout and whether the right slot is added.
        this.headerMode = headerMode;
        buildLayout();
        waitlistMode = SystemPreferences.getInstance().isWaitlistMode();
        // A PriorityException is only printed; construction still completes.
        try {
            PlayerStateBroadcaster.getInstance().addListener(this, stateType);
        } catch (PriorityException e1) {
            e1.printStackTrace();
        }
    }

    public WidgetChooserPanel(String key, int type) {
        this(key, HEADER_MODE_RIGHT, type);
    }

    private void buildLayout() {
        // One column with 1-pixel fixed gaps on each side. Row 0 holds the header at preferred
        // size, and row 1, at least 1 pixel below, grows to hold the hosted widget.
        rootLayout =
                new MigLayout("insets 0, hidemode 2  ", "1"
                        + "![fill, grow, center, n: : ]" + "1!", "[pref!] 1:: [grow, center, n : : ]");

        setLayout(rootLayout);
        header = buildHeader();

        add(header, "cell 0 0 ");

        // The border is painted from an image with 10-pixel insets on every side, and the panel is
        // non-opaque.
        this.setBorder(new BorderPainter(this, this.getClass().getResource(
                "/res/pics/test/um_border.png"), new Insets(10, 10, 10, 10)));

        this.setOpaque(false);
    }

    private javax.swing.JComponent buildHeader() {
        StatusBarBackground p = new StatusBarBackground();
        // Right mode gives two equally growing columns, one per slot; left mode gives a single
        // growing column with gaps of at least 2 pixels.
        if (headerMode == HEADER_MODE_RIGHT) {
            headerLayout =
                    new MigLayout("hidemode 2, insets 0 0 0 0,fill, gap 0 0 0", "[fill,grow][fill,grow]",
                            "[]");
        } else {
            headerLayout =
                    new MigLayout("hidemode 2, insets 0 0 0 0,fill, gap 0 0 0", "2::[grow,fill]2::",
                            "[]");
        }
        p.setLayout(headerLayout);

        p.setBackground(ThemeManager.colorToggleBg);
        p.setOpaque(true);

        slotGroup = new ButtonGroup();
        // Both buttons are always created and grouped, so getRightSlot never returns null, but in
        // left mode only the left one is added to the header.
        leftSlot = new WidgetSelectorButton(DEFAULT_LEFT_SLOT, this);
        rightSlot = new WidgetSelectorButton(DEFAULT_RIGHT_SLOT, this);
        slotGroup.add(leftSlot);
        slotGroup.add(rightSlot);

        p.add(leftSlot, "grow , wmin 0");
        if (headerMode == HEADER_MODE_RIGHT) {
            p.add(rightSlot, "grow , wmin 0");
        }

        return p;
    }

    public WidgetSelectorButton getLeftSlot() {
        return leftSlot;
    }

    public WidgetSelectorButton getRightSlot() {
        return rightSlot;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    protected void refresh() {
    }

    /**
     * Hosts w in the body cell in place of the current widget and always publishes a type 26
     * event; unless silent it also saves the slot selection. Unlike showWidget it does not record
     * previousWidget.
     */
    public void setWidget(WidgetPanel w, boolean silent) {
        if (w == null) {
            return;
        }
        // A component has only one parent, so w is taken from wherever it is before being added
        // here.
        if (w.getParent() != null) {
            w.getParent().remove(w);
        }
        if (widget != null) {
            remove(widget);
        }
        add(w, "cell 0 1, grow, h n:pref:");
        // A zero minimum size lets MigLayout shrink the widget below its own minimum.
        w.setMinimumSize(new Dimension(0, 0));
        widget = w;
        // update ui
        revalidate();
        // After the add, w's parent is this panel, so this repaints the container that holds this
        // panel.
        if (w.getParent() != null && w.getParent().getParent() != null) {
            w.getParent().getParent().repaint();
        }
        if (silent == false) {
            saveSelection();
        }
        PlayerStateBroadcaster.getInstance().publishState(
                new PlayerEvent(26, this));

    }

    /**
     * Like setWidget, but records the replaced widget in previousWidget, skips saving the
     * selection and publishes only when not silent. It does nothing for null or for the widget
     * already hosted.
     */
    public void showWidget(WidgetPanel w, boolean silent) {
        if (w == null || (widget != null) && (w.equals(widget))) {
            return;
        }
        // Any current parent of w is assumed to be another WidgetChooserPanel, whose removeWidget
        // clears its reference; another parent type throws ClassCastException.
        if (w.getParent() != null) {
            ((WidgetChooserPanel) w.getParent()).removeWidget();
        }
        previousWidget = widget;
        if (widget != null) {
            remove(widget);
        }
        add(w, "cell 0 1, grow, h n:pref:");
        w.setMinimumSize(new Dimension(0, 0));
        widget = w;
        // update ui
        revalidate();
        if (w.getParent() != null && w.getParent().getParent() != null) {
            w.getParent().getParent().repaint();
        }
        if (silent == false) {
            PlayerStateBroadcaster.getInstance().publishState(
                    new PlayerEvent(26, this));
        }
    }

    public WidgetPanel getWidget() {
        return widget;
    }

    public WidgetPanel getPreviousWidget() {
        return previousWidget;
    }

    /**
     * updates the list toggle of a widget depending on the main mode and the chooser panel
     * hosting the widget
     */
    public void updateListToggle(WidgetPanel w) {
        if (w == null) {
            return;
        }
        // In waitlist mode the toggle is disabled in the master effects and mixer main modes,
        // whatever panel hosts the widget.
        if ((preferences.isWaitlistMode()
                && (preferences.gui_getMainMode().equals(MainMode.MAINMODE_MASTER_EFFECTS)))
                || (preferences.isWaitlistMode()
                        && preferences.gui_getMainMode().equals(MainMode.MAINMODE_MIXER))) {
            w.setListToggleEnabled(false);
        } else {
            // Otherwise the toggle is enabled only when the widget is hosted by a panel keyed
            // WIDGET_FA_LEFT_1 or WIDGET_FA_RIGHT_1. A widget with no parent is left as it is.
            WidgetChooserPanel chooserPanel = null;
            if (w.getParent() != null) {
                chooserPanel = (WidgetChooserPanel) w.getParent();

                String chooserPanelKey = chooserPanel.getKey();
                if (chooserPanelKey.equals(WIDGET_FA_LEFT_1)
                        || chooserPanelKey.equals(WIDGET_FA_RIGHT_1)) {
                    w.setListToggleEnabled(true);
                    // set the current header visibility immediately to be in sync with the widget
                    // visibility
                    ExpandToggleButton t = w.getTitleBar();
                    // Copies the stored expanded state for this main mode and chooser onto the
                    // title bar.
                    if (t != null) {
                        t.setExpanded(preferences.gui_isWidgetChooserExpanded(
                                preferences.gui_getMainMode(), chooserPanel), true);
                    }
                } else {
                    w.setListToggleEnabled(false);
                }
            }
        }
    }

    /**
     * saves the current visible selection
     */
    public void saveSelection() {
        // store current selection of buttons
        preferences.setSelectedWidget(getKey(), leftSlot.getIndex(), leftSlot.getWidget(),
                preferences.isWaitlistMode(), preferences.gui_getMainMode().label);
        // Both slots are written even if only one changed; the selected slot index is stored only
        // when a button is selected.
        preferences.setSelectedWidget(getKey(), rightSlot.getIndex(), rightSlot.getWidget(),
                preferences.isWaitlistMode(), preferences.gui_getMainMode().label);
        if (getSelectedSlot() != null) {
            preferences.setSelectedHeaderCB(getKey(), getSelectedSlot().getIndex(),
                    preferences.isWaitlistMode(), preferences.gui_getMainMode().label);
        }
    }

    /**
     *
     * @return the widget of the other slot if the current widget is selected on the left or right slot
     */
    public WidgetPanel getOtherSlotWidget() {

        // equals is called on each slot's widget, so both slots must hold a widget. For example,
        // when the hosted widget is the left slot's, the right slot's widget is returned.
        if (leftSlot.getWidget().equals(widget)) {
            return rightSlot.getWidget();
        }
        if (rightSlot.getWidget().equals(widget)) {
            return leftSlot.getWidget();
        }
        return null;
    }

    /**
     * tries to find the next free widget or returns null if none found
     */
    public WidgetPanel findFreeWidget() {
        Vector<WidgetPanel> panels =
                PanelRegistry.getInstance().getPanelsFor(key);

        // Registry order decides. The first unparented panel wins; otherwise the first one that
        // has a parent but is not showing is detached from its parent and returned.
        for (WidgetPanel p : panels) {
            if (p.getParent() == null) {
                return p;
            }
            if (!p.isShowing() && p.getParent() != null) {
                p.getParent().remove(p);
                return p;
            }
        }

        return null;
    }

    /**
     * @return the WidgetSelectorButton currently selected
     */
    public WidgetSelectorButton getSelectedSlot() {

        if (slotGroup.getSelection() == null) {
            return null;
        } else {
            // With a selection present the right slot is returned if it is selected, else the left
            // one.
            if (rightSlot.isSelected()) {
                return rightSlot;
            }
            return leftSlot;
        }
    }

    /**
     * Clears the hosted widget only while this panel is its parent; widget is dereferenced without
     * a check, so one must be hosted.
     */
    public void removeWidget() {
        if (widget.getParent() == this) {
            remove(widget);

            widget = null;
        }
    }

    public WidgetPanel getHostedWidget() {
        return widget;
    }

    /**
     * @return the WidgetSelectorButton this widget is enabled within
     */
    public WidgetSelectorButton getSlotFor(WidgetPanel w) {
        if (w != null) {
            // w is null-checked but the slot widgets are not, so both slots need a widget.
            if (leftSlot.getWidget().equals(w)) {
                return leftSlot;
            }
            if (rightSlot.getWidget().equals(w)) {
                return rightSlot;
            }
        }
        return null;
    }

    /**
     * restores the selected widgets and the header mode from the preferences
     */
    public void restoreSelection() {
        // Hidden panels skip restoring.
        if (!isVisible()) {
            return;
        }
        // This local key shadows the field and holds the same value.
        String key = getKey();
        boolean mode = preferences.isWaitlistMode();
        MainMode mMode = preferences.gui_getMainMode();
        int headerIndex = preferences.getSelectedHeaderCB(key, mode, mMode.label);
        String widgetKeyLeft =
                preferences.getSelectedWidget(key, leftSlot.getIndex(), mode, mMode.label);
        String widgetKeyRight =
                preferences.getSelectedWidget(key, rightSlot.getIndex(), mode, mMode.label);
        WidgetPanel p1 = PanelRegistry.getInstance().findPanelByName(widgetKeyLeft);
        WidgetPanel p2 = PanelRegistry.getInstance().findPanelByName(widgetKeyRight);
        leftSlot.setWidget(p1);
        rightSlot.setWidget(p2);
        // The right slot is selected only when the stored header index equals its index; any other
        // stored value selects the left slot.
        if (headerIndex == rightSlot.getIndex()) {
            rightSlot.setSelected(true);
        } else {
            leftSlot.setSelected(true);
        }
        // The stored major part is the header mode and the minor part names the slot. For example,
        // major 0 with minor 1 calls setHeaderMode(0, rightSlot), which shows only the right slot.
        VersionNumber n = preferences.wc_getHeaderMode(key);
        if (n.minor == HEADER_MODE_LEFT) {
            setHeaderMode(n.major, leftSlot);
        } else {
            setHeaderMode(n.major, rightSlot);
        }
    }

    /**
     * used for two widgetchooserpanels to switch mode with only one visible widget
     */
    public void setHeaderMode(int mode, WidgetSelectorButton b) {
        // An unchanged mode returns early, so b is then neither selected nor stored.
        if (headerMode == mode) {
            return;
        }

        headerMode = mode;

        if (headerMode == HEADER_MODE_LEFT) {
            // Single-slot mode keeps b's column growing and hides the other button. For example, b
            // as the right slot gives columns "[][fill,grow]" with the left button hidden.
            if (b.equals(leftSlot)) {
                headerLayout.setColumnConstraints("[fill,grow][]");
                rightSlot.setVisible(false);
            } else {
                headerLayout.setColumnConstraints("[][fill,grow]");
                leftSlot.setVisible(false);
            }
        } else {
            headerLayout.setColumnConstraints("[fill,grow][fill,grow]");
            leftSlot.setVisible(true);
            rightSlot.setVisible(true);
        }

        if (b.isSelected() == false) {
            b.setSelected(true);
        }
        // Persists mode and slot in the form restoreSelection reads back.
        preferences.wc_setHeaderMode(getKey(), mode, headerModeOf(b));

    }

    /**
     * Maps the right slot to HEADER_MODE_RIGHT and any other button to HEADER_MODE_LEFT, the value
     * stored as the minor part.
     */
    private int headerModeOf(WidgetSelectorButton b) {
        if (b.equals(rightSlot)) {
            return HEADER_MODE_RIGHT;
        }
        return HEADER_MODE_LEFT;
    }

    public void playerStateChanged(PlayerEvent state) {
        // Both event types refresh the list toggle of the hosted widget.
        if (state.getType() == 26
                || state.getType() == 27) {
            updateListToggle(widget);
        }
        if (state.getType() == 26) {
            // The sender of a type 26 event is cast to WidgetChooserPanel, so only such panels may
            // publish it. syncWithSender ignores events from a panel with the same key.
            syncWithSender((WidgetChooserPanel) state.getSender());
        } else if (state.getType() == 27
                && waitlistMode != preferences.isWaitlistMode()) {
            waitlistMode = preferences.isWaitlistMode();
            updateWaitlistSlots();
        }
    }

    private void updateWaitlistSlots() {
        // Switching on: slots flagged when the mode was switched off are relabeled with the file
        // archive panel's name. If this panel hosted that panel, it gets it back in the selected
        // slot.
        if (preferences.isWaitlistMode()) {
            if (leftWaitList) {
                getLeftSlot().setText(PanelRegistry.getInstance().getFileArchivePanel().getName());
            }
            if (rightWaitList) {
                getRightSlot().setText(PanelRegistry.getInstance().getFileArchivePanel().getName());
            }
            if (savedWidgetKey != null && savedWidgetKey.equals(getKey())) {
                getSelectedSlot().setWidget(PanelRegistry.getInstance().getFileArchivePanel());
                getSelectedSlot().setSelected(true);
            }
        } else {
            // Switching off: a slot labeled "WaitList" is relabeled with a free widget's name, or
            // the source panel's when none is free, and flagged for the return.
            if ("WaitList".equals(getLeftSlot().getText())) {
                WidgetPanel w = findFreeWidget();
                if (w == null) {
                    w = PanelRegistry.getInstance().getSourcePanel();
                }
                getLeftSlot().setText(w.getName());
                leftWaitList = true;
            } else {
                leftWaitList = false;
            }

            if ("WaitList".equals(getRightSlot().getText())) {
                WidgetPanel w = findFreeWidget();
                if (w == null) {
                    w = PanelRegistry.getInstance().getSourcePanel();
                }
                getRightSlot().setText(w.getName());
                rightWaitList = true;
            } else {
                rightWaitList = false;
            }

            // Remembers whether this panel hosts the file archive panel so it can be restored when
            // waitlist mode comes back.
            if (widget == PanelRegistry.getInstance().getFileArchivePanel()) {
                savedWidgetKey = getKey();
            } else {
                savedWidgetKey = null;
            }
        }
    }

    /**
     * if another chooserpanel now shows the widget selected here and this chooserpanel has no
     * widget, a widget is selected here again, preferably the previous widget of the other
     * chooserpanel.
     */
    private void syncWithSender(WidgetChooserPanel sender) {
        // Acts only when the sender now hosts the widget of this panel's selected slot, the sender
        // has a different key and this panel hosts nothing.
        if (getSelectedSlot() != null && getSelectedSlot().getWidget() != null && sender != null
                && getSelectedSlot().getWidget().equals(sender.getWidget())) {
            if (getKey().equals(sender.getKey()) == false) {
                if (widget == null) {
                    // Without a previous widget on the sender, the stored widget for the selected
                    // slot is used if that panel is unparented, else any free widget.
                    if (sender.getPreviousWidget() == null) {
                        String w =
                                SystemPreferences.getInstance().getSelectedWidget(getKey(),
                                        getSelectedSlot().getIndex(), SystemPreferences.getInstance().isWaitlistMode(),
                                        preferences.gui_getMainMode().label);
                        WidgetPanel p = PanelRegistry.getInstance().findPanelByName(w);
                        if (p.getParent() == null) {
                            getSelectedSlot().setWidget(p);
                        } else {
                            getSelectedSlot().setWidget(findFreeWidget());
                        }
                        getSelectedSlot().setSelected(true);
                    } else if (getLeftSlot().getText() != null
                            && getLeftSlot().getText().equals(sender.getPreviousWidget().getName())) {
                        // The sender's previous widget goes to whichever slot is labeled with its
                        // name, or to the selected slot when neither is.
                        leftSlot.setWidget(sender.getPreviousWidget());
                        leftSlot.setSelected(true);
                    } else if (getRightSlot().getText() != null
                            && getRightSlot().getText().equals(sender.getPreviousWidget().getName())) {
                        rightSlot.setWidget(sender.getPreviousWidget());
                        rightSlot.setSelected(true);
                    } else {
                        getSelectedSlot().setWidget(sender.getPreviousWidget());
                        getSelectedSlot().setSelected(true);
                    }
                }
            }
        }
    }

    @Override
    public void updateUI() {
        super.updateUI();

        setBackground(ThemeManager.colorDarkGray2);

        // updateUI first runs from the JXPanel constructor before field initialisers, when skin
        // and logger are still null; these checks let that first call return quietly.
        if (skin == null) {
            if (logger != null) {
                logger.warning("No skin loaded!");
            }
            return;
        }
    }
}
