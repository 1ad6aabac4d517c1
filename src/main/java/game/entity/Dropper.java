package game.entity;

import game.core.Entity;

import java.util.Random;

/**
 * Dropper entity.
 * - kind and variant are picked at random on each update.
 * - table holds the sprite size for the current kind.
 */
public final class Dropper extends Entity {

    public float[][] table = new float[1][2];
    Random random = new Random();

    public int kind, variant;
    public static boolean finished;

    // Global State
    public static float scrollY;

    public Dropper(int mode, float x, float y) {
        super(-10, -10, 12, 20);
        this.kind = 0;
        finished = false;
        scrollY = 0;

    }
    
    public final void update(Dropper d) {
        // Advances the shared scrollY by 10 before assigning, so the first update after
        // construction places the Dropper at 10.
        d.position.y = (scrollY += 10);

        // Bound must match the number of cases below; a kind without a case leaves the previous
        // sizes in table.
        d.kind = random.nextInt(3);     // change count when a new kind is added
        d.variant = random.nextInt(2);

        switch (d.kind) {
            case 0: table[0][0] = 7.2f; table[0][1] = 6.45f; break;
            case 1: table[0][0] = 7.3f; table[0][1] = 5.1f; break;
            case 2: table[0][0] = 9.1f; table[0][1] = 5.55f; break;
        }
        // Assigns the same array instance, so all writes above are visible through d.table.
        d.table = this.table;
        
    }


}
