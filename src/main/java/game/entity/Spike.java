package game.entity;

import game.core.MovingEntity;

/**
 * Spike entity with a horizontal speed chosen by side at creation.
 */
public final class Spike extends MovingEntity {

    public int side;

    public Spike(int side, float x, float y) {
        super(-50, -50, 12, 20);
        this.side = side;

        // A side outside 0 to 2 leaves velocity.x at whatever MovingEntity starts it with.
        switch (side) {
            case 0:
                velocity.x = -10f;
                break;
            case 1:
                velocity.x = 10f;
                break;
            case 2:
                velocity.x = -5f;
                break;
            }

    }

}
