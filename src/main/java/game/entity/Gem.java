/*
 * Collectible gem with a fixed size shared by every Gem. respawn pushes GameLevel.spawnHeight up
 * and places the gem there at a random x with its flags cleared. move advances the gem by its
 * velocity and shifts the existing bounds instead of allocating a new rectangle. The static count
 * is reset to 0 by every new Gem.
 */
package game.entity;

import app.game.GameLevel;
import com.badlogic.gdx.math.Rectangle;
import game.core.Assets;
import game.core.FrameAnimation;
import game.core.MovingEntity;

import java.util.Random;

/**
 * Score pickup entity with a shared static counter.
 * Stores collectible positional state and moves it by its velocity.
 */
public final class Gem extends MovingEntity {

    public static int count;
    public static float width = 1.7f,
    height = 1.65f;

    public boolean hit = false,
    active = false;
    Random random = new Random();
    public FrameAnimation animation = new FrameAnimation(Assets.coinEffectAnimation);


    public Gem(float x, float y) {
        super(x, y, width, height);
        Gem.count = 0;
    }

    public final void respawn(Gem gem) {
        // nextInt(3) yields 0 to 2, so a height of 100 becomes 105 to 107.
        GameLevel.spawnHeight = GameLevel.spawnHeight + 5 + random.nextInt(3);
        gem.active = false;
        gem.hit = false;
        gem.position.x = random.nextInt(9) + 2;
        gem.position.y = GameLevel.spawnHeight;
        updateBounds();
    }

    public final void move (float delta) {
        position.x += velocity.x * delta;
        position.y += velocity.y * delta;
        // Only x and y of the rectangle change, which keeps it centred on the new position; its
        // width and height stay as they were.
        bounds.x = position.x - (width/2);
        bounds.y = position.y - (height/2);
    }

    public final void updateBounds() {
        bounds = new Rectangle(position.x - (width/2), position.y -(height/2), width, height);
    }

}
