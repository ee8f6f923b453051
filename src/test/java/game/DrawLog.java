/*
 * A SpriteBatch put into a screen's private batch field that logs three draw overloads and then
 * passes each call on, so the screen still renders. Other draw overloads are not logged.
 */
package game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** A batch that notes what a screen draws where: each entry is {texture, x, y}. */
final class DrawLog extends SpriteBatch {

    final List<Object[]> draws = new ArrayList<>();

    static DrawLog into(BaseScreen screen) {
        DrawLog log = new DrawLog();
        // Reflection needs the screen to have a field named batch; only draws made after this call
        // are logged.
        ReflectionHelpers.setField(screen, "batch", log);
        return log;
    }

    @Override
    public void draw(Texture texture, float x, float y, float width, float height) {
        draws.add(new Object[] {texture, x, y});
        super.draw(texture, x, y, width, height);
    }

    @Override
    public void draw(Texture texture, float x, float y, int srcX, int srcY, int srcWidth, int srcHeight) {
        // This overload also stores srcX as a fourth element, which count and drewAt ignore.
        draws.add(new Object[] {texture, x, y, srcX});
        super.draw(texture, x, y, srcX, srcY, srcWidth, srcHeight);
    }

    @Override
    public void draw(TextureRegion region, float x, float y, float width, float height) {
        // Regions are logged by their backing texture, so all draws from one atlas page count as
        // that texture.
        draws.add(new Object[] {region.getTexture(), x, y});
        super.draw(region, x, y, width, height);
    }

    int count(Texture texture) {
        int count = 0;
        for (Object[] draw : draws) {
            // Identity comparison: only the same Texture object counts.
            if (draw[0] == texture) count++;
        }
        return count;
    }

    boolean drewAt(Texture texture, float x, float y) {
        for (Object[] draw : draws) {
            // Matches within one unit on each axis; a draw at 100.4, 200.6 matches 100, 200.
            if (draw[0] == texture && Math.abs((float) draw[1] - x) < 1 && Math.abs((float) draw[2] - y) < 1) return true;
        }
        return false;
    }
}
