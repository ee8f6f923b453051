/*
 * Builds a two-triangle textured shape whose corners follow physics bodies held in a grid, then
 * draws it with a custom shader. The constructor stores grid coordinates, not bodies. Each render
 * looks up the bodies at those coordinates and writes their positions times scale into a fixed
 * vertex array. It then uploads the array to the mesh and draws with the batch's projection, so
 * the shape lines up with sprites drawn by that batch.
 */
package game;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class BodyMeshBuilder {

    private Vector2 firstBody;
    private Vector2 secondBody;
    private Vector2 thirdBody;
    private Vector2 fourthBody;
    private Vector2 fifthBody;
    /**
     * Multiplier from body position to vertex position; a body at x 1.5 gives vertex x 150.
     */
    private int scale = 100;

    private Mesh mesh;

    public BodyMeshBuilder(Mesh mesh, Vector2 firstBody, Vector2 secondBody, Vector2 spareBody, Vector2 fifthBody, Vector2 fourthBody, Vector2 thirdBody) {
        this.firstBody = firstBody;
        this.secondBody = secondBody;
        this.thirdBody = thirdBody;
        this.fourthBody = fourthBody;
        this.fifthBody = fifthBody;
        this.mesh = mesh;
    }

    private int index;

    // six vertices of five floats each: scaled body position, then three attribute values
    private float[] vertices = new float[30];
    /**
     * Each stored vector's x and y are cast to int and used as row and column into bodies, so 2.7
     * becomes 2 and any value outside the grid throws.
     */
    public void render(Body[][] bodies, SpriteBatch batch, ShaderProgram shader, Texture texture) {

        // modify the vertices accordingly
        int i = 0;
        index = i;
        vertices[index++] = bodies[(int)firstBody.x][(int)firstBody.y].getPosition().x * scale;
        vertices[index++] = bodies[(int)firstBody.x][(int)firstBody.y].getPosition().y * scale;
        vertices[index++] = 0;
        vertices[index++] = 0;
        vertices[index++] = 0;
        vertices[index++] = bodies[(int)secondBody.x][(int)secondBody.y].getPosition().x * scale;
        vertices[index++] = bodies[(int)secondBody.x][(int)secondBody.y].getPosition().y * scale;
        vertices[index++] = 0;
        vertices[index++] = 1;
        vertices[index++] = 0;
        vertices[index++] = bodies[(int)thirdBody.x][(int)thirdBody.y].getPosition().x * scale;
        vertices[index++] = bodies[(int)thirdBody.x][(int)thirdBody.y].getPosition().y * scale;
        vertices[index++] = 0;
        vertices[index++] = 0;
        vertices[index++] = 1;
        // The second triangle runs fifth, fourth, third body, repeating the third body as its last
        // corner.
        vertices[index++] = bodies[(int)fifthBody.x][(int)fifthBody.y].getPosition().x * scale;
        vertices[index++] = bodies[(int)fifthBody.x][(int)fifthBody.y].getPosition().y * scale;
        vertices[index++] = 0;
        vertices[index++] = 1;
        vertices[index++] = 0;
        vertices[index++] = bodies[(int)fourthBody.x][(int)fourthBody.y].getPosition().x * scale;
        vertices[index++] = bodies[(int)fourthBody.x][(int)fourthBody.y].getPosition().y * scale;
        vertices[index++] = 0;
        vertices[index++] = 1;
        vertices[index++] = 1;
        vertices[index++] = bodies[(int)thirdBody.x][(int)thirdBody.y].getPosition().x * scale;
        vertices[index++] = bodies[(int)thirdBody.x][(int)thirdBody.y].getPosition().y * scale;
        vertices[index++] = 0;
        vertices[index++] = 0;
        vertices[index++] = 1;

        // All 30 floats are replaced, so the mesh must have room for six vertices of five floats
        // each.
        mesh.setVertices(vertices);

        // bind() without a unit binds to the active texture unit, and the sampler below is pointed
        // at unit 0, so unit 0 is expected to be active here.
        texture.bind();

        shader.begin();
        shader.setUniformMatrix("u_worldView", batch.getProjectionMatrix());
        shader.setUniformi("u_texture", 0);
        mesh.render(shader, GL20.GL_TRIANGLES);
        shader.end();
    }

}
