/*
 * Stand-in for the device and the GL thread that host the game: Robolectric starts the launcher, and
 * this class plays the GPU (GL calls that do nothing and report success) and the frame loop (one
 * onDrawFrame per 16 ms of the device clock). It also gives the screen touches and keys as a user
 * would.
 */
package host;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.ixvefen.game.juicy.AndroidLauncher;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.Stack;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

public final class Device {

    private static final long FRAME_MS = 16;

    /**
     * Every GL10 call does nothing and returns null, unlike a real context. The GL10 object is
     * only passed to onSurfaceChanged and onDrawFrame.
     */
    private static final GL10 GL10_STUB = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) -> null);

    /* GL calls do nothing; handles are 1 and queried flags are set, so shaders count as compiled */
    private static final GL20 GL20_STUB = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
            new Class<?>[] {GL20.class}, (proxy, method, args) -> {
                if (args != null) {
                    for (Object arg : args) {
                        // Only the element at the buffer's current position is set to 1. A real
                        // glGet writes every value the query returns, such as the four viewport
                        // values.
                        if (arg instanceof IntBuffer && method.getName().startsWith("glGet")) {
                            IntBuffer buffer = (IntBuffer) arg;
                            buffer.put(buffer.position(), 1);
                        }
                    }
                }
                Class<?> type = method.getReturnType();
                if (type == int.class) {
                    return method.getName().startsWith("glCreate") || method.getName().startsWith("glGen") ? 1 : 0;
                }
                // Real GL answers state queries such as glIsEnabled. Here they are always false.
                if (type == boolean.class) return false;
                if (type == float.class) return 0f;
                // A real driver returns text, for example a version string or a shader log. Here
                // every such call gives an empty string.
                if (type == String.class) return "";
                return null;
            });

    public final AndroidLauncher launcher;
    private final AndroidGraphics graphics;
    private long downTime;

    private Device(ActivityController<AndroidLauncher> controller) {
        this.launcher = controller.get();
        this.graphics = (AndroidGraphics) Gdx.graphics;
    }

    /** Starts the launcher as Android does and creates the game on a 480 x 800 surface. */
    public static Device boot() {
        // The music lasts an hour of device time, so no test outlives a playthrough.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        Device device = new Device(Robolectric.buildActivity(AndroidLauncher.class).setup());
        Gdx.gl = Gdx.gl20 = GL20_STUB;
        device.graphics.setGL20(GL20_STUB);
        device.graphics.onSurfaceChanged(GL10_STUB, 480, 800);
        return device;
    }

    /** The surface takes another size, as on a screen of another resolution. */
    public void surface(int width, int height) {
        graphics.onSurfaceChanged(GL10_STUB, width, height);
    }

    /** One frame: the device clock moves on and the game updates and draws. */
    public void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
        graphics.onDrawFrame(GL10_STUB);
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) frame();
    }

    /** Runs frames until the condition holds; false when it still fails after max frames. */
    public boolean frameUntil(BooleanSupplier condition, int max) {
        for (int i = 0; i < max; i++) {
            if (condition.getAsBoolean()) return true;
            frame();
        }
        return condition.getAsBoolean();
    }

    /** Runs frames until the condition holds, for at most the given real time: assets load on a thread of their own. */
    public boolean frameWithin(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) frame();
        return condition.getAsBoolean();
    }

    /** The screen on top of the game's screen stack. */
    public Object screen() {
        Object manager = ReflectionHelpers.getField(launcher.getApplicationListener(), "screens");
        Stack<?> screens = ReflectionHelpers.getField(manager, "screens");
        return screens.peek();
    }

    public boolean onScreen(Class<?> type) {
        return type.isInstance(screen());
    }

    public View gameView() {
        return graphics.getView();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        gameView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** Puts a finger down at (x, y) of the 480 x 800 screen, y from the top, and draws a frame. */
    public void down(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
    }

    public void drag(float x, float y) {
        touch(MotionEvent.ACTION_MOVE, x, y);
        frame();
    }

    public void up(float x, float y) {
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    public void tap(float x, float y) {
        down(x, y);
        up(x, y);
    }

    /** A tap at a point given in the game's drawing coordinates, y from the bottom. */
    public void tapAt(float x, float yUp) {
        tap(x, 800 - yUp);
    }

    public boolean key(int keyCode) {
        return launcher.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    public void back() {
        key(KeyEvent.KEYCODE_BACK);
        frame();
    }
}
