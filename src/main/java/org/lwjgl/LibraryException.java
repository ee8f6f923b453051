/*
 * A checked exception whose four constructors pass an optional message and cause unchanged to
 * Exception.
 */
package org.lwjgl;

public class LibraryException extends Exception {

    public LibraryException() {}

    public LibraryException(String message) {
        super(message);
    }

    public LibraryException(String message, Throwable cause) {
        super(message, cause);
    }

    public LibraryException(Throwable cause) {
        super(cause);
    }
}
