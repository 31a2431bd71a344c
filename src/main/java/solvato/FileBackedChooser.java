/*
 * Editable combo box that appends a newly typed, non-blank name to its list model and, for genre
 * or dance-style lists, saves the list to the given file.
 */
package solvato;

import com.solvato.id3.Id3Genres;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

/**
 * Editable combo box over a list of names kept in a file: a name typed that the list lacks is
 * added to it and the file is written again.
 */
public class FileBackedChooser extends SafeComboBox implements ActionListener {

	private File file;
	private ListModelAdapter listModel;

	public FileBackedChooser(File file, ListModelAdapter listModel) {
		super(listModel);
		this.file = file;
		this.listModel = listModel;
		setEditable(true);
		addActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		// JComboBox sends "comboBoxEdited" when the editor commits typed text; choosing from the
		// list sends "comboBoxChanged", which is ignored here.
		if (!"comboBoxEdited".equals(e.getActionCommand())) {
			return;
		}
		Object value = getSelectedItem();
		if (value == null) {
			return;
		}
		String name = value.toString().trim();
		Vector list = listModel.getList();
		if (name.length() == 0 || list.contains(name)) {
			return;
		}
		listModel.addElement(name);
		// Lists of other types get the name but are not written.
		if (list instanceof Id3Genres) {
			((Id3Genres) list).saveToDisk(file);
		} else if (list instanceof DanceStyleList) {
			((DanceStyleList) list).saveToDisk(file);
		}
	}
}
