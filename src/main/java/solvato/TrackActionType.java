/*
 * Enum of four track actions, each with a numeric code and a display label that toString returns,
 * so list widgets show the label.
 */
package solvato;

public enum TrackActionType {

    ACTION_LOAD_TRACK(0, "Load Track into Player"),
    ACTION_PREVIEWPLAYER(1, "Load Track into Preview Player"),
    ACTION_ID3_DIALOG(2, "Edit ID3-Tag in Dialog"),
    ACTION_ID3_INLINE(3, "Edit ID3-Tag within Table");
    public int code;
    public String label;

    public static TrackActionType[] copyValues() {
        return values().clone();
    }

    public static TrackActionType fromString(String text) {
        // Looks up the constant by its name, not its label: "ACTION_ID3_DIALOG" works, while "Edit
        // ID3-Tag in Dialog" throws IllegalArgumentException.
        return TrackActionType.valueOf(TrackActionType.class, text);
    }

    TrackActionType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
