/*
 * On the read path, readTags chooses readMp3, readWav or readSampledLength by file extension or a
 * leading ID3 header, and each fills a fresh TagData. loadTags then copies that TagData into a
 * Track3, or readId3Tags wraps it in a TaggedFileTrack. On the write path, writeTags copies a
 * Track3 into a TagData, and writeMp3 or writeWav rewrites the file while keeping the ID3v2.3
 * frames and RIFF chunks it doesn't manage. The only shared state is the lazily created singleton
 * and its logger; each call opens, uses and closes its own file, so calls need no set order.
 * IOExceptions are logged and turned into a false or null result.
 */
package solvato;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;

/**
 * Reads and writes the tags of audio files: ID3v1 and ID3v2 (2.2 to 2.4 read, 2.3 written) of MP3
 * files and the RIFF INFO list of WAV files. Reading also takes the length and the bitrate from
 * the audio data. Tracks are Track3 objects; their file is Track3.getPath().
 */
public class TagManager {

	private static TagManager instance;

	private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
	private static final Charset UTF8 = Charset.forName("UTF-8");
	/**
	 * Decodes ID3 text encoding 1, honouring a byte order mark at the start of the text.
	 */
	private static final Charset UTF16 = Charset.forName("UTF-16");
	private static final Charset UTF16BE = Charset.forName("UTF-16BE");

	/** ID3v2 padding left after a rewritten tag, so later edits fit in place */
	private static final int TAG_PADDING = 1024;

	private Logger logger = Logger.getLogger(getClass().getName());

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized TagManager getInstance() {
		if (instance == null) {
			instance = new TagManager();
		}
		return instance;
	}

	private TagManager() {
	}

	// ------------------------------------------------------------------ reading

	/**
	 * Reads the tags and the audio properties of the track's file into the track. Fields the file
	 * does not hold keep their values. False when the file can't be read.
	 */
	public boolean loadTags(Track3 track) {
		if (track == null || track.getPath() == null) {
			return false;
		}
		File file = new File(track.getPath());
		TagData tags = readTags(file);
		if (tags == null) {
			return false;
		}
		// Only values the file holds are copied: null strings and non-positive numbers leave the
		// track's current value, so a file without a year keeps the year already set.
		if (tags.title != null) {
			track.setTitle(tags.title);
		}
		if (tags.artist != null) {
			track.setArtist(tags.artist);
		}
		if (tags.album != null) {
			track.setAlbum(tags.album);
		}
		if (tags.genre != null) {
			track.setGenre(tags.genre);
		}
		if (tags.year != null) {
			track.setYear(tags.year);
		}
		if (tags.comment != null) {
			track.setComment(tags.comment);
		}
		if (tags.composer != null) {
			track.setComposer(tags.composer);
		}
		if (tags.key != null) {
			track.setKey(tags.key);
		}
		if (tags.trackNumber > 0) {
			track.setTrack(tags.trackNumber);
		}
		if (tags.tracksTotal > 0) {
			track.setTracksTotal(tags.tracksTotal);
		}
		if (tags.bpm > 0) {
			track.setBpm(tags.bpm);
		}
		if (tags.bitrate > 0) {
			track.setBitrate(tags.bitrate);
		}
		if (tags.length > 0) {
			track.setLength(tags.length);
		}
		return true;
	}

	/**
	 * Reads the tags of the file at the given path as an AudioTrack; artist and title fall back to
	 * the file name (see WaveTrack).
	 */
	public AudioTrack readId3Tags(String path) {
		// An unreadable file still gives a track, over an empty TagData, so artist, title, bitrate
		// and duration come from WaveTrack and album, genre and comment are empty.
		File file = new File(path);
		TagData tags = readTags(file);
		return new TaggedFileTrack(file, tags != null ? tags : new TagData());
	}

	/**
	 * Looks the disc up in the CD database. No CD database server is contacted here, so the
	 * lookup finds nothing and the disc keeps its tags.
	 */
	public boolean readCdTags(CdDiscInfo cd) {
		if (cd == null) {
			return false;
		}
		logger.info("No CD database available, disc " + cd.getDiscId() + " keeps its tags.");
		return false;
	}

	/**
	 * Reads the tags of a file by its type; null when the file can't be read.
	 */
	TagData readTags(File file) {
		// Directories, missing files and unreadable files give null, as does any IOException
		// below; a file of another type still gives a TagData, possibly with every field empty.
		if (file == null || !file.isFile() || !file.canRead()) {
			return null;
		}
		String name = file.getName().toLowerCase();
		try {
			// WAV extensions are tested first, so a WAV file is never opened just to look for an
			// ID3 header.
			if (name.endsWith(".wav") || name.endsWith(".wave")) {
				return readWav(file);
			}
			// Any other extension is probed for a leading "ID3", so an ID3-tagged file with an
			// unusual name is still parsed as MP3; short-circuit evaluation skips the probe for
			// .mp3 and .mp2.
			if (name.endsWith(".mp3") || name.endsWith(".mp2") || hasId3v2(file)) {
				return readMp3(file);
			}
			// Remaining formats get only length and bitrate, and only when javax.sound.sampled can
			// read them.
			TagData tags = new TagData();
			readSampledLength(file, tags);
			return tags;
		} catch (IOException e) {
			logger.log(Level.WARNING, "Couldn't read tags of " + file, e);
			return null;
		}
	}

	/**
	 * True when the first three bytes are "ID3"; a file shorter than three bytes gives false.
	 */
	private boolean hasId3v2(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			byte[] head = new byte[3];
			return in.read(head) == 3 && head[0] == 'I' && head[1] == 'D' && head[2] == '3';
		} finally {
			in.close();
		}
	}

	/**
	 * The ID3v2 tag at the head and the ID3v1 tag in the last 128 bytes are both read, and the
	 * audio between them is scanned. ID3v2 is parsed first, so the ID3v1 fields only fill its
	 * gaps.
	 */
	private TagData readMp3(File file) throws IOException {
		TagData tags = new TagData();
		RandomAccessFile raf = new RandomAccessFile(file, "r");
		try {
			long audioStart = 0;
			byte[] header = new byte[10];
			if (raf.length() >= 10) {
				raf.readFully(header);
				if (header[0] == 'I' && header[1] == 'D' && header[2] == '3') {
					// The tag size excludes the 10-byte header; for example, size bytes 00 00 02
					// 01 give 2*128 + 1 = 257.
					int size = syncSafe(header, 6);
					// Clipped to the file, so a truncated tag is read as far as it goes instead of
					// failing in readFully.
					byte[] body = new byte[(int) Math.min(size, raf.length() - 10)];
					raf.readFully(body);
					parseId3v2(header, body, tags);
					// Flag 0x10 means a 10-byte footer follows the tag; with size 257 and no
					// footer the audio starts at 267.
					audioStart = 10 + size + ((header[5] & 0x10) != 0 ? 10 : 0);
				}
			}
			long audioEnd = raf.length();
			if (raf.length() >= 128) {
				byte[] v1 = new byte[128];
				raf.seek(raf.length() - 128);
				raf.readFully(v1);
				if (v1[0] == 'T' && v1[1] == 'A' && v1[2] == 'G') {
					parseId3v1(v1, tags);
					// Leaves the ID3v1 block out of the audio region, so its 128 bytes are not
					// counted in the constant-bitrate length or the VBR bitrate.
					audioEnd -= 128;
				}
			}
			readMpegAudio(raf, audioStart, audioEnd, tags);
		} finally {
			raf.close();
		}
		return tags;
	}

	/**
	 * ID3v1: fields only fill what the ID3v2 tag left empty.
	 */
	private void parseId3v1(byte[] v1, TagData tags) {
		// The ID3v1 layout after "TAG" is fixed: title at 3, artist at 33 and album at 63 (30
		// bytes each), year at 93 (4 bytes), comment at 97 and the genre index at 127.
		String title = latin1(v1, 3, 30);
		String artist = latin1(v1, 33, 30);
		String album = latin1(v1, 63, 30);
		String year = latin1(v1, 93, 4);
		String comment;
		int trackNumber = 0;
		// ID3v1.1: a zero at byte 125 and a non-zero byte 126 mean the last comment bytes hold a
		// track number, so the comment shrinks to 28 bytes.
		if (v1[125] == 0 && v1[126] != 0) {
			comment = latin1(v1, 97, 28);
			trackNumber = v1[126] & 0xFF;
		} else {
			comment = latin1(v1, 97, 30);
		}
		int genreIndex = v1[127] & 0xFF;
		tags.title = firstNonEmpty(tags.title, title);
		tags.artist = firstNonEmpty(tags.artist, artist);
		tags.album = firstNonEmpty(tags.album, album);
		tags.year = firstNonEmpty(tags.year, year);
		tags.comment = firstNonEmpty(tags.comment, comment);
		// A track number from ID3v2 wins; the result stays 0 when neither tag has one.
		if (tags.trackNumber <= 0) {
			tags.trackNumber = trackNumber;
		}
		if (isEmpty(tags.genre)) {
			// When Id3Genres returns null for the index, the genre stays empty.
			String genre = com.solvato.id3.Id3Genres.getGenreName(genreIndex);
			if (genre != null) {
				tags.genre = genre;
			}
		}
	}

	private void parseId3v2(byte[] header, byte[] body, TagData tags) {
		// header[3] is the major version; any value other than 2 or 4 is parsed with the v2.3
		// frame layout.
		int version = header[3];
		int flags = header[5] & 0xFF;
		// Flag 0x80 marks unsynchronisation of the whole tag; for v2.4 it is undone per frame
		// instead, further down.
		if ((flags & 0x80) != 0 && version < 4) {
			body = removeUnsynchronisation(body);
		}
		int pos = 0;
		if ((flags & 0x40) != 0 && version >= 3 && body.length >= 4) {
			// extended header: v2.3 size excludes its own size field, v2.4 includes it
			pos = version == 3 ? 4 + int32(body, 0) : syncSafe(body, 0);
		}
		// A v2.2 frame header has a 3-byte id and a 3-byte size (6 bytes); v2.3 and v2.4 headers
		// have a 4-byte id, a 4-byte size and 2 flag bytes (10 bytes).
		int idLength = version == 2 ? 3 : 4;
		int headerLength = version == 2 ? 6 : 10;
		while (pos + headerLength <= body.length) {
			if (body[pos] == 0) {
				break; // padding
			}
			String id = new String(body, pos, idLength, LATIN1);
			int size;
			if (version == 2) {
				// 24-bit big-endian size; for example, 00 01 00 gives 256.
				size = ((body[pos + 3] & 0xFF) << 16) | ((body[pos + 4] & 0xFF) << 8) | (body[pos + 5] & 0xFF);
			} else if (version == 4) {
				// v2.4 frame sizes are syncsafe, while v2.3 sizes are plain 32-bit big-endian.
				size = syncSafe(body, pos + 4);
			} else {
				size = int32(body, pos + 4);
			}
			int frameFlags = version == 2 ? 0 : ((body[pos + 8] & 0xFF) << 8) | (body[pos + 9] & 0xFF);
			pos += headerLength;
			// A zero, negative or overrunning size stops parsing, and the fields read so far are
			// kept.
			if (size <= 0 || pos + size > body.length) {
				break;
			}
			byte[] data = new byte[size];
			System.arraycopy(body, pos, data, 0, size);
			pos += size;
			if (version == 4 && (frameFlags & 0x02) != 0) {
				data = removeUnsynchronisation(data);
			}
			// compressed or encrypted frames are skipped
			if ((version == 3 && (frameFlags & 0xC0) != 0) || (version == 4 && (frameFlags & 0x0C) != 0)) {
				continue;
			}
			// A later frame overwrites an earlier one that sets the same field.
			applyFrame(id, data, tags);
		}
	}

	/**
	 * Maps the four-letter v2.3/v2.4 ids and their three-letter v2.2 equivalents to fields;
	 * unknown ids are ignored.
	 */
	private void applyFrame(String id, byte[] data, TagData tags) {
		if (id.equals("TIT2") || id.equals("TT2")) {
			tags.title = textFrame(data);
		} else if (id.equals("TPE1") || id.equals("TP1")) {
			tags.artist = textFrame(data);
		} else if (id.equals("TALB") || id.equals("TAL")) {
			tags.album = textFrame(data);
		} else if (id.equals("TCON") || id.equals("TCO")) {
			tags.genre = genreText(textFrame(data));
		} else if (id.equals("TYER") || id.equals("TYE") || id.equals("TDRC")) {
			String year = textFrame(data);
			// TDRC may hold a full timestamp, so only its first four characters are kept as the
			// year.
			tags.year = year.length() > 4 ? year.substring(0, 4) : year;
		} else if (id.equals("TCOM") || id.equals("TCM")) {
			tags.composer = textFrame(data);
		} else if (id.equals("TKEY") || id.equals("TKE")) {
			tags.key = textFrame(data);
		} else if (id.equals("TBPM") || id.equals("TBP")) {
			try {
				// Commas count as decimal points, so "128,5" reads as 128.5.
				tags.bpm = Double.parseDouble(textFrame(data).trim().replace(',', '.'));
			} catch (NumberFormatException e) {
				// not a number: no bpm
			}
		} else if (id.equals("TRCK") || id.equals("TRK")) {
			// TRCK is "n" or "n/total": "3/12" gives 3 and 12, and a part that is not a number
			// gives 0.
			String trackText = textFrame(data).trim();
			int slash = trackText.indexOf('/');
			tags.trackNumber = parseInt(slash >= 0 ? trackText.substring(0, slash) : trackText);
			if (slash >= 0) {
				tags.tracksTotal = parseInt(trackText.substring(slash + 1));
			}
		} else if ((id.equals("COMM") || id.equals("COM")) && tags.comment == null) {
			tags.comment = commentFrame(data);
		}
	}

	/**
	 * TCON holds a name, "(n)" or "n" with an ID3v1 genre index, or "(n)name".
	 */
	private String genreText(String genre) {
		// "(n)name" gives name; "(n)" or "n" gives the Id3Genres name for n, or the text itself
		// when there is none; "()" and any other text come back trimmed.
		String g = genre.trim();
		if (g.startsWith("(")) {
			int close = g.indexOf(')');
			if (close > 1) {
				String rest = g.substring(close + 1).trim();
				if (rest.length() > 0) {
					return rest;
				}
				String name = com.solvato.id3.Id3Genres.getGenreName(parseInt(g.substring(1, close)));
				return name != null ? name : g;
			}
		} else if (g.length() > 0 && g.length() <= 3 && Character.isDigit(g.charAt(0))) {
			String name = com.solvato.id3.Id3Genres.getGenreName(parseInt(g));
			return name != null ? name : g;
		}
		return g;
	}

	/**
	 * The first byte selects the encoding of the rest of the frame; an empty frame gives an empty
	 * string.
	 */
	private String textFrame(byte[] data) {
		if (data.length < 1) {
			return "";
		}
		String text = decode(data, 1, data.length - 1, data[0]);
		// several values are separated by null characters: the first one counts
		int zero = text.indexOf('\0');
		return zero >= 0 ? text.substring(0, zero) : text;
	}

	/**
	 * COMM holds an encoding byte, a 3-byte language, a terminated description and then the text;
	 * the description is skipped. For example, 00 'e' 'n' 'g' 00 'h' 'i' has its terminator at 4,
	 * so the text starts at 5 and reads "hi".
	 */
	private String commentFrame(byte[] data) {
		if (data.length < 5) {
			return "";
		}
		int encoding = data[0];
		int pos = 4; // encoding and language
		int end = findTerminator(data, pos, encoding);
		// UTF-16 terminators are two bytes long. With no terminator, end is data.length, pos
		// passes the end and the result is empty.
		pos = end + ((encoding == 1 || encoding == 2) ? 2 : 1);
		if (pos > data.length) {
			return "";
		}
		String text = decode(data, pos, data.length - pos, encoding);
		int zero = text.indexOf('\0');
		return zero >= 0 ? text.substring(0, zero) : text;
	}

	/**
	 * Returns the index of the first terminator at or after from, stepping by byte pairs for the
	 * UTF-16 encodings, or data.length when there is none.
	 */
	private int findTerminator(byte[] data, int from, int encoding) {
		if (encoding == 1 || encoding == 2) {
			for (int i = from; i + 1 < data.length; i += 2) {
				if (data[i] == 0 && data[i + 1] == 0) {
					return i;
				}
			}
		} else {
			for (int i = from; i < data.length; i++) {
				if (data[i] == 0) {
					return i;
				}
			}
		}
		return data.length;
	}

	/**
	 * Encoding bytes 1, 2 and 3 select UTF-16 with BOM, UTF-16BE and UTF-8; 0 and every other
	 * value fall back to Latin-1.
	 */
	private String decode(byte[] data, int offset, int length, int encoding) {
		if (length <= 0) {
			return "";
		}
		Charset charset;
		switch (encoding) {
			case 1:
				charset = UTF16;
				break;
			case 2:
				charset = UTF16BE;
				break;
			case 3:
				charset = UTF8;
				break;
			default:
				charset = LATIN1;
		}
		return new String(data, offset, length, charset);
	}

	/**
	 * Finds the first MPEG audio frame and takes the bitrate and the length from it (from its
	 * VBR info header when the file has one).
	 */
	private void readMpegAudio(RandomAccessFile raf, long start, long end, TagData tags) throws IOException {
		// Scans at most the first 64 KiB of the audio region; an empty region gives an empty
		// buffer and leaves both fields unset.
		byte[] buffer = new byte[(int) Math.min(64 * 1024, Math.max(0, end - start))];
		raf.seek(start);
		int read = raf.read(buffer);
		// Needs the whole 4-byte header inside the buffer; a read of 0 or -1 bytes skips the loop.
		for (int i = 0; i + 4 <= read; i++) {
			// Frame sync: eleven set bits across the first two bytes.
			if ((buffer[i] & 0xFF) != 0xFF || (buffer[i + 1] & 0xE0) != 0xE0) {
				continue;
			}
			int versionBits = (buffer[i + 1] >> 3) & 0x03;
			int layerBits = (buffer[i + 1] >> 1) & 0x03;
			int bitrateIndex = (buffer[i + 2] >> 4) & 0x0F;
			int sampleRateIndex = (buffer[i + 2] >> 2) & 0x03;
			// A reserved version or layer, the free or invalid bitrate index, or the reserved
			// sample-rate index marks a false sync, and scanning goes on.
			if (versionBits == 1 || layerBits == 0 || bitrateIndex == 0 || bitrateIndex == 15 || sampleRateIndex == 3) {
				continue;
			}
			// Version bits 3, 2 and 0 mean MPEG-1, MPEG-2 (half sample rate) and MPEG-2.5 (quarter
			// rate); layer bits 3, 2 and 1 give layers 1, 2 and 3.
			boolean mpeg1 = versionBits == 3;
			int layer = 4 - layerBits;
			int bitrate = bitrateKbps(mpeg1, layer, bitrateIndex);
			int sampleRate = new int[] {44100, 48000, 32000}[sampleRateIndex];
			if (versionBits == 2) {
				sampleRate /= 2;
			} else if (versionBits == 0) {
				sampleRate /= 4;
			}
			// MPEG-2 and MPEG-2.5 Layer III frames carry 576 samples instead of 1152.
			int samplesPerFrame = layer == 1 ? 384 : (layer == 3 && !mpeg1 ? 576 : 1152);
			boolean mono = ((buffer[i + 3] >> 6) & 0x03) == 3;
			// In Layer III the side information lies between the 4-byte header and a Xing/Info
			// header; its size depends on the version and on the channel mode, where mode 3 is
			// mono.
			int sideInfo = layer != 3 ? 0 : (mpeg1 ? (mono ? 17 : 32) : (mono ? 9 : 17));
			int xing = i + 4 + sideInfo;
			if (xing + 12 <= read) {
				String marker = new String(buffer, xing, 4, LATIN1);
				// Flag bit 0 says the frame count field is present at xing + 8.
				if ((marker.equals("Xing") || marker.equals("Info")) && (buffer[xing + 7] & 0x01) != 0) {
					long frames = int32(buffer, xing + 8) & 0xFFFFFFFFL;
					if (frames > 0) {
						// For example, 1000 frames of 1152 samples at 44100 Hz give 1152000000 /
						// 44100 = 26122 ms.
						long ms = frames * samplesPerFrame * 1000L / sampleRate;
						tags.length = ms;
						// Bytes times 8 divided by milliseconds gives kbit/s: 4,000,000 bytes over
						// 250,000 ms give 128.
						tags.bitrate = ms > 0 ? (int) ((end - start) * 8 / ms) : bitrate;
						return;
					}
				}
			}
			// Without a VBR header, the first frame's bitrate is taken as constant: counting from
			// sync position i, 4,000,000 bytes at 128 kbit/s give 32,000,000 / 128 = 250,000 ms.
			tags.bitrate = bitrate;
			tags.length = (end - start - i) * 8L / bitrate;
			return;
		}
	}

	/**
	 * Looks up kbit/s by version group and layer. The caller rejects index 0 and 15, so index - 1
	 * stays within 0..13; for example, MPEG-1 Layer III index 9 gives 128.
	 */
	private static int bitrateKbps(boolean mpeg1, int layer, int index) {
		int[][] v1 = {
			{32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448},
			{32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384},
			{32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320}};
		int[][] v2 = {
			{32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256},
			{8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160},
			{8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}};
		return (mpeg1 ? v1 : v2)[layer - 1][index - 1];
	}

	/**
	 * Walks the RIFF chunks: fmt gives the byte rate, data the audio size, and a LIST of type INFO
	 * the text fields. A file that is not RIFF WAVE gives an empty TagData.
	 */
	private TagData readWav(File file) throws IOException {
		TagData tags = new TagData();
		RandomAccessFile raf = new RandomAccessFile(file, "r");
		try {
			byte[] head = new byte[12];
			if (raf.length() < 12) {
				return tags;
			}
			raf.readFully(head);
			if (!new String(head, 0, 4, LATIN1).equals("RIFF") || !new String(head, 8, 4, LATIN1).equals("WAVE")) {
				return tags;
			}
			long byteRate = 0;
			long dataSize = -1;
			long pos = 12;
			byte[] chunkHeader = new byte[8];
			// Each chunk is reached by seeking, so an unread body never matters; pos moves past
			// the header, the size and a pad byte when the size is odd.
			while (pos + 8 <= raf.length()) {
				raf.seek(pos);
				raf.readFully(chunkHeader);
				String id = new String(chunkHeader, 0, 4, LATIN1);
				// Masked so the 32-bit little-endian size reads as unsigned.
				long size = int32LE(chunkHeader, 4) & 0xFFFFFFFFL;
				long body = pos + 8;
				if (id.equals("fmt ") && size >= 16) {
					byte[] fmt = new byte[16];
					raf.readFully(fmt);
					// The byte rate sits at offset 8 of the fmt body, after the format tag, the
					// channel count and the sample rate.
					byteRate = int32LE(fmt, 8) & 0xFFFFFFFFL;
				} else if (id.equals("data")) {
					// Clipped to the bytes present, so a header claiming more data than the file
					// holds doesn't lengthen the track.
					dataSize = Math.min(size, raf.length() - body);
				} else if (id.equals("LIST") && size >= 4 && body + size <= raf.length()) {
					byte[] list = new byte[(int) size];
					raf.readFully(list);
					if (new String(list, 0, 4, LATIN1).equals("INFO")) {
						parseInfoList(list, tags);
					}
				}
				pos = body + size + (size & 1);
			}
			if (byteRate > 0) {
				// For example, CD audio at 176400 bytes/s gives 1411 kbit/s, and 10,584,000 data
				// bytes give 60000 ms.
				tags.bitrate = (int) (byteRate * 8 / 1000);
				if (dataSize > 0) {
					tags.length = dataSize * 1000 / byteRate;
				}
			}
		} finally {
			raf.close();
		}
		return tags;
	}

	/**
	 * Starts after the 4-byte INFO type. Each entry is an id, a little-endian size and a Latin-1
	 * value that may end in nulls, padded to an even size; a negative or overrunning size stops
	 * the walk.
	 */
	private void parseInfoList(byte[] list, TagData tags) {
		int pos = 4;
		while (pos + 8 <= list.length) {
			String id = new String(list, pos, 4, LATIN1);
			int size = int32LE(list, pos + 4);
			pos += 8;
			if (size < 0 || pos + size > list.length) {
				break;
			}
			String value = new String(list, pos, size, LATIN1);
			int zero = value.indexOf('\0');
			if (zero >= 0) {
				value = value.substring(0, zero);
			}
			value = value.trim();
			if (id.equals("INAM")) {
				tags.title = value;
			} else if (id.equals("IART")) {
				tags.artist = value;
			} else if (id.equals("IPRD")) {
				tags.album = value;
			} else if (id.equals("IGNR")) {
				tags.genre = value;
			} else if (id.equals("ICRD")) {
				tags.year = value.length() > 4 ? value.substring(0, 4) : value;
			} else if (id.equals("ICMT")) {
				tags.comment = value;
			} else if (id.equals("IMUS")) {
				tags.composer = value;
			} else if (id.equals("ITRK") || id.equals("IPRT")) {
				tags.trackNumber = parseInt(value);
			}
			pos += size + (size & 1);
		}
	}

	/**
	 * Length and bitrate of other formats that javax.sound.sampled reads (AIFF, AU).
	 */
	private void readSampledLength(File file, TagData tags) {
		// Any failure, including an unsupported format, leaves length and bitrate at 0.
		try {
			AudioFileFormat fileFormat = AudioSystem.getAudioFileFormat(file);
			AudioFormat format = fileFormat.getFormat();
			if (fileFormat.getFrameLength() > 0 && format.getFrameRate() > 0) {
				// For example, 441000 frames at 44100 frames/s give 10000 ms.
				tags.length = (long) (fileFormat.getFrameLength() * 1000L / format.getFrameRate());
			}
			if (format.getFrameSize() > 0 && format.getFrameRate() > 0) {
				// For example, 4-byte frames at 44100 frames/s give 1411 kbit/s.
				tags.bitrate = (int) (format.getFrameSize() * format.getFrameRate() * 8 / 1000);
			}
		} catch (Exception e) {
			// not a sampled audio file this JDK reads
		}
	}

	// ------------------------------------------------------------------ writing

	/**
	 * Writes the track's fields into the tags of its file.
	 */
	public boolean saveTags(Track3 track) {
		return writeTags(track, true);
	}

	/**
	 * Writes the track's fields into the tags of its file: an ID3v2.3 tag (and the ID3v1 tag when
	 * the file has one) for MP3 files, the INFO list for WAV files. With logErrors unset a failure
	 * is only reported by the result, as for files retried later.
	 */
	public boolean writeTags(Track3 track, boolean logErrors) {
		if (track == null || track.getPath() == null) {
			return false;
		}
		File file = new File(track.getPath());
		// A missing, directory or read-only file gives false before anything is opened.
		if (!file.isFile() || !file.canWrite()) {
			if (logErrors) {
				logger.warning("Can't write tags, file missing or read-only: " + file);
			}
			return false;
		}
		// Every field comes from the track, so an empty value removes that field from the file
		// instead of keeping the old one.
		TagData tags = new TagData();
		tags.title = track.getTitle();
		tags.artist = track.getArtist();
		tags.album = track.getAlbum();
		tags.genre = track.getGenre();
		tags.year = track.getYear();
		tags.comment = track.getComment();
		tags.composer = track.getComposer();
		tags.key = track.getKey();
		tags.trackNumber = track.getTrack();
		tags.tracksTotal = track.getTracksTotal();
		tags.bpm = track.getBpm();
		// Only the WAV and MP3/MP2 extensions are written, so an ID3-tagged file with another name
		// returns false even though it can be read.
		String name = file.getName().toLowerCase();
		try {
			if (name.endsWith(".wav") || name.endsWith(".wave")) {
				writeWav(file, tags);
				return true;
			}
			if (name.endsWith(".mp3") || name.endsWith(".mp2")) {
				writeMp3(file, tags);
				return true;
			}
			if (logErrors) {
				logger.info("Tags of this file type aren't written: " + file);
			}
			return false;
		} catch (IOException e) {
			if (logErrors) {
				logger.log(Level.WARNING, "Couldn't write tags of " + file, e);
			}
			return false;
		}
	}

	/**
	 * The new tag is always ID3v2.3. Frames of an old v2.3 tag without unsynchronisation or an
	 * extended header are kept unless rewritten; any other old tag is replaced without its
	 * remaining frames.
	 */
	private void writeMp3(File file, TagData tags) throws IOException {
		RandomAccessFile raf = new RandomAccessFile(file, "rw");
		try {
			long oldTagSize = 0;
			Map keptFrames = new LinkedHashMap();
			byte[] header = new byte[10];
			if (raf.length() >= 10) {
				raf.readFully(header);
				if (header[0] == 'I' && header[1] == 'D' && header[2] == '3') {
					int size = syncSafe(header, 6);
					// The whole old tag size, including the header and any footer, which is where
					// the audio starts.
					oldTagSize = 10 + size + ((header[5] & 0x10) != 0 ? 10 : 0);
					// Flags 0xC0 are unsynchronisation and the extended header, which
					// readRawFrames doesn't parse.
					if (header[3] == 3 && (header[5] & 0xC0) == 0) {
						byte[] body = new byte[(int) Math.min(size, raf.length() - 10)];
						raf.readFully(body);
						keptFrames = readRawFrames(body);
					}
				}
			}
			byte[] frames = buildId3v23Frames(tags, keptFrames);
			long audioLength = raf.length() - oldTagSize;
			// The tag is written in place when the frames plus a 10-byte header fit and the size
			// fits in 28 syncsafe bits. The new header declares oldTagSize - 10, which covers any
			// old footer as padding, so the audio never moves. For example, with an old tag of
			// 2058 bytes and 900 bytes of frames, the header size is 2048 and 1148 zero bytes
			// follow the frames.
			if (oldTagSize >= frames.length + 10 && oldTagSize - 10 <= 0x0FFFFFFF) {
				// fits into the old tag: write in place and pad the rest
				raf.seek(0);
				raf.write(id3v2Header((int) (oldTagSize - 10)));
				raf.write(frames);
				raf.write(new byte[(int) (oldTagSize - 10 - frames.length)]);
			} else {
				// Otherwise the rest of the file, audio and any ID3v1 tag, is held in memory and
				// written back after a new tag with TAG_PADDING zero bytes.
				byte[] audio = new byte[(int) audioLength];
				raf.seek(oldTagSize);
				raf.readFully(audio);
				raf.seek(0);
				raf.write(id3v2Header(frames.length + TAG_PADDING));
				raf.write(frames);
				raf.write(new byte[TAG_PADDING]);
				raf.write(audio);
				// Cuts off leftover bytes when the new file is shorter than the old one.
				raf.setLength(raf.getFilePointer());
			}
			// Runs after the rewrite, so it finds the ID3v1 tag at the file's new end.
			updateId3v1(raf, tags);
		} finally {
			raf.close();
		}
	}

	/**
	 * The frames of an ID3v2.3 tag by id, in their order, each with its header.
	 */
	private Map readRawFrames(byte[] body) {
		// Frames with the same id are grouped in one list, in order of first appearance. Each copy
		// includes its 10-byte header, so it can be written back unchanged. Scanning stops at
		// padding or at a size that overruns the body.
		Map frames = new LinkedHashMap();
		int pos = 0;
		while (pos + 10 <= body.length && body[pos] != 0) {
			String id = new String(body, pos, 4, LATIN1);
			int size = int32(body, pos + 4);
			if (size < 0 || pos + 10 + size > body.length) {
				break;
			}
			byte[] frame = new byte[10 + size];
			System.arraycopy(body, pos, frame, 0, frame.length);
			ArrayList sameId = (ArrayList) frames.get(id);
			if (sameId == null) {
				sameId = new ArrayList();
				frames.put(id, sameId);
			}
			sameId.add(frame);
			pos += 10 + size;
		}
		return frames;
	}

	/**
	 * Every managed id ends up as a key in written, with null for an empty field, so kept frames
	 * with those ids are dropped and clearing a field deletes its frame. Managed frames come
	 * first, then the kept ones in their old order.
	 */
	private byte[] buildId3v23Frames(TagData tags, Map keptFrames) throws IOException {
		Map written = new LinkedHashMap();
		putText(written, "TIT2", tags.title);
		putText(written, "TPE1", tags.artist);
		putText(written, "TALB", tags.album);
		putText(written, "TCON", tags.genre);
		putText(written, "TYER", tags.year);
		putText(written, "TCOM", tags.composer);
		putText(written, "TKEY", tags.key);
		if (tags.trackNumber > 0) {
			putText(written, "TRCK", tags.tracksTotal > 0 ? tags.trackNumber + "/" + tags.tracksTotal : String.valueOf(tags.trackNumber));
		} else {
			written.put("TRCK", null);
		}
		if (tags.bpm > 0) {
			// BPM is rounded to a whole number, so 127.6 is written as "128".
			putText(written, "TBPM", String.valueOf(Math.round(tags.bpm)));
		} else {
			written.put("TBPM", null);
		}
		if (tags.comment != null && tags.comment.length() > 0) {
			ByteArrayOutputStream comm = new ByteArrayOutputStream();
			// A comment that Latin-1 can't encode is written with encoding 1: a BOM, an empty
			// description with a two-byte terminator, another BOM, then the text in little-endian
			// order.
			boolean unicode = !LATIN1.newEncoder().canEncode(tags.comment);
			comm.write(unicode ? 1 : 0);
			// The language is always "eng" and the description empty; this frame replaces every
			// old COMM frame.
			comm.write(new byte[] {'e', 'n', 'g'});
			if (unicode) {
				comm.write(new byte[] {(byte) 0xFF, (byte) 0xFE, 0, 0, (byte) 0xFF, (byte) 0xFE});
				comm.write(tags.comment.getBytes("UTF-16LE"));
			} else {
				// Terminator of the empty description for Latin-1.
				comm.write(0);
				comm.write(tags.comment.getBytes(LATIN1));
			}
			written.put("COMM", frame("COMM", comm.toByteArray()));
		} else {
			written.put("COMM", null);
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Object o : written.values()) {
			if (o != null) {
				out.write((byte[]) o);
			}
		}
		for (Object o : keptFrames.entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			if (written.containsKey(entry.getKey())) {
				continue;
			}
			for (Object frame : (ArrayList) entry.getValue()) {
				out.write((byte[]) frame);
			}
		}
		return out.toByteArray();
	}

	/**
	 * Uses Latin-1 (encoding 0) when every character fits, otherwise UTF-16 (encoding 1) with a
	 * little-endian BOM; no terminating null is written.
	 */
	private void putText(Map frames, String id, String value) throws IOException {
		if (value == null || value.length() == 0) {
			frames.put(id, null);
			return;
		}
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		if (LATIN1.newEncoder().canEncode(value)) {
			data.write(0);
			data.write(value.getBytes(LATIN1));
		} else {
			data.write(1);
			data.write(new byte[] {(byte) 0xFF, (byte) 0xFE});
			data.write(value.getBytes("UTF-16LE"));
		}
		frames.put(id, frame(id, data.toByteArray()));
	}

	/**
	 * Builds a v2.3 frame: a 4-byte id, the plain big-endian size of the data and two zero flag
	 * bytes. For example, 300 data bytes give the size bytes 00 00 01 2C.
	 */
	private byte[] frame(String id, byte[] data) {
		byte[] frame = new byte[10 + data.length];
		System.arraycopy(id.getBytes(LATIN1), 0, frame, 0, 4);
		frame[4] = (byte) (data.length >>> 24);
		frame[5] = (byte) (data.length >>> 16);
		frame[6] = (byte) (data.length >>> 8);
		frame[7] = (byte) data.length;
		System.arraycopy(data, 0, frame, 10, data.length);
		return frame;
	}

	/**
	 * Builds a version 3.0 header with no flags; the size is split into four 7-bit groups, so 1524
	 * gives 00 00 0B 74 (11*128 + 116).
	 */
	private byte[] id3v2Header(int size) {
		return new byte[] {'I', 'D', '3', 3, 0, 0,
			(byte) ((size >> 21) & 0x7F), (byte) ((size >> 14) & 0x7F), (byte) ((size >> 7) & 0x7F), (byte) (size & 0x7F)};
	}

	/**
	 * Rewrites an existing ID3v1 tag at the end of the file with the new fields.
	 */
	private void updateId3v1(RandomAccessFile raf, TagData tags) throws IOException {
		// A file under 128 bytes, or one without "TAG" at the start of its last 128 bytes, is left
		// as it is.
		if (raf.length() < 128) {
			return;
		}
		byte[] v1 = new byte[128];
		raf.seek(raf.length() - 128);
		raf.readFully(v1);
		if (v1[0] != 'T' || v1[1] != 'A' || v1[2] != 'G') {
			return;
		}
		// Each field is zero-filled and cut to its width in Latin-1 bytes.
		putLatin1(v1, 3, 30, tags.title);
		putLatin1(v1, 33, 30, tags.artist);
		putLatin1(v1, 63, 30, tags.album);
		putLatin1(v1, 93, 4, tags.year);
		// Track numbers 1 to 255 use the ID3v1.1 layout; otherwise the comment takes all 30 bytes.
		if (tags.trackNumber > 0 && tags.trackNumber < 256) {
			putLatin1(v1, 97, 28, tags.comment);
			v1[125] = 0;
			v1[126] = (byte) tags.trackNumber;
		} else {
			putLatin1(v1, 97, 30, tags.comment);
		}
		int genre = com.solvato.id3.Id3Genres.getGenreIndex(tags.genre);
		// A genre that Id3Genres has no index for is stored as 255.
		v1[127] = (byte) (genre >= 0 ? genre : 255);
		raf.seek(raf.length() - 128);
		raf.write(v1);
	}

	/**
	 * Replaces the INFO list of a WAV file (or adds one at the end) and corrects the RIFF size.
	 */
	private void writeWav(File file, TagData tags) throws IOException {
		// The file is opened read-only. Every chunk except INFO lists, audio included, is copied
		// into memory, and the result is written through a temporary file.
		RandomAccessFile raf = new RandomAccessFile(file, "r");
		ByteArrayOutputStream chunks = new ByteArrayOutputStream();
		try {
			byte[] head = new byte[12];
			// A file shorter than 12 bytes makes readFully throw EOFException, so writeTags
			// returns false.
			raf.readFully(head);
			if (!new String(head, 0, 4, LATIN1).equals("RIFF") || !new String(head, 8, 4, LATIN1).equals("WAVE")) {
				throw new IOException("Not a RIFF WAVE file: " + file);
			}
			long pos = 12;
			byte[] chunkHeader = new byte[8];
			while (pos + 8 <= raf.length()) {
				raf.seek(pos);
				raf.readFully(chunkHeader);
				String id = new String(chunkHeader, 0, 4, LATIN1);
				long size = int32LE(chunkHeader, 4) & 0xFFFFFFFFL;
				long padded = size + (size & 1);
				// Clipped to what the file holds, so a truncated last chunk is copied as far as it
				// goes.
				long available = Math.min(padded, raf.length() - pos - 8);
				boolean infoList = false;
				if (id.equals("LIST") && size >= 4) {
					byte[] type = new byte[4];
					raf.readFully(type);
					infoList = new String(type, LATIN1).equals("INFO");
					// Seeks back to the chunk body, so a copied LIST keeps its type bytes.
					raf.seek(pos + 8);
				}
				if (!infoList) {
					chunks.write(chunkHeader);
					copy(raf, chunks, available);
				}
				// Counts the pad byte, so it steps over chunks the same way readWav does.
				pos += 8 + padded;
			}
		} finally {
			raf.close();
		}
		byte[] info = buildInfoList(tags);
		// The temporary file sits next to the original, with ".tagtmp" added to its name.
		File temp = new File(file.getParentFile(), file.getName() + ".tagtmp");
		OutputStream out = new FileOutputStream(temp);
		try {
			// The RIFF size counts "WAVE", the kept chunks and the new list, which goes after all
			// of them.
			long riffSize = 4 + chunks.size() + info.length;
			out.write(new byte[] {'R', 'I', 'F', 'F'});
			out.write(int32LEBytes((int) riffSize));
			out.write(new byte[] {'W', 'A', 'V', 'E'});
			chunks.writeTo(out);
			out.write(info);
		} finally {
			out.close();
		}
		// The original is deleted before the rename. If the delete fails, the temporary file is
		// removed; if the rename fails, the temporary file is kept and named in the exception.
		if (!file.delete()) {
			temp.delete();
			throw new IOException("Couldn't replace " + file);
		}
		if (!temp.renameTo(file)) {
			throw new IOException("Couldn't replace " + file + ", the audio is in " + temp);
		}
	}

	/**
	 * Only these eight fields are stored; key, BPM and total tracks get no INFO entry.
	 */
	private byte[] buildInfoList(TagData tags) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write(new byte[] {'I', 'N', 'F', 'O'});
		putInfo(body, "INAM", tags.title);
		putInfo(body, "IART", tags.artist);
		putInfo(body, "IPRD", tags.album);
		putInfo(body, "IGNR", tags.genre);
		putInfo(body, "ICRD", tags.year);
		putInfo(body, "ICMT", tags.comment);
		putInfo(body, "IMUS", tags.composer);
		if (tags.trackNumber > 0) {
			putInfo(body, "ITRK", String.valueOf(tags.trackNumber));
		}
		// When only the type was written there is no LIST at all, so writeWav leaves the file
		// without an INFO list.
		if (body.size() == 4) {
			return new byte[0];
		}
		ByteArrayOutputStream list = new ByteArrayOutputStream();
		list.write(new byte[] {'L', 'I', 'S', 'T'});
		// Every entry is padded to an even size, so the list body is always even and needs no pad
		// byte.
		list.write(int32LEBytes(body.size()));
		body.writeTo(list);
		return list.toByteArray();
	}

	/**
	 * The entry size counts the text and its null: "Hi" gives size 3 and one pad byte, 12 bytes in
	 * all. String.getBytes replaces characters that Latin-1 can't hold.
	 */
	private void putInfo(ByteArrayOutputStream out, String id, String value) throws IOException {
		if (value == null || value.length() == 0) {
			return;
		}
		byte[] text = value.getBytes(LATIN1);
		int size = text.length + 1;
		out.write(id.getBytes(LATIN1));
		out.write(int32LEBytes(size));
		out.write(text);
		out.write(0);
		if ((size & 1) != 0) {
			out.write(0);
		}
	}

	/**
	 * Stops early at end of file instead of failing.
	 */
	private void copy(RandomAccessFile raf, OutputStream out, long length) throws IOException {
		byte[] buffer = new byte[64 * 1024];
		long left = length;
		while (left > 0) {
			int n = raf.read(buffer, 0, (int) Math.min(buffer.length, left));
			if (n < 0) {
				break;
			}
			out.write(buffer, 0, n);
			left -= n;
		}
	}

	// ------------------------------------------------------------------ helpers

	private static int syncSafe(byte[] b, int off) {
		return ((b[off] & 0x7F) << 21) | ((b[off + 1] & 0x7F) << 14) | ((b[off + 2] & 0x7F) << 7) | (b[off + 3] & 0x7F);
	}

	/**
	 * Big-endian and signed; callers mask with 0xFFFFFFFFL where they need an unsigned value.
	 */
	private static int int32(byte[] b, int off) {
		return ((b[off] & 0xFF) << 24) | ((b[off + 1] & 0xFF) << 16) | ((b[off + 2] & 0xFF) << 8) | (b[off + 3] & 0xFF);
	}

	/**
	 * Little-endian and signed, so sizes above 0x7FFFFFFF come out negative unless masked.
	 */
	private static int int32LE(byte[] b, int off) {
		return (b[off] & 0xFF) | ((b[off + 1] & 0xFF) << 8) | ((b[off + 2] & 0xFF) << 16) | ((b[off + 3] & 0xFF) << 24);
	}

	private static byte[] int32LEBytes(int v) {
		return new byte[] {(byte) v, (byte) (v >>> 8), (byte) (v >>> 16), (byte) (v >>> 24)};
	}

	/**
	 * Drops each zero byte that follows 0xFF: FF 00 E0 becomes FF E0.
	 */
	private static byte[] removeUnsynchronisation(byte[] data) {
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
		for (int i = 0; i < data.length; i++) {
			out.write(data[i]);
			if ((data[i] & 0xFF) == 0xFF && i + 1 < data.length && data[i + 1] == 0) {
				i++;
			}
		}
		return out.toByteArray();
	}

	/**
	 * Reads a fixed-width field, cut at the first null and trimmed.
	 */
	private static String latin1(byte[] b, int off, int len) {
		String s = new String(b, off, len, LATIN1);
		int zero = s.indexOf('\0');
		return (zero >= 0 ? s.substring(0, zero) : s).trim();
	}

	private static void putLatin1(byte[] b, int off, int len, String value) {
		for (int i = 0; i < len; i++) {
			b[off + i] = 0;
		}
		if (value != null) {
			byte[] text = value.getBytes(LATIN1);
			System.arraycopy(text, 0, b, off, Math.min(len, text.length));
		}
	}

	/**
	 * Null or non-numeric text gives 0.
	 */
	private static int parseInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Returns first when it has text, else second when it has text, else first, which may be null
	 * or empty.
	 */
	private static String firstNonEmpty(String first, String second) {
		if (!isEmpty(first)) {
			return first;
		}
		return isEmpty(second) ? first : second;
	}

	/**
	 * The fields read from or written to a file's tags; null or 0 where the file holds none.
	 */
	static class TagData {
		String title;
		String artist;
		String album;
		String genre;
		String year;
		String comment;
		String composer;
		String key;
		int trackNumber;
		int tracksTotal;
		double bpm;
		/**
		 * In kbit/s.
		 */
		int bitrate;
		/**
		 * In milliseconds.
		 */
		long length;
	}

	/**
	 * An AudioTrack over a file whose tags were read; what the tags lack comes from the file name.
	 */
	static class TaggedFileTrack extends WaveTrack {

		/**
		 * The setters write into this object, so edits change it only, not the file.
		 */
		private final TagData tags;

		TaggedFileTrack(File file, TagData tags) {
			super(file);
			this.tags = tags;
		}

		@Override
		public String getArtist() {
			// An empty tag falls back to WaveTrack's value.
			return isEmpty(tags.artist) ? super.getArtist() : tags.artist;
		}

		@Override
		public void setArtist(String artist) {
			tags.artist = artist;
		}

		@Override
		public String getTitle() {
			return isEmpty(tags.title) ? super.getTitle() : tags.title;
		}

		@Override
		public void setTitle(String title) {
			tags.title = title;
		}

		@Override
		public String getAlbum() {
			// Never null: a missing album gives an empty string.
			return tags.album != null ? tags.album : "";
		}

		@Override
		public void setAlbum(String album) {
			tags.album = album;
		}

		@Override
		public String getGenre() {
			return tags.genre != null ? tags.genre : "";
		}

		@Override
		public void setGenre(String genre) {
			tags.genre = genre;
		}

		@Override
		public String getComment() {
			return tags.comment != null ? tags.comment : "";
		}

		@Override
		public void setComment(String comment) {
			tags.comment = comment;
		}

		@Override
		public int getBitrate() {
			// A non-positive value falls back to what WaveTrack gives.
			return tags.bitrate > 0 ? tags.bitrate : super.getBitrate();
		}

		@Override
		public long getDuration() {
			return tags.length > 0 ? tags.length : super.getDuration();
		}
	}
}
