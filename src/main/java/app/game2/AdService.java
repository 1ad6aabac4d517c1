/*
 * Acts as the game's top-level object. The constructor stores the given GameCore in a public
 * static field, and create restores saved progress after the base setup. createScreen builds a
 * LoadingScreen and keeps it in a field.
 */
package app.game2;

import app.game.Analytics;
import app.screen.BaseScreen;
import app.screen.LoadingScreen;
import game.core.BaseGame;
import game.core.GameCore;

public final class AdService extends BaseGame{
	
	public static GameCore game = null;
	
	public AdService(GameCore ad)
	{
		game = ad;
	}
	
	@Override
	public final void create()
	{
		super.create();
		Analytics.load();
	}
	
	@Override
	public final BaseScreen createScreen()
	{
		loadingScreen = new LoadingScreen(this);
		return loadingScreen;
	}
	
	LoadingScreen loadingScreen;

	@Override
	public final void dispose()
	{
		super.dispose();
	}

	@Override
	public final boolean keyDown(int keycode)
	{
		// Android back key
		if(keycode == 4)
		{
			// The current screen is disposed, yet the event still returns false, so it is not
			// reported as handled.
			screen.dispose();
		}
		return false;
	}

	@Override
	public final boolean keyUp(int keycode)
	{
		// The other input callbacks likewise return false.
		return false;
	}

	@Override
	public final boolean keyTyped(char character)
	{
		return false;
	}

	@Override
	public final boolean touchDown(int x, int y, int pointer, int button)
	{
		return false;
	}

	@Override
	public final boolean touchUp(int x, int y, int pointer, int button)
	{
		return false;
	}

	@Override
	public final boolean touchDragged(int x, int y, int pointer)
	{
		return false;
	}

	@Override
	public final boolean scrolled(float amountX, float amountY)
	{
		return false;
	}

	@Override
	public final boolean mouseMoved(int x, int y)
	{
		return false;
	}
}
