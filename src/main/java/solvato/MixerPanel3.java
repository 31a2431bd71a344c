/*
 * Swing panel that drives three synth slots over OSC. buildUi stacks an address row, an all-slots
 * row and three slot rows from top to bottom; listeners in the package call back into the public
 * methods here, which build OscMessage or OscBundle packets and pass them to the shared sender
 * field. The sender is made in the constructor and replaced each time setAddress succeeds, and
 * each send call catches its exception and shows a dialog on the owning frame. The control fields
 * are protected, and therefore visible to the package, so listeners can enable, disable and reset
 * them directly.
 */
package solvato;

import java.awt.Color;
import java.awt.FlowLayout;
import java.net.InetAddress;
import java.util.Date;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;

public class MixerPanel3 extends javax.swing.JPanel {

	
	/**
	 * Shared by every send method; stays null if the constructor's attempt fails and no address
	 * has been set since.
	 */
	protected OscSender sender;
	/**
	 * Parent for the error dialogs raised by showError.
	 */
	protected JFrame frame;

	/**
	 * Host text read by setAddress; starts as localhost.
	 */
	protected JTextField addressField;
	protected JTextField spareField;
	
	/**
	 * Per-slot frequency fields, created disabled and showing 0.
	 */
	protected JTextField slotOneField;
	protected JTextField slotTwoField;
	protected JTextField slotThreeField;
	
	/**
	 * Delay in milliseconds added to the bundle's time in freeNodesDelayed; its text must parse as
	 * an integer.
	 */
	protected JTextField delayField;
	protected JLabel delayLabel;
	
	protected JButton slotOneOnButton;
	protected JButton slotTwoOnButton;
	protected JButton slotThreeOnButton;
	
	protected JButton slotOneOffButton;
	protected JButton slotTwoOffButton;
	protected JButton slotThreeOffButton;
	
	/**
	 * Sliders over 0..10000, created disabled; slot two's listener squares the position onto a
	 * frequency.
	 */
	protected JSlider slotOneSlider;
	protected JSlider slotTwoSlider;
	protected JSlider slotThreeSlider;
	
	/**
	 * The UI is built before the sender, so a failing OscSender leaves a usable panel with sender
	 * null and only a printed stack trace.
	 */
	public MixerPanel3( JFrame frame )
	{
		this.delayField = new JTextField( String.valueOf(1000), 8 );
		this.frame = frame;
		this.buildUi();
		
		try
		{
			this.sender = new OscSender();
		}
		catch( Exception e ) {
			e.printStackTrace();
		}
	}

	public void buildUi()
	{
		// Y_AXIS stacks the rows in the order the build calls below add them.
		this.setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
		this.buildAddressRow();
		this.buildAllRow();
		this.buildSlotOneRow();
		this.buildSlotTwoRow();
		this.buildSlotThreeRow();
	}
	
	/**
	 * Right-aligned row holding the Set Address button, the host field and a label that displays
	 * OscSettings' default port.
	 */
	protected void buildAddressRow()
	{
		JPanel row = this.newRightRow();
		row.setBackground( new Color( 123, 150, 123) );
		JButton button;
		this.addressField = new JTextField( "localhost" );
		button = new JButton("Set Address");
		button.addActionListener( new AddressButtonListener(this) );
		
		JLabel portLabel = new JLabel( Integer.toString(OscSettings.getDefaultPort()) );
		portLabel.setForeground( new Color(255, 255, 255) );
		JLabel tmp = new JLabel( "Port" );
		tmp.setForeground( new Color(255, 255, 255) );
		
		row.add( button );
		row.add( this.addressField );
		row.add( tmp );
		row.add( portLabel );
		this.add( row );
	}
	
	/**
	 * Row with the All On and All Off buttons and the delay field that freeNodesDelayed reads.
	 */
	public void buildAllRow()
	{
		JPanel row = this.newLeftRow();
		JButton allOffButton = new JButton("All Off");
		JButton allOnButton = new JButton("All On");
		this.delayField = new JTextField( String.valueOf(1000), 8 );
		this.delayLabel = new JLabel( "All Off delay in ms" );
		this.delayLabel.setForeground( new Color( 255, 255, 255) );
		row.setBackground(new Color(13, 53, 0));
		
		allOnButton.addActionListener( new AllOnListener(this) );
		allOffButton.addActionListener( new AllOffListener(this) );
		
		row.add( allOnButton );
		row.add( allOffButton );
		row.add( this.delayField );
		row.add( this.delayLabel );
		this.add( row );
	}
	
	/**
	 * Each slot row starts inactive, with only On enabled; Off, the slider and the field stay
	 * disabled until the slot's On listener enables them.
	 */
	public void buildSlotOneRow()
	{
		JPanel row = this.newLeftRow();
		row.setBackground(new Color(13, 23, 0));
		
		slotOneOnButton = new JButton( "On" );
		slotOneOffButton = new JButton( "Off" );
		slotOneOffButton.setEnabled(false);
		// The range 0..10000 gives fine steps for the quadratic mapping of position to frequency.
		slotOneSlider = new JSlider( JSlider.HORIZONTAL );
		slotOneSlider.setMinimum(0);
		slotOneSlider.setMaximum(10000);
		slotOneSlider.setEnabled(false);
		slotOneField = new JTextField( String.valueOf(0), 8);
		slotOneField.setEnabled(false);

		slotOneOnButton.addActionListener( new SlotOneOnListener(this) );
		slotOneOffButton.addActionListener( new SlotOneOffListener(this) );
		slotOneSlider.addChangeListener( new SlotOneSliderListener(this) );
		slotOneField.addActionListener( new SlotOneFieldListener(this) );
		
		row.add( slotOneOnButton );
		row.add( slotOneOffButton );
		row.add( slotOneSlider );
		row.add( slotOneField );
		this.add( row );
	}
	
	/**
	 * Same layout and start state as slot one, wired to the slot-two listeners.
	 */
	protected void buildSlotTwoRow()
	{
		JPanel row = this.newLeftRow();
		row.setBackground(new Color(13, 23, 0));
		
		slotTwoOnButton = new JButton( "On" );
		slotTwoOffButton = new JButton( "Off" );
		slotTwoOffButton.setEnabled(false);
		slotTwoSlider = new JSlider( JSlider.HORIZONTAL );
		slotTwoSlider.setMinimum(0);
		slotTwoSlider.setMaximum(10000);
		slotTwoSlider.setEnabled(false);
		slotTwoField = new JTextField( String.valueOf(0), 8);
		slotTwoField.setEnabled(false);

		slotTwoOnButton.addActionListener( new SlotTwoOnListener(this) );
		slotTwoOffButton.addActionListener( new SlotTwoOffListener(this) );
		slotTwoSlider.addChangeListener( new SlotTwoSliderListener(this) );
		slotTwoField.addActionListener( new SlotTwoFieldListener(this) );
		
		row.add( slotTwoOnButton );
		row.add( slotTwoOffButton );
		row.add( slotTwoSlider );
		row.add( slotTwoField );
		this.add( row );
	}

	/**
	 * Same layout and start state as slot one, wired to the slot-three listeners.
	 */
	protected void buildSlotThreeRow()
	{
		JPanel row = this.newLeftRow();
		row.setBackground(new Color(13, 23, 0));
		
		slotThreeOnButton = new JButton( "On" );
		slotThreeOffButton = new JButton( "Off" );
		slotThreeOffButton.setEnabled(false);
		slotThreeSlider = new JSlider( JSlider.HORIZONTAL );
		slotThreeSlider.setMinimum(0);
		slotThreeSlider.setMaximum(10000);
		slotThreeSlider.setEnabled(false);
		slotThreeField = new JTextField( String.valueOf(0), 8);
		slotThreeField.setEnabled(false);

		slotThreeOnButton.addActionListener( new SlotThreeOnListener(this) );
		slotThreeOffButton.addActionListener( new SlotThreeOffListener(this) );
		slotThreeSlider.addChangeListener( new SlotThreeSliderListener(this) );
		slotThreeField.addActionListener( new SlotThreeFieldListener(this) );
		
		row.add( slotThreeOnButton );
		row.add( slotThreeOffButton );
		row.add( slotThreeSlider );
		row.add( slotThreeField );
		this.add( row );
	}
	
	/**
	 * Left-aligned FlowLayout rows hold the controls; newRightRow gives the right-aligned address
	 * row.
	 */
	protected JPanel newLeftRow() 
	{
		JPanel row = new JPanel();
		row.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		return row;
	}

	protected JPanel newRightRow() 
	{
		JPanel row = new JPanel();
		row.setLayout(new FlowLayout(FlowLayout.RIGHT));
		
		return row;
	}
	
	/**
	 * Resolves the typed host with InetAddress.getByName and swaps in a new sender. The field is
	 * assigned only if both resolution and construction succeed, so on failure the old sender
	 * stays in use and a dialog appears.
	 */
	public void setAddress()
	{
		try 
		{
			this.sender = new OscSender( InetAddress.getByName(this.addressField.getText() ));;
		} 
		catch( Exception exc ) 
		{
			this.showError("Couldn't set address");
		}
	}
	
	/**
	 * Sends /s_new with the synth name javaosc-example, the given node id, two fixed integers and
	 * a freq name/value pair; the same node id later reaches this synth through freeNode and
	 * setNodeFreq, as with 1001 for slot two.
	 */
	public void startSynth( float frequency, int nodeId )
	{
		if( null == this.sender ) 
		{
			this.showError("Please set an address first");
		}
		
		Object[] args = { "javaosc-example", new Integer(nodeId), new Integer(1), new Integer(0), "freq", new Float(frequency) };
		OscMessage message = new OscMessage( "/s_new", args );

		try 
		{
			this.sender.send( message );
		} 
		catch( Exception exc ) 
		{
			this.showError("Couldn't send");
		}
	}
	
	/**
	 * Sends /n_free for one node id; the slot Off listeners call this.
	 */
	public void freeNode( int node )
	{
		if( null == this.sender )
		{
			this.showError("Please set an address first");
		}
		
		Object[] args = { new Integer(node) };
		
		OscMessage message = new OscMessage( "/n_free", args );
		
		try
		{
			this.sender.send(message);
		}
		catch( Exception exc )
		{
			this.showError("Couldn't send");
		}
	}

	/**
	 * Shows the float as Java prints it, for example 440.0 or 10020.0.
	 */
	public void setSlotOneDisplay( float input)
	{
		String tmp = new String();
		
		this.slotOneField.setText(String.valueOf(input));
	}
	
	public void setSlotTwoDisplay( float input)
	{
		String tmp = new String();
		
		this.slotTwoField.setText(String.valueOf(input));
	}

	public void setSlotThreeDisplay( float input)
	{
		String tmp = new String();
		this.slotThreeField.setText(String.valueOf(input));
	}
	
	/**
	 * Sends /n_set with the node id and a freq name/value pair; the slot listeners call it on each
	 * adjusting slider step and on each field entry.
	 */
	public void setNodeFreq( float input, int id )
	{
		if( null == this.sender )
		{
			this.showError("Please set an address first");
		}
		
		Object[] args = { new Integer(id), "freq", new Float(input) };
		
		OscMessage message = new OscMessage( "/n_set", args );
		
		try
		{
			this.sender.send(message);
		}
		catch( Exception exc )
		{
			this.showError("Couldn't send");
		}
	}
	
	/**
	 * Packs three /n_free messages into one bundle so they share a single time tag, unlike
	 * startThreeSynths, which sends three separate messages.
	 */
	public void freeNodesDelayed( int one, int two, int three )
	{
		if( null == this.sender )
		{
			this.showError("Please set an address first");
		}
		
		Object[] argsOne = { new Integer(one) };
		Object[] argsTwo = { new Integer(two) };
		Object[] argsThree = { new Integer(three) };
		
		OscMessage messageOne = new OscMessage( "/n_free", argsOne );
		OscMessage messageTwo = new OscMessage( "/n_free", argsTwo );
		OscMessage messageThree = new OscMessage( "/n_free", argsThree );
		OscPacket[] array = new OscPacket[3];
		array[0] = messageOne;
		array[1] = messageTwo;
		array[2] = messageThree;
		
		// the bundle is time-tagged with now plus the delay in ms from the delay field
		Date now = new Date();
		long nowTime = now.getTime();
		// Integer.valueOf throws NumberFormatException on non-integer text, before anything is
		// sent; with 1000 the tag falls one second after now.
		long nowAdjust = Integer.valueOf(this.delayField.getText());
		now.setTime( nowTime + nowAdjust );
		
		OscBundle bundle = new OscBundle( array, now );
		
		try
		{
			this.sender.send(bundle);
		}
		catch( Exception exc )
		{
			this.showError("Couldn't send");
		}
	}
	
	/**
	 * Sends three /s_new messages without freq arguments, each in its own try, so a failure on one
	 * still attempts the others and can raise up to three dialogs.
	 */
	public void startThreeSynths( int one, int two, int three )
	{
		if( null == this.sender )
		{
			this.showError("Please set an address first");
		}
		
		Object[] argsOne = { "javaosc-example", new Integer(one), new Integer(1), new Integer(0) };
		Object[] argsTwo = { "javaosc-example", new Integer(two), new Integer(1), new Integer(0) };
		Object[] argsThree = { "javaosc-example", new Integer(three), new Integer(1), new Integer(0) };
		OscMessage messageOne = new OscMessage( "/s_new", argsOne );
		OscMessage messageTwo = new OscMessage( "/s_new", argsTwo );
		OscMessage messageThree = new OscMessage( "/s_new", argsThree );
		
		try 
		{
			this.sender.send( messageOne );
		} 
		catch( Exception exc ) 
		{
			this.showError("Couldn't send");
		}
		
		try 
		{
			this.sender.send( messageTwo );
		} 
		catch( Exception exc ) 
		{
			this.showError("Couldn't send");
		}
		
		try 
		{
			this.sender.send( messageThree );
		} 
		catch( Exception exc ) 
		{
			this.showError("Couldn't send");
		}
	}
	
	/**
	 * Modal dialog centred on the frame; it blocks until dismissed.
	 */
	protected void showError(String message )
	{
		JOptionPane.showMessageDialog( this.frame, message );
	}

}
