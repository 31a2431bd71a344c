/*
 * Hosts the fading chooser panel and shows it in one of two ways, chosen by the active skin name:
 * the live chooser inside the widget, or a scaled snapshot of it painted on a clickable content
 * panel. showPopup moves the live chooser into an undecorated frame. The close button and loss of
 * focus both re-capture the snapshot and then dispose that frame. refresh and save delegate to the
 * chooser.
 */
package solvato;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.AbstractPainter;
import org.jdesktop.swingx.painter.ImagePainter;

public class FadingWidget extends WidgetPanel{
    
    private Logger logger = Logger.getLogger(this.getClass().getName());
    private SkinManager skinManager;
    private  FadingPanel chooserWidget;
    /**
     * Static, so it is translated once, when the class is initialised.
     */
    private static String fadingMessage = Translator.getInstance()
	.translate("widgetchooser/dialogs/message[@id='fading']");
    
    private String clockTogglePath = "dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_clock']";

    public static final String FADING_ID = "fading";
    
    JXPanel contentPanel ;
    JFrame popupFrame;
    
    
    @Override
    public boolean isAvailable(){
	return false;
    }

    @Override
    public String getKey() {
	return FADING_ID;
    }

    public FadingWidget() {
	this.skinManager = SkinManager.getInstance();
	setOpaque(false);
	initComponents();
	
	// The call that the JPanel super constructor makes to updateUI returns early because
	// skinManager is still null then, so this explicit call applies the skin-dependent layout once
	// the components exist.
	updateUI();
    	
    }

    @Override
    public void setPosition(Point location){
	// Only a visible widget reacts, and it ignores the location, showing a message that there are
	// no settings instead.
	if(this.isVisible()) {
	    final String title=Translator.getInstance().translate("widgetchooser/dialogs/no_settings_confirmation/title" );
	    MainWindowAccess.showMessageDialog(this, Translator.getInstance().translate("widgetchooser/dialogs/no_settings_confirmation/message" ),title, JOptionPane.PLAIN_MESSAGE );
	} 	
    }
    

    public FadingPanel getChooserWidget() {
        return chooserWidget;
    }   
    
    public void layoutComponents() {
	// Push gaps of 0 to 5 pixels around one column and the first row centre the content; the last
	// row is fixed at its preferred size.
	setLayout(new MigLayout("insets 5 5 5 5 , flowy, hidemode 2"
		, "0:5:push[]0:5:push"
		, "0:5:push[]0:5:push[pref!]0!"
      )	);
	
	
	
	add(chooserWidget, "w 100!");
	add(contentPanel, "");
	// panel is created by initDefaultPanel, which initComponents runs before this method.
	add(panel,"dock south");
    }

    public void initComponents() {
	chooserWidget = FadingPanel.getInstance();
	chooserWidget.updateUI();
	
	createContentPanel();
	
	initDefaultPanel();
	layoutComponents();
    }
    
 private void createContentPanel(){
	contentPanel = new JXPanel();
	contentPanel.setOpaque(false);
	contentPanel.addMouseListener(new FadingClickListener(this));	
    }
   
 
    final void showPopup() {
	// The frame and its focus listener are created on the first call only; later calls reuse the
	// same frame.
	if(popupFrame == null){
		popupFrame = new JFrame();
		popupFrame.setUndecorated(true);
		popupFrame.setBackground(Color.BLACK);
		popupFrame.addFocusListener(new  FadingFocusListener(this));
	}
    	   MigLayout layout = new MigLayout("insets 5 5 5 5 , flowy " 
    		    + ",  hidemode 2  "
    		    ,"[fill,grow,center][pref!]"
                    ,"[fill,grow,center]");
	JXPanel popupPanel = new JXPanel();
	popupPanel.setOpaque(false);
	popupPanel.setBackground(Color.BLACK);
	popupPanel.setLayout(layout);
		
	// A component can have only one parent, so the chooser is detached from its current container
	// before it is added to the popup.
	if(chooserWidget.getParent() != null){
	    chooserWidget.getParent().remove(chooserWidget);
	}
	JButton close = new JButton("close");
	
	close.addActionListener(new CloseButtonListener(this));
	popupPanel.add(close, "cell 1 0 , h pref! , top ");
	popupPanel.add(chooserWidget, "cell 0 0");
	
	popupFrame.add(popupPanel);
	popupFrame.pack();
	// Centres the popup horizontally over the widget and aligns its top edges. For example, a
	// widget at x=300 with width 100 and a popup 200 wide gives x = 300 - (200-100)/2 = 250.
	Point p = new Point((int) (this.getLocationOnScreen().getX() -  (popupFrame.getWidth() - this.getWidth()) /2 ), (int) this.getLocationOnScreen().getY());
	popupFrame.setLocation(p);
	    
        popupFrame.setVisible(true);
	
    }

    @Override
    public void refresh() {
	chooserWidget.refreshDeck();	
    }

    @Override
    public void load() {
		
    }

    @Override
    public void save() {
	chooserWidget.onLayoutChanged();
    }

    private void initDefaultPanel() {
	panel = createPanel();
    }

    
    @Override
    public void setBackgroundImage(BufferedImage image) {
	
    }
    
    
    @Override
    public String getLabel() {
 	return clockTogglePath;
     }
    
    @Override
    public String getName() {
 	return fadingMessage;
     }
    @Override
    public void updateUI() {
        if (skinManager == null) {
            return;
        }
	// For this one skin name the widget shows the snapshot content panel in place of the live
	// chooser; any other skin shows the chooser directly.
	if (skinManager.getSkinName().equals("SolvaTo 3.0 Touch Edition")) {
	   if( !applyBackground(chooserWidget.getWidth() , chooserWidget.getHeight())){
	   }
	    remove(chooserWidget);
	    add(contentPanel, "gap 5 5 5 5 ");
	    
	    
	}else {
	    remove(contentPanel);
	    add(chooserWidget, "");
	}
    }

    /**
     * Captures the chooser's current rendering into an image and paints it as the content panel's
     * background, antialiased and bicubic, scaled to 95% and stretched to fit. It then fixes the
     * panel to the given width and height. Returns false after logging if anything here throws
     * IllegalArgumentException.
     */
    public boolean applyBackground(int width, int height) {
	try {
	    BufferedImage image = ImageLoader.capture(chooserWidget,false);
	    
	    final ImagePainter painter = new ImagePainter(image);
	    painter.setAntialiasing(true);
	    painter.setInterpolation(AbstractPainter.Interpolation.Bicubic);
	    painter.setImageScale(0.95);
	    painter.setScaleToFit(true);
	    painter.setPaintStretched(true);
	    contentPanel.setBackgroundPainter(painter);
	    
	   
	    contentPanel.setSize(width, height);
	    // Layout managers size by preferred size rather than by setSize, so the preferred size is
	    // pinned as well.
	    contentPanel.setPreferredSize(contentPanel.getSize());
	
	    return true;
	}catch (IllegalArgumentException ex) {
	    logger.log(Level.WARNING, "", ex);
	    return false;
	}
	
    }
}
