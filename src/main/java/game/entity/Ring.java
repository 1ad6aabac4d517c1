package game.entity;

import com.badlogic.gdx.math.Rectangle;
import game.core.Entity;

/**
 * Collectible ring entity.
 * The static collected count is shared across instances and reset by each new ring.
 * Maintains ring hitbox and a global count of collected rings.
 */
public final class Ring extends Entity {

    public static int collected;
    public static float width = 1.375f,
    height = 1.35f;
    public boolean visible = true;

    public Ring(float x, float y) {
        super(-10, 200, width, height);
        // Each new ring resets the shared counter to 0.
        Ring.collected = 0;
    }

    public final void updateBounds() {
        // Bounds are centred on position and use the static size shared by all rings.
        bounds = new Rectangle(position.x - (width/2), position.y -(height/2), width, height);
    }

}
