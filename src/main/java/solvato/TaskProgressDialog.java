/*
 * Concrete progress dialog that stacks a message, an indeterminate progress bar and a configured
 * cancel button in one column. Both constructors store title and message before calling
 * initDialog, because the buildContent that initDialog calls reads both and assigns the
 * progressBar that ProgressDialog5 relies on.
 */
package solvato;

import info.clearthought.layout.TableLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.jdesktop.swingworker.SwingWorker;

public class TaskProgressDialog extends ProgressDialog5{


	private String title;
	private String message;
  
    public TaskProgressDialog( SwingWorker worker, String title, String message)
	{	
		super( worker );
		this.title=title;
		this.message=message;
		initDialog();
	}   

    public TaskProgressDialog(SwingWorker worker, Window owner, String title, String message)
    {
    	super( worker, owner );
		this.title=title;
		this.message=message;	
		initDialog();	
	}
	
	@Override
	protected void buildContent()	
	{
		setTitle(title);
	
		JPanel panel=new JPanel();	
	
		// one column; rows: message, gap, progress bar, gap, cancel button, filler
		double size[][] =
		{
			{-1.0},
            {-2.0,20,-2.0,20,-2.0,-1.0} //rows
		};

		// In TableLayout, -1.0 means fill the remaining space, -2.0 means the component's
		// preferred size, and 20 is a fixed 20-pixel gap.
		panel.setLayout(new TableLayout(size));			
		// Constraints read "column,row", so the message goes in column 0, row 0 and the bar below
		// in row 2.
		panel.add(new TextLabel(message),"0,0");
	
		progressBar=new JProgressBar(JProgressBar.HORIZONTAL);			
		progressBar.setIndeterminate(true);
		panel.add(progressBar,"0,2");
	
		ShortcutComponent buttoncancel=new ShortcutComponent();
		// The button's text and settings come from the shared cancel-button entry in the
		// configuration.
		ConfigReader.getInstance().configureComponent(buttoncancel,"general/jbutton[@id='cancel']");
		buttoncancel.addActionListener(new TaskCancelListener( this));
	
		panel.add(buttoncancel,"0,4");
		
		panel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

		add(panel);

		// pack() runs after all parts are added, so initDialog's setLocationRelativeTo centers a
		// dialog that already has its final size.
		pack();
	}
	
	@Override
	public void onBeforeShow() {
	}
	
	@Override
	public void onAfterShow() {
	}
	
	
}
