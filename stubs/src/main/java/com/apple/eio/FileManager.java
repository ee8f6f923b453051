/*
 * Stand-in for Apple's com.apple.eio.FileManager, which only the macOS JDK ships. Only the member
 * this project calls is here: it checks that the URL is absolute and well formed and hands it to
 * the desktop's browser when there is one.
 */
package com.apple.eio;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class FileManager {

    public static void openURL(String url) throws IOException {
        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        uri.toURL();
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            Desktop.getDesktop().browse(uri);
        }
    }
}
