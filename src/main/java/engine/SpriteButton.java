package engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

import game.PulseScale;

/**
 * A button drawn centred on (posX, posY), sized to its region. Every constructor except the first
 * also builds an 11-entry digit table from homebutton2.png, and each button loads its own Texture
 * for it.
 */
public class SpriteButton {
    private boolean pressed;
    private String text;
    private TextureRegion region;
       public float posX;
    public float posY;
    private float width;
    private float height;
    Vector3 touchPos;
    private OrthographicCamera camera;
    private Texture homeTexture;
    private TextureRegion[] digitRegions;
    PulseScale stateSource;


    /**
     * Constructs a new {@link SpriteButton}.
     * @param region The {@link TextureRegion} of the button.
     * @param posX The x-position of the button.
     * @param posY The y-position of the button.
     */
    public SpriteButton(TextureRegion region, float posX, float posY) {
        // This constructor sets no camera and no digit table, so drawAt() cannot be used on a
        // button built this way.
        this.region = region;
        this.posX = posX;
        this.posY = posY;
        width = region.getRegionWidth();
        height = region.getRegionHeight();
        touchPos = new Vector3();
    }

    /**
     * Constructs a new {@link SpriteButton}.
     * @param region The {@link TextureRegion} of the button.
     * @param posX The x-position of the button.
     * @param posY The y-position of the button.
     * @param camera The button's {@link OrthographicCamera}.
     */
    public SpriteButton(TextureRegion region, float posX, float posY, OrthographicCamera camera) {
        this.region = region;
        this.posX = posX;
        this.posY = posY;
        this.camera = camera;
        width = region.getRegionWidth();
        height = region.getRegionHeight();
        touchPos = new Vector3();
        homeTexture = new Texture(Gdx.files.internal("res/images/homebutton2.png"));
        // Indices 0 to 5 come from the row at y 16 and indices 6 to 10 from the row at y 25, each
        // cell 9 x 9 starting at x 32. For example, index 7 is at x 41, y 25, and index 10, used
        // for '/', is at x 68, y 25.
        digitRegions = new TextureRegion[11];

        for(int i = 0; i < 6; i++) {
            digitRegions[i] 
                = new TextureRegion(homeTexture, (i) * 9 + 32, 16, 9, 9);
        }

        for(int i = 0; i < 5; i++) {
            digitRegions[i + 6] 
                = new TextureRegion(homeTexture, (i) * 9 + 32, 25, 9, 9);
        }
    }

    /**
     * Constructs a new {@link SpriteButton}.
     * @param region The {@link TextureRegion} of the button.
     * @param posX The x-position of the button.
     * @param posY The y-position of the button.
     * @param camera The button's {@link OrthographicCamera}.
     * @param stateSource The {@link PulseScale} providing the scale for animated drawing.
     */
    public SpriteButton(TextureRegion region, float posX, float posY, OrthographicCamera camera, 
        PulseScale stateSource) {
        this.region = region;
        this.posX = posX;
        this.posY = posY;
        this.camera = camera;
        this.stateSource = stateSource;
        width = region.getRegionWidth();
        height = region.getRegionHeight();
        touchPos = new Vector3();
        homeTexture = new Texture(Gdx.files.internal("res/images/homebutton2.png"));
        digitRegions = new TextureRegion[11];

        for(int i = 0; i < 6; i++) {
            digitRegions[i] 
                = new TextureRegion(homeTexture, (i) * 9 + 32, 16, 9, 9);
        }

        for(int i = 0; i < 5; i++) {
            digitRegions[i + 6] 
                = new TextureRegion(homeTexture, (i) * 9 + 32, 25, 9, 9);
        }
    }

    /**
     * Constructs a new {@link SpriteButton}.
     * @param region The {@link TextureRegion} of the button.
     * @param camera The {@link SpriteButton}'s {@link OrthographicCamera}.
     */
    public SpriteButton(TextureRegion region, OrthographicCamera camera) {
        this.region = region;
        this.camera = camera;
        width = region.getRegionWidth();
        height = region.getRegionHeight();
        touchPos = new Vector3();
        homeTexture = new Texture(Gdx.files.internal("res/images/homebutton2.png"));
        digitRegions = new TextureRegion[11];

        for(int i = 0; i < 6; i++) {
            digitRegions[i] 
                = new TextureRegion(homeTexture, (i) * 9 + 32, 16, 9, 9);
        }

        for(int i = 0; i < 5; i++) {
            digitRegions[i + 6] 
                = new TextureRegion(homeTexture, (i) * 9 + 32, 25, 9, 9);
        }
    }

    /**
     * Constructs a new {@link SpriteButton}.
     * @param region The {@link TextureRegion} of the button.
     * @param stateSource The {@link PulseScale} providing the scale for animated drawing.
     */
    public SpriteButton(TextureRegion region, PulseScale stateSource) {
        this.region = region;
        this.stateSource = stateSource;
        width = region.getRegionWidth();
        height = region.getRegionHeight();
        touchPos = new Vector3();
        homeTexture = new Texture(Gdx.files.internal("res/images/homebutton2.png"));
        digitRegions = new TextureRegion[11];

        for(int i = 0; i < 6; i++) {
            digitRegions[i] 
                = new TextureRegion(homeTexture, (i) * 9 + 32, 16, 9, 9);
        }

        for(int i = 0; i < 5; i++) {
            digitRegions[i + 6] 
                = new TextureRegion(homeTexture, (i) * 9 + 32, 25, 9, 9);
        }
    }
    /**
     * The string is centred on (posX, posY) with 9-unit character spacing, using integer division.
     * For "3/5", textW is 27 / 2 = 13 and textH is 9 / 2 = 4, so drawing starts at posX - 13.
     */
    private void drawText(SpriteBatch batch, String text, float posX, float posY) {
        int length = text.length();
        float textW = digitRegions[0].getRegionWidth() * length / 2;
        float textH = digitRegions[0].getRegionHeight() / 2;
        // Characters other than digits and '/' keep the previous index
        char index = ' ';

        // The first character must be a digit or '/'. Otherwise index keeps its starting value '
        // ', which lies past the end of the 11-entry table.
        for(int i = 0; i < length; i++) {
            int character = text.charAt(i);
            if(character == '/') {
                index = 10;
            } else if(character >= '0' && character <= '9') {
                index = (char) (character - '0');
            }
            batch.draw(digitRegions[index], posX + i * 9 - textW, posY - textH);
        }
    }

    /**
     * @return Whether the {@link SpriteButton} is being pressed.
     */
    public boolean isPressed() {
        return pressed;
    }

    /**
     * Draws the {@link SpriteButton} to the screen.
     * @param batch The {@link SpriteBatch} used to draw the {@link SpriteButton}.
     */
    public void draw(SpriteBatch batch) {
        // The region is offset by half its size so that (posX, posY) is the centre, matching the
        // hit box in updateTouch().
        batch.draw(region, posX - (width / 2f), posY - (height / 2f));
        if(text != null) {
            drawText(batch, text, posX, posY);
        }
    }
    
    /**
     * Draws the {@link SpriteButton} to the screen at a given position.
     * @param batch The {@link SpriteBatch} used to draw the {@link SpriteButton}.
     * @param posX The x-position the button should be drawn at.
     * @param posY The y-position the button should be drawn at.
     */
    public void drawAt(SpriteBatch batch, float posX, float posY) {
        // The new position is stored, so later touch tests use it. The batch projection is set to
        // this button's camera on every call, so a camera is required.
        this.posX = posX;
        this.posY = posY;
        batch.setProjectionMatrix(camera.combined);
        batch.draw(region, this.posX - (width / 2f), this.posY - (height / 2f));
        if(text != null) {
            drawText(batch, text, this.posX, this.posY);
        }
    }
    
    /**
     * Draws the sprite button in a scaled state (if the {@link SpriteButton} has been pulsed).
     * @param batch The {@link SpriteBatch} used to draw the {@link SpriteButton}.
     * @param direction The rotation passed to the {@link SpriteBatch}.
     */
    public void drawAnimated(SpriteBatch batch, int direction) {
        // stateSource advances on every call, so drawing the button twice in one frame advances
        // the pulse twice. Scaling and rotation (in degrees) pivot on the region's centre. A
        // PulseScale from the constructor is required.
        stateSource.update();
        batch.draw(region, this.posX - (width / 2f), this.posY - (height / 2f),
            (width / 2f), (height / 2f), width, height, 
            stateSource.getScaleX(), stateSource.getScaleY(), direction);
        if(text != null) {
            drawText(batch, text, this.posX, this.posY);
        }
    }

    /**
     * Draws the {@link SpriteButton} to the screen at a given position, assuming that 
     * the {@link SpriteBatch}'s projection is properly set, so this method should be easier on
     * performance than drawAt()
     * @param batch The {@link SpriteBatch} used to draw the {@link SpriteButton}.
     * @param posX The x-position the button should be drawn at.
     * @param posY The y-position the button should be drawn at.
     */
    public void drawWithoutProjection(SpriteBatch batch, float posX, float posY) {
        this.posX = posX;
        this.posY = posY;
        batch.draw(region, this.posX - (width / 2f), this.posY - (height / 2f));
        if(text != null) {
            drawText(batch, text, this.posX, this.posY);
        }
    } 
    
    /**
     * Updates the touch information associated with the {@link SpriteButton} for the frame.
     * @param dt The time passed between render cycles were the {@link SpriteButton} was updated.
     */
    public void updateTouch(float dt) {
        // Touch.y is flipped against the 800-unit view height because the hit box uses y-up
        // coordinates, matching the height Game gives its cameras.
        touchPos.set(Touch.x, 800 - Touch.y, 0);
        // pressed is reset on every call, so it is true only while pointer 0 is down inside the
        // box at this update.
        pressed = false;
        if(Touch.isTouched(0)) {
            // The edges are excluded. With posX 240 and width 100, only x strictly between 190 and
            // 290 counts as a press.
            if(touchPos.x <= posX - (width / 2f) || touchPos.x >= posX + (width / 2f)
            || touchPos.y <= posY - (height / 2f) || touchPos.y >= posY + (height / 2f)) {
                pressed = false;
                return;
            }
            else {
                pressed = true;
                return;
            }
        }
    }

	public void setPosition(float posX, float posY) {
		this.posX = posX;
		this.posY = posY;
	}
}
