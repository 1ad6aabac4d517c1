/*
 * Checks that Analytics.save followed by Analytics.load restores every saved field. The test sets
 * known values, saves them, overwrites each one with a different value, then loads and compares.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.*;

import app.screen.Harness;
import org.junit.jupiter.api.Test;

class AnalyticsTest {

    @Test
    void saveThenLoadGivesBackEveryValue() {
        // Loading Harness brings up the headless backend, and launch resets and saves fresh
        // progress before the test sets its own values.
        Harness.launch();
        Analytics.coinCount = 1234;
        Analytics.maxScore = 5678;
        Analytics.maxJump = 91;
        Analytics.upgrades = new boolean[][] {{true, true, false}, {true, false, true}};
        Analytics.purchased = true;
        Analytics.rated = true;
        Analytics.save();

        // Each value here differs from the saved one, so a field that load skipped would fail its
        // assertion; the upgrades grid is replaced by a new array, not edited in place.
        Analytics.coinCount = 0;
        Analytics.maxScore = 0;
        Analytics.maxJump = 0;
        Analytics.upgrades = new boolean[][] {{false, false, true}, {false, true, false}};
        Analytics.purchased = false;
        Analytics.rated = false;
        Analytics.load();

        assertEquals(1234, Analytics.coinCount);
        assertEquals(5678, Analytics.maxScore);
        assertEquals(91, Analytics.maxJump);
        assertArrayEquals(new boolean[] {true, true, false}, Analytics.upgrades[0]);
        assertArrayEquals(new boolean[] {true, false, true}, Analytics.upgrades[1]);
        assertTrue(Analytics.purchased);
        assertTrue(Analytics.rated);
    }
}
