/*
 * Checks MacSysImplementation's clock, its required version and URL opening, including the error
 * it logs for a malformed URL. Also checks ComparableItem's comparison and LibraryException's
 * message and cause.
 */
package org.lwjgl;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class SysTest {

    @Test
    public void macImplementationTellsTimeVersionAndOpensOnlyWellFormedUrls() {
        MacSysImplementation sys = new MacSysImplementation();
        long before = System.currentTimeMillis();
        long time = sys.getTime();
        assertTrue(time >= before && time <= System.currentTimeMillis());
        assertEquals(25, sys.getRequiredVersion());
        assertTrue(sys.openURL("https://example.org/"));
        PrintStream err = System.err;
        ByteArrayOutputStream logged = new ByteArrayOutputStream();
        // stderr is captured to read the logged message. The finally block restores it even when
        // the assertion fails.
        System.setErr(new PrintStream(logged, true));
        try {
            assertFalse(sys.openURL("not a url"));
        } finally {
            System.setErr(err);
        }
        assertTrue(logged.toString().contains("Exception occurred while trying to invoke browser"));
    }

    @Test
    public void comparableItemsAreEqualToAnythingAndLibraryExceptionsCarryTheirCause() {
        // Any argument compares as equal.
        assertEquals(0, new ComparableItem().compareTo("anything"));
        Throwable cause = new IllegalStateException();
        LibraryException e = new LibraryException("missing", cause);
        assertEquals("missing", e.getMessage());
        assertSame(cause, e.getCause());
    }
}
