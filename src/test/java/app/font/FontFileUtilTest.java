/*
 * Robolectric tests of FontFileUtil that run against the application's real cache directory. Raw
 * resources and file URIs are loaded into buffers, which are decoded as UTF-8 and compared as
 * text. Copying is checked to truncate the target and to put back the caller's StrictMode thread
 * policy. Temp files are checked for being distinct and for coming back null when there is no
 * cache directory.
 */
package app.font;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.net.Uri;
import android.os.StrictMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FontFileUtilTest {

    /**
     * Robolectric's application context gives each test a cache directory on the host file system.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static String text(ByteBuffer buffer) {
        // Reads from the buffer's position to its limit, so the buffer is consumed by this call.
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Test
    public void aRawResourceIsCopiedMappedAndItsTempFileDeleted() {
        // openRawResource is overridden so no real resource is needed; each id yields "font " plus
        // the id, so 7 gives "font 7".
        Resources fonts = new Resources(context.getAssets(), context.getResources().getDisplayMetrics(),
                context.getResources().getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                return new ByteArrayInputStream(("font " + id).getBytes(StandardCharsets.UTF_8));
            }
        };
        assertEquals("font 7", text(FontFileUtil.loadFontBuffer(context, fonts, 7)));
        // Counts only cache entries whose names start with .font; none may remain after the load.
        assertEquals(0, context.getCacheDir().list((dir, name) -> name.startsWith(".font")).length);
    }

    @Test
    public void aUriIsMappedOrGivesNullWhenItCantBeOpened() throws Exception {
        File file = new File(context.getCacheDir(), "face.ttf");
        Files.write(file.toPath(), "glyphs".getBytes(StandardCharsets.UTF_8));
        assertEquals("glyphs", text(FontFileUtil.loadUriBuffer(context, null, Uri.fromFile(file))));
        // A file that does not exist must give null rather than an exception.
        assertNull(FontFileUtil.loadUriBuffer(context, null, Uri.fromFile(new File(context.getCacheDir(), "none.ttf"))));
    }

    @Test
    public void copyingOverwritesTheFileAndRestoresTheThreadPolicy() throws Exception {
        File file = new File(context.getCacheDir(), "copy");
        // The old content is longer than the new, so a leftover tail would show if the file were
        // not truncated.
        Files.write(file.toPath(), "an older and longer text".getBytes(StandardCharsets.UTF_8));
        // A policy that detects disk writes is installed first; comparing toString before and
        // after shows the same policy is in force once the copy returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskWrites().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        assertTrue(FontFileUtil.copyStreamToFile(file, new ByteArrayInputStream("new".getBytes(StandardCharsets.UTF_8))));
        assertEquals("new", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals(policy.toString(), StrictMode.getThreadPolicy().toString());
    }

    @Test
    public void tempFilesAreNewOrNullWithoutACacheDirectory() {
        File first = FontFileUtil.createTempFile(context);
        File second = FontFileUtil.createTempFile(context);
        assertNotNull(first);
        // Two calls must give two distinct files that both exist.
        assertTrue(first.exists() && !first.equals(second));
        assertEquals(context.getCacheDir(), first.getParentFile());
        // A wrapper whose getCacheDir returns null stands for a context with no cache directory.
        assertNull(FontFileUtil.createTempFile(new ContextWrapper(context) {
            @Override
            public File getCacheDir() {
                return null;
            }
        }));
    }
}
