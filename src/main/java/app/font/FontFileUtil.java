/*
 * Loads font data into read-only memory-mapped ByteBuffers, either from an Android raw resource or
 * from a content Uri. For a resource, a fresh empty file is claimed in the cache directory, the
 * resource stream is copied into it, the file is mapped, and a finally block deletes the file
 * after the copy and map, on success or failure. A Uri is mapped directly through the file
 * descriptor the content resolver returns. I/O failures come back as null or false instead of
 * exceptions.
 */
package app.font;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class FontFileUtil {

  /**
   * Null is accepted and close errors are dropped, so this can be called unconditionally from
   * finally blocks.
   */
  public static void closeQuietly(Closeable closeable) {
    try {
      if (closeable != null) {
        closeable.close();
      }
    } catch (IOException e) {
      // ignore
    }
  }

  public static ByteBuffer loadFontBuffer(Context context, Resources resources, int id) {
    File tmpFile = createTempFile(context);
    // Null here means there is no cache directory, or all 100 candidate names were taken or
    // failed.
    if (tmpFile == null) return null;

    try {
      boolean copySucceeded = copyResourceToFile(tmpFile, resources, id);
      // The mapping is made before the finally block deletes the temp file.
      return copySucceeded? mapFile(tmpFile) : null;
    } finally {
      tmpFile.delete();
    }
  }

  public static boolean copyResourceToFile(File file, Resources resources, int id) {
    InputStream is = null;

    try {
      is = resources.openRawResource(id);
      return copyStreamToFile(file, is);
    } finally {
      closeQuietly(is);
    }
  }

  // Disk writes are allowed on the calling thread only for the duration of the copy.
  public static boolean copyStreamToFile(File outFile, InputStream inputStream) {
    StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
    FileOutputStream out = null;
    try {
      // Passing false truncates an existing file instead of appending to it.
      out = new FileOutputStream(outFile, false);
      byte[] buffer = new byte[1024];
      int readLen;
      // read returns -1 at end of stream and may fill fewer than 1024 bytes, so only readLen bytes
      // are written on each pass.
      while ((readLen = inputStream.read(buffer)) != -1) {
        out.write(buffer, 0, readLen);
      }
      return true;
    } catch (IOException e) {
      Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: "
          + e.getMessage());
      return false;
    } finally {
      closeQuietly(out);
      StrictMode.setThreadPolicy(oldPolicy);
    }
  }

  // Creates a temp file in the application's cache directory
  public static File createTempFile(Context context) {
    final File cacheDir = context.getCacheDir();
    if (cacheDir == null) {
      return null;
    }

    // The process and thread ids keep concurrent callers apart; with pid 1234 and tid 56 the first
    // name tried is .font1234-56-0.
    final String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
    for (int count = 0; count < 100; ++count) {
      File file = new File(cacheDir, prefix + count);
      try {
        // createNewFile() ensures that file does not already exist.
        boolean succeeded = file.createNewFile();
        if (succeeded) {
          return file;
        }
      } catch (IOException e) {
        // ignore
      }
    }
    return null;
  }

  public static ByteBuffer loadUriBuffer(Context context, CancellationSignal cancellationSignal,
      Uri uri) {
    ContentResolver resolver = context.getContentResolver();
    try (ParcelFileDescriptor parcelFileDescriptor =
        resolver.openFileDescriptor(uri, "r", cancellationSignal)) {
      // The resolver may return null instead of throwing; try-with-resources skips closing a null
      // resource.
      if (parcelFileDescriptor == null) {
        return null;
      }
      try (FileInputStream fileInputStream =
          new FileInputStream(parcelFileDescriptor.getFileDescriptor())) {
        FileChannel fileChannel = fileInputStream.getChannel();
        long declaredLength = fileChannel.size();
        return fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, declaredLength);
      }
    } catch (IOException e) {
      return null;
    }
  }

  private static ByteBuffer mapFile(File tmpFile) {
    try (FileInputStream fis = new FileInputStream(tmpFile)) {
      FileChannel channel = fis.getChannel();
      final long size = channel.size();
      return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
    } catch (IOException e) {
      return null;
    }
  }
}
