/*
 * Draws one frame of the game scene through a libGDX SpriteBatch. It first eases an orthographic
 * camera up or down toward a target picked from the player's state, then draws the level's objects
 * back to front from the world's fixed-size lists. The camera's y is written into world.cullY at
 * the start of each frame. Branches are drawn in two passes, entries 0 to 6 first and 7 to 9 last,
 * so the last three overlap everything else. Several draw steps also change game state: they reset
 * shared animation timers, clear block and grounded flags, and mark gems and coins as hit when
 * their pickup animation ends. render never calls begin or end, so the caller must have begun the
 * batch.
 */
package app.game;

import game.core.Assets;
import game.entity.Block;
import game.entity.Dropper;
import game.entity.Enemy;
import game.entity.Gem;
import game.entity.Hopper;
import game.entity.Pipe;
import game.entity.Ring;
import game.entity.Token;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public final class SceneRenderer {

    SpriteBatch batch;
    GameLevel world;
    OrthographicCamera camera;
    /**
     * The view is 12 by 20 world units, the same size every full hopper tile is drawn at, and
     * mirrored branches are drawn from x = 12, the right edge.
     */
    public float viewWidth = 12;
    public float viewHeight = 20;
    /**
     * Lerp fraction used by lerpCamera: each call adds the frame delta and then scales it by the
     * damping alpha, and it goes back to 0 once it passes 1.
     */
    private float cameraTimer;

    /**
     * Both arrays are filled by the constructor with index 0 yellow, 1 red and 2 blue, and are
     * indexed by the player's potionColor and starColor.
     */
    private ParticleEffect[] potionEffects = new ParticleEffect[3];
    private ParticleEffect[] starEffects = new ParticleEffect[3];

    private float spinAngle = 0;

    public SceneRenderer(SpriteBatch spriteBatch, GameLevel gameWorld) {
        batch = spriteBatch;
        world = gameWorld;

        camera = new OrthographicCamera(viewWidth, viewHeight);
        // Centring the camera at half the view size makes the visible area run from 0 to 12 in x
        // and 0 to 20 in y.
        camera.position.set(viewWidth / 2f, viewHeight / 2f, 0);

        // setup particles
        potionEffects[0] = loadParticle("yellowPotion");
        starEffects[0] = loadParticle("yellowStarry");

        potionEffects[1] = loadParticle("redPotion");
        starEffects[1] = loadParticle("redStarry");

        potionEffects[2] = loadParticle("bluePotion");
        starEffects[2] = loadParticle("blueStarry");
    }

    public final void render() {
        // This is set before lerpCamera runs, so cullY holds the camera height left by the
        // previous frame.
        world.cullY = camera.position.y;
        // The camera only follows once the player is above half the view height (10 units), except
        // in state 11, which pulls it to peakHeight - 20 at any height. States 0, 5 and 6 aim at
        // peakHeight + 5, state 7 aims 3.7 above the player, and all other states aim 4 below the
        // player.
        if (world.player.position.y > viewHeight / 2f && world.player.state != 11) {
            if (world.player.state == 0 || world.player.state == 5 || world.player.state == 6) {
                lerpCamera(Gdx.graphics.getDeltaTime(), world.peakHeight + 5, 0.8f);
            } else if (world.player.state == 7) {
                lerpCamera(Gdx.graphics.getDeltaTime(), world.player.position.y + 3.7f, 0.9f);
            } else {
                lerpCamera(Gdx.graphics.getDeltaTime(), world.player.position.y - 4f, 0.9f);
            }
        } else if (world.player.state == 11) {
            lerpCamera(Gdx.graphics.getDeltaTime(), world.peakHeight - 20, 0.8f);
        }


        // The camera is updated again here so that combined reflects this frame's position before
        // it becomes the batch projection.
        camera.update();

        batch.setProjectionMatrix(camera.combined);

        // render hopper tiles
        // optimization: only render hoppers on screen
        for (int a = 0; a < 4; a++) {
            // Only the first four tiles are drawn. They are culled against peakHeight rather than
            // the player's height, which the later loops use.
            Hopper hopper = world.tiles.get(a);

            if (hopper.position.y < world.peakHeight + 20) {

                // Tiles are anchored at their bottom-left corner, not centred. Modes 0 to 3 fill a
                // full 12 by 20 screen, mode 4 is 8.9 tall, and mode 5 is shifted down 1 unit and
                // is 5.7 tall.
                switch (hopper.mode) {
                    case 0:
                        batch.draw(Assets.base, hopper.position.x, hopper.position.y, 12, 20);
                        break;
                    case 1:
                        batch.draw(Assets.tree1, hopper.position.x, hopper.position.y, 12, 20);
                        break;
                    case 2:
                        batch.draw(Assets.tree2, hopper.position.x, hopper.position.y, 12, 20);
                        break;
                    case 3:
                        batch.draw(Assets.tree3, hopper.position.x, hopper.position.y, 12, 20);
                        break;
                    case 4:
                        batch.draw(Assets.connector, hopper.position.x, hopper.position.y, 12, 8.9f);
                        break;
                    case 5:
                        batch.draw(Assets.finisher, hopper.position.x, hopper.position.y - 1, 12, 5.7f);
                        break;
                }

            }
        }

        // render branches
        drawBranches(0, 7);

        // render bouncing / float platforms
        // optimization: only render blocks on screen
        for (int a = 0; a < 10; a++) {
            Block block = world.platforms.get(a);

            // A block is drawn only when it is within 20 units above the player and solid is
            // false. It is centred on its position using the width and height in sizes[0].
            if (block.position.y < world.player.position.y + 20 && !block.solid) {

                switch (block.variant) {
                    case 0:
                        batch.draw(Assets.brickPlatform, block.position.x - block.sizes[0][0] / 2,
                                block.position.y - block.sizes[0][1] / 2
                                , block.sizes[0][0], block.sizes[0][1]);
                        break;
                    case 1:
                        // The spring animation object is shared by every spring block. While a
                        // block is inactive, the animation's frame and timer are set back to zero
                        // so that the next bounce starts at frame 0. While a block is active, the
                        // animation plays once, and reaching frame 2 clears active.
                        if (!block.active) // draw static image of platform
                        {
                            batch.draw(Assets.springPlatform, block.position.x - block.sizes[0][0] / 2,
                                    block.position.y - block.sizes[0][1] / 2
                                    , block.sizes[0][0], block.sizes[0][1]);
                            // reset
                            Assets.springPlatformAnimation.frameIndex = 0;
                            Assets.springPlatformAnimation.stateTime = 0;
                        } else // render player bounce animation
                        {
                            batch.draw(Assets.springPlatformAnimation.getKeyFrame(false), block.position.x - block.sizes[0][0] / 2,
                                    block.position.y - block.sizes[0][1] / 2
                                    , block.sizes[0][0], block.sizes[0][1]);
                            if (Assets.springPlatformAnimation.frameIndex == 2) // reset block
                            {
                                block.active = false;

                            }
                        }
                        break;
                    case 2:

                        // Circular platforms loop their shared animation without any reset.
                        batch.draw(Assets.circularPlatformAnimation.getKeyFrame(true), block.position.x - block.sizes[0][0] / 2,
                                block.position.y - block.sizes[0][1] / 2
                                , block.sizes[0][0], block.sizes[0][1]);

                        break;
                    case 3:
                        // The bumping variant keys off the player's grounded flag instead of a
                        // per-block flag. Clearing grounded at frame 2 sends every bumping block
                        // back to the static image on the next frame.
                        if (!world.player.grounded) // draw static image of platform
                        {
                            batch.draw(Assets.bumpingPlatform, block.position.x - block.sizes[0][0] / 2,
                                    block.position.y - block.sizes[0][1] / 2
                                    , block.sizes[0][0], block.sizes[0][1]);
                            // reset animation
                            Assets.bumpingPlatformAnimation.frameIndex = 0;
                            Assets.bumpingPlatformAnimation.stateTime = 0;
                        } else // render bounce animation
                        {
                            batch.draw(Assets.bumpingPlatformAnimation.getKeyFrame(false), block.position.x - block.sizes[0][0] / 2,
                                    block.position.y - block.sizes[0][1] / 2
                                    , block.sizes[0][0], block.sizes[0][1]);
                            if (Assets.bumpingPlatformAnimation.frameIndex == 2) // reset block
                            {
                                world.player.grounded = false;
                            }
                        }

                        break;

                }
            }
        }

        /////////// render player particles  ///////////
        drawParticles();

        /////// render gems ///////
        for (int a = 0; a < 10; a++) {
            Gem gem = world.gems.get(a);
            // A gem is skipped once hit is true. An idle gem loops the shared star animation at
            // 2.175 by 1.95. An active gem plays its own animation once at 2.625 by 2.6, and frame
            // 3 ends it by setting hit. Each offset is half the drawn size, so the sprite is
            // centred, for example 2.175 / 2 = 1.0875.
            if (gem.position.y < world.player.position.y + 20 && !gem.hit) {
                // check if gem has been hit
                if (!gem.active) {
                    batch.draw(Assets.starAnimation.getKeyFrame(true), gem.position.x - 1.0875f, gem.position.y - 0.975f, 2.175f, 1.95f);
                } else {
                    batch.draw(gem.animation.getKeyFrame(false), gem.position.x - 1.3125f, gem.position.y - 1.3f, 2.625f, 2.6f);

                    // disable gem once animation is finished
                    if (gem.animation.frameIndex == 3) {
                        gem.animation.stateTime = 0; // reset timer
                        gem.active = false;
                        gem.hit = true;
                    }
                }
            }
        }

        // render stars on map
        for (int a = 0; a < 40; a++) {
            Gem coin = world.coins.get(a);

            // Coins follow the same idle, active and hit steps as gems over 40 entries. They also
            // zero frameIndex, so a reused animation restarts at frame 0.
            if (coin.position.y < world.player.position.y + 20 && !coin.hit) {
                // check if star has been hit
                if (!coin.active) {
                    batch.draw(Assets.starAnimation.getKeyFrame(true), coin.position.x - 1.0875f, coin.position.y - 0.975f, 2.175f, 1.95f);


                } else {
                    batch.draw(coin.animation.getKeyFrame(false), coin.position.x - 1.3125f, coin.position.y - 1.3f, 2.625f, 2.6f);

                    // disable star once animation is finished
                    if (coin.animation.frameIndex == 3) {
                        coin.animation.frameIndex = 0;
                        coin.animation.stateTime = 0; // reset timer
                        coin.active = false;
                        coin.hit = true;
                    }

                }
            }
        }


        /////// render player ///////
        switch (world.player.state) {
            // The player sprite is chosen by state. Most offsets are half the drawn size so the
            // sprite is centred on position, for example 3.25 / 2 = 1.625 for flying.
            case 1:
                batch.draw(Assets.flyAnimation.getKeyFrame(true), world.player.position.x - 1.625f, world.player.position.y - 0.975f, 3.25f, 1.95f);
                break;
            case 2:
                batch.draw(Assets.spaceSuitFireAnimation.getKeyFrame(true), world.player.position.x - 1.0375f, world.player.position.y - 1.7375f, 2.075f, 3.075f);
                break;
            case 3:
                batch.draw(Assets.rollingAnimation.getKeyFrame(true), world.player.position.x - 1.0375f, world.player.position.y - 1.5375f, 2.075f, 3.075f);
                break;
            case 4:
                batch.draw(Assets.expansionAnimation.getKeyFrame(false), world.player.position.x - 2.1625f, world.player.position.y - 2.0875f, 4.325f, 4.175f);
                break;
            case 5:
                // The parachute widens the player's size to 3.2 by 2.425 on every frame it is
                // drawn. The default branch sets it back to 1.5 by 1.5 while the player rises.
                world.player.setSize(3.2f, 2.425f);
                batch.draw(Assets.parachuteAnimation.getKeyFrame(true), world.player.position.x - 1.75f, world.player.position.y - 1.2125f, 3.5f, 2.425f);
                break;
            case 7:
                // The trolley sprite is drawn at the position set on the previous frame, then
                // moved to x 4.65 and 2 below the player, so the move shows one frame later.
                Assets.trolleyCharacter.draw(batch);
                Assets.trolleyCharacter.setPosition(4.65f, world.player.position.y - 2);
                break;
            case 11:
                batch.draw(Assets.deathAnimation.getKeyFrame(true), world.player.position.x - 1.1875f, world.player.position.y - 1.1375f, 2.375f, 2.275f);
                break;
            // The default branch covers every state without its own case, 0 and 6 among them.
            // While the player rises, the walk animation plays once and is replaced by the looping
            // blink when it reaches frame 5. The run animation is zeroed at the same time so that
            // the next fall starts at its first frame, and falling zeroes the walk animation in
            // turn.
            default:
                if (world.player.velocity.y > 0) {
                    if (Assets.walkAnimation.frameIndex != 5) {
                        batch.draw(Assets.walkAnimation.getKeyFrame(false), world.player.position.x - 1.1875f, world.player.position.y - 1.1375f, 2.375f, 2.275f);
                    } else {
                        // player is blinking
                        batch.draw(Assets.blinkAnimation.getKeyFrame(true), world.player.position.x - 1.1875f, world.player.position.y - 1.1375f, 2.375f, 2.275f);
                    }

                    world.player.setSize(1.5f, 1.5f);
                    // set player animation timer to 0
                    Assets.runAnimation.stateTime = 0;
                    Assets.runAnimation.frameIndex = 0;

                } else {

                    batch.draw(Assets.runAnimation.getKeyFrame(false), world.player.position.x - 1.1875f, world.player.position.y - 1.1375f, 2.375f, 2.275f);

                    Assets.walkAnimation.stateTime = 0;
                    Assets.walkAnimation.frameIndex = 0;
                }

                // draw player invincible star effect
                if (world.player.invincible) {
                    // The invincibility effect starts 1 unit above the player's centre, so it sits
                    // over the head.
                    batch.draw(Assets.starFetchAnimation.getKeyFrame(true), world.player.position.x - 1.65f, world.player.position.y + 1, 3.3f, 3.825f);
                }

                break;
        }

        //////////////// draw entities ////////////////
        // draw power up tiles
        for (int a = 0; a < 3; a++) {
            Enemy powerUp = world.powerUps.get(a);

            // Power-ups are culled by height only and have no hidden flag, so they are drawn until
            // the world moves or replaces them.
            if (powerUp.position.y < world.player.position.y + 20) {
                // Type 7 is drawn from potionIcons by potionColor; every other type indexes
                // powerIcons by type, so type must stay inside that array.
                if (powerUp.type != 7) {
                    batch.draw(Assets.powerIcons[powerUp.type], powerUp.position.x - powerUp.sizes[0][0] / 2, powerUp.position.y - powerUp.sizes[0][1] / 2, powerUp.sizes[0][0], powerUp.sizes[0][1]);
                } else {
                    batch.draw(Assets.potionIcons[powerUp.potionColor], powerUp.position.x - powerUp.sizes[0][0] / 2, powerUp.position.y - powerUp.sizes[0][1] / 2, powerUp.sizes[0][0], powerUp.sizes[0][1]);
                }
            }
        }

        // draw collectibles
        for (int a = 0; a < 3; a++) {
            Token token = world.tokens.get(a);

            // Tokens are drawn while visible is false. Their frame picks the starIcons image.
            if (token.position.y < world.player.position.y + 20 && !token.visible) {
                batch.draw(Assets.starIcons[token.frame], token.position.x - 0.9875f, token.position.y - 1.0375f, 1.975f, 2.075f);
            }
        }

        // draw orbs on map
        for (int a = 0; a < 20; a++) {
            Ring orb = world.orbs.get(a);

            if (orb.position.y < world.player.position.y + 20 && !orb.visible) {

                // spinAngle goes up by one degree for each orb drawn and is shared by all orbs.
                // With three orbs on screen, for example, the angle advances 3 degrees per frame.
                spinAngle += 1;

                // draw rotating backdrop
                batch.draw(Assets.behindStrawberry, orb.position.x - 1.0125f, orb.position.y - 1.1f, 1.0125f, 1.1f, 2.025f, 2.2f, 1, 1, spinAngle);
                // draw strawberry
                batch.draw(Assets.strawberry, orb.position.x - 0.6875f, orb.position.y - 0.675f, 1.375f, 1.35f);
            }
        }

        for (int a = 0; a < 3; a++) {
            Pipe enemy = world.pipes.get(a);

            if (enemy.position.y < world.player.position.y + 20 && !enemy.visible) {
                // Pipes loop the enemy animation selected by variant and are centred using
                // sizes[0].
                batch.draw(Assets.enemyAnimations[enemy.variant].getKeyFrame(true), enemy.position.x - enemy.sizes[0][0] / 2, enemy.position.y - enemy.sizes[0][1] / 2,
                        enemy.sizes[0][0], enemy.sizes[0][1]);
            }
        }

        // render remaining branches
        drawBranches(7, 10);
    }

    /**
     * Draws droppers from index begin up to but not including end, culled against peakHeight + 20.
     * render uses 0 to 7 before the platforms and 7 to 10 as its last step. The width and height
     * come from table[0].
     */
    private void drawBranches(int begin, int end) {
        for (int a = begin; a < end; a++) {
            Dropper dropper = world.droppers.get(a);

            if (dropper.position.y < world.peakHeight + 20) {
                if (dropper.variant == 0) {
                    batch.draw(Assets.branches[dropper.kind], 0, dropper.position.y, dropper.table[0][0], dropper.table[0][1]);
                } else {
                    // mirrored on the right edge
                    batch.draw(Assets.branches[dropper.kind], 12, dropper.position.y, -dropper.table[0][0], dropper.table[0][1]);
                }
            }
        }
    }

    private void drawParticles() {
        // Only states 8 and 9 emit particles. They are drawn before the gems and the player, so
        // they appear behind them. Each effect's time advances only on frames in which it is
        // drawn.
        switch (world.player.state) {
            case 8:
                // starColor and potionColor pick one of three effects, so they must stay in 0 to
                // 2 or the array index fails.
                starEffects[world.player.starColor].setPosition(world.player.position.x, world.player.position.y);
                starEffects[world.player.starColor].draw(batch, Gdx.graphics.getDeltaTime());
                break;
            case 9:
                potionEffects[world.player.potionColor].setPosition(world.player.position.x, world.player.position.y);
                potionEffects[world.player.potionColor].draw(batch, Gdx.graphics.getDeltaTime());
                break;
        }
    }

    /**
     * Loads the effect file particle/name, takes its images from the particle folder, and starts
     * it so it emits on its first draw.
     */
    private static ParticleEffect loadParticle(String name) {
        ParticleEffect particleEffect = new ParticleEffect();
        particleEffect.load(Gdx.files.internal("particle/" + name), Gdx.files.internal("particle"));
        particleEffect.start();

        return particleEffect;
    }

    /**
     * Moves the camera the fraction cameraTimer of the remaining distance to (6, yEnd). x stays at
     * the view centre. With a delta of 0.016 and alpha 0.8, the timer goes 0, then 0.0128, then
     * 0.02304, and settles where t = (t + d) * a, at 0.016 * 0.8 / 0.2 = 0.064. The reset branch
     * is therefore only reached after a single step pushes the timer past 1, which needs a large
     * delta.
     */
    private void lerpCamera(float deltaTime, float yEnd, float alpha) {
        if (cameraTimer <= 1f) {
            Vector3 endPosition = new Vector3();
            endPosition.set(viewWidth / 2f, yEnd, 0);
            // lerpEnd = lerpStart + (lerpEnd - lerpStart)*cameraTimer
            camera.position.lerp(endPosition, cameraTimer);
            camera.update();
            cameraTimer += deltaTime;
            // damp the timer
            cameraTimer *= alpha;
        } else {
            // reset timer
            cameraTimer = 0f;
        }
    }
}
