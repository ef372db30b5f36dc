/*
 * Serves files to the app as if the user had picked them, using content URIs under a fixed
 * authority. The public `file` methods write bytes into a temporary directory. They register the
 * provider with Robolectric on first use, and for each URI they register a stream supplier so the
 * resolver can read the file. `query` and `getType` answer from that same directory and from the
 * name's extension. The static `dir` is shared state: the first `file` call creates it, and
 * `reset` clears it so the next call registers the provider again under a fresh directory.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.robolectric.Robolectric;

/**
 * Stands in for the device's document picker storage: the files a test (or the start's `pick`)
 * hands in as the user's picks, served as content://AUTHORITY/NAME with their display name, size
 * and type.
 */
public final class PickedDocuments extends ContentProvider {
    public static final String AUTHORITY = "test.picked.documents";
    private static File dir;

    /** Registers the provider and writes a file of bytes bytes under that name: its content URI. */
    public static Uri file(String name, int bytes) {
        // Each byte is its index times 31, truncated by the byte cast: index 1 gives 31, and index
        // 9 gives 279, stored as 23.
        byte[] data = new byte[bytes];
        for (int i = 0; i < bytes; i++) data[i] = (byte) (i * 31);
        return file(name, data);
    }

    /** A copy of that file of the machine, under its name: its content URI. */
    public static Uri file(File source) {
        try {
            // The whole source is read into memory and stored under its own name, so two sources
            // with the same name overwrite each other.
            return file(source.getName(), Files.readAllBytes(source.toPath()));
        } catch (IOException e) {
            throw new IllegalArgumentException("can't read " + source, e);
        }
    }

    private static Uri file(String name, byte[] data) {
        // Runs on the first call and on the first call after `reset`; the nanoTime suffix gives
        // each setup its own directory.
        if (dir == null) {
            Robolectric.setupContentProvider(PickedDocuments.class, AUTHORITY);
            dir = new File(System.getProperty("java.io.tmpdir"), "picked-" + System.nanoTime());
            dir.mkdirs();
        }
        // A file already there under this name is overwritten, and its URI stays the same.
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The name goes into the path as given, and `query` and `getType` read it back as the last
        // path segment.
        Uri uri = Uri.parse("content://" + AUTHORITY + "/" + name);
        // Its bytes as the resolver streams them (a file descriptor can't be had on this JVM).
        org.robolectric.Shadows.shadowOf(Host.context().getContentResolver())
                .registerInputStreamSupplier(uri, () -> {
                    // A new stream is opened each time the resolver asks, so every read starts at
                    // the first byte.
                    try {
                        return new java.io.FileInputStream(f);
                    } catch (FileNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                });
        return uri;
    }

    public static void reset() {
        // Only forgets the directory: written files stay on disk, and the next `file` call sets
        // the provider up again.
        dir = null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // The projection, selection and sort are ignored; there are always these two columns, and
        // a missing file gives an empty cursor rather than null.
        File f = new File(dir, uri.getLastPathSegment());
        MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        if (f.exists()) c.addRow(new Object[]{f.getName(), f.length()});
        return c;
    }

    @Override
    public String getType(Uri uri) {
        // The match ignores case: "Photo.JPEG" gives image/jpeg, and any other extension gives the
        // generic binary type.
        String name = uri.getLastPathSegment().toLowerCase();
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // No file descriptors on this JVM: the bytes go as a stream (openInputStream), and a
        // preview image that asks for a descriptor gets none, as for an unreadable document.
        throw new FileNotFoundException("no file descriptor here for " + uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are refused: nothing is inserted, deleted or updated.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
