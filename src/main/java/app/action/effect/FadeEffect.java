package app.action.effect;

import app.screen.BaseScreen;
import game.core.BaseGame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

/**
 * Draws the next screen fading in from black.
 */
public final class FadeEffect extends Action
{
	static Texture white;

	public FadeEffect(float duration)
	{
		super(duration);
	}

	@Override
	void draw(BaseGame game, BaseScreen current, BaseScreen next, float deltaTime)
	{
		next.render(deltaTime);
		// Built once, on the first draw, and shared by every FadeEffect; nothing here disposes it.
		if(white == null)
		{
			Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			pixmap.setColor(Color.WHITE);
			pixmap.fill();
			white = new Texture(pixmap);
			pixmap.dispose();
		}
		// Black over the 480x800 world, clearing as the effect's time runs out.
		game.batch.setProjectionMatrix(game.camera.combined);
		game.batch.begin();
		// With duration 0.5 and elapsed 0.25, alpha is 0.5; it is held at 0 past the end.
		game.batch.setColor(0, 0, 0, Math.max(0, 1 - elapsed / duration));
		game.batch.draw(white, 0, 0, 480, 800);
		// Reset so later draws on the batch are not tinted black.
		game.batch.setColor(Color.WHITE);
		game.batch.end();
	}
}
