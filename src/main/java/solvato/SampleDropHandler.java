/*
 * Lets a sample slot button accept a dropped file list, track array or archive item list and loads
 * the first item into that slot. canImport checks that the target is a SampleSlotButton and that
 * one of the three flavors is offered; importData tries the flavors in a fixed order, turns the
 * first item into a Track and hands it to importSample. importSample writes the track into the
 * bank entry at slotIndex, has the master panel load it, then saves the bank. createTransferable
 * returns null, so the handler offers no data of its own.
 */
package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.InputEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Accepts files or tracks dropped onto a sample slot button and loads the
 * first one into the slot.
 * 
 */
public class SampleDropHandler extends TransferHandler {

	private Logger log = Logger.getLogger(this.getClass().getName());

	/**
	 * Index into the master panel's bank list; it has to be below the list's size or the get in
	 * importSample throws.
	 */
	private int slotIndex;

	public SampleDropHandler(int slotIndex) {
		this.slotIndex = slotIndex;
	}

	/**
	 * Returns true if any offered flavor is one of the three, regardless of its position in the
	 * array; a component that is not a SampleSlotButton is refused outright.
	 */
	@Override
	public boolean canImport(JComponent component, DataFlavor[] flavors) {
		if (component instanceof SampleSlotButton) {
			for (DataFlavor flavor : flavors) {
				if (flavor.equals(DataFlavor.javaFileListFlavor)) {
					return true;
				}
				if (flavor.equals(TrackListTransferable.TRACKS_FLAVOR)) {
					return true;
				}

				if (flavor
						.equals(FileArchiveTransferable.FILE_ARCHIVE_FLAVOR)) {
					return true;
				}

			}
		}
		return false;
	}

	/**
	 * When several flavors are offered, a file list wins over tracks, and tracks win over archive
	 * items; only the first item of whichever is chosen is used.
	 */
	@Override
	public boolean importData(JComponent component, Transferable transferable) {
		if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
			Track track = null;
			try {
				List files = (List) transferable
						.getTransferData(DataFlavor.javaFileListFlavor);
				// TODO: What if more than 1 file?...
				if (files != null && files.get(0) != null) {
					track = new Track((File) files.get(0));
					// The file is passed to the archive first; when importFile(track, true)
					// returns false the track is added to the archive's current group instead, and
					// the slot is loaded either way.
					if (!FileArchiveManager.getInstance().importFile(track,
							true))
						FileArchiveManager.getInstance()
								.addToCurrentGroup(track);
				} else {
					return false;
				}
				importSample(track);
				return true;
			} catch (UnsupportedFlavorException e) {
				log.log(Level.WARNING, "", e);
			} catch (IOException e) {
				log.log(Level.WARNING, "", e);
			}
		} else if (transferable
				.isDataFlavorSupported(TrackListTransferable.TRACKS_FLAVOR)) {
			Track[] tracks = null;
			try {
				// The tracks flavor yields a Track array; an empty array refuses the drop,
				// otherwise the first track is loaded without going through the archive.
				tracks = (Track[]) transferable
						.getTransferData(TrackListTransferable.TRACKS_FLAVOR);
				// TODO: What if more than 1 file?...
				if (tracks.length > 0)
					importSample(tracks[0]);
				else
					return false;
				return true;
			} catch (UnsupportedFlavorException e) {
				log.log(Level.WARNING, "", e);
			} catch (IOException e) {
				log.log(Level.WARNING, "", e);
			}
		} else if (transferable
				.isDataFlavorSupported(FileArchiveTransferable.FILE_ARCHIVE_FLAVOR)) {
			ArrayList playlistItems = null;
			try {
				// Archive items arrive as a list of PlaylistItem; the first is converted with
				// Track.fromTrack before loading, and an empty list refuses the drop.
				playlistItems = (ArrayList) transferable
						.getTransferData(FileArchiveTransferable.FILE_ARCHIVE_FLAVOR);
				// TODO: What if more than 1 file?...
				if (playlistItems.size() > 0)
					importSample(Track.fromTrack((PlaylistItem) playlistItems
							.get(0)));
				else
					return false;
				return true;

			} catch (UnsupportedFlavorException e) {
				log.log(Level.WARNING, "", e);
			} catch (IOException e) {
				log.log(Level.WARNING, "", e);
			}
		}

		return true;
	}

	/**
	 * Edits the bank entry in place, so its name becomes the bare file name, e.g. a path ending in
	 * kick.wav gives kick.wav; loadSample runs with true and saveBank runs last so it sees the
	 * updated entry.
	 */
	private void importSample(Track track) {
		SampleEntry entry = (SampleEntry) PanelRegistry.getInstance()
				.getMasterPanel().getSampleBank().getSamples().get(slotIndex);
		entry.setSampleFile(track.getFilePath());
		entry.setName(track.getFile().getName());
		PanelRegistry.getInstance().getMasterPanel().loadSample(entry, true);
		PanelRegistry.getInstance().getMasterPanel().saveBank();
	}

	/**
	 * Drags that start from the slot button are offered as copies only.
	 */
	@Override
	public int getSourceActions(JComponent component) {
		return COPY;
	}

	/**
	 * Returning null means no transfer data is produced when a drag starts from the button.
	 */
	@Override
	public Transferable createTransferable(JComponent component) {
		return null;
	}

	@Override
	public void exportAsDrag(JComponent c, InputEvent e, int action) {

		super.exportAsDrag(c, e, action);
	}

	@Override
	protected void exportDone(JComponent source, Transferable data, int action) {
		super.exportDone(source, data, action);
	}

}
