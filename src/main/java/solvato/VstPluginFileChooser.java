/*
 * File chooser set up as an open dialog titled "Load Plugin" with the VST filter added; initialize
 * overrides the AppFileChooser hook to apply these settings.
 */
package solvato;

import java.io.File;

import javax.swing.JFileChooser;

public class VstPluginFileChooser extends AppFileChooser {
	
	public VstPluginFileChooser(){
		super();
	}
	
	public VstPluginFileChooser(final File dir){
		super(dir);
	}

	@Override
	protected void initialize() {	
		setDialogTitle("Load Plugin");
		setDialogType(JFileChooser.OPEN_DIALOG);
		this.addChoosableFileFilter(new VstFileFilter());
	}
}
