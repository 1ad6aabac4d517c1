/*
 * Runs one play session as a state machine held in the static state field: 0 plays the ready/go
 * tween intro, 1 advances the level, 2 shows the pause board, 3 shows a timed intro card, and 4
 * shows the game-over board with an optional rate popup. Each render call first handles input and
 * updates for the current state, then clears the screen and draws for whatever state that update
 * left. A state change therefore shows on the same frame. resetGame builds a fresh GameLevel and
 * SceneRenderer and restarts the intro. Taps that leave the screen hand control to StoreScreen or
 * MainMenuScreen through a Transition with delay and fade effects.
 */
package app.screen;

import app.game2.AdService;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;
import app.action.Transition;
import app.action.effect.Action;
import app.action.effect.DelayEffect;
import app.action.effect.FadeEffect;
import game.core.Assets;
import game.core.BaseGame;
import game.core.Collisions;
import game.entity.Gem;
import game.entity.Player;
import game.entity.Ring;
import game.entity.Spike;
import app.game.GameLevel;
import app.game.SceneRenderer;
import app.game.Analytics;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

/**
 * Owns one level, its renderer and the hit rectangles for the buttons. Each button rectangle sits
 * where its texture is drawn below, so a rectangle and its draw call must be moved together.
 */
public final class MainScreen extends BaseScreen 
{
	/**
	 * Static, so every MainScreen shares it and other classes can read and write it; this class
	 * never assigns 3 or 4 itself.
	 */
	public static int state;
	SpriteBatch batch; 
	OrthographicCamera camera;
	/**
	 * Effect list for the next Transition; a new list replaces it before each transition is built.
	 */
	ArrayList<Action> actions = new ArrayList<Action>();
	Rectangle pauseButton;
	Rectangle gameOverRestartButton;
	Rectangle gameOverMenuButton;
	Rectangle gameOverShopButton, continueButton, restartButton,  shopButton;
	Rectangle confirmButton;
	Rectangle cancelButton;
	Rectangle retryButton;
	Vector3 touchPoint;
	/**
	 * Wall-clock milliseconds marking the start of state 3, which moves to state 1 once more than
	 * 2500 ms have passed; this class never assigns it.
	 */
	public static long stateStartTime = 0;
	GameLevel world;
	TextureRegion shopTexture;
	TextureRegion menuTexture;
	SceneRenderer renderer;
	TextureRegion pauseTexture;
	/**
	 * Three clouds kept as Spike objects for their position and velocity; cloud i is drawn with
	 * Assets.clouds[i].
	 */
	private ArrayList<Spike> clouds = new ArrayList<Spike>();
	/**
	 * Frame counter for state 3, used as the glow circle's rotation in degrees, so the circle
	 * turns one degree per frame.
	 */
	float elapsed = 0;
	/**
	 * Mountain offset that grows by 0.01 per frame in state 1 and shifts the mountain down;
	 * resetGame sets it back to 0.
	 */
	float scrollY = 0;
	public MainScreen(BaseGame game) 
	{
		super(game);

		batch = game.batch;
		camera = game.camera;
		// Centres the camera at (240, 400), the middle of the 480 by 800 layout that all draw and
		// button coordinates below use.
		camera.position.set(480 / 2, 800 / 2, 0);
		touchPoint = new Vector3();
		// Runs before the rectangles exist; it needs only batch, set above, and it sets state to
		// 0.
		resetGame(game);
		pauseButton = new Rectangle (425,5,50,51);
		gameOverRestartButton = new Rectangle (50,200,189,65);
		gameOverMenuButton = new Rectangle (250,200,189,65);
		gameOverShopButton = new Rectangle (190,90,103,100);	
		continueButton = new Rectangle (140,430,189,65);
		restartButton = new Rectangle (140,340,189,65);
		shopButton = new Rectangle (190,220,103,100);
		confirmButton = new Rectangle (45, 326, 110, 30);
		cancelButton = new Rectangle (173, 316, 110, 30);
		retryButton = new Rectangle (303, 326, 110, 30);
		shopTexture = Assets.shopButtonNormal;
		menuTexture = Assets.menuButton;
		pauseTexture = Assets.pauseUp;
		
		// Exactly three clouds, matching the fixed loops of 3 in render.
		for(int i=0; i < 3; i++)
			clouds.add(new Spike(i,-50, -50));
	
		if(AdService.game != null)
			AdService.game.trackScreen("GameScreen");

	}

	@Override
	public void render(float deltaTime) 
	{
		// Update pass; the draw pass below switches on state again, so any state set here is drawn
		// on this frame.
		switch(state)
		{
		// Only the tweens advance, so the level and the clouds stay still while the ready/go signs
		// play.
		case 0:
			//Starting world
			world.tweenManager.update(deltaTime);
			break;
		case 1:
			//Updating world
			scrollY+=0.01f;
			// The touch must be unprojected before the hit tests below.
			updateTouch();

			//Update clouds
			for(int i = 0 ; i<3; i++)
			{
				Spike cloud = clouds.get(i);
				cloud.position.add(cloud.velocity.x*deltaTime, cloud.velocity.y*deltaTime);
				// Wraps clouds sideways: a cloud drifting past x -240 reappears at 480, and one
				// past 680 reappears at 0.
				if(cloud.position.x<-240)
					cloud.position.x=480;
				else if(cloud.position.x>440+240)
					cloud.position.x=0;
			}
			// A tap on the pause button pauses instead of updating the world, so the world does not
			// advance on that frame.
			if(Gdx.input.justTouched() && Collisions.containsPoint(pauseButton, touchPoint.x,touchPoint.y))
			{
				if(AdService.game != null)
					AdService.game.trackScreen("Main Menu Screen");

				// Player.music is stopped only for these player states; continue resumes it for
				// the same list.
				if(world.player.state == 7 || world.player.state == 3 || world.player.state == 2  || world.player.state == 9 || world.player.state == 1)
				{
					Assets.stopMusic(Player.music);
				}
				Assets.playSound(Assets.buttonPressSound, 1);
				pauseTexture = Assets.pauseDown;
				state = 2;
			}
			else
			{
				float accel;
				// Tilt comes from the accelerometer on Android; elsewhere the arrow keys give the
				// tilt of a phone leaning that way (LEFT 12, RIGHT -12, as the accelerometer's x),
				// with RIGHT taking precedence if both are held.
				if(Gdx.app.getType() ==	Application.ApplicationType.Android)
				{
					accel = Gdx.input.getAccelerometerX();
				}
				else
				{
					accel = 0;
					if(Gdx.input.isKeyPressed(Keys.LEFT))
						accel = 12;
					if(Gdx.input.isKeyPressed(Keys.RIGHT))
						accel = -12;
				}

				//Update world
				world.update(deltaTime,accel);
			}
			break;
		case 2:
			//Pause world
			updateTouch();
			if(Gdx.input.justTouched())
			{
				
				// Restart and continue exclude each other; shop is tested separately below.
				if(Collisions.containsPoint(restartButton, touchPoint.x,touchPoint.y))
				{
					if(AdService.game != null)
						AdService.game.trackScreen("Game Screen");

					Assets.playSound(Assets.buttonPressSound, 1);
					pauseTexture = Assets.pauseUp;
					// resetGame already sets state 0, which the next line sets again.
					resetGame(game);
					state=0;
				}
				else if(Collisions.containsPoint(continueButton, touchPoint.x,touchPoint.y))
				{
					if(AdService.game != null)
						AdService.game.trackScreen("Game Screen");

					Assets.playSound(Assets.buttonPressSound, 1);
					// Resumes the player music only if the pause cut it off, using the same state
					// list as the pause button.
					if(world.player.state == 7 || world.player.state == 3 || world.player.state == 2  || world.player.state == 9 || world.player.state == 1)
						Assets.playMusic(Player.music,0.8f);

					pauseTexture = Assets.pauseUp;
					state=1;
				}
				// Its rectangle (y 220 to 320) does not overlap restart (y 340 to 405) or continue
				// (y 430 to 495), so one tap triggers at most one button.
				if(Collisions.containsPoint(shopButton, touchPoint.x,touchPoint.y))
				{
					Assets.stopMusic(Assets.gameplayMusic);
					Assets.playSound(Assets.buttonPressSound, 1);
					shopTexture = Assets.shopButtonPush;
					Transition transition;
					BaseScreen current = game.getScreen();
					BaseScreen next = new StoreScreen(game);
					actions = new ArrayList<Action>();
					actions.add(new DelayEffect(1));
					actions.add(new FadeEffect(1));
					// The Transition gets the current and next screens plus a delay effect and
					// then a fade effect, each built with 1.
					transition = new Transition(game,current,next,actions);
					game.setScreen(transition);
				}
			}
			break;
		case 3:
			//Starting intro
			elapsed+=1;
			// Wall-clock milliseconds, unlike elapsed, which counts frames.
			long time = System.currentTimeMillis();
			// Example: with stateStartTime 10000, the intro ends on the first frame after time
			// 12500.
			if(stateStartTime + 2500 < time)
				state = 1;
			break;
		case 4:
			//Game over screen
			updateTouch();
			if(Gdx.input.justTouched())
			{
				// While the rate prompt is up, taps go only to its confirm, cancel and retry
				// buttons; the game-over buttons underneath are ignored.
				if(!world.ratePromptShown)
				{
					// resetGame replaces the level and sets state 0, which leaves the game-over
					// board.
					if(Collisions.containsPoint(gameOverRestartButton, touchPoint.x,touchPoint.y))
					{
						if(AdService.game != null)
							AdService.game.trackScreen("Game Screen");
						Assets.playSound(Assets.buttonPressSound, 1);
						resetGame(game);
					}
					else if(Collisions.containsPoint(gameOverMenuButton, touchPoint.x,touchPoint.y))
					{
						Assets.playSound(Assets.buttonPressSound, 1);
						menuTexture = Assets.menuButtonPush;
						Transition transition;
						BaseScreen current = game.getScreen();
						BaseScreen next = new MainMenuScreen(game);
						actions = new ArrayList<Action>();
						actions.add(new DelayEffect(1));
						actions.add(new FadeEffect(1));
						transition = new Transition(game,current,next,actions);
						game.setScreen(transition);
					}
					else if(Collisions.containsPoint(gameOverShopButton, touchPoint.x,touchPoint.y))
					{
						Assets.playSound(Assets.buttonPressSound, 1);
						shopTexture = Assets.shopButtonPush;
						Transition transition;
						BaseScreen current = game.getScreen();
						BaseScreen next = new StoreScreen(game);
						actions = new ArrayList<Action>();
						actions.add(new DelayEffect(1));
						actions.add(new FadeEffect(1));
						transition = new Transition(game,current,next,actions);
						game.setScreen(transition);
					}
				}
				else
				{
					// Confirm and retry both mark the game as rated and save; only confirm also
					// shows an interstitial, and cancel just closes the popup.
					if(Collisions.containsPoint(confirmButton, touchPoint.x,touchPoint.y))
					{			
						// Every choice clears ratePromptShown, which closes the popup on the
						// next draw.
						world.ratePromptShown = false;
						Analytics.rated = true;
						Analytics.save();
						if(AdService.game != null)
							AdService.game.showInterstitial();
					}
					else if(Collisions.containsPoint(cancelButton, touchPoint.x,touchPoint.y))
					{
						world.ratePromptShown = false;
					}
					else if(Collisions.containsPoint(retryButton, touchPoint.x,touchPoint.y))
					{
						world.ratePromptShown = false;
						Analytics.rated = true;
						Analytics.save();
					}
				}
			}
			break;
		}
		//Draw elements
		GL20 gl = Gdx.gl;
		gl.glClear(Gdx.gl20.GL_COLOR_BUFFER_BIT);
		gl.glEnable(Gdx.gl20.GL_TEXTURE_2D);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		switch(state)
		{
		case 0:
			// Five sky copies at x 0, 100, 200, 300 and 400 form the background.
			for(int i=0; i<5;i++)
				batch.draw(Assets.sky,i*100,0);
			batch.draw(Assets.mountain,0,0);
			renderer.render();
			// The projection is set again after renderer.render(), because that renderer may
			// change the camera, and the header and signs must be drawn in screen units.
			camera.update();
			batch.setProjectionMatrix(camera.combined);
			batch.draw(Assets.header,0,741);
			Assets.readySign.draw(batch);
			Assets.goSign.draw(batch);
			break;
		case 1:
			for(int i=0; i<5;i++)
				batch.draw(Assets.sky,i*100,0);
			// The mountain sinks by scrollY as the run goes on.
			batch.draw(Assets.mountain,0,0-scrollY);
			
			for(int i = 0; i<3; i++)
			{
				Spike cloud = clouds.get(i);
				// Clouds sit at fixed heights 650, 610 and 570; only x moves.
				batch.draw(Assets.clouds[i], cloud.position.x,650-(i*40));
			}
			renderer.render();
			camera.update();
			batch.setProjectionMatrix(camera.combined);
			Assets.trolley.draw(batch);
			batch.draw(Assets.header,0,741);
			batch.draw(pauseTexture,425,5);
			Assets.plusTen.draw(batch);
			// The scale stays on the shared font after this frame, so later text drawn with
			// Assets.font, such as the game-over board's, also uses 1.5.
			Assets.font.getData().setScale(1.5f);
			// peakHeight is truncated to an int for display.
			Assets.font.draw(batch, "" + (int)world.peakHeight, 80, 780);
			Assets.font.draw(batch, "" + Analytics.coinCount , 345, 780);
			break;
		case 2:
			drawPauseBoard();
			break;
		case 3:
			drawIntro();
			break;
		case 4:
			drawGameOverBoard();
			break;
		}
		batch.end();		
	}

	/**
	 * Draws the level frozen, because state 2 does not update it, under a darkening layer, the
	 * paused box and the continue, restart and shop buttons.
	 */
	private void drawPauseBoard()
	{

		for(int i=0; i<5;i++)
			batch.draw(Assets.sky,i*100,0);
		renderer.render();
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		for(int i=0; i<5;i++)
			batch.draw(Assets.blackTransparent,i*100,0);
		
		batch.draw(Assets.pausedBox,88f,210f);
		batch.draw(Assets.continueButton,140f,430f);
		batch.draw(Assets.restartButton,140f,340f);	
		batch.draw(shopTexture,190,220);
		batch.draw(Assets.characterSleep, 180, 600);

	}

	/**
	 * Draws the darkened base image, then the board with this run's rings, gems, bonus and coins.
	 * It also shows the run's score beside Analytics.maxScore and its peak height beside
	 * Analytics.maxJump. When ratePromptShown is set, a second dark layer and the rate popup go on
	 * top, matching the input branch that then only serves the popup buttons.
	 */
	private void drawGameOverBoard()
	{

		batch.draw(Assets.base,0,0);
		for(int i=0; i<5;i++)
			batch.draw(Assets.blackTransparent,i*100,0);
		batch.draw(Assets.gameOverBoard,58,300);
		batch.draw(Assets.restartButton,50,200);
		batch.draw(menuTexture,250,200);
		batch.draw(shopTexture,190,90);
		Assets.font.draw(batch, "" + Ring.collected, 362, 626);
		Assets.font.draw(batch, "" + Gem.count, 169, 626);
		Assets.font.draw(batch, "" + world.bonus, 105, 530);
		Assets.font.draw(batch, "" + Analytics.coinCount, 280, 530);

		Assets.font.draw(batch, "" + world.score, 100, 420);
		Assets.font.draw(batch, "" + Analytics.maxScore, 280, 420);

		Assets.font.draw(batch, "" + (int)world.peakHeight, 105, 330);
		Assets.font.draw(batch, "" + Analytics.maxJump , 280, 330);
		if(world.ratePromptShown)
		{
			for(int i = 0; i < 5; i++)
				batch.draw(Assets.blackTransparent,i*100,0);
		 	batch.draw(Assets.ratePopup,14f,295f);
		}

	}

	/**
	 * Draws the level darkened, with the glow circle spinning by elapsed degrees about its centre
	 * (origin 180, 181 of a 360 by 362 size), and the maximum-height text.
	 */
	private void drawIntro()
	{
		for(int i=0; i<5;i++)
			batch.draw(Assets.sky,i*100,0);
		renderer.render();
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		for(int i=0; i<5;i++)
			batch.draw(Assets.blackTransparent,i*100,0);
		batch.draw(Assets.glowCircle,  60f, 220f, 180f, 181f, 360f, 362f, 1f, 1f, elapsed);
		batch.draw(Assets.maximumHeightText,40,340);
	}

	/**
	 * Converts the pointer from screen pixels to camera coordinates, flipping y, so it can be
	 * tested against the button rectangles; the same touchPoint is reused each call.
	 */
	private void updateTouch()
	{
		camera.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(),0));
	}

	@Override
	public void dispose() 
	{

	}

	/**
	 * Replaces the level and the renderer, returns to state 0, and restarts the intro timeline,
	 * the mountain offset and the gameplay music at volume 0.1.
	 */
	private void resetGame(BaseGame game)
	{
		world = new GameLevel(game);
		renderer = new SceneRenderer(batch,world);
		state = 0;
		// Builds the ready/go intro sequence on world.tweenManager and attaches world.hitCallback; state 0
		// only ticks world.tweenManager, so this chain must be set up before the screen renders again.
		Timeline.createSequence().push(Tween.set(Assets.readySign,5).target(0)).push(Tween.set(Assets.goSign,5).target(0)).pushPause(1)
		.beginParallel().push(Tween.to(Assets.readySign,3,0.8f).waypoint(2,2).target(1,1).ease(Quad.OUT)).
		push(Tween.to(Assets.readySign,5,0.3f).target(1)).end().
		push(Tween.to(Assets.readySign,5,0.2f).target(0)).pushPause(0.5f)
		.beginParallel().push(Tween.to(Assets.goSign,3,0.8f).waypoint(2,2).target(1,1).ease(Quad.OUT)).
		push(Tween.to(Assets.goSign,5,0.3f).target(1)).setCallback(world.hitCallback)
		.start(world.tweenManager);
		scrollY = 0;
		Assets.playMusic(Assets.gameplayMusic,0.1f);
	}
}
