/*
 * Lists upload destinations, each with a code sent in the location chunk and a display label;
 * prepareSaveDir compares received codes against the file-chooser constant's code.
 */
package solvato;

public enum TransferCallback {

    UPLOAD_LOCATION_VINYL(0, "Vinyl"),
    UPLOAD_LOCATION_COVER_1(1, "Cover 1"),
    UPLOAD_LOCATION_COVER_2(2, "Cover 2"),
    UPLOAD_LOCATION_COVER_3(3, "Cover 3"),
    /**
     * Codes do not follow declaration order, so code and ordinal must never be used
     * interchangeably.
     */
    UPLOAD_LOCATION_COVER_4(5, "Cover 4"),
    UPLOAD_LOCATION_USER_FILECHOOSER(4, "User FileChooser");


    public int code;
    public String label;

    public static TransferCallback[] copyValues() {
        return values().clone();
    }

    public static TransferCallback byName(String name) {
        // Matches the constant's name, not its label.
        return valueOf(TransferCallback.class, name);
    }

    private TransferCallback(int code, String label) {
        this.code = code;
        this.label = label;
    }

    @Override
    public String toString() {
        return label + " (" + code + ")";
    }
}
