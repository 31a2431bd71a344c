/*
 * One played-track record: the track, when it was played, a generated uid and a label, plus
 * column-name constants for the history tables. The Track3 constructor stamps the current time,
 * while the no-argument constructor leaves track and time null for the setters to fill. Equality
 * compares tracks by id, so PlayHistory and MixingSessionHistory can test membership with a fresh
 * entry built from a track.
 */
package solvato;

import java.sql.Timestamp;

public class HistoryEntry {

    private Track3 track;
    private Timestamp playedAt;
    /**
     * Generated for every instance, including entries built only as lookup keys.
     */
    private String uid = IdGenerator.newId();
    private String label;

    public static final String ID_COLUMN = "id";
    public static final String PH_FILE_ID_COLUMN = "ph_file_id";
    public static final String PH_SESSION_ID_COLUMN = "ph_session_id";
    public static final String PH_FILE_PH_SESSION_ID_COLUMN = "ph_file_ph_session_id";
    public static final String FA_FILE_ID_COLUMN = "fa_file_id";
    public static final String PH_FILE_FA_FILE_ID_COLUMN = "ph_file_fa_file_id";
    public static final String DATE_COLUMN = "date";
    public static final String PH_FILE_DATE_COLUMN = "ph_file_date";

    public String getUid() {
        return uid;
    }

    public void setUid( String uid ) {
        this.uid = uid;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel( String label ) {
        this.label = label;
    }

    public HistoryEntry() {
    }

    public HistoryEntry( Track3 track ) {
        this();
        this.track = track;
        playedAt = new Timestamp( System.currentTimeMillis() );
    }

    public Track3 getTrack() {
        return track;
    }

    public void setTrack( Track3 track ) {
        this.track = track;
    }

    public Timestamp getPlayedAt() {
        return playedAt;
    }

    public void setPlayedAt( Timestamp playedAt ) {
        this.playedAt = playedAt;
    }

    /**
     * Two entries are equal when both carry tracks with equal ids, whatever their times or uids.
     * If either track is null, the check falls back to Object identity.
     */
    public boolean equals( Object other ) {
        if ( other instanceof HistoryEntry ) {
            Track3 t = ( ( HistoryEntry ) other ).getTrack();
            if ( t != null && track != null ) {
                return t.getId().equals( track.getId() );
            }
        }

        return super.equals( other );
    }

    public String toString() {
        // super.toString gives the class name and identity hash, not the track.
        return "Date: " + playedAt + " " + super.toString();
    }


}
