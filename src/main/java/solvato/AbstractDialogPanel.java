/*
 * Base panel for an OK/Cancel dialog. The constructor builds a JDialog around the panel. When
 * Platform reports translucency support, the dialog comes from a DialogWrapper and gets a fully
 * transparent root pane; otherwise it is a WrapperDialog with a close listener. The constructor
 * then lays out the subclass content from createContent above a centered OK/Cancel row and calls
 * initialize. The OK and Cancel listeners call confirm and cancel, which run the subclass hook and
 * then dispose the dialog, and closing the window also routes through cancel. showAt and
 * setVisible position, pack and show the dialog.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public abstract class AbstractDialogPanel extends JXPanel {

    protected JDialog dialog;
    protected ConfigReader translator;
    protected SystemPreferences preferences;
    protected Logger logger = Logger.getLogger( getClass().getName() );
    private DialogWrapper dialogWrapper;
    private int savedWidth;
    private int savedHeight;
    protected javax.swing.JPanel buttonPanel;

    public AbstractDialogPanel() {
        translator = ConfigReader.getInstance();
        preferences = SystemPreferences.getInstance();
        // Frame.getFrames lists the frames the application has created; with none, index 0 throws
        // ArrayIndexOutOfBoundsException, so a frame must exist before any subclass is
        // constructed.
        Frame mainFrame = JFrame.getFrames()[0];

        if( Platform.supportsTranslucency() ) {
            dialogWrapper = new DialogWrapper( "", mainFrame );
            dialog = dialogWrapper.getDialog();
            dialog.getRootPane().setOpaque( true );
            // Color(0, true) has alpha 0, so the opaque root pane paints fully transparent and the
            // non-opaque panel lets the translucent wrapper show through.
            Color background = new Color( 0, true );
            dialog.getRootPane().setBackground( background );
            setOpaque( false );
        } else {
            // Without translucency, WrapperDialog forwards its close hook to cancel and its open
            // hook to onShow, and the window listener also maps the close box to cancel.
            dialog = new WrapperDialog( this, mainFrame );
            dialog.addWindowListener( new WindowCloseAdapter( this ) );
        }
        // A null argument centers the dialog on the screen.
        dialog.setLocationRelativeTo( null );

        dialog.setSize( 270, 200 );
        dialog.setAlwaysOnTop( true );

        dialog.add( this );

        // buildLayout calls the abstract createContent from inside this constructor, so subclass
        // field initializers have not run yet when it executes; initialize is called afterwards
        // for subclass setup.
        buildLayout();
        initialize();
    }

    protected abstract void onCancel();
    protected abstract void initialize();
    protected abstract void onOk();

    /**
     * The subclass hook runs before dispose, so onCancel can still read the dialog's component
     * state.
     */
    final void cancel() {
        onCancel();
        dialog.dispose();
    }
        
    private void buildLayout() {
        dialog.setTitle(translator.translate( "middleconsole/sampleplayer/dialog[@id='sampleplayer_configuration']/title"));
        JPanel content = createContent();
        content.setOpaque( false );
        // flowy stacks components in one growing column; the button panel is then placed
        // explicitly at cell 0 3 so it sits below the content.
        setLayout(new MigLayout("inset 2 2 2 2, flowy, hidemode 2","[fill,grow]","[][]"));
        add(content,"");
        add( createButtons(), "cell 0 3" );
    }
     
    public abstract JPanel createContent();
        
    protected JPanel createButtons() {
        buttonPanel = new JPanel();
        buttonPanel.setOpaque( false );
        Button okButton = new OkButton2( this );
        translator.translateButton( okButton, "general/jbutton[@id='ok']" );
        okButton.addActionListener( new OkActionListener( this ) );
        okButton.setDefaultCapable(true);
        Button cancelButton = new CancelButton( this );
        translator.translateButton( cancelButton, "general/jbutton[@id='cancel']" );
        cancelButton.addActionListener( new CancelActionListener( this ) );
        // push on both sides centers the buttons in cell 0 0, and the ok/cancel tags let MigLayout
        // order them by platform button conventions.
        buttonPanel.setLayout( new MigLayout("insets 0 0 0 0","push[]push","[]") );
        buttonPanel.add(okButton, "tag ok, cell 0 0");
        buttonPanel.add(cancelButton, "tag cancel, cell 0 0");
        return buttonPanel;
    }

    /**
     * Package-private and final, so only the listeners in this package trigger it and subclasses
     * cannot change the hook-then-dispose order.
     */
    final void confirm() {
        onOk();
        dialog.dispose();
    }
 
    protected abstract void onShow();

    public boolean isDialogVisible() {
        return dialog.isVisible();
    }
    
    /**
     * The location is set first, then setVisible packs, so the top-left corner lands at point
     * while the size follows the content's preferred size.
     */
    public void showAt( Point point, boolean visible ) {
        dialog.setLocation( point );
        setVisible( visible );
    }

    @Override
    public void setVisible( boolean visible ) {
        super.setVisible( visible );
        dialog.pack();
        dialog.setVisible( visible );
    }

}
