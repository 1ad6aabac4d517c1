package game.core;

import com.badlogic.gdx.math.Vector2;

/**
 * Adds velocity and acceleration to an Entity. The vectors are final, so callers update them in
 * place rather than replacing them.
 */
public class MovingEntity extends Entity {

	/**
	 * Velococity of the entity.
	 */
	public final Vector2 velocity = new Vector2();

	/**
	 * Accelaration of the entity.
	 */
	public final Vector2 acceleration = new Vector2();

	/**
	 * Constructor.
	 * 
	 * @param inX
	 *            X component of position.
	 * @param inY
	 *            Y component of position.
	 * @param width
	 *            Width of the bounds.
	 * @param height
	 *            Height of the bounds.
	 */
	public MovingEntity(float inX, float inY, float width, float height) {
		// The position given is the centre, and the bounds are built around it.
		super(inX, inY, width, height);
	}

}
