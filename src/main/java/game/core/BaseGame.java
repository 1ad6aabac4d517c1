/*
 * Base application class that sets up a shared SpriteBatch, a 480 by 800 orthographic camera,
 * input handling and the tween engine in create, then asks the subclass for the first screen. Each
 * render call forwards the frame's delta time to whatever screen is current.
 */
package game.core;

import app.screen.BaseScreen;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class BaseGame implements ApplicationListener, InputProcessor {

    public TweenManager tweenManager;

    public BaseScreen screen;

    public SpriteBatch batch;

    public OrthographicCamera camera = null;

    /**
     * Set the Current Screen.
     * 
     * @param screen
     *            New Screen object to be set.
     */
    public final void setScreen(BaseScreen screen) {
        this.screen = screen;
    }

    /**
     * Get the Current Screen.
     * 
     * @return Use this function to get the current Screen object.
     */
    public final BaseScreen getScreen() {
        return screen;
    }

    /**
     * Called last in create, so the returned screen can already use batch, camera and
     * tweenManager.
     */
    public abstract BaseScreen createScreen();

    @Override
    public void create() {
        batch = new SpriteBatch();
        camera = new OrthographicCamera(480, 800);

        // The game object itself takes all input events, and subclasses must supply the
        // InputProcessor methods.
        Gdx.input.setInputProcessor(this);
        // Lets the Android back key reach this input processor instead of closing the app.
        Gdx.input.setCatchBackKey(true);

        Tween.setWaypointsLimit(10);
        // Three combined attributes is the most SpriteAccessor ever uses, for the rgb tween type.
        Tween.setCombinedAttributesLimit(3);
        // Links every Sprite to SpriteAccessor, so Tween calls on sprites use its numbered tween
        // types.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        tweenManager = new TweenManager();

        screen = createScreen();
    }

    @Override
    public void dispose() {
        batch.dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void render() {
        // Delta time is passed through unchanged, and a new screen set with setScreen receives the
        // very next frame.
        screen.render(Gdx.graphics.getDeltaTime());
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void resume() {
    }
}
