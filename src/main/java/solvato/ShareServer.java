/*
 * Sends and receives files over TCP in a chunked stream where every chunk is an 8-byte length, a
 * 4-byte name, the data and a trailing 4-byte int. The constructor binds a server socket from
 * DEFAULT_PORT upward and starts a thread whose run loop accepts one connection at a time and
 * passes it to receiveTransfer. receiveTransfer walks the chunks, has prepareSaveDir pick a
 * directory, writes file bodies through receiveFileData and reports everything through the
 * callback. Sending starts in sendFiles, which opens a socket and gives it to an UploadTask that
 * writes the same chunk sequence with writeFileList, relativePath and the write*Chunk helpers. The
 * running counters and the cancelled-file set are shared between the receiving thread and callers
 * such as cancelFile.
 */
package solvato;

import java.awt.FileDialog;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

public class ShareServer implements Runnable {

	/**
	 * First port openServerSocket tries; if it is taken, the next higher ports are tried in turn.
	 */
	private static final int DEFAULT_PORT = 7795;
	
	/**
	 * Length written for int chunks; readNumber also reads any length from 3 to this value as an
	 * int.
	 */
	private static final int INT_LENGTH = 4; // bytes
	/**
	 * Block size for reads and writes, shared with UploadTask; it also caps the initial builder
	 * capacity in readString.
	 */
	static final int BUFFER_SIZE = 8192;
	/**
	 * Every string chunk is encoded and decoded with this charset on both sides.
	 */
	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * Each chunk name is four ASCII characters packed big-endian into an int, which is how the
	 * receive log unpacks them with %c; receiveTransfer dispatches on these values.
	 */
	private static final int CHUNK_STATUS = 0x41434B4E; //ACKN
	private static final int CHUNK_PORT = 0x704F5254; //pORT
	static final int CHUNK_LOCATION = 0x6C4F4341; //lOCA
	private static final int CHUNK_FILE_COUNT = 0x74434E54; //tCNT
	private static final int CHUNK_TOTAL_SIZE = 0x744C454E; //tLEN
	private static final int CHUNK_FILE_PATH = 0x61535354; //aSST
	private static final int CHUNK_FILE_SIZE = 0x73495A45; //sIZE
	private static final int CHUNK_DURATION = 0x64555241; //dURA
	private static final int CHUNK_TAG = 0x74455874; //tEXt
	private static final int CHUNK_IMAGE = 0x61504943; //aPIC
	static final int CHUNK_FILE_QUERY = 0x4E414D45; //NAME
	static final int CHUNK_FILE_DATA = 0x49444154; //IDAT
	static final int CHUNK_END = 0x49454E44; //IEND

	/**
	 * Sent in status chunks in reply to location and file-query chunks; only STATUS_ACCEPTED lets
	 * the transfer or file go on.
	 */
	static final int STATUS_ACCEPTED = 202;
	private static final int STATUS_BAD_REQUEST = 400;
	private static final int STATUS_FORBIDDEN = 403;
	static final int STATUS_UNSUPPORTED = 415;
	private static final int STATUS_INSUFFICIENT_STORAGE = 507;

	/**
	 * A set of cancelled files.
	 */
	private final HashSet cancelledFiles = new HashSet();
	/**
	 * Target directory for received files. It stays set between transfers, so a location code
	 * other than the file-chooser one reuses the last directory.
	 */
	private File saveDir;

	/**
	 * Read timeout applied in run to each accepted socket, so a stalled sender makes a read fail
	 * instead of blocking.
	 */
	private int receiveTimeout = 30000; // ms
	/**
	 * Read timeout for sockets opened by sendFiles, bounding how long UploadTask waits for each
	 * status reply.
	 */
	private int sendTimeout = 60000; // ms
	private int progress;
	private int rate;
	/**
	 * Files sent/received so far.
	 */
	private int totalFileCount;
	/**
	 * Files received so far.
	 */
	private int fileIndex;

    /**
     * Running sum of announced total sizes. A total-size chunk adds to it, and a rejected or
     * finished transfer subtracts that amount again.
     */
    private long totalBytes;

    /**
     * Passed to the callback with progress events and reduced by the transfer's total size after a
     * successful receive.
     */
    private long transferredBytes;

    /**
	 * Callback instance.
	 */
	BonjourService callback;

	/**
	 * Non-null while listening. run loops until it is null or accept fails, and setListening
	 * closes and clears it to stop.
	 */
	private ServerSocket serverSocket;
	private Thread serverThread;

	Logger logger = Logger.getLogger(getClass().getName());
	
	/**
	 * Creates the file transfer server and starts listening for incoming transfers.
	 *
	 * @param callback callback
	 */
	protected ShareServer(BonjourService callback) {
		this.callback = callback;
		// Listening starts inside the constructor, so the callback is assigned first because
		// setListening may post a message through it when no port is free.
		setListening(true);
	}

	/**
	 * Read an integer of given chunk 'length' in 1/2/4/8-bytes depending on
	 * the length.
	 *
	 * @param dis data stream
	 * @param length chunk data length
	 * @return int value
	 * @throws IOException
	 */
	private static Number readNumber(DataInputStream dis, long length) throws IOException {
		// Picks the read width from the chunk length: 1 reads a byte, 2 a short, 3 or 4 an int and
		// anything larger a long. writeLongChunk's length 8 therefore reads a long, and a length
		// of 0 or less consumes nothing and yields 0.
		if (length <= 0) {
			return 0;
		} else if (length <= 1) {
			return dis.readByte(); // -128 - 127
		} else if (length <= 2) {
			return dis.readShort(); // -32768 - 32767
		} else if (length <= INT_LENGTH) {
			return dis.readInt(); // -2^31 - (2^31 - 1)
		} else {
			return dis.readLong();
		}
	}

	/**
	 * Read a string using UTF-8 encoding. Of given chunk 'length' in byte.
	 *
	 * @param dis data stream
	 * @param length chunk data length
	 * @return string value
	 * @throws IOException 
	 */
	private static String readString(DataInputStream dis, long length) throws IOException {
		assert length <= Integer.MAX_VALUE;
		if (length < 0) {
			throw new IOException("Invalid chunk length: " + length);
		}
		// Capacity is capped at BUFFER_SIZE so a large declared length does not preallocate a
		// large builder.
		final StringBuilder result = new StringBuilder((int) Math.min(length, BUFFER_SIZE));
		final byte[] buf = new byte[BUFFER_SIZE];
		int bytesRead;
		// Loops because read may return fewer bytes than asked. Each block is decoded and
		// appended, and if the stream ends before length bytes arrive, EOFException is thrown.
		while (length > 0) {
			bytesRead = dis.read(buf, 0, (int) Math.min(buf.length, length));
			if (bytesRead < 0) {
				throw new EOFException();
			}
			result.append(new String(buf, 0, bytesRead, UTF8));
			length -= bytesRead;
		}
		return result.toString();
	}

	/**
	 * Read a status chunk from given data stream.
	 *
	 * @param dis data stream
	 * @return the status value, or {@link #STATUS_BAD_REQUEST} if the chunk is not a status chunk
	 * @throws IOException
	 */
	static int readIntChunk(DataInputStream dis) throws IOException {
		// Reads the 8-byte length, then the name. If the name is not the status name, 400 is
		// returned after only these 12 bytes, leaving the data and trailer unread.
		long length = dis.readLong();
		if (dis.readInt() != CHUNK_STATUS) {
			return STATUS_BAD_REQUEST;
		}
		int value = readNumber(dis, length).intValue();
		// Discards the trailing int so the stream is positioned at the next chunk header.
		dis.readInt();
		return value;
	}

	/**
	 * Send/write an integer value as chunk data to given data stream.
	 *
	 * @param dos data stream
	 * @param name the chunk name
	 * @param value the integer value
	 * @throws IOException
	 */
	static void writeIntChunk(DataOutputStream dos, int name, int value) throws IOException {
		// The assertion limits which names carry int data and is checked only when assertions are
		// enabled.
		assert name == CHUNK_STATUS
				 || name == CHUNK_PORT
				 || name == CHUNK_LOCATION
				 || name == CHUNK_FILE_COUNT;

		// Every int chunk is 20 bytes: length 4 as a long (8), name (4), value (4) and a zero
		// trailer (4). A 202 status reply is one example.
		dos.writeLong(INT_LENGTH);
		dos.writeInt(name);
		dos.writeInt(value);
		dos.writeInt(0);

	}

	/**
	 * Send/write a long value as chunk data to given data stream.
	 *
	 * @param dos data stream
	 * @param name the chunk name
	 * @param value the integer value
	 * @throws IOException
	 */
	private static void writeLongChunk(DataOutputStream dos, int name, long value) throws IOException {
		assert name == CHUNK_FILE_SIZE
				 || name == CHUNK_DURATION
				 || name == CHUNK_TOTAL_SIZE;

		// Length is 64 / 8 = 8, which readNumber maps to readLong on the receiving side; the whole
		// chunk is 24 bytes.
		dos.writeLong(Long.SIZE / Byte.SIZE);
		dos.writeInt(name);
		dos.writeLong(value);
		dos.writeInt(0);
	}

	/**
	 * Send/write an string as chunk data to given data stream.
	 *
	 * @param dos data stream
	 * @param name the chunk name
	 * @param value the string value
	 * @throws IOException
	 */
	static void writeStringChunk(DataOutputStream dos, int name, String value) throws IOException {
		assert name == CHUNK_FILE_PATH
				 || name == CHUNK_TAG
				 || name == CHUNK_FILE_QUERY
				 || name == CHUNK_END;

		// A null value becomes a zero-length chunk, which serves as the end marker and as the
		// empty path that closes the file list. The length is the UTF-8 byte count, not the
		// character count, so a two-byte character counts 2.
		final byte[] data = (value == null) ? new byte[0] : value.getBytes(UTF8);

		dos.writeLong(data.length);
		dos.writeInt(name);
		dos.write(data);
		dos.writeInt(0);
	}
	
	/**
	 * Send/write a tag chunk as data chunk to given data stream.
	 *
	 * @param dos data stream
	 * @param key the tag key
	 * @param value the tag value
	 * @throws IOException
	 */
	static void writeTagChunk(DataOutputStream dos, String key, String value) throws IOException {
		assert key != null && key.length() > 0 && key.indexOf('\0') < 0;
		// Key and value are joined by a NUL character into one tag chunk, for example "Artist",
		// NUL, then the value. receiveTransfer splits at the first NUL, so the key must not
		// contain one.
		writeStringChunk(dos, CHUNK_TAG, key.concat("\0").concat(value));
	}

	/**
	 * Skip 'count' number of bytes in given data stream.
	 *
	 * @param dis data stream
	 * @param count number of bytes
	 * @throws IOException
	 */
	static void skipBytes(DataInputStream dis, long count) throws IOException {
		final byte[] buf = new byte[BUFFER_SIZE];
		// A count of -1 drains only what available() reports, without blocking; UploadTask uses
		// this before closing. Any other count reads and discards exactly that many bytes and
		// throws EOFException if the stream ends first.
		if (count == -1) {
			while (dis.available() > 0) {
				dis.read(buf);
			}
		} else {
			while (count > 0) {
				int n = dis.read(buf, 0, (int) Math.min(count, buf.length));
				if (n < 0) {
					throw new EOFException();
				}
				count -= n;
			}
		}
	}

	/**
	 * Return a File instance in the same directory as given 'file', named
	 * in the form of "filename (number).ext".
	 *
	 * @param file target file
	 * @param number for the numbering
	 * @return target file instance
	 */
	public static File numberedFile(File file, int number) {
		return new File(file.getParent(), numberedName(file.getName(), number));
	}

	/**
	 * Return a filename base on given 'filename' and associated 'number'.
	 *
	 * @param filename for the file
	 * @param number for the numbering
	 * @return new unique filename
	 */
	public static String numberedName(String filename, int number) {
		// The number goes before the last dot, so "a.tar.gz" with 2 gives "a.tar (2).gz". With a
		// dot only at index 0, or no dot, the number is appended, so ".hidden" gives ".hidden
		// (2)".
		int index = filename.lastIndexOf('.');
		if (index > 0) {
			return filename.substring(0, index) + " (" + number + ")" + filename.substring(index);
		} else {
			return filename + " (" + number + ")";
		}
	}

	/**
	 * Returns the first name in saveDir that does not exist yet: the plain name, then "name (2)"
	 * through "name (999)". It returns null once all are taken, and null or empty names become
	 * "Unknown".
	 */
	private File uniqueFile(File saveDir, String filename) {
		if (filename == null || filename.length() <= 0) {
			filename = "Unknown";
		}

		String candidate = filename;
		int i=2;
		while (i<1000) {
			File file = new File(saveDir, candidate);
			if (!file.exists()) {
				return file;
			}
			// Numbering always starts from the original name, so numbers replace each other rather
			// than stacking up.
			candidate = numberedName(filename, i++);
		}
		return null;
	}

	/**
	 * Open an available server socket between 'startPort' and Max port number.
	 *
	 * @param startPort start port number
	 * @return server socket or null if no available port.
	 */
	private ServerSocket openServerSocket(int startPort) {

		int port = startPort;

		while (port <= 65535) {
			try {
				ServerSocket server = new ServerSocket(port);
				logger.info("Server started at port " + server.getLocalPort());
				return server;
			} catch (IOException e) {
				// Port 0 asks the system for any free port, so a failure there returns null at
				// once instead of moving on to port 1.
				if (port == 0) {
					return null;
				}
				port++;
			}
		}
		return null;
	}

	/**
	 * Connections are handled one after another on this thread, so a second sender waits in the
	 * accept backlog until the current transfer ends. Closing the server socket makes accept
	 * throw, which ends the loop.
	 */
	public void run() {
		while (serverSocket != null) {
			try {
				Socket socket = serverSocket.accept();
				if (socket != null) {
					// The timeout makes a silent sender fail the transfer with an IOException
					// instead of holding the server thread forever.
					socket.setSoTimeout(receiveTimeout);
					receiveTransfer(socket);
				}
			} catch (IOException e) {
				break;
			}
		}
	}

	protected void setListening(boolean start) {
		// Does nothing when asked to start while already listening, or to stop while stopped.
		if (start && serverSocket == null) {
			serverSocket = openServerSocket(DEFAULT_PORT);
			// When no port can be bound, the user is told and no thread is started.
			if (serverSocket == null) {
				callback.postMessage("Can not receive files. No ports available.");
				logger.severe("Can not receive files. No ports available.");
				return;
			}

			// The thread starts only after serverSocket is assigned, because run exits immediately
			// when it is null.
			new Thread(this).start();
		} else if (!start && serverSocket != null) {
			try {
				serverSocket.close();
				// The field is cleared only after a successful close; if close throws, the field
				// still refers to the socket.
				serverSocket = null;
			} catch (IOException e) {
				logger.log(Level.WARNING, "", e);
			}
		}
	}

	public void setReceiveTimeout(int receiveTimeout) {
		this.receiveTimeout = receiveTimeout;
	}

	public void setSendTimeout(int sendTimeout) {
		this.sendTimeout = sendTimeout;
	}

	/**
	 * Progress (percent) of the current transfer, as set by the sharing service.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
	}

	/**
	 * Transfer rate of the current transfer, as set by the sharing service.
	 */
	public void setRate(int rate) {
		this.rate = rate;
	}

	/**
	 * Send files to receiver. The process is done in a separate thread.
	 *
	 * @param baseDir base directory the relative paths are computed from
	 * @param files the list of files
	 * @param saveLocation where to save
	 * @return <code>true</code> if the upload has been started.
	 */
	protected boolean sendFiles(final File baseDir, final ArrayList files, final TransferCallback saveLocation) {

		// A negative port from the callback means no receiver has been resolved yet.
		if (this.callback.getPort() < 0) {
			this.callback.postMessage("No receiver selected.");
			return false;
		}

		final Socket socket;
		final DataOutputStream dos;
		final DataInputStream dis;
		try {
			// A connection failure is reported and returns false before any task exists. On
			// success the socket and both streams belong to the UploadTask, which closes them.
			socket = new Socket(callback.getAddress(), callback.getPort());
			socket.setSoTimeout(sendTimeout);
			dos = new DataOutputStream(socket.getOutputStream());
			dis = new DataInputStream(socket.getInputStream());
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
			callback.postMessage(e.getMessage());
			return false;
		}

		UploadTask task = new UploadTask(this, dos, baseDir, files, saveLocation, dis, socket);
		// execute runs the upload on a worker thread, so this returns true once the task is
		// started, not when the files have arrived.
		task.execute();

		return true;
	}

	/**
	 * Write the file list to given data stream.
	 *
	 * @param dos data stream
	 * @param baseDir base directory the relative paths are computed from
	 * @param files the list of files
	 * @return total size of the listed files in bytes
	 * @throws IOException 
	 */
	long writeFileList(DataOutputStream dos, File baseDir, ArrayList files) throws IOException {

		int validFileCount = 0;
		long totalSize = 0;
		for (Iterator i = files.iterator(); i.hasNext();) {
			File file = (File) i.next();
            // Directories, missing files and empty files are skipped and left out of the count and
            // total. UploadTask applies the same filter, so the announced list matches what is
            // sent.
            final long fileSize = (file.isFile()) ? file.length() : 0;
			if (fileSize <= 0) {
				continue;
			}
			validFileCount++;
			totalSize += fileSize;

			// Each entry is a path chunk followed by a size chunk; the receiver reports the
			// previous entry whenever it sees the next path.
			writeStringChunk(dos, CHUNK_FILE_PATH, relativePath(baseDir, file));
			writeLongChunk(dos, CHUNK_FILE_SIZE, fileSize);
		}

		if (validFileCount > 0) {
			// The trailing empty path makes the receiver report the last listed entry; it is left
			// out when nothing was listed.
			writeStringChunk(dos, CHUNK_FILE_PATH, null);
		}

		// Example: files of 10, 0 and 30 bytes give a count of 2 and a total of 40.
		writeIntChunk(dos, CHUNK_FILE_COUNT, validFileCount);
		writeLongChunk(dos, CHUNK_TOTAL_SIZE, totalSize);

		return totalSize;
	}

	/**
	 * Return relative path for given 'file' and 'baseDir'.
	 *
	 * @param baseDir base directory
	 * @param file regarding file
	 * @return relative path
	 */
	String relativePath(File baseDir, File file) {
		// Every occurrence of the base path text is removed from the parent path before the name
		// is joined on. With base /m, /m/a/b.mp3 gives "/a/b.mp3", which becomes "a/b.mp3" once
		// the leading separator is dropped; /m/b.mp3 gives "b.mp3".
		String relPath = file.getParent().replace(baseDir.getPath(), "") + File.separator + file.getName();
		if (relPath.startsWith(File.separator)) {
			relPath = relPath.substring(1);
		}
		return relPath;
	}

	/**
	 * Receive file(s) transfer from given socket.
	 *
	 * @param socket the socket
	 * @return <code>true</code> if successfully received
	 */
	private boolean receiveTransfer(Socket socket) {

		if (socket == null || socket.isClosed()) {
			return false;
		}

				// These hold the count and size this transfer announced, so they can be taken back
				// out of the shared counters when it is rejected or finished.
				int fileCount = 0;
				long totalSize = 0;
				boolean transferred = true;
				DataInputStream dis = null;
				DataOutputStream dos = null;
				try {
					dis = new DataInputStream(socket.getInputStream());
					dos = new DataOutputStream(socket.getOutputStream());
					// Metadata for the file most recently named by a path chunk; it is reset
					// whenever a new path arrives.
					String currentFilePath = null;
					long currentFileSize = 0;
					long currentFileDuration = 0;
					String currentFileArtist = null;
					String currentFileTitle = null;
					BufferedImage currentFileImage = null;
					int chunkName;

					// Handles chunks in stream order. Each branch must consume the data and the
					// trailing int so that the next readLong lands on a chunk header.
					chunks: do {
						try {
							final long chunkLength = dis.readLong();
							chunkName = dis.readInt();
							// The log unpacks the name into its four characters, high byte first.
							logger.info(String.format("Chunk %c%c%c%c with length %d receiving...",
									(((chunkName >> 24) & 0xFF)),
									(((chunkName >> 16) & 0xFF)),
									(((chunkName >> 8) & 0xFF)),
									((chunkName & 0xFF)),
									chunkLength));

							if (chunkName == CHUNK_FILE_COUNT) {
								fileCount = readNumber(dis, chunkLength).intValue();
								dis.readInt();
								// The count is added to the shared running total and removed again
								// when the transfer ends or is rejected.
								totalFileCount += fileCount;
							
							} else if (chunkName == CHUNK_TOTAL_SIZE) {
								totalSize = readNumber(dis, chunkLength).longValue();
								dis.readInt();
								totalBytes += totalSize;

							} else if (chunkName == CHUNK_LOCATION) {
								// An event with code 12 is posted before the save directory is
								// chosen.
								callback.postFileEvent(12, null, transferredBytes, totalBytes, fileIndex, totalFileCount);

								int saveLocationCode = readNumber(dis, chunkLength).intValue();
								dis.readInt();
								// The total is already known here because the sender writes the
								// total-size chunk before the location chunk, and prepareSaveDir
								// uses it for the free-space check.
								int status = prepareSaveDir(saveLocationCode, totalSize);

								// A rejected transfer takes back the counts it added.
								if (status != STATUS_ACCEPTED) {
									totalFileCount -= fileCount;
									totalBytes -= totalSize;
									transferred = false;
								}

								// The status is written before breaking so that the sender's
								// readIntChunk gets an answer either way.
								writeIntChunk(dos, CHUNK_STATUS, status);
								if (!transferred) {
									break chunks;
								}

							} else if (chunkName == CHUNK_FILE_QUERY) {
								// The queried path becomes the target of the data chunk that
								// follows.
								currentFilePath = readString(dis, chunkLength);
								dis.readInt();
								// A query is answered 202 or 415. A cancelled entry is consumed by
								// isNotCancelled, so that name is refused once.
								int status = isNotCancelled(currentFilePath) ? STATUS_ACCEPTED : STATUS_UNSUPPORTED;
								writeIntChunk(dos, CHUNK_STATUS, status);

							} else if (chunkName == CHUNK_FILE_PATH) {
								// Before the new path is taken, the metadata gathered for the
								// previous path is posted as a track event; the first path has
								// nothing to post.
								if (currentFilePath != null && currentFilePath.length() > 0) {
									callback.postTrackEvent(currentFilePath, currentFileSize, currentFileDuration, currentFileArtist, currentFileTitle, currentFileImage);
								
								} 
								//update current filename for new file
								currentFilePath = readString(dis, chunkLength);
								
								currentFileDuration = currentFileSize = 0;
								currentFileArtist = currentFileTitle = null;
								currentFileImage = null;
								dis.readInt();

							} else if (chunkName == CHUNK_FILE_SIZE) {
								currentFileSize = readNumber(dis, chunkLength).longValue();
								dis.readInt();

							} else if (chunkName == CHUNK_DURATION) {
								currentFileDuration = readNumber(dis, chunkLength).longValue();
								dis.readInt();
								
							} else if (chunkName == CHUNK_TAG) {
								String tagKey = null;
								String tagValue = readString(dis, chunkLength);
								dis.readInt();
								int sep = tagValue.indexOf('\0');
								// sep > 0 requires a non-empty key. Without a NUL the whole text
								// stays the value and tagKey stays null, so nothing is kept; only
								// non-empty Artist and Title values are stored.
								if (sep > 0) {
									tagKey = tagValue.substring(0, sep);
									tagValue = tagValue.substring(sep + 1);
								}
								if ("Artist".equals(tagKey) && tagValue.length() > 0) {
									currentFileArtist = tagValue;
								} else if ("Title".equals(tagKey) && tagValue.length() > 0) {
									currentFileTitle = tagValue;
								}
								
							} else if (chunkName == CHUNK_IMAGE) {
								// The picture is read fully into memory before decoding, and a
								// negative length is rejected first.
								if (chunkLength < 0) {
									throw new IOException("Invalid chunk length: " + chunkLength);
								}
								ByteArrayOutputStream imageData = new ByteArrayOutputStream();
								final byte[] imageBuf = new byte[BUFFER_SIZE];
								long imageRemaining = chunkLength;
								while (imageRemaining > 0) {
									int n = dis.read(imageBuf, 0, (int) Math.min(imageBuf.length, imageRemaining));
									if (n < 0) {
										throw new EOFException();
									}
									imageData.write(imageBuf, 0, n);
									imageRemaining -= n;
								}
								byte[] imageBytes = imageData.toByteArray();
								dis.readInt();
								try {
									// ImageIO.read returns null for unknown formats, and any
									// thrown error is ignored, so a bad picture never stops the
									// transfer.
									currentFileImage = ImageIO.read(new ByteArrayInputStream(imageBytes));
								} catch (Throwable t) {}
								
							} else if (chunkName == CHUNK_FILE_DATA) {
								// The data chunk's length is the file size; the bytes go to the
								// path named by the preceding query or path chunk.
								receiveFileData(dis, chunkLength, currentFilePath);
								dis.readInt();
								
							} else if (chunkName == CHUNK_END) {
								break chunks;
								
							} else {
								//unrecognized chunk: skip data and trailing int
								logger.info(String.format("Unknown chunk %c%c%c%c with length %d received.",
										(((chunkName >> 24) & 0xFF)),
										(((chunkName >> 16) & 0xFF)),
										(((chunkName >> 8) & 0xFF)),
										((chunkName & 0xFF)),
										chunkLength));
								// Adding 4 also skips the trailing int, which keeps the stream
								// aligned on the next header.
								skipBytes(dis, chunkLength + 4);
							}

						} catch (IOException e) {

							logger.log(Level.WARNING, "", e);
							
							String message = e.getMessage();
							// An EOFException usually has no message, so a fixed text is shown in
							// its place.
							if (message == null && e instanceof EOFException) {
								message = "Transfer ended unexpected.";
							}
							callback.postMessage(message);
							// A read error ends only the loop; the finally below still closes the
							// connection.
							transferred = false;
							break chunks;
						}
					} while (chunkName != CHUNK_END);
				} catch (IOException e) {

					// Only a failure to get the socket streams reaches here, and it returns false
					// without touching the counters.
					logger.log(Level.WARNING, "", e);
					callback.postMessage(e.getMessage());
					return false;

				} finally {
					// Output, input and socket are closed whatever happened, and errors while
					// closing are ignored.
					try {
						if (dos != null) {
							dos.close();
						}
						if (dis != null) {
							dis.close();
						}
						if (socket != null) {
							socket.close();
						}
					} catch (IOException e) {
					}
				}

				if (transferred) {
					// After a complete transfer an event with code 13 is posted, then this
					// transfer's announced count and size are removed from the running counters.
					callback.postFileEvent(13, null, totalBytes, transferredBytes, totalFileCount, fileIndex);
					totalFileCount -= fileCount;
					fileIndex -= fileCount;
					totalBytes -= totalSize;
					transferredBytes -= totalSize;
				}
		return transferred;
	}

	/**
	 * Returns the status for a location chunk: 403 when no directory is available, 507 when the
	 * announced total exceeds the free space, otherwise 202, leaving saveDir ready for
	 * receiveFileData.
	 */
	private int prepareSaveDir(int saveLocationCode, long totalSize) {
		// Only the file-chooser code changes the directory, preferring a file the callback
		// supplies over asking the user; any other code keeps saveDir from earlier transfers.
		if (saveLocationCode == TransferCallback.UPLOAD_LOCATION_USER_FILECHOOSER.code) {
			if (callback.getShareFile() != null) {
				saveDir = callback.getShareFile();
			} else {
				// The previous saveDir is offered as the dialog's starting directory.
				saveDir = chooseSaveDirectory(saveDir);
			}
		}
		if (saveDir == null) {
			callback.postMessage("Download canceled.");
			return STATUS_FORBIDDEN;
		}
		
		//a file has been selected instead of a directory
		if (saveDir.isFile()) {
			// A chosen file stands for its parent directory.
			saveDir = saveDir.getParentFile();
		}

		saveDir.mkdirs();

		// mkdirs above creates missing directories, and the check runs only if saveDir is a
		// directory afterwards. Example: 5,000,000,000 bytes announced with 2,000,000,000 free
		// gives 507; a total of 0 skips the check.
		if (totalSize > 0 && saveDir.isDirectory()
				&& totalSize > saveDir.getFreeSpace()) {
			callback.postMessage("Not enough free space.");
			return STATUS_INSUFFICIENT_STORAGE;
		}

		return STATUS_ACCEPTED;
	}

	private static File chooseSaveDirectory(File downloadDir) {
		
		// With no earlier directory, the dialog starts in the music directory from
		// FileSystemUtils.
		if (downloadDir == null) {
			downloadDir = FileSystemUtils.getMusicDir();
		}
		
		File fileChosen = null;
			
		FileChooserDialog dialog
				= new FileChooserDialog(GuiUtils.getActiveFrame(), FileDialog.SAVE,
						"Save Files to...", downloadDir, false);
		fileChosen = dialog.showDialog();
		
		return fileChosen;
	}
	
	private boolean isNotCancelled(String filename) {
		// A null or empty name counts as cancelled, so its query is answered 415.
		if (filename == null || filename.length() <= 0) {
			return false;
		} else {
			final File file = new File(filename);

			// Removing the entry makes a cancellation apply once, so a later query for the same
			// path is accepted again. Matching uses File equality, which compares path names, so
			// the File given to cancelFile must have the same path.
			synchronized (cancelledFiles) {
				if (cancelledFiles.contains(file)) {
					cancelledFiles.remove(file);
					return false;
				} else {
					return true;
				}
			}
		}
	}

	/**
	 * Download content of a file from given data stream.
	 *
	 * @param dis data stream
	 * @param fileSize size of the regarding file
	 * @param filePath filename of the regarding file relative to saveDir
	 * @throws IOException 
	 */
	private void receiveFileData(DataInputStream dis, long fileSize, String filePath) throws IOException {

		// Existing files are never overwritten: if "a.mp3" exists, the data goes to "a (2).mp3".
		File file = uniqueFile(saveDir, filePath);
		if (file == null) {
			throw new IOException("No free file name for: " + filePath);
		}
		// Canonical paths are compared before anything is written, so a name whose path resolves
		// outside saveDir, for example through ".." segments, is rejected.
		if (!isInsideDirectory(saveDir != null ? saveDir : new File(""), file)) {
			throw new IOException("Invalid file path: " + filePath);
		}
		// Data goes to a ".part" file and is renamed only when complete, so a file under its final
		// name is always a finished one.
		File tmpFile = new File(file.getPath() + ".part");
		// Creates any subdirectories named in the relative path.
		tmpFile.getParentFile().mkdirs();
		
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tmpFile));
		
		final byte[] buffer = new byte[BUFFER_SIZE];
		int dataLength;
		
		long totalReceived = 0;
		int lastProgress = 0;

		// fileIndex counts received files and is reported with every event of this file.
		fileIndex++;
		callback.postFileEvent(14, file, totalReceived, fileSize, fileIndex, totalFileCount);

		// Each read asks for at most the bytes still owed, so the chunk's trailing int is never
		// consumed here.
		while (totalReceived < fileSize) {
			dataLength = dis.read(buffer, 0, (int) Math.min(buffer.length, fileSize - totalReceived));
			if (dataLength > 0) {
				bos.write(buffer, 0, dataLength);
				totalReceived += dataLength;
			}

			//update progressbar only when percent different
			if (fileSize > 0) {
				// Example: for a 200,000-byte file, the first 8,192 bytes give round(4.096) = 4,
				// which differs from 0, so an event is posted; later events fire only when the
				// rounded percent changes.
				int currentProgress = Math.round(totalReceived * 100f / fileSize);
				if (currentProgress != lastProgress) {
					callback.postFileEvent(15, file, totalReceived, fileSize, fileIndex, totalFileCount);
					lastProgress = currentProgress;
				}
			}

			boolean isCancelled = false;
			synchronized (cancelledFiles) {
				isCancelled = cancelledFiles.contains(file);
			}
			// The cancelled set is checked after every block. A cancellation or an early end of
			// stream deletes the partial file and closes the input, so the caller's next read
			// fails and ends the transfer.
			if (isCancelled || dataLength < 0) {
				//discard the partial file and abort the transfer
				cancelledFiles.remove(file);
				bos.close();
				tmpFile.delete();
				dis.close();
				return;
			}
		}
		bos.close();

		// An empty file already at the target name is removed before the rename.
		if (file.isFile() && file.length() <= 0) {
			file.delete();
		}
		tmpFile.renameTo(file);
		
		// The closing event with code 16 carries the received byte count.
		callback.postFileEvent(16, file, totalReceived, fileSize, fileIndex, totalFileCount);
	}

	/**
	 * Check whether given 'file' lies below the directory 'dir'.
	 *
	 * @param dir the directory
	 * @param file the file
	 * @return <code>true</code> if the file is located inside the directory
	 * @throws IOException
	 */
	private static boolean isInsideDirectory(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		// The separator is appended so that "/save" does not match a sibling such as "/saved/x";
		// canonical paths have ".." and links resolved before the comparison.
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * Cancel receiving of given 'file'.
	 *
	 * @param file the file
	 */
	protected void cancelFile(File file) {
		// The set is read by isNotCancelled before the data starts and by the receive loop while
		// data arrives; a null file is ignored.
		if (file != null) {
			synchronized (cancelledFiles) {
				cancelledFiles.add(file);
			}
		}
	}

	/**
	 * Returns the port on which the server is listening currently.
	 *
	 * @return port number
	 */    
	protected int getPort() {
		// Reports the port actually bound, which is above DEFAULT_PORT when lower ports were
		// taken.
		return serverSocket.getLocalPort();
	}

	/**
	 * Prints the hexadecimal constant declaration of a four-character chunk code.
	 */
	public static void printChunkCode(String[] args) {
		// Ignores its argument and prints a declaration line for the hard-coded code, with each
		// character's value as two hex digits in order, matching the big-endian packing of the
		// chunk constants.
		String code = "aSST";
		System.out.println(
				String.format(" = 0x%02X%02X%02X%02X; //%s", 
					(int) code.charAt(0),
					(int) code.charAt(1),
					(int) code.charAt(2),
					(int) code.charAt(3),
					code));
	}
	
}
