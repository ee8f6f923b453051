/*
 * Shows a splash logo on a white 480x800 view, animates it through a delay, a bounce and a slide,
 * and then moves to another screen. Each render call advances one frame of a chain of counters and
 * flags: the end of the slideTimer delay starts bouncing, the end of the bounce starts settling,
 * and the end of settling sets finished. After that, exitTimer counts up. The switch happens only
 * once exitTimer passes 100 and the asset manager reports that loading is complete.
 */
package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import engine.ScreenManager;

public class SplashScreen extends BaseScreen {

    private OrthographicCamera camera = new OrthographicCamera();
    private float displayProgress;
    private int exitTimer = 0;

    private int frameCounter = 0;
    private int animFrame = 1;
    private boolean assetsLogged = false;

    AssetManager assets = new AssetManager();

    public Texture logoTexture;

    private Sprite logoSprite;

    private int slideTimer;
    private int bounceOffset;
    private int bounceState;
    private int slideDistance;

    private boolean bouncing;
    private boolean settling;
    private boolean finished;

    public SplashScreen(ScreenManager screenManager) {
        super(screenManager);

        this.camera.setToOrtho(false, 480, 800);

        this.logoTexture = new Texture(Gdx.files.internal("res/images/logoText.png"));
        this.logoTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        this.slideTimer = 0;
        this.bounceOffset = 0;
        this.bounceState = 0;
        this.slideDistance = 0;

        this.bouncing = false;
        this.settling = false;
        this.finished = false;

        this.logoSprite = new Sprite(logoTexture);

        // Resets a static flag on MenuScreen each time a splash screen is built.
        MenuScreen.rateDone = false;
    }

    @Override
    public void show() {}

    @Override
    public void render() {
        Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        this.camera.update();
        batch.setProjectionMatrix(this.camera.combined);
        batch.begin();

        // The logo starts at x 130, the bounce moves it out to 150 and back, and settling then
        // slides it right to 181.
        this.logoSprite.setPosition(
                130 + this.bounceOffset + this.slideDistance,
                400
        );
        this.logoSprite.draw(batch);
        this.logoSprite.setOrigin(
                this.logoSprite.getWidth() / 2.0F,
                this.logoSprite.getHeight() / 2.0F
        );
        // slideTimer only acts as a delay: stepping by 5 from 0, it reaches 535 after 107 frames,
        // which starts the bounce, and it stays at 535 after that.
        if (this.slideTimer <= 530) {
            this.slideTimer += 5;
            if (this.slideTimer == 535) {
                this.bouncing = true;
            }
        }

        if (this.bouncing) {
            if (this.bounceState == 0) {
                this.bounceOffset++;
                // Each bounce phase moves one pixel per frame, so going out and back takes 40
                // frames before settling begins.
                if (this.bounceOffset == 20) {
                    this.bounceState = 1;
                }
            } else if (this.bounceState == 1) {
                this.bounceOffset--;
                if (this.bounceOffset == 0) {
                    this.bouncing = false;
                    this.settling = true;
                }
            }
        }

        if (this.settling) {
            this.slideDistance++;
            // The check comes after the increment, so settling stops with slideDistance at 51,
            // after 51 frames.
            if (this.slideDistance > 50) {
                this.settling = false;
                this.finished = true;
            }
        }

        this.frameCounter++;
        if (this.frameCounter % 4 == 0) {
            this.animFrame++;
        }
        if (this.animFrame == 5) {
            this.animFrame = 1;
        }

        // Each frame the shown progress closes 4 percent of the remaining gap to the manager's
        // progress.
        this.displayProgress = Interpolation.linear.apply(
                this.displayProgress,
                this.assets.getProgress(),
                0.04F
        );

        batch.end();

        if (this.finished) {
            this.exitTimer++;
        }

        if (this.assets.update()) {
            if (!this.assetsLogged) {
                System.out.println("assets loading");
                System.out.println("Assets loaded");
                this.assetsLogged = true;
            }

            // Once finished is set, exitTimer must count 101 frames, and the texture and asset
            // manager are disposed right after the screen is replaced.
            if (this.exitTimer > 100) {
                this.game.replaceScreen(12);
                this.logoTexture.dispose();
                this.assets.dispose();
                System.out.println("Entering mainpage   " + this.exitTimer);
            }
        }
    }

    @Override
    public void update(float delta) {}
}
