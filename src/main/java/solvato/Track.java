/*
 * Playlist entry built on PlaylistItem. It adds a list position and secondary position, a gain
 * value, play statistics, a creation timestamp and an optional owning player. Static helpers turn
 * Track3 objects into Tracks. Equality and hashing depend on the static equalityMode shared by all
 * Tracks. By default two entries are equal only when their base items and timestamps both match,
 * so separate entries for the same file stay distinct. Code that needs another rule, such as
 * indexOfTrack in the database playlist, switches the mode and must restore it.
 */
package solvato;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class Track extends PlaylistItem {

    public static final int EQUALITY_IDENTITY = 0;
    public static final int EQUALITY_DEFAULT = 1;
    public static final int EQUALITY_BY_SECONDARY_INDEX = 2;
    public static final int EQUALITY_BY_TIMESTAMP = 3;
    /**
     * Changing this changes equals and hashCode for every Track at once, so Tracks already held in
     * hash-based collections may not be found under a different mode.
     */
    public static int equalityMode = EQUALITY_BY_TIMESTAMP;
    private int index;
    private int secondaryIndex;
    private float gain;
    /**
     * Set from System.nanoTime by every constructor; under the default mode it is what separates
     * two entries for the same file.
     */
    private long timestamp;
    private long duration;
    private int playCount;
    private String description;
    private long lastPlayed;
    private long dateAdded;
    private int rank;

    /**
     * Returns null for null input. Otherwise it returns a new Track filled by copyFields, with the
     * Track fields keeping the constructor defaults unless copyFields sets them.
     */
    public static Track fromTrack(Track3 mf) {
        if (mf == null) {
            return null;
        }
        Track t = new Track();
        t.copyFields(mf);
        return t;
    }

    public static ArrayList toTracks(ArrayList tracks) {
        ArrayList ret = new ArrayList();
        // The unchecked cast expects every element to be a Track3; null elements become null
        // entries in the result.
        for (Track3 t : (ArrayList<Track3>) tracks) {
            ret.add(fromTrack(t));
        }
        return ret;
    }

    public static ArrayList copyTracks(ArrayList utracks) {
        ArrayList tracks = new ArrayList();
        // Each element goes through fromTrack, so this method does not set the Track fields
        // itself, unlike duplicate.
        for (Track t : (ArrayList<Track>) utracks) {
            tracks.add(fromTrack(t));
        }
        return tracks;
    }

    /**
     * Transient, so it is not serialized; getDeckNumber reads it.
     */
    private transient SoundPlayer group;

    public SoundPlayer getGroup() {
        return group;
    }

    public void setGroup(SoundPlayer group) {
        this.group = group;
    }

    public Track() {
        // Defaults: no positions (-1), zero gain, unknown play count and rank (-1), then a fresh
        // timestamp.
        index = -1;
        secondaryIndex = -1;
        gain = 0;
        timestamp = 0;
        playCount = -1;
        rank = -1;
        timestamp = System.nanoTime();
    }

    public Track(String path) throws FileNotFoundException {
        super(path);
        index = -1;
        secondaryIndex = -1;
        gain = 0;
        timestamp = 0;
        playCount = -1;
        rank = -1;
        timestamp = System.nanoTime();
    }

    public Track(File file) throws FileNotFoundException {
        super(file);
        index = -1;
        secondaryIndex = -1;
        gain = 0;
        timestamp = 0;
        playCount = -1;
        rank = -1;
        timestamp = System.nanoTime();

    }

    public Track(int index) {
        this.index = -1;
        secondaryIndex = -1;
        gain = 0;
        timestamp = 0;
        playCount = -1;
        rank = -1;
        this.index = index;
        timestamp = System.nanoTime();
    }

    /**
     * A null item leaves everything except index and timestamp at the defaults. The timestamp is
     * assigned after copyFields, so it is new even if copyFields sets one.
     */
    public Track(int playlistIndex, Track3 mf) {
        index = -1;
        secondaryIndex = -1;
        gain = 0;
        timestamp = 0;
        playCount = -1;
        rank = -1;
        index = playlistIndex;
        if (mf != null) {
            copyFields(mf);
        }
        timestamp = System.nanoTime();
    }

    /**
     * The first argument becomes the list index and the second the secondary index.
     */
    public Track(int playlistIndex, int index) {
        this.index = -1;
        secondaryIndex = -1;
        gain = 0;
        timestamp = 0;
        playCount = -1;
        rank = -1;
        this.index = playlistIndex;
        secondaryIndex = index;
        timestamp = System.nanoTime();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /** Stores the running play time the summary panel shows (getSumTime); the length stays getDuration. */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public long getLastPlayed() {
        return lastPlayed;
    }

    public void setLastPlayed(long lastPlayed) {
        this.lastPlayed = lastPlayed;
    }

    public float getGain() {
        return gain;
    }

    public void setGain(float f) {
        gain = f;
    }

    public int getSecondaryIndex() {
        return secondaryIndex;
    }

    public void setSecondaryIndex(int secondaryIndex) {
        this.secondaryIndex = secondaryIndex;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int hashCode() {
        // Each mode mixes in the same field that equals compares, so Tracks that are equal get
        // equal hashes. Identity mode falls back to the base hash, which an object shares with
        // itself.
        switch (equalityMode) {
            case EQUALITY_BY_SECONDARY_INDEX: {
                return super.hashCode() ^ secondaryIndex;
            }
            case EQUALITY_BY_TIMESTAMP: {
                return super.hashCode() ^ new Long(timestamp).hashCode();
            }
            default: {
                return super.hashCode();
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // A non-Track argument is compared by the base class alone, whatever the mode.
        if (o instanceof Track) {
            Track t = (Track) o;
            switch (equalityMode) {
                case EQUALITY_IDENTITY: {
                    return this == o;
                }
                case EQUALITY_BY_SECONDARY_INDEX: {
                    return super.equals(o) && secondaryIndex == t.secondaryIndex;
                }
                case EQUALITY_BY_TIMESTAMP: {
                    return super.equals(o) && timestamp == t.timestamp;
                }
                // The default mode and any unrecognized value compare only the base item.
                default: {
                    return super.equals(o);
                }
            }
        } else {
            return super.equals(o);
        }
    }

    public void copyFrom(Track3 uTrack) {
        copyFields(uTrack);
    }

    /**
     * A new Track with the fields of the given one (its positions and statistics included) and a
     * new timestamp, so it is a separate playlist entry for the same file.
     */
    public static Track duplicate(Track track) {
        if (track == null) {
            return null;
        }
        // fromTrack fills the base fields, then the Track fields are copied one by one; timestamp
        // and group are not among them.
        Track t = fromTrack(track);
        t.index = track.index;
        t.secondaryIndex = track.secondaryIndex;
        t.gain = track.gain;
        t.duration = track.duration;
        t.playCount = track.playCount;
        t.description = track.description;
        t.lastPlayed = track.lastPlayed;
        t.dateAdded = track.dateAdded;
        t.rank = track.rank;
        return t;
    }

    public void setListIndex(int index) {
        // Writes the same field as setIndex.
        this.index = index;
    }

    /** The sort position, which the playlist store keeps in the gain field. */
    public void setSortIndex(float position) {
        this.gain = position;
    }

    /** The running play time the summary panel stores in the duration field. */
    public long getSumTime() {
        return duration;
    }

    private long cueTime;

    /** Time of the cue point in the track, in milliseconds. */
    public long getCueTime() {
        return cueTime;
    }

    private long startTime;

    private String elapsedTimeText;

    /** When the track entered the wish list (System.nanoTime), 0 while unset. */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setElapsedTimeText(String elapsedTimeText) {
        this.elapsedTimeText = elapsedTimeText;
    }

    /**
     * The number of the deck the track belongs to, or -1 without one.
     */
    public int getDeckNumber() {
        return group == null ? -1 : group.getIndex();
    }
}
