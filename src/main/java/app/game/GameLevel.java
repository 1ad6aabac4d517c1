/*
 * Runs one play session of a vertical climbing game. It owns fixed-size pools of gems, coins,
 * rings, tokens, power-ups, platforms, pipes, hoppers and droppers, and each update frame tests
 * the player against every pool, applies bounces or state changes, and recycles objects that fall
 * below cullY. When the player climbs past nextPatternHeight, a randomly chosen case lays out a
 * new group of objects at the static spawnHeight by claiming free pool entries, so no objects are
 * created during play. An entry counts as free while its flag is true: hit for coins, visible for
 * rings, tokens and pipes, solid for platforms. Once the player sinks 40 units below the best
 * height, the frame ends the run, computes the bonus and score, and saves the records through
 * Analytics.
 */
package app.game;

import app.game2.AdService;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import game.core.Assets;
import game.core.BaseGame;
import game.core.Collisions;
import game.entity.Block;
import game.entity.Dropper;
import game.entity.Enemy;
import game.entity.Gem;
import game.entity.Hopper;
import game.entity.Pipe;
import game.entity.Player;
import game.entity.Ring;
import game.entity.Token;
import app.screen.MainScreen;

import java.util.ArrayList;
import java.util.Random;

public final class GameLevel {

    /**
     * Fires when the trolley tween started by a type 5 power-up ends. From MainScreen state 0 it
     * only moves the screen to state 1. Otherwise, unless the player is flagged finished, it stops
     * the chain music and puts a player in state 0 or 5 into state 5 at x 4.8125. A finished
     * player only has that flag cleared.
     */
    public TweenCallback hitCallback;

    public Player player;

    /**
     * Taken from the game object and advanced first in every update, so tweens and their callbacks
     * run in step with the level.
     */
    public TweenManager tweenManager;

    /**
     * Width of the play area. Moving platforms that leave the range 0 to worldWidth reappear at
     * the opposite edge.
     */
    public float worldWidth = 12.0F;

    public float blockSize = 20.0F;

    /**
     * Ten gems that always exist. They are collected by touch and passed to respawn once they lie
     * more than 11 units below cullY.
     */
    public ArrayList<Gem> gems = new ArrayList<>();

    /**
     * Forty pooled coins. A hit value of true marks a coin as free for the spawn helpers, and an
     * untouched coin more than 11 units below cullY becomes free again.
     */
    public ArrayList<Gem> coins;

    /**
     * Four hoppers, passed to update once they sink more than 50 units below cullY while the
     * static Hopper.hit is false.
     */
    public ArrayList<Hopper> tiles;

    /**
     * Three power-ups. Their type is the state they give the player on touch, except type 5, which
     * starts the trolley tween instead.
     */
    public ArrayList<Enemy> powerUps;

    /**
     * Ten pooled platforms. A solid value of true means free, and a placed platform becomes free
     * again once it is more than 12 units below cullY.
     */
    public ArrayList<Block> platforms;

    /**
     * Three pooled tokens. A visible value of true means the token is free to be placed.
     */
    public ArrayList<Token> tokens;

    /**
     * Twenty pooled rings. As with tokens, a visible value of true means free.
     */
    public ArrayList<Ring> orbs;

    /**
     * Four pooled pipes. A visible value of true means free, and scored stops a placed pipe from
     * firing its top-landing effect twice.
     */
    public ArrayList<Pipe> pipes;

    /**
     * Ten droppers. They are updated only while Hopper.hit is set and they lie more than 40 units
     * below the player.
     */
    public ArrayList<Dropper> droppers;

    /**
     * World y at which the next spawned object goes. Each helper raises it row by row, so patterns
     * stack upward. Because it is static, the constructor resets it to 40 for every new level.
     */
    public static float spawnHeight;

    /**
     * Highest player y seen in this run. It drives the new-best popup, the pattern range, the
     * end-of-run test and the height part of the score.
     */
    public float peakHeight;

    /**
     * Lower cut-off line. Objects more than 10 to 12 units below it are recycled, and a player
     * whose top is more than 10 units below it starts to fall.
     */
    public float cullY;

    /**
     * Set at game over: one point per two rings collected plus one per five gem counts.
     */
    public int bonus;

    /**
     * Final score: bonus times 100, plus ten points per unit of peak height.
     */
    public int score;

    /**
     * spawnHeight threshold for handing out the next free pipe. It starts at 700 and rises by 150
     * after each hand-out.
     */
    public float nextMilestone;

    public int startTime;

    /**
     * Exclusive bound for the random pattern choice. At 15 it allows cases 0 to 14, and it becomes
     * 23 (cases 0 to 22) once peakHeight passes 600.
     */
    public int patternRange;

    /**
     * Keeps the new-best popup to at most one showing per run. It is cleared again at game over.
     */
    public boolean bestReached;

    /**
     * Set at game over on every fourth game when no rating was given and an interstitial is ready.
     */
    public boolean ratePromptShown;

    Random random;

    /**
     * Player height that triggers the next pattern. Each case raises it by 70 to 140, so new
     * objects appear well above the climb. It starts at 40.
     */
    public int nextPatternHeight;

    /**
     * The helpers lay each grid from its last row to its first, so row 0 ends up on top and the
     * shape appears as written. The only cell values they act on are 1 and 2.
     */
    public int[][] diamondPattern;

    public int[][] ringPattern;

    public int[][] zigzagPattern;

    public int[][] xPattern;

    public int[][] wedgePattern;

    public int[][] fullGridPattern;

    public int[][] tallGridPattern;

    public int[][] stripePattern;

    public int[][] cupPattern;

    public int[][] squarePattern;

    /**
     * Only its length, five, is used: it sets how many coins one coin row places.
     */
    public int[] columns;

    /**
     * Creates empty pools, starting thresholds and layout grids, then creates the player at x 6,
     * the middle of the 12-wide world, and fills every pool once. spawnHeight is static, so it is
     * set back to 40 here so a new level does not continue at the last run's height.
     */
    public GameLevel(BaseGame game) {
        coins = new ArrayList<>();
        tiles = new ArrayList<>();
        powerUps = new ArrayList<>();
        platforms = new ArrayList<>();
        tokens = new ArrayList<>();
        orbs = new ArrayList<>();
        pipes = new ArrayList<>();
        droppers = new ArrayList<>();
        bonus = 0;
        score = 0;
        nextMilestone = 700F;
        patternRange = 15;
        bestReached = false;
        ratePromptShown = false;
        random = new Random();
        nextPatternHeight = 40;
        // Layout grids: 1 places a coin (or ring in orb patterns), 2 places a ring in mixed patterns
        diamondPattern = (new int[][] {
            {
                0, 1, 0
            }, {
                1, 2, 1
            }, {
                0, 1, 0
            }
        });
        ringPattern = (new int[][] {
            {
                1, 1, 1
            }, {
                1, 2, 1
            }, {
                1, 1, 1
            }
        });
        zigzagPattern = (new int[][] {
            {
                1, 0, 0
            }, {
                0, 1, 0
            }, {
                0, 0, 1
            }, {
                0, 1, 0
            }, {
                1, 0, 0
            }
        });
        xPattern = (new int[][] {
            {
                1, 0, 1
            }, {
                0, 1, 0
            }, {
                1, 0, 1
            }
        });
        wedgePattern = (new int[][] {
            {
                1, 0, 0, 0, 1
            }, {
                0, 1, 0, 1, 0
            }, {
                0, 0, 1, 0, 0
            }
        });
        fullGridPattern = (new int[][] {
            {
                1, 1, 1, 1, 1, 1
            }, {
                1, 1, 1, 1, 1, 1
            }, {
                1, 1, 1, 1, 1, 1
            }, {
                1, 1, 1, 1, 1, 1
            }, {
                1, 1, 1, 1, 1, 1
            }, {
                1, 1, 1, 1, 1, 1
            }
        });
        tallGridPattern = (new int[][] {
            {
                1, 1, 1, 1
            }, {
                1, 1, 1, 1
            }, {
                1, 1, 1, 1
            }, {
                1, 1, 1, 1
            }, {
                1, 1, 1, 1
            }, {
                1, 1, 1, 1
            }, {
                1, 1, 1, 1
            }
        });
        stripePattern = (new int[][] {
            {
                0, 0, 1, 1, 0, 0
            }, {
                0, 1, 0, 0, 1, 0
            }, {
                1, 1, 1, 1, 1, 1
            }, {
                0, 0, 1, 1, 0, 0
            }, {
                0, 0, 1, 1, 0, 0
            }, {
                0, 0, 1, 1, 0, 0
            }
        });
        cupPattern = (new int[][] {
            {
                1, 1, 1, 1, 1, 1
            }, {
                1, 1, 1, 1, 1, 1
            }, {
                0, 0, 1, 1, 0, 0
            }, {
                0, 0, 1, 1, 0, 0
            }, {
                0, 0, 1, 1, 0, 0
            }, {
                0, 0, 1, 1, 0, 0
            }
        });
        squarePattern = (new int[][] {
            {
                1, 1
            }, {
                1, 1
            }
        });
        columns = (new int[] {
            1, 1, 1, 1, 1
        });
        tweenManager = game.tweenManager;
        player = new Player(6F, 0.5F, this);
        // Starting position of the trolley sprite. A type 5 power-up tweens it to (183, 235), and
        // hitCallback runs when that tween ends.
        Assets.trolley.setPosition(183F, 801F);
        spawnInitialObjects();
        spawnHeight = 40F;
        hitCallback = new TweenCallback() {

            @Override
            public final void onEvent(int type, BaseTween<?> source) {
                if (MainScreen.state == 0) {
                    MainScreen.state = 1;
                } else if (!player.finished) {
                    Assets.stopMusic(Assets.trolleyChainMusic);
                    if (player.state == 0 || player.state == 5) {
                        player.setState(5);
                        player.position.x = 4.8125F;
                    }
                } else {
                    player.finished = false;
                }
            }
        };
    }

    /**
     * Creates each pooled object once. Gems get x 2 to 10 and y = 35 + i × (3 or 4), with the step
     * drawn per gem, so the tenth gem starts between 62 and 71 and gem heights are not always in
     * order. Hoppers sit every 20 units from 0, and power-ups get type 0 to 2 at heights 90, 190
     * and 290. Platforms wait at y -60, and the coins, rings, tokens, pipes and droppers wait at x
     * -10, left of the play area.
     */
    private void spawnInitialObjects() {
        for (int i = 0; i < 10; i++) {
            gems.add(new Gem(random.nextInt(9) + 2, 35F + i * (random.nextInt(2) + 3)));
        }

        for (int i = 0; i < 4; i++) {
            tiles.add(new Hopper(i, 0.0F, i * 20));
        }

        for (int i = 0; i < 3; i++) {
            powerUps.add(new Enemy(random.nextInt(3), random.nextInt(9) + 2, i * 100 + 90, 2.2F, 2.0F));
        }

        for (int i = 0; i < 10; i++) {
            platforms.add(new Block(0, random.nextInt(8) + 3, -60F, 2.15F, 0.925F));
        }

        for (int i = 0; i < 40; i++) {
            coins.add(new Gem(-10F, -200F));
        }

        for (int i = 0; i < 20; i++) {
            orbs.add(new Ring(-10F, 200F));
        }

        for (int i = 0; i < 3; i++) {
            tokens.add(new Token(0, -10F, 200F));
        }

        for (int i = 0; i < 4; i++) {
            pipes.add(new Pipe(0, -10F, 200F));
        }

        for (int i = 0; i < 10; i++) {
            droppers.add(new Dropper(0, -10F, -10F));
        }

    }

    /**
     * Advances one frame in a fixed order. Tweens and their callbacks run first, then peakHeight
     * takes the player's y from before the player's own update. After that each pool is checked
     * against the player, a new pattern may be placed, and the new-best, falling and end-of-run
     * tests run last.
     */
    public final void update(float deltaTime, float yOffset) {
        tweenManager.update(deltaTime);
        peakHeight = Math.max(peakHeight, player.position.y);
        player.update(deltaTime, yOffset);
        for (int i = 0; i < 10; i++) {
            Gem gem = gems.get(i);
            // A gem is collected when it touches the player while hit is false. Otherwise it is
            // only passed to respawn once it is 11 units below cullY.
            if (!Collisions.overlaps(gem.bounds, player.bounds) || gem.hit) {
                if (gem.position.y < cullY - 11F) {
                    gem.respawn(gem);
                }
            } else {
                // A touch bounces a player in state 0 or 5: upward speed 25 with gravity -32, and
                // state 5 becomes 0. The coin and ring loops use the same bounce.
                if (player.state == 0 || player.state == 5) {
                    if (player.state != 11) {
                        player.velocity.y = 25F;
                        player.state = 0;
                        player.acceleration.set(0.0F, -32F);
                    }
                }
                // Gem.count is static and feeds the bonus at game over: every 5 counts add 1
                // point.
                Gem.count++;
                Assets.playSound(Assets.starCollectSound, 0.2F);
                gem.active = true;
            }
            updateSprite(gem, deltaTime);
        }

        // Hoppers keep recycling until the static Hopper.hit is set. After that, the droppers loop
        // below takes over.
        for (int i = 0; i < 4; i++) {
            Hopper hopper = tiles.get(i);
            if (hopper.position.y < cullY - 50F && !Hopper.hit) {
                hopper.update(hopper);
            }
        }

        for (int i = 0; i < 10; i++) {
            Dropper dropper = droppers.get(i);
            if (Hopper.hit && dropper.position.y < player.position.y - 40F) {
                dropper.update(dropper);
            }
        }

        for (int i = 0; i < 3; i++) {
            Enemy powerUp = powerUps.get(i);
            // Power-ups that were not touched and fell 11 units below the cull line are recycled;
            // untouched power-ups above it are left alone.
            if (!Collisions.overlaps(powerUp.bounds, player.bounds)) {
                if (powerUp.position.y < cullY - 11F) {
                    powerUp.respawn(powerUp);
                }
                continue;
            }
            if (player.state == 0 || player.state == 5) {
                if (player.state != 11) {
                    if (powerUp.type == 5) {
                        Assets.playMusic(Assets.trolleyChainMusic, 1.0F);
                        Timeline.createSequence().push(Tween.to(Assets.trolley, 1, 2.0F).target(183F, 235F)).setCallback(hitCallback).start(tweenManager);
                        player.velocity.set(0.0F, 16F);
                    } else {
                        player.setState(powerUp.type);
                    }
                    // The power-up's potion colour becomes the player's.
                    player.potionColor = powerUp.potionColor;
                }
            }
            // A touched power-up is always respawned and plays the power-up sound, even if the
            // player's state blocked the effect; break limits this to one power-up per frame.
            powerUp.respawn(powerUp);
            Assets.playSound(Assets.powerUpSound, 0.8F);
            break;
        }

        // Only variant 2 platforms move. For example, at speed -2 and x 0.1, a 0.1 s frame moves
        // the platform to x -0.1, which wraps it to x 12.
        for (int i = 0; i < 10; i++) {
            Block block = platforms.get(i);
            if (block.variant == 2) {
                block.position.add(block.velocity.x * deltaTime, block.velocity.y * deltaTime);
                if (block.position.x < 0.0F) {
                    block.position.x = worldWidth;
                } else if (block.position.x > worldWidth) {
                    block.position.x = 0.0F;
                }
                block.updateBounds();
            }
            // The landing branch needs a placed platform (solid false) touching a player in state
            // 0 or 5 who is not falling. Every other platform is only checked against cullY - 12
            // for recycling.
            if (!Collisions.overlaps(block.bounds, player.bounds) || player.state != 0 && player.state != 5 || block.solid || player.state == 11) {
                if (block.position.y < cullY - 12F && !block.solid) {
                    block.solid = true;
                    block.active = false;
                    player.grounded = false;
                }
            } else {
                // A falling player whose y is above the platform's top edge (its y plus half of
                // sizes[0][1]) takes the pose for the variant and marks the platform active. A
                // touch from the side or below matters only for variant 3, which grounds the
                // player. The break stops the loop after the first platform touched.
                if (block.position.y + block.sizes[0][1] / 2.0F < player.position.y) {
                    if (player.velocity.y < 0.0F) {
                        player.setPose(block.variant);
                        block.active = true;
                        player.grounded = false;
                    }
                } else if (block.variant == 3) {
                    player.setPose(block.variant);
                    player.grounded = true;
                }
                break;
            }
        }

        for (int i = 0; i < 40; i++) {
            Gem gem = coins.get(i);
            // Coins use the same touch rule as gems, but only a placed coin, with hit false,
            // counts.
            if (Collisions.overlaps(gem.bounds, player.bounds) && !gem.hit) {
                if ((player.state == 0 || player.state == 5) && player.state != 11) {
                    player.velocity.y = 25F;
                    player.state = 0;
                    player.acceleration.set(0.0F, -32F);
                }
                Assets.playSound(Assets.starCollectSound, 0.2F);
                gem.active = true;
                Gem.count++;
            } else if (gem.position.y < cullY - 11F && !gem.hit) {
                gem.hit = true;
                gem.active = false;
            }
            updateSprite(gem, deltaTime);
        }

        for (int i = 0; i < 3; i++) {
            Token token = tokens.get(i);
            // visible marks a free token; only a placed one (visible false) can be picked
            // up.
            if (!Collisions.overlaps(token.bounds, player.bounds) || token.visible) {
                if (token.position.y < cullY - 11F && !token.visible)
                    token.visible = true;
                continue;
            }
            Assets.playSound(Assets.starCollectSound, 0.2F);
            token.visible = true;
            if (player.state == 0 || player.state == 5) {
                if (player.state != 11) {
                    player.setState(9);
                    // The token's frame, set randomly to 0..2 at spawn, becomes the player's star
                    // colour.
                    player.starColor = token.frame;
                }
            }
            break;
        }

        for (int i = 0; i < 20; i++) {
            Ring ring = orbs.get(i);
            if (!Collisions.overlaps(ring.bounds, player.bounds) || ring.visible) {
                if (ring.position.y < cullY - 11F && !ring.visible)
                    ring.visible = true;
                continue;
            }
            if (player.state == 0 || player.state == 5) {
                if (player.state != 11) {
                    player.velocity.y = 25F;
                    player.state = 0;
                    player.acceleration.set(0.0F, -32F);
                }
            }
            Assets.playSound(Assets.starCollectSound, 0.2F);
            ring.visible = true;
            // Ring.collected is static; every 2 collected rings add 1 to the bonus at
            // game over.
            Ring.collected++;
            break;
        }

        for (int i = 0; i < 4; i++) {
            Pipe pipe = pipes.get(i);
            // Only a placed pipe touching a player in state 0 or 5 has an effect. Any other placed
            // pipe whose top is 10 units below cullY is freed, and its scored flag is cleared for
            // its next placement.
            if (!Collisions.overlaps(pipe.bounds, player.bounds) || player.state != 0 && player.state != 5 || pipe.visible || player.state == 11) {
                if (pipe.position.y + pipe.sizes[0][1] / 2.0F < cullY - 10F && !pipe.visible) {
                    pipe.visible = true;
                    pipe.scored = false;
                }
                continue;
            }
            // Landing on the top while falling sets upsideDown to false, once per placement
            // because scored is set. Any other touch sets upsideDown to true. Both paths reapply
            // gravity through the player.
            if (pipe.position.y + pipe.sizes[0][1] / 2.0F < player.position.y && !pipe.scored) {
                if (player.velocity.y < 0.0F) {
                    player.upsideDown = false;
                    pipe.scored = true;
                    player.applyGravity();
                }
            } else {
                player.upsideDown = true;
                player.applyGravity();
            }
            break;
        }

        // Hands at most one free pipe per frame to respawn once spawnHeight passes nextMilestone.
        // For example, at spawnHeight 705 one pipe goes out and the next waits until spawnHeight
        // passes 850.
        for (int i = 0; i < 4; i++) {
            Pipe pipe = pipes.get(i);
            if (pipe.visible && spawnHeight > nextMilestone) {
                pipe.respawn(pipe);
                nextMilestone += 150F;
                break;
            }
        }

        // Once the player climbs past the threshold, lay out the next random pattern above
        if (player.position.y > nextPatternHeight) {
            // Past height 600, the eight later cases, 15 to 22, join the random draw.
            if (peakHeight > 600F) {
                patternRange = 23;
            }
            // Adds a random gap of 0 to 2 units before each pattern.
            spawnHeight += random.nextInt(3);
            switch (random.nextInt(patternRange)) {
            default:
                break;

            case 22:
                spawnHeight += 2.0F;
                spawnPlatformPattern(0, xPattern, 1.0F, 2.8F, 2.5F);
                spawnHeight--;
                // Only the first three pipes are searched here. The one claimed gets a random
                // variant of 0 or 1 and is placed at x 6, the middle of the world.
                for (int i = 0; i < 3; i++) {
                    Pipe pipe = pipes.get(i);
                    if (pipe.visible) {
                        pipe.visible = false;
                        pipe.variant = random.nextInt(2);
                        pipe.position.x = 6F;
                        pipe.position.y = spawnHeight;
                        pipe.sizes = pipe.chooseSize(pipe.variant);
                        pipe.updateBounds();
                        break;
                    }
                }

                spawnHeight += 2.0F;
                nextPatternHeight += 80;
                break;

            case 21:
                spawnHeight += 3.0F;
                spawnPlatform(1, 2.0F, 0);
                spawnPlatform(1, 10F, 0);
                spawnHeight += 10F;
                spawnToken(6F);
                spawnHeight += 6F;
                spawnPlatform(1, 6F, 0);
                spawnHeight += 2.0F;
                nextPatternHeight += 80;
                break;

            case 20:
                spawnHeight += 3.0F;
                // The alternating speeds -2, 2 and -2 send each moving platform the opposite way
                // from the one below it.
                spawnPlatform(2, 2.0F, -2);
                spawnHeight += 5F;
                spawnPlatform(2, 10F, 2);
                spawnHeight += 5F;
                spawnPlatform(2, 6F, -2);
                spawnHeight += 2.0F;
                nextPatternHeight += 70;
                break;

            case 19:
                spawnHeight += 3.0F;
                spawnPlatform(0, 3F, 0);
                spawnHeight += 5F;
                spawnPlatform(2, 2.0F, -3);
                spawnHeight += 5F;
                spawnPlatform(0, 6F, 0);
                spawnHeight += 5F;
                spawnPlatform(2, 10F, 3);
                spawnHeight += 5F;
                spawnPlatform(0, 9F, 0);
                spawnHeight++;
                spawnToken(2.0F);
                spawnHeight += 2.0F;
                nextPatternHeight += 100;
                break;

            case 18:
                spawnHeight += 3.0F;
                spawnPlatform(2, 2.0F, -2);
                spawnHeight += 5F;
                spawnPlatform(0, 6F, 0);
                spawnHeight += 5F;
                spawnPlatform(2, 6F, -2);
                spawnHeight += 2.0F;
                nextPatternHeight += 70;
                break;

            case 17:
                spawnHeight += 2.0F;
                spawnPlatformPattern(0, zigzagPattern, 1.0F, 2.8F, 2.5F);
                // Pattern helpers leave spawnHeight above their last row, so stepping back down
                // shortens the gap to the next pattern.
                spawnHeight -= 3F;
                nextPatternHeight += 80;
                break;

            case 16:
                spawnHeight += 2.0F;
                spawnPlatformPattern(0, xPattern, 1.0F, 2.8F, 2.5F);
                spawnHeight -= 3F;
                nextPatternHeight += 70;
                break;

            case 15:
                spawnHeight += 2.0F;
                // startTime is passed here as the platform variant.
                spawnPlatformPattern(startTime, wedgePattern, 1.0F, 0.35F, 2.5F);
                spawnHeight -= 3.5F;
                nextPatternHeight += 70;
                break;

            case 14:
                spawnHeight += 3.0F;
                spawnOrbPattern(zigzagPattern, 2.0F, 3F, Gem.height + 2.0F);
                spawnHeight -= 2.0F;
                nextPatternHeight += 90;
                break;

            case 13:
                spawnHeight += 3.0F;
                spawnOrbPattern(tallGridPattern, 1.0F, 0.5F, Gem.height + 1.0F);
                spawnHeight -= 5F;
                nextPatternHeight += 90;
                break;

            case 12:
                spawnHeight++;
                spawnOrbPattern(squarePattern, 4.5F, 1.0F, Gem.height + 0.5F);
                spawnHeight += 6F;
                spawnOrbPattern(squarePattern, 4.5F, 1.0F, Gem.height + 0.5F);
                spawnHeight += 6F;
                spawnOrbPattern(squarePattern, 4.5F, 1.0F, Gem.height + 0.5F);
                spawnHeight += 3F;
                spawnToken(5.3F);
                nextPatternHeight += 100;
                break;

            case 11:
                spawnHeight += 3.0F;
                spawnOrbPattern(stripePattern, 2.5F, 0.5F, Gem.height);
                spawnHeight += 0.5F;
                spawnToken(5.7F);
                spawnHeight += 4F;
                nextPatternHeight += 80;
                break;

            case 10:
                spawnHeight += 3.0F;
                spawnMixedPattern(diamondPattern, 1.0F, 1.0F, Gem.height + 0.5F);
                // Moves back down so the second diamond, at x 7.5, starts near the rows of the
                // first diamond instead of above them.
                spawnHeight -= 6.45;
                spawnMixedPattern(diamondPattern, 7.5F, 1.0F, Gem.height + 0.5F);
                spawnHeight += 4F;
                spawnMixedPattern(ringPattern, 4F, 1.0F, Gem.height + 0.5F);
                spawnHeight += 2.0F;
                nextPatternHeight += 70;
                break;

            case 9:
                spawnHeight += 2.0F;
                spawnMixedPattern(ringPattern, 4F, 1.0F, Gem.height + 0.5F);
                spawnHeight += 4F;
                spawnMixedPattern(ringPattern, 1.0F, 1.0F, Gem.height + 0.5F);
                spawnHeight -= 6.45;
                spawnMixedPattern(ringPattern, 7.5F, 1.0F, Gem.height + 0.5F);
                spawnHeight += 2.0F;
                nextPatternHeight += 80;
                break;

            case 8:
                spawnHeight += 3.0F;
                spawnCoinPattern(cupPattern, 2.3F, 0.5F, Gem.height + 1.0F);
                nextPatternHeight += 70;
                break;

            case 7:
                spawnHeight++;
                spawnCoinPattern(squarePattern, 5F, 0.0F, Gem.height);
                spawnHeight += 6F;
                spawnCoinPattern(squarePattern, 5F, 0.0F, Gem.height);
                spawnHeight += 6F;
                spawnCoinPattern(squarePattern, 5F, 0.0F, Gem.height);
                nextPatternHeight += 70;
                break;

            case 6:
                // Each row steps Gem.width + 0.5 to the right and Gem.height upward per coin, so
                // the five coins form a rising diagonal.
                spawnCoinRow(1.5F, Gem.width + 0.5F, 0.0F);
                spawnHeight += 5F;
                spawnCoinRow(1.5F, Gem.width + 0.5F, 0.0F);
                spawnHeight += 5F;
                spawnCoinRow(1.5F, Gem.width + 0.5F, 0.0F);
                spawnHeight += 5F;
                spawnCoinRow(1.5F, Gem.width + 0.5F, 0.0F);
                spawnHeight += 2.0F;
                nextPatternHeight += 80;
                break;

            case 5:
                spawnHeight += 3.0F;
                spawnCoinPattern(fullGridPattern, 1.5F, 1.0F, Gem.height + 2.0F);
                spawnHeight -= 3F;
                nextPatternHeight += 100;
                break;

            case 4:
                spawnHeight += 3.0F;
                spawnCoinPattern(tallGridPattern, 1.0F, 0.5F, Gem.height + 1.0F);
                spawnHeight -= 4F;
                nextPatternHeight += 80;
                break;

            case 3:
                spawnHeight += 2.0F;
                // With spacingX 0, all five coins share one x, and spawnCoinRow raises spawnHeight
                // by Gem.height + 0.5 per coin, which makes a vertical line.
                spawnCoinRow(2.5F, 0.0F, 0.5F);
                spawnHeight += 3F;
                spawnCoinRow(9.5F, 0.0F, 0.5F);
                spawnHeight += 3F;
                spawnCoinRow(2.5F, 0.0F, 0.5F);
                spawnHeight += random.nextInt(4);
                spawnToken(2.5F + random.nextInt(6));
                spawnHeight += 2.0F;
                nextPatternHeight += 140;
                break;

            case 2:
                spawnHeight += 3.0F;
                spawnCoinRow(2.5F, 0.0F, 1.0F);
                // Moves back down 13.25 before the second column at x 9.5, so the two columns
                // overlap in height.
                spawnHeight -= 13.25F;
                spawnCoinRow(9.5F, 0.0F, 1.0F);
                spawnToken(6.1F);
                spawnHeight += 4F;
                nextPatternHeight += 70;
                break;

            case 1:
                spawnHeight += 2.0F;
                spawnCoinPattern(squarePattern, 1.0F, 1.0F, Gem.height);
                spawnHeight += 6F;
                spawnCoinPattern(squarePattern, 8.5F, 1.0F, Gem.height);
                spawnHeight += 6F;
                spawnCoinPattern(squarePattern, 1.0F, 1.0F, Gem.height);
                nextPatternHeight += 80;
                break;

            case 0:
                spawnHeight += 2.0F;
                spawnPlatform(1, 5.7F, 0);
                spawnHeight += 5F;
                spawnCoinPattern(stripePattern, 2.5F, 0.5F, Gem.height);
                spawnHeight += 0.5F;
                spawnToken(5.7F);
                spawnHeight += 4F;
                nextPatternHeight += 80;
                break;
            }
        }
        // Shows the new-best popup once per run when the peak passes the stored record. A stored
        // record of 10 or less does not count.
        if (peakHeight > Analytics.maxJump && Analytics.maxJump > 10 && !bestReached) {
            bestReached = true;
            MainScreen.state = 3;
            MainScreen.stateStartTime = System.currentTimeMillis();
            Assets.playSound(Assets.popupSound, 1.0F);
        }
        // When the player's top is more than 10 units below cullY, the player enters falling state
        // 11 with gravity -28. The state check plays the fall sound only once.
        if (cullY - 10F > player.position.y + Player.height / 2.0F && player.state != 11) {
            player.state = 11;
            player.acceleration.set(0.0F, -28F);
            Assets.playSound(Assets.characterFallSound, 0.8F);
        }
        // Ends the run once the player's bottom is 40 units below peakHeight.
        if (peakHeight - 40F > player.position.y - Player.height / 2.0F) {
            Analytics.gamesPlayed++;
            // Shows an interstitial every third game and sets the rate-prompt flag every fourth
            // game.
            if (Analytics.gamesPlayed % 3 == 0 && AdService.game != null) {
                AdService.game.showInterstitial();
            }
            if (Analytics.gamesPlayed % 4 == 0 && !Analytics.rated && AdService.game != null && AdService.game.isInterstitialReady()) {
                ratePromptShown = true;
            }
            if (player.state == 7) {
                Assets.stopMusic(Player.music);
            }
            // Uses integer division. For example, 7 rings and 12 gem counts give a bonus of 3 + 2
            // = 5, and a peakHeight of 123.45 then gives a score of 500 + 1234 = 1734.
            bonus = (Ring.collected / 2) + (Gem.count / 5);
            score = (bonus * 100) + (int) (peakHeight * 10F);
            // Adds the bonus to the saved coin total and raises any beaten records before save
            // writes them.
            Analytics.coinCount += bonus;
            if (peakHeight > Analytics.maxJump) {
                Analytics.maxJump = (int) peakHeight;
            }
            if (score > Analytics.maxScore) {
                Analytics.maxScore = score;
            }
            Analytics.save();
            // State 4 returns control to MainScreen. bestReached is cleared so the next run can
            // show the popup again.
            MainScreen.state = 4;
            bestReached = false;
            Assets.stopMusic(Assets.gameplayMusic);
            if (AdService.game != null) {
                AdService.game.trackScreen("Main Menu Screen");
            }
        }
    }

    /**
     * Moves a gem, then pulls it toward the player in states 6, 7 or 9 when it lies between 7
     * units below and 5 units above the player. The velocity is three times the offset, so a gem 2
     * units left of and 1 unit below the player gets (6, 3). Outside these conditions the gem
     * stops.
     */
    private void updateSprite(Gem sprite, float deltaTime) {
        sprite.move(deltaTime);
        if ((player.state == 6 || player.state == 7 || player.state == 9) && sprite.position.y > player.position.y - 7F && sprite.position.y < player.position.y + 5F && player.state != 11) {
            sprite.velocity.x = (player.position.x - sprite.position.x) * 3F;
            sprite.velocity.y = (player.position.y - sprite.position.y) * 3F;
        } else {
            sprite.velocity.x = 0.0F;
            sprite.velocity.y = 0.0F;
        }
    }

    /**
     * Each 1 cell takes the first free coin and places it at x = startX + col × (Gem.width / 2 +
     * spacingX). If all 40 coins are in use, the cell is skipped. spawnHeight rises by spacingY
     * after every row, empty or not.
     */
    private void spawnCoinPattern(int pattern[][], float startX, float spacingX, float spacingY) {
        for (int row = pattern.length - 1; row >= 0; row--) {
            for (int col = 0; col < pattern[row].length; col++)
                if (pattern[row][col] == 1) {
                    for (int i = 0; i < 40; i++) {
                        Gem gem = coins.get(i);
                        if (!gem.hit)
                            continue;
                        gem.hit = false;
                        gem.position.x = col * (Gem.width / 2.0F + spacingX) + startX;
                        gem.position.y = spawnHeight;
                        gem.updateBounds();
                        break;
                    }

                }

            spawnHeight += spacingY;
        }

    }

    /**
     * Cells with 1 take a free coin and cells with 2 take a free ring. Both use a column step of
     * Gem.width / 2 + 1, and a cell is skipped when its pool has no free entry.
     */
    private void spawnMixedPattern(int pattern[][], float startX, float spacingX, float spacingY) {
        for (int row = pattern.length - 1; row >= 0; row--) {
            for (int col = 0; col < pattern[row].length; col++)
                if (pattern[row][col] == 1) {
                    for (int i = 0; i < 40; i++) {
                        Gem gem = coins.get(i);
                        if (!gem.hit)
                            continue;
                        gem.hit = false;
                        gem.position.x = col * (Gem.width / 2.0F + 1.0F) + startX;
                        gem.position.y = spawnHeight;
                        gem.updateBounds();
                        break;
                    }

                } else if (pattern[row][col] == 2) {
                    for (int i = 0; i < 20; i++) {
                        Ring ring = orbs.get(i);
                        if (!ring.visible)
                            continue;
                        ring.visible = false;
                        ring.position.x = col * (Gem.width / 2.0F + 1.0F) + startX;
                        ring.position.y = spawnHeight;
                        ring.updateBounds();
                        break;
                    }

                }

            spawnHeight += spacingY;
        }

    }

    /**
     * Same layout as spawnCoinPattern, but each 1 cell takes the first free ring, one with visible
     * true.
     */
    private void spawnOrbPattern(int pattern[][], float startX, float spacingX, float spacingY) {
        for (int row = pattern.length - 1; row >= 0; row--) {
            for (int col = 0; col < pattern[row].length; col++)
                if (pattern[row][col] == 1) {
                    for (int i = 0; i < 20; i++) {
                        Ring ring = orbs.get(i);
                        if (!ring.visible)
                            continue;
                        ring.visible = false;
                        ring.position.x = col * (Gem.width / 2.0F + spacingX) + startX;
                        ring.position.y = spawnHeight;
                        ring.updateBounds();
                        break;
                    }

                }

            spawnHeight += spacingY;
        }

    }

    /**
     * Each 1 cell claims a free platform of the given variant at x = 1 + col × (platform width +
     * spacingX). After each row, spawnHeight rises by the height of the last platform looked at
     * plus 2.5. The bottom row must contain a 1; otherwise block is still null when the first
     * height step reads it.
     */
    private void spawnPlatformPattern(int variant, int pattern[][], float startX, float spacingX, float spacingY) {
        Block block = null;
        for (int row = pattern.length - 1; row >= 0; row--) {
            for (int col = 0; col < pattern[row].length; col++)
                if (pattern[row][col] == 1) {
                    for (int i = 0; i < 10; i++) {
                        block = platforms.get(i);
                        if (!block.solid)
                            continue;
                        block.solid = false;
                        block.variant = variant;
                        block.sizes = block.chooseSize(variant);
                        block.position.x = 1.0F + col * (block.sizes[0][0] + spacingX);
                        block.position.y = spawnHeight;
                        block.updateBounds();
                        break;
                    }

                }

            spawnHeight += block.sizes[0][1] + 2.5F;
        }

    }

    /**
     * Places up to five coins at x = startX + i × spacingX. spawnHeight rises by Gem.height +
     * spacingY only after each coin actually placed, so a full pool leaves the height unchanged.
     */
    private void spawnCoinRow(float startX, float spacingX, float spacingY) {
        for (int i = 0; i < columns.length; i++) {
            for (int j = 0; j < 40; j++) {
                Gem gem = coins.get(j);
                if (!gem.hit)
                    continue;
                gem.hit = false;
                gem.position.x = i * spacingX + startX;
                gem.position.y = spawnHeight;
                gem.updateBounds();
                spawnHeight += Gem.height + spacingY;
                break;
            }

        }

    }

    /**
     * Claims the first free token and gives it a random frame of 0 to 2. If all three tokens are
     * placed, nothing happens.
     */
    private void spawnToken(float x) {
        for (int i = 0; i < 3; i++) {
            Token token = tokens.get(i);
            if (!token.visible)
                continue;
            // frame is picked at spawn and later becomes the player's star colour on pickup.
            token.frame = random.nextInt(3);
            token.visible = false;
            token.position.x = x;
            token.position.y = spawnHeight;
            token.updateBounds();
            break;
        }

    }

    /**
     * Claims the first free platform and places it at spawnHeight. Only variant 2 is given the new
     * horizontal speed, because update moves only variant 2 platforms.
     */
    private void spawnPlatform(int variant, float x, int speedX) {
        for (int i = 0; i < 10; i++) {
            Block block = platforms.get(i);
            if (!block.solid)
                continue;
            if (variant == 2)
                block.velocity.x = speedX;
            block.solid = false;
            block.variant = variant;
            block.position.x = x;
            block.position.y = spawnHeight;
            block.sizes = block.chooseSize(variant);
            block.updateBounds();
            break;
        }

    }

}
