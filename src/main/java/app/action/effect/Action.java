package app.action.effect;

import app.screen.BaseScreen;
import game.core.BaseGame;

/**
 * One timed step of a Transition. Once its time has run, it is done for good.
 */
public abstract class Action
{
	final float duration;
	float elapsed = 0;

	public Action(float duration)
	{
		this.duration = duration;
	}

	public final boolean isDone()
	{
		// A zero or negative duration is done from the start and never draws.
		return elapsed >= duration;
	}

	/**
	 * Advances the step by deltaTime and draws its frame.
	 */
	public final void render(BaseGame game, BaseScreen current, BaseScreen next, float deltaTime)
	{
		// Advanced before drawing, so the last frame sees elapsed at or past duration.
		elapsed += deltaTime;
		draw(game, current, next, deltaTime);
	}

	abstract void draw(BaseGame game, BaseScreen current, BaseScreen next, float deltaTime);
}
