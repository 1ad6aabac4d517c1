package game.core;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Base for world objects, holding a centre position and an axis-aligned bounds rectangle.
 */
public abstract class Entity {

	/**
	 * Position of the entity in the world.
	 */
	public final Vector2 position;

	/**
	 * Bounds of the entity in the world.
	 */
	public Rectangle bounds;

	/**
	 * Constuctor for initialising the entity.
	 * 
	 * @param inX
	 *            X component of the position.
	 * @param inY
	 *            Y component of the position.
	 * @param width
	 *            Width of the bounds.
	 * @param height
	 *            Height of the bounds.
	 */
	public Entity(float inX, float inY, float width, float height) {
		position = new Vector2(inX, inY);
		// The bounds are centred on the position. For example, x 10 with width 4 gives bounds.x 8.
		// Later changes to position do not move the bounds.
		bounds = new Rectangle(inX - width / 2f, inY - height / 2f, width,
				height);
	}
}
