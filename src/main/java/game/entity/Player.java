/*
 * Player that integrates acceleration and velocity each frame, wraps horizontally across the world
 * and rebuilds its hitbox from the static width and height. setState starts a timed power-up state
 * with its own velocity, size and audio, recording stateStartTime and stateDuration. update ends
 * that state once the time has passed, restoring state 0 and gravity. setPose handles plain
 * bounces in state 0, and boosts trigger a parachute state 5 while falling.
 */
package game.entity;

import app.game.Analytics;
import app.game.GameLevel;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Rectangle;
import game.core.Assets;
import game.core.MovingEntity;

/**
 * Player entity.
 * Owns player state transitions, movement, timed states and hitbox size.
 */
public final class Player extends MovingEntity {

    /**
     * These are static, so any size set through setSize is shared by every Player and also used
     * for the hitbox in update.
     */
    public static float width = 1.5f,
    height = 1.5f;

    /**
     * Holds the track started by setState, so that update can stop it when the timed state ends.
     */
    public static Music music = null;
    public int state;
    public int boosts;
    public int potionColor;
    public int starColor;
    public boolean grounded, upsideDown;

    /**
     * Both values are in milliseconds from System.currentTimeMillis; the state expires once their
     * sum is in the past.
     */
    public long stateStartTime;

    public long stateDuration;

    /**
     * Scales the speed passed to update into a leftward x velocity.
     */
    public int speedFactor = 2;
    public boolean invincible = false,
    finished = false;

    GameLevel world;

    public Player(float x, float y, GameLevel world) {
        super(6, 0.5f, width, height);
        this.world = world;
        acceleration.set(0, -30);
        velocity.set(0, 60);
    }

    public final void update(float delta, float speed) {

        
        // States 0, 5 and 11 have no timer, so the expiry check is skipped for them.
        if (state != 11 && state != 0 && state != 5) {
            // check if should stop transition phase

            if (stateDuration + stateStartTime < System.currentTimeMillis()) {
                // Ending state 7 starts the trolley chain music and tweens the trolley; the
                // timeline callback stops that music when the tween completes.
                if (state == 7) {
                    Assets.playMusic(Assets.trolleyChainMusic, 1f);
                    Timeline.createSequence()
                            .push(Tween.to(Assets.trolley, 1, 2f).target(183f, 801f))
                            .setCallback((type, source) -> Assets.stopMusic(Assets.trolleyChainMusic))
                            .start(world.tweenManager);
                }

                // These are the states whose setState case stored a music track, so that track is
                // stopped; states 4, 6 and 8 only played a sound.
                if (state == 7 || state == 3 || state == 2 || state == 9 || state == 1) {
                    Assets.stopMusic(music);
                }
                state = 0;
                
                invincible = false;
                // Restores gravity to -28, which differs from the constructor's -30 and setPose's
                // -18.
                acceleration.set(0, -28);
        
            }
        }
        



        // While falling with boosts left, the player enters state 5: gravity is turned off, the
        // descent is slowed to -2 and one boost is used. State 5 has no timer, so it lasts until
        // another call sets the state.
        if (boosts > 0 && velocity.y < 0 && state != 5 && state != 11) {
            state = 5;
            boosts--;
            acceleration.set(0, 0);
            velocity.set(0, -2);
            Assets.playSound(Assets.parachuteSound, 1.0f);
        }

        // Velocity is updated before position: with velocity.y 60, acceleration -30 and delta 0.1,
        // velocity becomes 57 and the player rises 5.7.
        velocity.add(0, acceleration.y * delta);
        // In state 7, x velocity keeps its previous value, which is 0 after setState case 5.
        if (state != 7) {  // override if in trolley
            velocity.x = -speed * speedFactor;
        }
        position.add(velocity.x * delta, velocity.y * delta);
  


        // Crossing either edge puts the player on the opposite edge.
        if (position.x < 0) {
            position.x = world.worldWidth;
        } else if (position.x > world.worldWidth) {
            position.x = 0;
        }

        
        // The hitbox is centred on position but raised by 0.25.
        bounds = new Rectangle(position.x - (width/2), position.y -(height/2) + 0.25f, width, height);
    }



    /**
     * Codes do not equal the resulting states: code 0 gives state 3 for 2500 ms. Codes 1 and 4
     * leave state and stateDuration as they are but still reset stateStartTime. Code 1 grants 3
     * boosts, and code 4 adds 10 coins and sets finished.
     */
    public final void setState(int code) {
        stateStartTime = System.currentTimeMillis();
        switch (code) {
        case 0:
            this.state = 3;
            velocity.set(0, 40);
            acceleration.set(0, 0);

            stateDuration = 2500;
            setSize(2.075f, 3.075f);
            Assets.playMusic(Assets.rollerMusic, 0.8f);
            music = Assets.rollerMusic;
            break;
        case 1:
            boosts = 3;
            velocity.set(0, 20);
        break;
        case 2:
            this.state = 4;
            velocity.set(0, 26);
            acceleration.set(0, 0);

            stateDuration = 3500;
            // Rewinds the expansion animation so it plays from its first frame.
            Assets.expansionAnimation.frameIndex = 0;
            Assets.expansionAnimation.stateTime = 0;

            setSize(4f, 4f);
            Assets.playSound(Assets.expansionSound, 1f);

            break;

        case 3:
            this.state = 6;
            // Only this case sets invincible; update clears it when the state expires.
            invincible = true;
            velocity.set(0, 28);
            acceleration.set(0, 0);

            stateDuration = 2800;
            setSize(1.8f, 1.8f);
            Assets.playSound(Assets.plungerSound, 1.0f);

            break;

        case 4:
            // Runs a tween sequence on Assets.plusTen through world.tweenManager, and calls
            // world.hitCallback when the sequence completes.
            Timeline.createSequence()
                        .push(Tween.set(Assets.plusTen, 1).target(11f * 20f, 19f * 20f))
                        .push(Tween.set(Assets.plusTen, 5).target(1.0f))
                        .push(Tween.set(Assets.plusTen, 3).target(1f, 1f))
                        .push(Tween.to(Assets.plusTen, 3, .8f).target(3f, 3f))
                        .push(Tween.to(Assets.plusTen, 5, .8f).target(.0f))
                        .setCallback(world.hitCallback)
                    .start(world.tweenManager);
            finished = true;
            Analytics.coinCount += 10;

            velocity.set(0, 20);
            Assets.playSound(Assets.bigBankSound, .8f);

            setSize(1.5f, 1.5f);
        break;


        case 5:
            this.state = 7;
            velocity.set(0, 35);
            acceleration.set(0, 0);

            stateDuration = 4000;
            setSize(2.8f, 1.9f);
            Assets.playMusic(Assets.trolleyAirMusic, 1f);
            music = Assets.trolleyAirMusic;
            break;

        case 6:
            this.state = 2;
            velocity.set(0, 25);
            acceleration.set(0, 0);

            stateDuration = 2800;
            setSize(2.075f, 3.075f);
            Assets.playMusic(Assets.spaceSuitFireMusic, 1f);
            music = Assets.spaceSuitFireMusic;
            break;

        case 7:
            this.state = 9;
            velocity.set(0, 30);
            acceleration.set(0, 0);

            stateDuration = 4000;
            setSize(1.5f, 1.5f);
            Assets.playMusic(Assets.firePotionMusic, 1f);
            music = Assets.firePotionMusic;
            break;

        case 8:
            this.state = 1;
            velocity.set(0, 30);
            acceleration.set(0, 0);

            stateDuration = 4000;
            setSize(3.25f, 1.95f);
            Assets.playMusic(Assets.wingsMusic, 1f);
            music = Assets.wingsMusic;
            break;

        case 9:
            this.state = 8;
            velocity.set(0, 30);
            acceleration.set(0, 0);

            stateDuration = 2500;
            setSize(1.5f, 1.5f);

            Assets.playSound(Assets.starStuntSound, .5f);
        break;

        default:
        break;
        }


    }

    /**
     * Returns the player to state 0 with gravity -18. The mode picks the upward speed, and mode 3
     * pushes down at -5 when grounded. Other modes keep the current velocity.
     */
    public final void setPose(int mode) {
        this.state = 0;
        acceleration.set(0, -18);

        switch (mode) {
            case 0:
                velocity.set(0, 14);
                break;

            case 1:
                velocity.set(0, 28);
                Assets.playSound(Assets.springJumpSound, .5f);

            break;

            case 2:
                velocity.set(0, 14);
                break;

            case 3:
                if (grounded) {
                    velocity.set(0, -5);
                } else {
                    velocity.set(0, 16);
                }
                break;

        }
    }

    /**
     * Replaces the whole velocity, including x, which update then overwrites unless the player is
     * in state 7.
     */
    public final void applyGravity() {
        if (upsideDown) {
            velocity.set(0, -15);
        } else {
            velocity.set(0, 18);
        }
    }

    /**
     * Static, so this resizes the shared width and height used by every Player.
     */
    public static void setSize (float w, float h) {
        width = w;
        height = h;

    }



}
