/*
 * A Mac implementation that opens URLs through FileManager and reports a required version of 25.
 */
package org.lwjgl;

import com.apple.eio.FileManager;

import java.awt.Toolkit;

final class MacSysImplementation extends AbstractSysImplementation {

    // Loads the AWT toolkit when the class is initialized.
    static {
        Toolkit.getDefaultToolkit();
    }

    @Override
    public boolean openURL(String url) {
        // Any exception from the browser call is logged and reported as false instead of being
        // thrown.
        try {
            FileManager.openURL(url);
            return true;
        } catch (Exception e) {
        	SysLog.log("Exception occurred while trying to invoke browser: " + e);
            return false;
        }
    }
    
    @Override
    public int getRequiredVersion() {
    	return 25;
    }
}
