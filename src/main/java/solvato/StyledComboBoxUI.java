/*
 * Combo box UI that shows the selected entry's name on a toggle button filling a one-column
 * MigLayout, and also builds an arrow button and a skinned help button. installUI runs defaults,
 * components, listeners and keyboard actions in that order, and installListeners relies on the
 * buttons and popup that installComponents creates. Small listener classes hold this instance and
 * use its package-private toggleButton, textColor, showPopup and fireConfigChanged. Right clicks
 * on the toggle button and arrow-button actions open the popup, the help button fires
 * configDialogChanged, and comboboxActivated changes recolor the toggle button.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.painter.TextPainter;

public class StyledComboBoxUI extends BasicComboBoxUI {


    /**
     * The text painter
     */
    private TextPainter textPainter;

    /**
     * Applied to the combo box in installDefaults.
     */
    private Color backgroundColor=new Color(0x545454);
    private JButton helpButton;

    /**
     * Package-private so the listener classes can select, recolor and relabel it.
     */
    JToggleButton toggleButton;

    /**
     * ComboArrowButton reads this when it builds its UI, so a later change reaches an existing
     * arrow only on its next updateUI.
     */
    Color textColor=new Color(0x666666);

    private WidgetPanel selectedEntry;
    private ToolbarButtonUI toggleUi;

    public Color getTextColor() {
        return textColor;
    }

    public void setTextColor(Color textColor) {
        this.textColor = textColor;
    }

    public StyledComboBoxUI() {
        super();

        this.textPainter =new TextPainter();
        this.textPainter.setFillPaint(Color.white);
        this.textPainter.setFont(ThemeManager.getInstance().fontSmall);
    }

    public void installUI(JComponent c) {
        if (c instanceof JComboBox) {
            // The basic superclass installUI is not called; this sequence replaces it, and
            // non-JComboBox components get nothing installed.
            this.comboBox = (JComboBox)c;
            this.comboBox.setOpaque(true);
            // The layout is set before installComponents, because the toggle button is added with
            // the MigLayout constraint "grow".
            this.comboBox.setLayout(this.createLayoutManager());
            this.installDefaults();
            this.installComponents();
            this.installListeners();
            this.installKeyboardActions();
        }

    }

    protected void installDefaults() {
        comboBox.setForeground(Color.white);
        comboBox.setBackground(backgroundColor);
        if (comboBox instanceof ConfigComboBox) {
            ConfigComboBox comboBox1= (ConfigComboBox)comboBox;
            // A ConfigComboBox also gets its own foreground color through its setter.
            comboBox1.setForegroundColor(new Color(0xEBBC00));
        }

        // This runs after installUI's setOpaque(true), so the combo ends up non-opaque.
        comboBox.setOpaque(false);
    }


    protected ComboPopup createPopup() {
        return super.createPopup();
    }

    /**
     * Paints nothing, so this UI draws no current-value background.
     */
    public void paintCurrentValueBackground(Graphics g, Rectangle bounds, boolean hasFocus) {
        Graphics2D g2=(Graphics2D)g;
    }

    public void paintBackground(Graphics2D g2, JComponent c, boolean flag) {
    }

    /**
     * Returning null makes JComponent fall back to its layout manager, here MigLayout, for the
     * size.
     */
    public Dimension getMinimumSize(JComponent c) {
        return null;
    }

    public Dimension getMaximumSize(JComponent c) {
        return null;
    }

    /**
     * Draws nothing itself beyond setting antialiasing; the visible content comes from the child
     * toggle button.
     */
    public void paint(Graphics g, JComponent c) {
        ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        int oo=0;
        if (c instanceof ConfigComboBox) {
            boolean activated=((ConfigComboBox)c).isActivated();
            oo=0;
        }
    }

    protected void installComponents() {
        // The arrow button must exist before the list colors below are taken from it, and the
        // toggle button must exist before setSelectedText.
        arrowButton = createArrowButton();
        toggleButton=createToggleButton();
        // With null, the label comes from the combo's current selection if there is one; otherwise
        // the button keeps its text.
        setSelectedText(null);

        helpButton=createHelpButton();

        // Only the toggle button is added to the combo, and it fills the single growing column.
        comboBox.add(toggleButton, "grow");


        listBox = new JList();
        Color color = arrowButton.getBackground();
        listBox.setBackground(color);
        // The selection background is the arrow button's background made darker.
        listBox.setSelectionBackground(color.darker());
        Color color2 = arrowButton.getForeground();

        listBox.setForeground(color2);

        listBox.setSelectionForeground(color2);
        comboBox.setRenderer(createRenderer());

        comboBox.setEditor(createEditor());
        editor = comboBox.getEditor().getEditorComponent();
        // The popup is built after the renderer and editor are set on the combo.
        popup = createPopup();
        comboBox.revalidate();
    }

    private JToggleButton createToggleButton() {
        JToggleButton toggleButton=new ComboToggleButton(this);
        Font font = ThemeManager.getInstance().fontHeadline;
        // The headline font, resized to 10 points.
        toggleButton.setFont(font.deriveFont(10F));

        return toggleButton;
    }

    private JLabel createLabel() {
        InfoLabel comp = new InfoLabel();
        comp.setHorizontalAlignment(SwingConstants.CENTER);
        comp.setForeground(comboBox.getForeground());
        return comp;
    }

    void fireConfigChanged(boolean newValue) {
        // The old value is the opposite of the new one, so every change is reported to listeners.
        comboBox.firePropertyChange("configDialogChanged", !newValue, newValue);
    }


    private JButton createHelpButton() {
        SkinnableButton button=new SkinnableButton();
        button.skinItNew("dualsoundplayer/middleconsole/panel2/cards/sampleplayer/navi/togglebutton[@id='sampleplayer_help']");
        return button;
    }

    protected JButton createArrowButton() {
        JButton button = new ComboArrowButton(this);
        button.setRolloverEnabled(true);
        return button;
    }



    /**
     * Null here as well, so the preferred size also comes from MigLayout.
     */
    public Dimension getPreferredSize(JComponent c) {
        return null;
    }

    protected LayoutManager createLayoutManager() {
        // Invisible components get zero size and zero gaps, there are no insets, and a single row
        // sits in one filling, growing column.
        return new MigLayout("hidemode 2, insets 0 0 0 0,fill, gap 0 0 0", "[fill,grow]", "[]");
    }



    /**
     * Demo: centers one styled combo box beside an ok button, using push constraints.
     */
    public static void main(String[] args) {
        JFrame frame=new JFrame("Combobox");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        MigLayout migLayout = new MigLayout("", "push[pref:pref:n]push", "push[]push");
        frame.setLayout(migLayout);


        SkinManager instance = SkinManager.getInstance();
        // The skin is loaded before setUI, which creates the skinned help button.
        instance.loadSkin(SystemPreferences.getInstance().getSkin());
        
        String[] items={"Video Preview xxxxxx", "Sampler","Fading","Clock","Artists"};

        SkinnedComboBox comboBox=new SkinnedComboBox(items);
        // Receives the configDialogChanged events fired by the help button.
        comboBox.addPropertyChangeListener("configDialogChanged", new ConfigChangeListener());
        comboBox.addPropertyChangeListener(new NullPropertyListener());
        // setUI runs installUI, which builds the buttons and listeners.
        comboBox.setUI(new StyledComboBoxUI());

        frame.add(comboBox, "");
        frame.add(new JButton("ok"));
        frame.setSize(600, 400);
        frame.setVisible(true);
    }

    protected void installListeners() {
        // BasicComboBoxUI's standard listeners are kept alongside the custom ones.
        propertyChangeListener = createPropertyChangeListener();
        comboBox.addPropertyChangeListener(propertyChangeListener);
        // comboboxActivated events drive the toggle button's selection and text color.
        comboBox.addPropertyChangeListener("comboboxActivated",  new ComboActivationListener(this));


        focusListener = createFocusListener();
        comboBox.addFocusListener(focusListener);

        itemListener = createItemListener();
        comboBox.addItemListener(itemListener);

        // A second item listener relabels the toggle button when an item is selected.
        comboBox.addItemListener(new ItemSelectionListener(this));

        // The key listener is attached to the toggle button below, not to the combo box.
        keyListener = createKeyListener();


        // helpButton was created in installComponents, so this must run after it.
        helpButton.addActionListener(new DialogChangeActionListener(this));
        arrowButton.addActionListener(new PopupActionListener(this));

        toggleButton.addKeyListener(keyListener);
        toggleButton.addMouseListener(new ComboMouseListener(this));

        listDataListener = createListDataListener();
        comboBox.getModel().addListDataListener(listDataListener);
        // BasicComboBoxUI wires the popup's mouse listeners to the arrow button here, so the popup
        // must already exist.
        configureArrowButton();

    }

    /**
     * Items must be WidgetPanel, or the cast throws. With no item and no selection, the text stays
     * unchanged.
     */
    void setSelectedText(WidgetPanel selectedItem) {
        // Checks comboBox for null before reading the selection.
        if (selectedItem==null && comboBox!=null && comboBox.getSelectedItem()!=null) {
            selectedItem= (WidgetPanel)(comboBox.getSelectedItem());
        }
        if (selectedItem!=null) {
            toggleButton.setText(selectedItem.getName());
        }
    }

    /**
     * Null until installComponents has run.
     */
    public JButton getHelpButton() {
        return helpButton;
    }

    /**
     * Called by both the right-click and arrow-button listeners; it shows the popup created in
     * installComponents.
     */
    final void showPopup() {
        setPopupVisible(comboBox, true);
    }
}
