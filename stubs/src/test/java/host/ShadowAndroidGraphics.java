/*
 * Stand-in for the device's GPU check: Robolectric has no EGL, so libGDX's test for OpenGL ES 2.0
 * answers yes, as a device with a GPU would.
 */
package host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics")
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        // No EGL query is made, unlike libGDX's check, which can answer no.
        return true;
    }
}
