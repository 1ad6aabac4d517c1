package app.action;

import app.action.effect.Action;
import app.screen.BaseScreen;
import game.core.BaseGame;

import java.util.List;

/**
 * Runs its actions in order, one at a time, passing over those that have already run, then makes
 * next the game's screen. The current screen is not disposed: a screen's dispose() is its back-key
 * action.
 */
public final class Transition extends BaseScreen
{
	BaseScreen current;
	BaseScreen next;
	List<Action> actions;

	public Transition(BaseGame game, BaseScreen current, BaseScreen next, List<Action> actions)
	{
		super(game);
		this.current = current;
		this.next = next;
		this.actions = actions;
	}

	@Override
	public void render(float deltaTime)
	{
		// Only the first unfinished action draws this frame. An empty list, or one whose actions
		// are all done, switches at once.
		for(Action action : actions)
		{
			if(!action.isDone())
			{
				action.render(game, current, next, deltaTime);
				return;
			}
		}
		// Next also draws in this frame, so the switch leaves no undrawn frame.
		game.setScreen(next);
		next.render(deltaTime);
	}

	/**
	 * Empty, so the back key does nothing mid-transition.
	 */
	@Override
	public void dispose()
	{
	}
}
