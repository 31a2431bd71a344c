/*
 * Runs the sending side of a transfer on a SwingWorker background thread, using the socket and
 * streams opened by ShareServer.sendFiles. It first announces the file list and save location and
 * waits for an accepted status. Then, for each regular non-empty file, it asks whether the
 * receiver wants it, sends tags and the file bytes, and finally writes the end chunk. Progress and
 * messages go through sender.callback, and every path out of doInBackground closes the streams and
 * socket it was given.
 */
package solvato;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

class UploadTask extends SwingWorker {

    final DataOutputStream output;
    final File root;
    final ArrayList files;
    final TransferCallback location;
    final DataInputStream input;
    final Socket socket;
    final ShareServer sender;

    UploadTask(ShareServer sender, DataOutputStream dos, File root, ArrayList files, TransferCallback location, DataInputStream dis, Socket socket) {
        this.sender = sender;
        this.output = dos;
        this.root = root;
        this.files = files;
        this.location = location;
        this.input = dis;
        this.socket = socket;
    }

    @Override
    protected Object doInBackground() throws Exception {

        boolean accepted = false;
        int status;
        try {
            // The file list must precede the location chunk, because the receiver uses the
            // announced total for its free-space check.
            long totalSize = sender.writeFileList(output, root, files);
            sender.callback.postFileEvent(8, null, 0, totalSize, 0, files.size());

            ShareServer.writeIntChunk(output, ShareServer.CHUNK_LOCATION, location.code);
            // Blocks until the receiver answers or sendTimeout expires. Anything but 202,
            // including the 400 readIntChunk returns for an unexpected chunk, aborts the transfer.
            status = ShareServer.readIntChunk(input);
            if (status != ShareServer.STATUS_ACCEPTED) {
                sender.callback.postMessage("The files were not accepted.");
                return false;
            }
            accepted = true;
        } finally {
            // Also runs when an exception escaped above, and closes the connection in that case,
            // because the later finally block is never reached.
            if (!accepted) {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
                if (socket != null) {
                    socket.close();
                }
            }
        }

        final int BUFFER_SIZE = ShareServer.BUFFER_SIZE;
        final byte[] buffer = new byte[BUFFER_SIZE];

        int dataLength;
        long totalSent = 0;
        int lastProgress = 0;
        int fileCount = 0;
        String relativePath;
        File file;
        BufferedInputStream bis;

        try {
            outer: for (Iterator i = files.iterator(); i.hasNext();) {
                file = (File) i.next();

                // Same filter as writeFileList, so every file sent here was announced and no
                // skipped file was.
                if (!file.isFile() || file.length() <= 0) {
                    continue outer;
                }

                totalSent = 0;
                final long fileSize = file.length();
                // Counts files attempted; files.size() is reported as the total, even though it
                // includes skipped entries.
                fileCount++;
                sender.callback.postFileEvent(10, file, totalSent, fileSize, fileCount, files.size());

                relativePath = sender.relativePath(root, file);
                ShareServer.writeStringChunk(output, ShareServer.CHUNK_FILE_QUERY, relativePath);

                status = ShareServer.readIntChunk(input);
                // A refusal skips only this file. A 415 also tells the user, while other statuses
                // skip silently.
                if (status != ShareServer.STATUS_ACCEPTED) {
                    if (status == ShareServer.STATUS_UNSUPPORTED) {
                        sender.callback.postMessage("The file " + relativePath + " was not accepted.");
                    }
                    continue outer;
                }

                //write tags
                try {
                    // Tag errors are ignored, so a file whose tags cannot be read is still sent,
                    // just without tags.
                    final DelegatingTrack mft = new DelegatingTrack(file);

                    if (mft.getArtist() != null && mft.getArtist().length() > 0) {
                        ShareServer.writeTagChunk(output, "Artist", mft.getArtist());
                    }
                    if (mft.getTitle() != null && mft.getTitle().length() > 0) {
                        ShareServer.writeTagChunk(output, "Title", mft.getTitle());
                    }

                } catch (Throwable t) {
                }

                //write file data chunk header
                output.writeLong(fileSize);
                // Together with the length written just before, this forms the data chunk header;
                // it is written by hand because the body is streamed, and the receiver reads
                // exactly fileSize bytes.
                output.writeInt(ShareServer.CHUNK_FILE_DATA);
                try {
                    bis = new BufferedInputStream(new FileInputStream(file));

                    // Progress events fire only when the rounded percent changes.
                    while ((dataLength = bis.read(buffer)) >= 0) {
                        output.write(buffer, 0, dataLength);
                        totalSent += dataLength;

                        //update progressbar
                        if (fileSize > 0) {
                            int currentProgress = Math.round(totalSent * 100f / fileSize);
                            if (currentProgress != lastProgress) {
                                sender.callback.postFileEvent(11, file, totalSent, fileSize, fileCount, files.size());
                                lastProgress = currentProgress;
                            }
                        }
                    }
                    bis.close();

                } catch (IOException e) {
                    sender.logger.log(Level.WARNING, "", e);
                    sender.callback.postMessage(e.getMessage());
                    // A local read error stops sending further files; the loop exits and the end
                    // chunk is still written.
                    break outer;
                }

                //write file data chunk ending
                output.writeInt(0);
            }

            //notify receive stream end
            ShareServer.writeStringChunk(output, ShareServer.CHUNK_END, null);
        } catch (IOException e) {
            sender.logger.log(Level.WARNING, "", e);
            sender.callback.postMessage(e.getMessage());
            return false;

        } finally {

            if (input != null) {
                // Whatever the receiver has already sent is drained without blocking before the
                // input is closed.
                ShareServer.skipBytes(input, -1);
                input.close();
            }
            if (output != null) {
                output.close();
            }
            if (socket != null) {
                socket.close();
            }
        }

        // Reports how many files were attempted out of the listed count.
        sender.callback.postProgress(9, fileCount, files.size());
        return true;
    }
}
