/*
 * Base type for screens: keeps the shared game and requires per-frame render and dispose.
 */
package app.screen;

import game.core.BaseGame;

public abstract class BaseScreen
{
	protected BaseGame game;

	public BaseScreen(BaseGame game)
	{
		this.game=game;
	}

	public abstract void render(float deltaTime);
	public abstract void dispose();
}
