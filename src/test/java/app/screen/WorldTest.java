/*
 * Tests GameLevel rules directly. Each test starts from a running game, resets the climb, places
 * the player and entities by hand, and steps the world with update(0.001f, 0) so that only the
 * contact under test happens. Pickups, platforms, pattern spawning and power-ups are checked
 * through velocities, counters and Analytics fields.
 */
package app.screen;

import static app.screen.Harness.*;
import static org.junit.jupiter.api.Assertions.*;

import app.game.Analytics;
import app.game.GameLevel;
import com.badlogic.gdx.math.Rectangle;
import game.core.Entity;
import game.entity.Block;
import game.entity.Enemy;
import game.entity.Gem;
import game.entity.Player;
import game.entity.Ring;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules of play, on the world that the game screen builds. */
class WorldTest {

    GameLevel world;
    Player player;

    @BeforeEach
    void inPlay() {
        // play() gives each test a fresh game whose saved progress launch has reset.
        world = play().world;
        player = world.player;
        // Back to the bottom of the climb, clear of what the first moments of play have laid.
        world.cullY = 0;
        world.peakHeight = 0;
    }

    /** Moves the player to a clear height, at rest, in state 0. */
    void placePlayer(float y, float velocityY) {
        // The short update lets the world take in the new position before touch copies
        // player.bounds.
        player.state = 0;
        player.position.set(6, y);
        player.velocity.set(0, velocityY);
        world.update(0.001f, 0);
    }

    /** Puts an entity over the player and runs one short update. */
    void touch(Entity entity) {
        // Copying position and bounds makes the entity overlap the player exactly, whatever its
        // own size.
        entity.position.set(player.position);
        entity.bounds = new Rectangle(player.bounds);
        world.update(0.001f, 0);
    }

    @Test
    void starsCoinsAndRingsBounceThePlayerAndCount() {
        int gems = Gem.count;
        placePlayer(10, 5);
        // A star taken while rising, or a coin taken while falling, sets velocity.y to 25 and adds
        // one to Gem.count; hit is set false before each touch.
        Gem star = world.gems.get(0);
        star.hit = false;
        touch(star);
        assertEquals(25, player.velocity.y);
        assertEquals(gems + 1, Gem.count);

        placePlayer(15, -5);
        Gem coin = world.coins.get(0);
        coin.hit = false;
        touch(coin);
        assertEquals(25, player.velocity.y);
        assertEquals(gems + 2, Gem.count);

        int rings = Ring.collected;
        placePlayer(20, -5);
        // A ring set invisible bounces the player to 25 too, adds one to Ring.collected and must
        // be visible afterwards.
        Ring ring = world.orbs.get(0);
        ring.visible = false;
        touch(ring);
        assertEquals(25, player.velocity.y);
        assertEquals(rings + 1, Ring.collected);
        assertTrue(ring.visible);

        // Falling out of play, a pickup still counts but no longer bounces.
        placePlayer(25, -5);
        // State 11 is the one this test treats as out of play.
        player.state = 11;
        Gem second = world.coins.get(1);
        second.hit = false;
        touch(second);
        assertTrue(player.velocity.y < 0);
        assertEquals(gems + 3, Gem.count);
    }

    @Test
    void landingOnAPlatformWhileFallingUsesItsVariantsJump() {
        placePlayer(10, 5);
        // A variant-1 platform just below the rising player leaves velocity.y under 6 and stays
        // inactive; once the player falls at -5, landing on it gives 28 and marks it active.
        Block spring = world.platforms.get(0);
        spring.solid = false;
        spring.variant = 1;
        spring.sizes = spring.chooseSize(1);
        spring.position.set(6, 8.8f);
        spring.updateBounds();
        world.update(0.001f, 0);
        assertTrue(player.velocity.y < 6);
        assertFalse(spring.active);

        player.velocity.y = -5;
        world.update(0.001f, 0);
        assertEquals(28, player.velocity.y);
        assertTrue(spring.active);
    }

    @Test
    void passingNextPatternHeightLaysTheNextPattern() {
        // Passing nextPatternHeight moves it up by at least 70 and raises the shared
        // GameLevel.spawnHeight.
        int next = world.nextPatternHeight;
        float spawn = GameLevel.spawnHeight;
        placePlayer(next + 1, 5);
        assertTrue(world.nextPatternHeight >= next + 70);
        assertTrue(GameLevel.spawnHeight > spawn);
    }

    @Test
    void enemyOffersOnlyThePowerUpsWhoseUpgradesAreSet() {
        // With no upgrades the enemy offers 0, 1 and 2; setting [0][1] and [1][2] adds 4 and 8.
        Analytics.upgrades = new boolean[][] {{false, false, false}, {false, false, false}};
        assertEquals(List.of(0, 1, 2), new Enemy(0, 5, 5, 2, 2).candidates);
        Analytics.upgrades = new boolean[][] {{false, true, false}, {false, false, true}};
        assertEquals(List.of(0, 1, 2, 4, 8), new Enemy(0, 5, 5, 2, 2).candidates);
    }

    @Test
    void touchingAPowerUpGivesItsState() {
        placePlayer(10, 5);
        Enemy wings = world.powerUps.get(0);
        // Touching type 8 puts the player in state 1, and touching type 4 adds 10 to
        // Analytics.coinCount.
        wings.type = 8;
        touch(wings);
        assertEquals(1, player.state);

        int coins = Analytics.coinCount;
        placePlayer(15, 5);
        Enemy bank = world.powerUps.get(1);
        bank.type = 4;
        touch(bank);
        assertEquals(coins + 10, Analytics.coinCount);
    }
}
