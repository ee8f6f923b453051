/*
 * Writes each message on its own line behind a fixed tag.
 */
package org.lwjgl;

/**
 * Writes the library's diagnostics to standard error.
 */
final class SysLog {

    static void log(String message) {
        System.err.println("[LWJGL] " + message);
    }
}
