/*
 * Each constructor fills only the fields of its kind of event: message text, transfer counts, a
 * file range with counts, or an offered track with its name, range, sender ids and image. The
 * other fields keep their default zero or null. The source is always the ShareEvent class object,
 * never the sender, so listeners tell events apart only by getType.
 */
package solvato;

import java.awt.Image;
import java.io.File;
import java.util.EventObject;

/**
 * Event of the file sharing service: a message, a status change, transfer progress, a file being
 * sent or received, or a track offered by another user. The type is the status code the sharing
 * classes post; plain messages have TYPE_MESSAGE and offered tracks TYPE_TRACK.
 */
public class ShareEvent extends EventObject {
	public static final int TYPE_MESSAGE = 0;
	public static final int TYPE_TRACK = 1;

	private final int type;
	private String message;
	private File file;
	private long offset;
	private long length;
	private int current;
	private int total;
	private String name;
	private String busterId;
	private String userName;
	/**
	 * Transient, so the image is left out if the event is serialized.
	 */
	private transient Image image;

	public ShareEvent(String message) {
		this(TYPE_MESSAGE, message);
	}

	public ShareEvent(int status, String message) {
		super(ShareEvent.class);
		this.type = status;
		this.message = message;
	}

	public ShareEvent(int type, int current, int total) {
		super(ShareEvent.class);
		this.type = type;
		this.current = current;
		this.total = total;
	}

	public ShareEvent(int status, File file, long offset, long length, int current, int total) {
		this(status, current, total);
		this.file = file;
		this.offset = offset;
		this.length = length;
	}

	public ShareEvent(String name, long offset, long length, String busterId, String userName, Image image) {
		super(ShareEvent.class);
		this.type = TYPE_TRACK;
		this.name = name;
		this.offset = offset;
		this.length = length;
		this.busterId = busterId;
		this.userName = userName;
		this.image = image;
	}

	public int getType() {
		return type;
	}

}
