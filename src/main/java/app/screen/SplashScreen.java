/*
 * Shows an animated help page: a phone image rocks up to 50 degrees each way while the blink
 * animation slides 30 units left and right, both driven by the sine of a per-frame counter. A tap
 * on the top-right back area plays a click and starts a Transition to the main menu with delay and
 * fade effects; dispose starts the same Transition.
 */
package app.screen;

import app.action.Transition;
import app.action.effect.Action;
import app.action.effect.DelayEffect;
import app.action.effect.FadeEffect;
import game.core.Assets;
import game.core.BaseGame;
import game.core.Collisions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

public final class SplashScreen extends BaseScreen 
{
	SpriteBatch batch = null;
	OrthographicCamera camera = null;
	Rectangle backButton;
	Vector3 touchPoint = null;
	double time =0;
	float angle = 0;
	ArrayList<Action> actions = new ArrayList<Action>();
	public SplashScreen(BaseGame game)
	{
		super(game);

		touchPoint = new Vector3();
		batch = game.batch;
		camera=game.camera;
		camera.position.set(480 / 2, 800 / 2, 0);
		// The back area covers x 409 to 479 and y 740 to 800, the top-right corner of the 480 by
		// 800 layout.
		backButton = new Rectangle (409,740,70,60);
	}

	@Override
	public void render(float deltaTime)
	{
	
		camera.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(),0));
		// time grows 0.06 per frame, so one full sine swing takes about 105 frames.
		time+=0.06f;

		if(Gdx.input.justTouched() && Collisions.containsPoint(backButton, touchPoint.x,touchPoint.y))
		{
			Assets.playSound(Assets.buttonPressSound, 0.7f);
			Transition transition;
			BaseScreen current = game.getScreen();
			BaseScreen next = new MainMenuScreen(game);
			// Each transition gets a list of its own, so a second tap passes no earlier effects on.
			actions = new ArrayList<Action>();
			actions.add(new DelayEffect(0.5f));
			actions.add(new FadeEffect(0.5f));
			transition = new Transition(game,current,next,actions);
			game.setScreen(transition);
		}

		Gdx.gl.glClear(Gdx.gl20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		angle = (float) (50*Math.sin(time));
		batch.begin();
		batch.draw(Assets.helpScreen, 0, 0);
		batch.draw(Assets.arrow, 149, 560);
		// Origin (23, 0) is the bottom middle of the 46 by 88 phone, so it rocks about its base by
		// angle degrees.
		batch.draw(Assets.phone, 232, 560,23,0,46,88,1,1,angle);
		// x = 215 - 30·sin(time) moves the frame between 185 and 245 in step with the phone.
		batch.draw(Assets.blinkAnimation.getKeyFrame(true), 215-(float) (30*Math.sin(time)), 645, 85, 81);
		batch.end();		
	}

	/**
	 * Frees nothing; it plays the click and starts the same transition to MainMenuScreen as the
	 * back button.
	 */
	@Override
	public void dispose()
	{
		Assets.playSound(Assets.buttonPressSound, 0.7f);
		Transition transition;
		BaseScreen current = game.getScreen();
		BaseScreen next = new MainMenuScreen(game);
		actions = new ArrayList<Action>();
		actions.add(new DelayEffect(0.5f));
		actions.add(new FadeEffect(0.5f));
		transition = new Transition(game,current,next,actions);
		game.setScreen(transition);
	}
}
