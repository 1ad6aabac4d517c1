/*
 * Enemy that, on each respawn, picks a random type from a candidate list, sizes its hitbox from
 * that type and places itself at a static spawn height. The constructor always adds types 0 to 2,
 * and adds 3 to 8 only when the matching flags in Analytics.upgrades are set. chooseSize both
 * writes the size and advances nextY by a per-type gap, so every call moves the next spawn upward.
 * nextY is shared by all enemies and reset to 200 by each constructor.
 */
package game.entity;

import app.game.Analytics;
import com.badlogic.gdx.math.Rectangle;
import game.core.Entity;

import java.util.ArrayList;
import java.util.Random;

/**
 * Enemy entity.
 * Picks a type among the unlocked ones, sets its hitbox and the next spawn height.
 */
public final class Enemy extends Entity {

    /**
     * Height at which the next respawned enemy is placed, shared by every Enemy.
     */
    public static float nextY;
    public int potionColor;
    public float[][] sizes = new float[1][2];

    public ArrayList<Integer> candidates = new ArrayList<Integer>();
    /**
     * Set once after the list is filled, and used as the bound for the random pick in respawn.
     */
    int candidateCount = 0;
    Random random = new Random();
    public int type;


    public Enemy(int mode, float x, float y, float w, float h) {
        super(x, y, 2.2f, 2.0f);
        this.type = mode;
        nextY = 200;

        

        for (int i = 0; i < 3; i++) {
            candidates.add(i);
        }

        for (int i = 3; i < 6; i ++) {
            // Upgrade row 0, columns 0 to 2, unlocks types 3 to 5; row 1 unlocks types 6 to 8
            // below.
            if (Analytics.upgrades[0][i - 3]) {
                candidates.add(i);
            }
        }

        for (int i = 6; i < 9; i ++) {
            if (Analytics.upgrades[1][i - 6]) {
                candidates.add(i);
            }
        }

        candidateCount = candidates.size();

        // This also bumps nextY, so mode 1 makes nextY 250 before the first respawn.
        sizes = chooseSize(type);


    }

    /**
     * chooseSize advances nextY before position.y reads it, so the spawn height already includes
     * the new type's gap: from nextY 250, picking type 5 places the enemy at 450.
     */
    public final void respawn(Enemy enemy) {
        potionColor = random.nextInt(3);
        type = candidates.get(random.nextInt(candidateCount));
        sizes = chooseSize(type);

        // x is an integer from 2 to 10.
        enemy.position.x = random.nextInt(9) + 2;
        enemy.position.y = nextY;
        bounds = new Rectangle(position.x - (sizes[0][0]/2), position.y -(sizes[0][1]/2), 
            sizes[0][0], sizes[0][1]);
    }

    /**
     * A type outside 0 to 8 leaves both sizes and nextY unchanged.
     */
    private float[][] chooseSize(int v) {
        switch (v) {
            case 0:
                sizes[0][0] = 2f;
                sizes[0][1] = 1.9f;

                nextY += 150;
                break;
            case 1:
                sizes[0][0] = 2.125f;
                sizes[0][1] = 2.225f;

                nextY += 50;
                break;
            case 2:
                sizes[0][0] = 2.6f;
                sizes[0][1] = 2.25f;

                nextY += 150;
                break;
            case 3:
                sizes[0][0] = 1.85f;
                sizes[0][1] = 2.375f;

                nextY += 150;
                break;
            case 4:
                sizes[0][0] = 2.125f;
                sizes[0][1] = 2.075f;

                nextY += 50;
                break;
            case 5:
                sizes[0][0] = 1.85f;
                sizes[0][1] = 1.525f;

                nextY += 200;
                break;
            case 6:
                sizes[0][0] = 2.35f;
                sizes[0][1] = 2.275f;
    
                nextY += 150;
                break;
            case 7:
                sizes[0][0] = 2.175f;
                sizes[0][1] = 2.525f;
    
                nextY += 200;
                break;
            case 8:
                sizes[0][0] = 2.2f;
                sizes[0][1] = 2.0f;
    
                nextY += 150;
                break;
        }

        return sizes;
    }

}
