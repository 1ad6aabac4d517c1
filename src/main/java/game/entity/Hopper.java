/*
 * Hopper that drives a scripted vertical motion by stepping a static altitude on each update and
 * moving a static state among 2, 3, 4 and 5. Modes 0 and 1 go straight to state 3. After that,
 * state 3 randomly moves to 4. State 4 returns to 2, or to the final state 5 once position.y
 * exceeds 600, and state 5 hands the altitude to Dropper.scrollY.
 */
package game.entity;

import game.core.Entity;

import java.util.Random;

/**
 * Hopper entity that scripts a falling motion by stepping a shared altitude
 * and switching between states.
 */
public final class Hopper extends Entity {

    // Global State
    public static float altitude;
    public static int state;

    Random random = new Random();
    public int mode;
    public static boolean hit;

    public Hopper(int mode, float x, float y) {
        super(0, y, 12, 20);
        this.mode = mode;
        altitude = 60;
        hit = false;
    }
    
    public final void update(Hopper h) {
        // The altitude rises 8.9 per update in state 4 and 20 otherwise.
        if (state == 4) {
            altitude += 8.9f;
        } else {
            altitude += 20;
        }

        switch (h.mode) {
            case 0:

                h.mode = 3;
                state = 3;

            break;

            case 1:

                h.mode = 3;
                state = 3;

            break;
        
            default:
                // above 600 in state 4: stop and hand the altitude to Dropper
                if (position.y > 600 && state == 4) {
                    h.mode = 5;
                    state = 5;
                    // This branch returns early and skips the assignment at the end; hit is set so
                    // other code can see that the sequence finished.
                    h.position.y = altitude;
                    hit = true;
                    Dropper.scrollY = altitude;
                    return;
                } else if (state == 4) {
                    h.mode = 2;
                    state = 2;
                } else if (random.nextInt(4) >= 2 || state != 3) {
                    h.mode = 3;
                    state = 3;
                } else {
                    h.mode = 4;
                    state = 4;
                }
            break;
        }

        h.position.y = altitude;

    }


}
