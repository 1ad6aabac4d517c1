/*
 * Token pickup whose hitbox uses a static width and height shared by every Token; updateBounds
 * rebuilds it as a rectangle centred on position.
 */
package game.entity;

import com.badlogic.gdx.math.Rectangle;
import game.core.Entity;

/**
 * Token pickup entity.
 * Defines pickup bounds and visibility state.
 */
public final class Token extends Entity {

    public static float width = 1.325f,
    height = 1.2f;
    public boolean visible = true;
    public int frame = 0;

    public Token(int mode, float x, float y) {
        super(-10, 200, width, height);
    }

    public final void updateBounds() {
        bounds = new Rectangle(position.x - (width/2), position.y -(height/2), width, height);
    }

}
