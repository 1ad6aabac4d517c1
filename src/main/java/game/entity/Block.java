/*
 * Block entity placed at the given x and a fixed y of -60, with a hitbox sized from a small
 * variant table. chooseSize writes width and height into sizes for variants 0 to 3, and
 * updateBounds builds a centred rectangle from them, so chooseSize must run before updateBounds
 * whenever the variant changes.
 */
package game.entity;

import com.badlogic.gdx.math.Rectangle;
import game.core.MovingEntity;

/**
 * Platform/block entity.
 * Stores block flags and an index-based size table.
 */
public final class Block extends MovingEntity {

    /**
     * One row of {width, height}; chooseSize overwrites this same array in place and returns it.
     */
    public float[][] sizes = new float[1][2];
    public boolean active, solid;
    public int variant;

    public Block(int mode, float x, float y, float w, float h) {
        super(x, -60, 2.15f, 0.925f);
        this.active = false;
        this.solid = true;
        this.variant  = 0;
        sizes = chooseSize(variant);
    }

    /**
     * A variant outside 0 to 3 falls through the switch and leaves the previous size unchanged.
     */
    public final float[][] chooseSize(int v) {
        switch (v) {
            case 0:
                sizes[0][0] = 2.15f;
                sizes[0][1] = 0.925f;
                break;
            case 1:
                sizes[0][0] = 2.3f;
                sizes[0][1] = 1.775f;
                break;
            case 2:
                sizes[0][0] = 2.925f;
                sizes[0][1] = 1.275f;
                break;
            case 3:
                sizes[0][0] = 2.15f;
                sizes[0][1] = 1.15f;
                break;

        }

        return sizes;
    }

    /**
     * The rectangle is centred on position: variant 1 at (5, 10) gives corner (3.85, 9.1125) and
     * size 2.3 x 1.775.
     */
    public final void updateBounds() {
        bounds = new Rectangle(position.x - (sizes[0][0]/2), position.y -(sizes[0][1]/2),
        sizes[0][0], sizes[0][1]);
    }

}
