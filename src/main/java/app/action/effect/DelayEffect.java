package app.action.effect;

import app.screen.BaseScreen;
import game.core.BaseGame;

/**
 * Keeps drawing the current screen, so the pressed button stays in sight.
 */
public final class DelayEffect extends Action
{
	public DelayEffect(float duration)
	{
		super(duration);
	}

	@Override
	void draw(BaseGame game, BaseScreen current, BaseScreen next, float deltaTime)
	{
		// Next is not drawn until a later action or the switch.
		current.render(deltaTime);
	}
}
