/*
 * The program's start on this machine: Robolectric stands in for the phone. It boots the launcher,
 * then drives frames until the menu shows, printing each screen as it becomes current.
 */
package host;

import game.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() {
        Device device = Device.boot();
        Object shown = null;
        long end = System.currentTimeMillis() + 120_000;
        while (!device.onScreen(MenuScreen.class) && System.currentTimeMillis() < end) {
            if (device.screen() != shown) {
                shown = device.screen();
                System.out.println("== screen: " + shown.getClass().getSimpleName());
            }
            device.frame();
        }
        System.out.println("== screen: " + device.screen().getClass().getSimpleName());
    }
}
