/*
 * Wraps an AudioTrack that TagManager.readId3Tags builds for a file path and forwards most getters
 * and setters to it. It keeps the absolute path itself for getFile, getFilePath and getSourcePath.
 * Some members do not forward: setTempo, setDisplayText, setChannels and setDepthBits do nothing,
 * getDisplayText returns an empty string, getCuePoint returns -1, getArtwork returns null, and cue
 * points go into local fields. The forwarding methods need an instance built from a file, because
 * the no-argument constructor leaves delegate unset.
 */
package solvato;

import com.solvato.id3.MeterEnum;

import java.awt.Image;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.logging.Logger;

// this AudioTrack delegates to an AudioTrack read by the TagManager
public class DelegatingTrack implements Comparable, AudioTrack {

	/**
	 * The six cue fields are written by setCuePoint for ids 1 to 6; getCuePoint does not read
	 * them.
	 */
	protected float cuePoint6;

	protected float cuePoint1;

	protected float cuePoint2;

	protected float cuePoint3;

	protected float cuePoint4;

	protected float cuePoint5;
	private String path;
	/**
	 * The tag data read for path; every forwarding getter and setter goes through this object.
	 */
	private AudioTrack delegate;
	private Logger logger = Logger.getLogger(getClass().getName());

	public void setMeter(MeterEnum meter) {
		delegate.setMeter(meter);
	}

	public MeterEnum getMeter() {
		return delegate.getMeter();
	}

	public void setComment(String comment) {
		delegate.setComment(comment);
	}

	public String getComment() {
		return delegate.getComment();
	}

	public void setStartPosition(long length) {
		delegate.setStartPosition(length);
	}

	public long getStartPosition() {
		return delegate.getStartPosition();
	}

	public void setRating(int rating) {
		delegate.setRating(rating);
	}

	public int getRating() {
		return delegate.getRating();
	}

    public DelegatingTrack(){

    }

    public DelegatingTrack(String file) throws FileNotFoundException {
		this(new File(file));
	}

	public DelegatingTrack(File file) throws FileNotFoundException {
		// The path is recorded before the existence check. A missing file throws
		// FileNotFoundException with no message, and the throw happens before TagManager is asked
		// to read tags.
		path = file.getAbsolutePath();

		if (!file.exists()) {
			throw new FileNotFoundException();
		}
		TagManager tagManager = TagManager.getInstance();
        delegate = tagManager.readId3Tags(path);
    }

    @Override
    public String getArtist() {
        return delegate.getArtist();
    }

    @Override
    public void setArtist(String artist) {
        delegate.setArtist(artist);
    }

    @Override
    public String getAlbum() {
        return delegate.getAlbum();
    }

    @Override
    public void setAlbum(String album) {
        delegate.setAlbum(album);
    }

    // bpm
    @Override
    public double getTempo() {
        return delegate.getTempo();
    }

    @Override
    public void setTempo(double tempo) {
    }

    @Override
    public String getGenre() {
        return delegate.getGenre();
    }

    @Override
    public String getComposer() {
        return delegate.getComposer();
    }

    @Override
    public void setComposer(String comp) {
        delegate.setComposer(comp);
    }

    @Override
    public String getDisplayText() {
        return "";
    }

    @Override
    public void setDisplayText(String displayText) {

    }

    @Override
    public File getFile() {
        return new File(path);
    }

    @Override
    public String getFilePath() {
        return path;
    }

    @Override
    public String getKey() {
        return delegate.getKey();
    }

    @Override
    public void setKey(String key) {
        delegate.setKey(key);
    }

    @Override
    public long getLength() {
        return delegate.getLength();
    }

    @Override
    public void setLength(long length) {
        delegate.setLength(length);
    }

	public String getSourcePath() {
		return path;
	}

    @Override
    public String getLengthText() {
        String s = "";
        // Returns the raw length as a decimal string with no formatting, so a length of 215000
        // gives "215000".
        return String.valueOf(delegate.getLength());
    }

    @Override
    public String getCategory() {
        return delegate.getCategory();
    }

    @Override
    public void setCategory(String category) {
        delegate.setCategory(category);
    }

    @Override
    public String getYear() {
        return delegate.getYear();
    }

    @Override
    public void setYear(String year) {
        delegate.setYear(year);
    }

    /**
     * Orders tracks whose album is all digits before the others. An album that cannot be read
     * counts as not all digits. A non-DelegatingTrack argument throws ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        // Example: album "1999" ranks 0 and album "Hits" ranks 1, so the result is -1 and the
        // numeric album sorts first; two numeric albums compare equal.
        DelegatingTrack audiodata = (DelegatingTrack) o;
        return albumRank(this) - albumRank(audiodata);
    }

    private static int albumRank(DelegatingTrack track) {
        try {
            // String.matches must match the whole album, so "12a" ranks 1. A null album throws
            // inside the try and ranks 1 through the catch.
            if (track.getAlbum().matches("(\\d)*")) {
				return 0;
			} else {
				return 1;
			}
        } catch (Exception e) {
            return 1;
        }
    }

    public boolean isAvailable() {
       return delegate.isAvailable();
    }

	/**
	 * Logs the requested id and returns -1 for every id, regardless of what setCuePoint stored.
	 */
	public float getCuePoint(int cueId) {
		logger.info("Cue-Point for cue-id: " + cueId);
		return -1;
	}

	public void setCuePoint(int cueId, float position) {
		// Ids outside 1 to 6 fall through the switch and change nothing.
		switch (cueId) {
		case 1:
			cuePoint1 = position;
			break;
		case 2:
			cuePoint2 = position;
			break;
		case 3:
			cuePoint3 = position;
			break;
		case 4:
			cuePoint4 = position;
			break;
		case 5:
			cuePoint5 = position;
			break;
		case 6:
			cuePoint6 = position;
			break;
		}
	}

    // publisher
    public String getPublisher() {
        return delegate.getPublisher();
    }

    public void setPublisher(String publisher) {
        delegate.setPublisher(publisher);
    }

    // thumbnail/artwork
    public Image getArtwork() {
        logger.info("Not yet implemented");
        return null;
    }

    // volume adjustment
    public double getVolume() {
        return delegate.getVolume();
    }

    public void setVolume(double volume) {
        delegate.setVolume(volume);
    }

    public void setSampleRate(int sampleRate) {
        delegate.setSampleRate(sampleRate);
    }

    public int getSampleRate() {
        return delegate.getSampleRate();
    }

    public void setTag(String tag) {
        delegate.setTag(tag);
    }

    public int getChannels() {
        return delegate.getChannels();
    }

    public int getDepth(){
        return delegate.getDepth();
    }

    public void setChannels(int channels) {
    }

    public void setDepthBits(int depthBits) {
    }

    public String getMood() {
        return delegate.getMood();
    }

	public String getTitle() {
		return delegate.getTitle();
	}

	public void setTitle(String title) {
		delegate.setTitle(title);
	}

	public String getSubtitle() {
		return delegate.getSubtitle();
	}

	public void setSubtitle(String subtitle) {
		delegate.setSubtitle(subtitle);
	}

	public void setGenre(String genre) {
		delegate.setGenre(genre);
	}

	public String getCopyright() {
		return delegate.getCopyright();
	}

	public void setCopyright(String copyright) {
		delegate.setCopyright(copyright);
	}

	public void setKeyIndex(int keyIndex) {
		delegate.setKeyIndex(keyIndex);
	}

	public void setEnergy(int energy) {
		delegate.setEnergy(energy);
	}

	public String getLyrics() {
		return delegate.getLyrics();
	}

	public void setLyrics(String lyrics) {
		delegate.setLyrics(lyrics);
	}

	public String getLanguage() {
		return delegate.getLanguage();
	}

	public String getEncoding() {
		return delegate.getEncoding();
	}

	public void setEncoding(String encoding) {
		delegate.setEncoding(encoding);
	}

	public Integer getTrackNumber() {
		return delegate.getTrackNumber();
	}

	public void setBpm(int bpm) {
		delegate.setBpm(bpm);
	}

	public double getReplayGain() {
		return delegate.getReplayGain();
	}

	public void setReplayGain(double replayGain) {
		delegate.setReplayGain(replayGain);
	}

	public String getReplayGainText() {
		return delegate.getReplayGainText();
	}

	public double getLoudness() {
		return delegate.getLoudness();
	}

	public void setPeakLevel(double peakLevel) {
		delegate.setPeakLevel(peakLevel);
	}

	public int getBitrate() {
		return delegate.getBitrate();
	}

	public long getDuration() {
		return delegate.getDuration();
	}

	public void setDuration(long duration) {
		delegate.setDuration(duration);
	}

	public String getFileName() {
		return delegate.getFileName();
	}

	public void setFileName(String fileName) {
		delegate.setFileName(fileName);
	}

	public long getFileSize() {
		return delegate.getFileSize();
	}

	public void setFileSize(long fileSize) {
		delegate.setFileSize(fileSize);
	}

	public Image getCoverArt() {
		return delegate.getCoverArt();
	}

	public boolean renameFile() {
		return delegate.renameFile();
	}
}
