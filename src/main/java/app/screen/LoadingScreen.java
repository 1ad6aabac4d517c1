/*
 * Shows a splash screen with a spinning loading circle while an AssetManager loads the game atlas
 * in the background. The constructor reads the splash atlas at once, queues the game atlas and
 * records the start time, and then each render call moves the load forward. Once loading is done
 * and at least five seconds have passed, the manager goes to Assets.load and the game moves to the
 * main menu. The title region is static so the menu can draw it too.
 */
package app.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

import game.core.Assets;
import game.core.BaseGame;

public final class LoadingScreen extends BaseScreen {
	SpriteBatch batch = null;
	OrthographicCamera camera = null;

	Vector3 touchPoint = null;
	public TextureAtlas atlas;
	AssetManager assets;
	long startTime;

	public TextureRegion background;
	public TextureRegion panel;
	public TextureRegion playButton;
	public TextureRegion characterRegion;
	/**
	 * Static so that MainMenuScreen can draw the title from here without reading the splash atlas
	 * again.
	 */
	public static TextureRegion titleRegion;
	public TextureRegion loadingText;
	public TextureRegion loadingCircle;
	float spin = 0f;
	float loadProgress;

	public LoadingScreen(BaseGame game) {
		super(game);

		assets = new AssetManager();
		touchPoint = new Vector3();
		this.batch = game.batch;
		this.camera = game.camera;
		// Centers the camera on the 480x800 world at (240, 400), so drawing coordinates map to
		// that virtual screen.
		this.camera.position.set(480 / 2f, 800 / 2f, 0f);

		atlas = new TextureAtlas(Gdx.files.internal("data/splash.txt"));

		background = atlas.findRegion("meuBase");
		panel = atlas.findRegion("blackpatchoverPlay");
		playButton = atlas.findRegion("playbuttonNormal");
		characterRegion = atlas.findRegion("characterPose");
		titleRegion = atlas.findRegion("titleName");
		loadingText = atlas.findRegion("loading");
		loadingCircle = atlas.findRegion("loadingCircle");

		startTime = System.currentTimeMillis();
		// This only queues the atlas; the loading itself happens through assets.update() in
		// render.
		assets.load("data/gameComponent.txt", TextureAtlas.class);
	}

	@Override
	public final void render(float delta) {
		// Turns by a fixed 3 degrees per frame, not scaled by delta, so the spin speed follows the
		// frame rate; the negative angle turns it clockwise.
		spin -= 3;
		loadProgress = assets.getProgress();
		// call this method to actually load whatever was passed to assett load
		if (assets.update()) {
			// Keeps the splash up for at least 5000 ms: if loading ends at 1.2 s, the switch waits
			// about 3.8 s more.
			if (startTime + 5000 < System.currentTimeMillis()) {
				Assets.load(assets);
				batch.flush();
				game.setScreen(new MainMenuScreen(game));
			}
		}
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();

		batch.setProjectionMatrix(camera.combined);

		batch.begin();

		batch.draw(background, 0, 0);
		batch.draw(characterRegion, 125, 470);
		batch.draw(titleRegion, 15, 325);

		batch.draw(playButton, 176, 188);
		batch.draw(panel, 176 + 1, 188 + 7, 108, 107);
		// Origin (72, 72) is the middle of the 144x144 size, so the circle spins about its center.
		batch.draw(loadingCircle, 159, 175, 72, 72, 144, 144, 1, 1, spin);
		batch.draw(loadingText, 159 + 11, 175 - 55);

		batch.end();

	}

	@Override
	public final void dispose() {

	}

}
