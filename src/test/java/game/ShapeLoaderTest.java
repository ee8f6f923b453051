/*
 * Loads shape files from the game's assets and checks that ShapeLoader attaches their polygons and
 * circles to Box2D bodies scaled by the factor given. It also checks that a name the file does not
 * hold is refused.
 */
package game;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class ShapeLoaderTest {

    private static FileHandle shape(String name) {
        // The path is relative to the working directory, so the tests must run from the module
        // folder.
        return new FileHandle("src/main/assets/res/images/" + name + ".json");
    }

    @Test
    public void polygonsAndCirclesAreAttachedAtTheScaleGiven() {
        World world = new World(new Vector2(), false);
        Body cross = world.createBody(new BodyDef());
        new ShapeLoader(shape("roundlevel10")).attachFixture(cross, "roundlevel10", new FixtureDef(), 1.6f);
        assertEquals(2, cross.getFixtureList().size);
        PolygonShape bar = (PolygonShape) cross.getFixtureList().get(0).getShape();
        Vector2 corner = new Vector2();
        // The maxima start at -1, so any vertex of the bar replaces them.
        float right = -1, top = -1;
        for (int i = 0; i < bar.getVertexCount(); i++) {
            bar.getVertex(i, corner);
            right = Math.max(right, corner.x);
            top = Math.max(top, corner.y);
        }
        // At scale 1.6, a right edge of 0.8 and a top of 0.15 are 0.5 and 0.09375 of the scale.
        assertEquals(0.8f, right, 1e-4f);
        assertEquals(0.15f, top, 1e-4f);
        Body ball = world.createBody(new BodyDef());
        new ShapeLoader(shape("circlebody")).attachFixture(ball, "circlebody", new FixtureDef(), 0.6f);
        // A radius of 0.3 at scale 0.6 is half the scale.
        assertEquals(0.3f, ((CircleShape) ball.getFixtureList().get(0).getShape()).getRadius(), 1e-4f);
        // Disposing the world frees Box2D's native memory, which the garbage collector does not
        // reclaim.
        world.dispose();
    }

    @Test
    public void anUnknownShapeNameIsRefused() {
        World world = new World(new Vector2(), false);
        Body body = world.createBody(new BodyDef());
        assertThrows(IllegalArgumentException.class,
                () -> new ShapeLoader(shape("level24")).attachFixture(body, "level25", new FixtureDef(), 2));
        world.dispose();
    }
}
