/*
 * Parses the shape file once and keeps only the array of named entries. Each attach call looks up
 * one entry by name. It then adds one Box2D fixture per polygon and one per circle to the given
 * body, with only the shape changing between fixtures.
 */
package game;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Reads a JSON file of named shapes, {"rigidBodies": [{"name", "polygons": [[{"x", "y"}, ...]],
 * "circles": [{"cx", "cy", "r"}]}]}, and attaches them to bodies as fixtures. Coordinates are in
 * units of the shape's width, so the scale given is the width in world units.
 */
public class ShapeLoader {

	private final JsonValue shapes;

	public ShapeLoader(FileHandle file) {
		shapes = new JsonReader().parse(file).get("rigidBodies");
	}

	public void attachFixture(Body body, String name, FixtureDef fixtureDef, float scale) {
		JsonValue shape = null;
		// The loop does not stop at a match, so if names repeat, the last entry wins.
		for (JsonValue entry : shapes) {
			if (name.equals(entry.getString("name"))) {
				shape = entry;
			}
		}
		if (shape == null) {
			throw new IllegalArgumentException("No shape named " + name);
		}
		// getChild gives the first element of the array and next walks its siblings; a missing or
		// empty array yields null and skips the loop.
		for (JsonValue polygon = shape.getChild("polygons"); polygon != null; polygon = polygon.next) {
			// Two slots per point; for example, a three-point polygon fills six slots, x0 y0 x1 y1
			// x2 y2, each multiplied by scale.
			float[] vertices = new float[polygon.size * 2];
			int i = 0;
			for (JsonValue point : polygon) {
				vertices[i++] = point.getFloat("x") * scale;
				vertices[i++] = point.getFloat("y") * scale;
			}
			PolygonShape polygonShape = new PolygonShape();
			polygonShape.set(vertices);
			// Friction, density and the other settings come from the caller's definition; only its
			// shape is replaced for each fixture.
			fixtureDef.shape = polygonShape;
			body.createFixture(fixtureDef);
			// Box2D copies the shape into the fixture, so the shape can be disposed at once to
			// free its native memory.
			polygonShape.dispose();
		}
		for (JsonValue circle = shape.getChild("circles"); circle != null; circle = circle.next) {
			CircleShape circleShape = new CircleShape();
			// Centre and radius are scaled like the polygon points; cx 0.5 with scale 0.6 puts the
			// centre at 0.3.
			circleShape.setPosition(circleShape.getPosition().set(circle.getFloat("cx") * scale, circle.getFloat("cy") * scale));
			circleShape.setRadius(circle.getFloat("r") * scale);
			fixtureDef.shape = circleShape;
			body.createFixture(fixtureDef);
			circleShape.dispose();
		}
	}
}
