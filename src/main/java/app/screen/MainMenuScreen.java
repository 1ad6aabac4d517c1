/*
 * Draws the main menu and turns each new touch into world coordinates, then routes it through two
 * flags. menuOpen tracks the rate/more-games popup that slides in from the right, and flipped
 * tracks the raised footer bar. A tap can open or close the popup, raise or lower the bar, toggle
 * sound, or start a Transition to the game, store or help screens after a delay and fade.
 * Animations are Tween Engine timelines on the game's shared TweenManager, which render advances
 * every frame before drawing.
 */
package app.screen;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.equations.Cubic;
import aurelienribon.tweenengine.equations.Quad;

import app.action.Transition;
import app.action.effect.Action;
import app.action.effect.DelayEffect;
import app.action.effect.FadeEffect;
import app.game.Analytics;
import app.game2.AdService;

import game.core.Assets;
import game.core.BaseGame;
import game.core.Collisions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

public final class MainMenuScreen extends BaseScreen {
	SpriteBatch batch = null;
	OrthographicCamera camera = null;

	Vector3 touchPoint = null;
	/**
	 * Replaced with a new list on each navigation, so each Transition gets its own delay-then-fade
	 * list.
	 */
	ArrayList<Action> transitions = new ArrayList<Action>();

	TweenManager tweenManager;
	/**
	 * True while the footer bar is raised; the arrow sprite is flipped vertically each time it
	 * changes.
	 */
	boolean flipped = false;
	/**
	 * While true, touches reach only the close, left and right regions; every other tap is
	 * ignored.
	 */
	boolean menuOpen = false;

	// region holders
	TextureRegion startButtonRegion;
	/**
	 * Swaps between rateAppUp and rateAppPush as the popup opens and closes.
	 */
	TextureRegion menuButtonRegion;

	// bounds
	Rectangle startBounds, shopBounds, helpBounds, soundBounds, panelBounds, openBounds;
	/**
	 * Left and right bounds sit where rateButton (580-480=100, 376) and moreGamesButton
	 * (730-480=250, 380) end up after the popup slides in.
	 */
	Rectangle menuButtonBounds, closeMenuBounds, leftButtonBounds,rightButtonBounds;

	// footer buttons
	Sprite barSprite, shopSprite, helpSprite, soundSprite, arrowSprite;
		
	ParticleEffect sparkleEffect;

	public MainMenuScreen(BaseGame game) {
		super(game);

		touchPoint = new Vector3();
		this.batch = game.batch;
		this.camera = game.camera;
		this.camera.position.set(480 / 2f, 800 / 2f, 0f);
		this.tweenManager = game.tweenManager;

		startButtonRegion = Assets.playButtonNormal;
		menuButtonRegion = Assets.rateAppUp;

		// bounding boxes
		startBounds = new Rectangle(176, 188, 115, 114);
		shopBounds = new Rectangle(22, 16, 103, 100);
		helpBounds = new Rectangle(348, 13, 103, 100);
		soundBounds = new Rectangle(187, 21, 87, 87);
		panelBounds = new Rectangle(168, 107, 240, 400);
		openBounds = new Rectangle(168, 0, 114, 56);
		menuButtonBounds = new Rectangle(395, 704, 85, 96);
		closeMenuBounds = new Rectangle(365, 490, 59, 59);
		
		leftButtonBounds = new Rectangle(100, 376, 105, 113);
		rightButtonBounds = new Rectangle(250, 380, 125, 115);
		
		// popup position
		Assets.popupBase.setPosition(540, 348);
		// The popup starts off-screen right; the 480-unit slide moves popupBase from x 540 to 60.
		Assets.moreGamesButton.setPosition(730, 380);
		Assets.rateButton.setPosition(580, 376);
		Assets.cross.setPosition(855, 490);

		barSprite = new Sprite(Assets.buttonBar);
		// Footer sprites start below the screen; the raise timeline moves them to y 0, 16, 21 and
		// 13, and the lower timeline brings them back to these positions.
		barSprite.setPosition(0, -113);

		shopSprite = new Sprite(Assets.shopButtonNormal);
		shopSprite.setPosition(22, -100);

		helpSprite = new Sprite(Assets.helpButtonNormal);
		helpSprite.setPosition(348, -100);

		soundSprite = new Sprite(Assets.soundOn);
		soundSprite.setPosition(187, -92);

		arrowSprite = new Sprite(Assets.slideArrow);
		arrowSprite.setPosition(168, -2);

		sparkleEffect = new ParticleEffect();
		sparkleEffect.load(Gdx.files.internal("particle/characterEffect"),
				Gdx.files.internal("particle"));
		sparkleEffect.start();

		// The AdService game object is null-checked here but not in the popup button handlers or
		// dispose.
		Assets.playMusic(Assets.menuMusic, 0.4f);
		if (AdService.game != null) {
			AdService.game.trackScreen("Main Menu Screen");
		}
	}

	@Override
	public final void render(float delta) {
		// get touch point
		camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
				0f));

		// justTouched is true only on the frame a touch begins, so holding a finger down does not
		// fire again.
		if (Gdx.input.justTouched()) {
			if (!menuOpen) {
				if (Collisions.containsPoint(menuButtonBounds, touchPoint.x,
						touchPoint.y)) {
					Assets.playSound(Assets.buttonPressSound, 0.7f);
					menuButtonRegion = Assets.rateAppPush;

					// slide the popup in from the right
					Timeline.createSequence()
							.beginParallel()
							.push(Tween.to(Assets.popupBase, 1, 0.8f).targetRelative(-480, 0)
									.ease(Cubic.OUT))
							.push(Tween.to(Assets.rateButton, 1, 0.8f).targetRelative(-480, 0)
									.ease(Cubic.OUT))
							.push(Tween.to(Assets.moreGamesButton, 1, 0.8f).targetRelative(-480, 0)
									.ease(Cubic.OUT))
							.push(Tween.to(Assets.cross, 1, 0.8f).targetRelative(-480, 0)
									.ease(Cubic.OUT)).start(tweenManager);
					menuOpen = true;

				} else if (Collisions.containsPoint(startBounds, touchPoint.x,
						touchPoint.y) && !flipped) {
					startButtonRegion = Assets.playButtonPush;
					BaseScreen from = game.getScreen();
					MainScreen to = new MainScreen(game);
					transitions = new ArrayList<Action>();
					transitions.add(new DelayEffect(0.5f));
					transitions.add(new FadeEffect(0.5f));
					Transition t = new Transition(game, from, to, transitions);
					game.setScreen(t);
					Assets.stopMusic(Assets.menuMusic);
					Assets.playSound(Assets.buttonPressSound, 0.7f);

				} else if (flipped) {
					// panelBounds (168,107 to 408,507) covers the start button, so while the bar
					// is up a tap there lowers the bar and does not start the game.
					if (Collisions.containsPoint(panelBounds, touchPoint.x,
							touchPoint.y)) {
						Timeline.createSequence()
								.beginParallel()
								.push(Tween.to(barSprite, 1, 0.6f).target(0f, -113f))
								.push(Tween.to(arrowSprite, 1, 0.6f).target(168f, -2f))
								.push(Tween.to(shopSprite, 1, 0.6f).target(22f, -100f))
								.push(Tween.to(helpSprite, 1, 0.6f).target(348f, -100f))
								.push(Tween.to(soundSprite, 1, 0.6f).target(187f, -92f))
								.start(tweenManager);
						Assets.playSound(Assets.buttonPressSound, 1f);

						// Flips the arrow back to its first direction to match the lowered bar.
						arrowSprite.flip(false, true);
						flipped = false;

					} else if (Collisions.containsPoint(shopBounds,
							touchPoint.x, touchPoint.y)) {
						Assets.playSound(Assets.buttonPressSound, 1f);

						// Replaces the sprite with the pressed image at its raised position, which
						// the screen shows until the transition takes over.
						shopSprite = new Sprite(Assets.shopButtonPush);
						shopSprite.setPosition(22, 16);

						BaseScreen from = game.getScreen();
						StoreScreen to = new StoreScreen(game);
						transitions = new ArrayList<Action>();
						transitions.add(new DelayEffect(0.5f));
						transitions.add(new FadeEffect(0.5f));
						
						Transition t = new Transition(game, from, to,
								transitions);
						game.setScreen(t);

					} else if (Collisions.containsPoint(helpBounds,
							touchPoint.x, touchPoint.y)) {
						Assets.playSound(Assets.buttonPressSound, 0.7f);
						helpSprite = new Sprite(Assets.helpButtonPush);
						helpSprite.setPosition(348, 13);
						BaseScreen from = game.getScreen();
						SplashScreen to = new SplashScreen(game);
						transitions = new ArrayList<Action>();
						transitions.add(new DelayEffect(0.5f));
						transitions.add(new FadeEffect(0.5f));
						
						Transition t = new Transition(game, from, to,
								transitions);						
						game.setScreen(t);

					} else if (Collisions.containsPoint(soundBounds,
							touchPoint.x, touchPoint.y)) {
						// Flips the global sound flag first, then picks the icon and starts or
						// stops the menu music to match it.
						Analytics.soundEnabled = !Analytics.soundEnabled;
						Assets.playSound(Assets.buttonPressSound, 0.7f);

						if (Analytics.soundEnabled) {
							soundSprite = new Sprite(Assets.soundOn);
							soundSprite.setPosition(187, 21);
							Assets.playMusic(Assets.menuMusic, 0.4f);
						} else {
							soundSprite = new Sprite(Assets.soundOff);
							soundSprite.setPosition(187, 21);
							Assets.stopMusic(Assets.menuMusic);

						}

					}

				} else if (Collisions.containsPoint(openBounds, touchPoint.x,
						touchPoint.y)) {
					// raise the button bar, then pop the buttons
					Timeline.createSequence()
							.beginParallel()
							.push(Tween.to(barSprite, 1, 0.6f).target(0f, 0f))
							.push(Tween.to(arrowSprite, 1, 0.6f).target(168f, 107f))
							.push(Tween.to(shopSprite, 1, 0.6f).target(22f, 16f))
							.push(Tween.to(soundSprite, 1, 0.6f).target(187f, 21f))
							.push(Tween.to(helpSprite, 1, 0.6f).target(348f, 13f)).end()
							.pushPause(0.2f).beginParallel()
							.push(Tween.to(shopSprite, 3, 0.6f).waypoint(1.6f, 0.4f)
									.target(1f, 1f).ease(Quad.IN))
							.push(Tween.to(soundSprite, 3, 0.6f).waypoint(1.6f, 0.4f)
									.target(1f, 1f).ease(Quad.IN))
							.push(Tween.to(helpSprite, 3, 0.6f).waypoint(1.6f, 0.4f)
									.target(1f, 1f).ease(Quad.IN)).start(tweenManager);

					arrowSprite.flip(false, true);
					flipped = true;
				}

			} else {
				if (Collisions.containsPoint(closeMenuBounds, touchPoint.x,
						touchPoint.y)) {
					Assets.playSound(Assets.buttonPressSound, 0.7f);
					menuButtonRegion = Assets.rateAppUp;

					// Back.IN first pulls back a little, then sends the popup 480 units right,
					// off-screen again.
					Timeline.createSequence()
							.beginParallel()
							.push(Tween.to(Assets.popupBase, 1, 0.8f).targetRelative(480, 0)
									.ease(Back.IN))
							.push(Tween.to(Assets.rateButton, 1, 0.8f).targetRelative(480, 0)
									.ease(Back.IN))
							.push(Tween.to(Assets.moreGamesButton, 1, 0.8f).targetRelative(480, 0)
									.ease(Back.IN))
							.push(Tween.to(Assets.cross, 1, 0.8f).targetRelative(480, 0)
									.ease(Back.IN)).start(tweenManager);
					menuOpen = false;
				} else if (Collisions.containsPoint(leftButtonBounds, touchPoint.x,
						touchPoint.y)) {
					Assets.playSound(Assets.buttonPressSound, 0.7f);
					// Passes 1 for the left region and 2 for the right region over the popup.
					AdService.game.onButtonPressed(1);
				} else if (Collisions.containsPoint(rightButtonBounds, touchPoint.x,
						touchPoint.y)) {
					Assets.playSound(Assets.buttonPressSound, 0.7f);		
					AdService.game.onButtonPressed(2);
				} 

			}

		}

		// clear bg
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Tweens advance before drawing, so sprites are drawn at this frame's animated positions.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		batch.setProjectionMatrix(camera.combined);

		batch.begin();

		batch.draw(Assets.menuBase, 0, 0);

		// x 240 is the horizontal center of the 480-wide world.
		sparkleEffect.setPosition(240, 570);
		sparkleEffect.draw(batch, Gdx.graphics.getDeltaTime());

		batch.draw(startButtonRegion, 176, 188);
		batch.draw(Assets.characterPose, 125, 470);
		batch.draw(LoadingScreen.titleRegion, 15, 325);

		barSprite.draw(batch);
		shopSprite.draw(batch);
		helpSprite.draw(batch);
		soundSprite.draw(batch);
		arrowSprite.draw(batch);

		// Five 100-unit-wide strips from x 0 to 400 dim everything drawn so far; the menu button
		// and popup are drawn afterwards and stay undimmed.
		if (menuOpen) {
			for (int i = 0; i < 5; i++) {
				batch.draw(Assets.blackTransparent, i * 100, 0);
			}
		}
		
		batch.draw(menuButtonRegion, 395, 704);

		// The popup sprites are drawn every frame; when closed they sit off-screen to the right.
		Assets.popupBase.draw(batch);
		Assets.rateButton.draw(batch);
		Assets.moreGamesButton.draw(batch);
		Assets.cross.draw(batch);

		batch.end();

	}

	@Override
	public final void dispose() {
		// Calls release on the shared AdService game object when the screen is disposed.
		AdService.game.release();
	}

}
