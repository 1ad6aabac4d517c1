/*
 * Pipe obstacle recycled through respawn, which raises GameLevel.spawnHeight, picks a random
 * variant and x, and sets visible to false. It then refreshes the size table and the hitbox.
 * chooseSize writes width and height into the sizes array, and updateBounds builds a rectangle
 * centred on position from those values.
 */
package game.entity;

import app.game.GameLevel;
import com.badlogic.gdx.math.Rectangle;
import game.core.Entity;

import java.util.Random;

/**
 * Pipe entity.
 * Recycles pipe spawn data (size, placement).
 */
public final class Pipe extends Entity {

    public float[][] sizes = new float[1][2];
    public boolean visible;
    public boolean scored;
    Random random = new Random();
    public int variant;

    public Pipe(int mode, float x, float y) {
        super(-10, 200, 1.875f, 2.425f);
        this.visible = true;
        scored = false;
        this.variant = 0;
            sizes = chooseSize(0);

    }

    /**
     * A variant other than 0 or 1 leaves the previous size in place.
     */
    public final float[][] chooseSize(int v) {
        switch (v) {
            case 0:
                sizes[0][0] = 1.875f;
                sizes[0][1] = 2.425f;
            break;
            case 1:
                sizes[0][0] = 2.85f;
                sizes[0][1] = 1.35f;
            break;
        }

        return sizes;
    }

    public final void updateBounds() {
        bounds = new Rectangle(position.x - (sizes[0][0]/2), position.y -(sizes[0][1]/2),
             sizes[0][0], sizes[0][1]);
    }

    public final void respawn(Pipe pipe) {
        // nextInt(4) yields 0 to 3, so a height of 100 becomes 106 to 109.
        GameLevel.spawnHeight = GameLevel.spawnHeight + 6 + random.nextInt(4);
        pipe.variant = random.nextInt(2);

        pipe.visible = false;
        
        // x is an integer from 2 to 10.
        pipe.position.x = random.nextInt(9) + 2;
        pipe.position.y = GameLevel.spawnHeight;
        // This must run before updateBounds so that the rectangle uses the new size.
        sizes = chooseSize(variant);
        updateBounds();
    }

}
