/*
 * Runs the store screen: on creation it slides four category tabs in from off screen, then each
 * frame it polls taps to switch category, page through stage or character previews with arrows,
 * highlight and buy upgrades, or return home. screenReady stays false until the intro timeline's
 * callback fires, so taps are ignored until then; arrowReady is cleared by an arrow tap and set
 * again by the same callback once the row slide ends. A purchase deducts Analytics.coinCount, sets
 * an Analytics.upgrades flag, saves, and rebuilds the digit array the top bar draws. The home
 * button and dispose both install a Transition of a half-second delay and a half-second fade into
 * a new main menu.
 */
package app.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Cubic;

import app.game2.AdService;
import game.core.Assets;
import game.core.BaseGame;
import game.core.Collisions;
import app.game.Analytics;
import app.action.Transition;
import app.action.effect.Action;
import app.action.effect.DelayEffect;
import app.action.effect.FadeEffect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

public final class StoreScreen extends BaseScreen {

    // Engine variables.
    SpriteBatch batch = null;
    /**
     * Shared with the game; the constructor centres it at (240, 400), and every hard-coded
     * position and bound in this class is in that camera's world units.
     */
    OrthographicCamera camera = null;
    /**
     * Reused each frame to hold the latest pointer position after it is unprojected into world
     * coordinates.
     */
    Vector3 touchPoint = null;
    ArrayList<Action> effects = new ArrayList();       // Effects for the screen transition.

    TextureRegion homeTexture;
    /**
     * The four category tabs; each holds a dull or highlighted texture, and a category tap
     * replaces all four with new Sprite objects.
     */
    Sprite leftSprite;
    Sprite leftmostSprite;
    Sprite rightmostSprite;
    Sprite rightSprite;
    String coinsText;
    /**
     * One entry per decimal digit of Analytics.coinCount, each in 0 to 9, used to index
     * Assets.digits when drawing the coin total.
     */
    int[] coinDigits;

    Sprite rightArrowOnSprite;
    Sprite rightArrowOffSprite;
    Sprite leftArrowOnSprite;
    Sprite leftArrowOffSprite;
    /**
     * Four preview sprites per row, spaced 480 units apart on x, so only the one at x = 133 sits
     * on screen; row1 holds stages, row2 holds characters.
     */
    Sprite[] row2Sprites = new Sprite[4];
    Sprite[] row1Sprites = new Sprite[4];
    Rectangle leftArrowBounds;
    Rectangle rightArrowBounds;
    Rectangle playButtonBounds;
    Rectangle secondCategoryBounds;
    Rectangle firstCategoryBounds;
    Rectangle fourthCategoryBounds;
    Rectangle thirdCategoryBounds;

    /**
     * Hit areas for the three buy buttons, stacked downward 92 units apart starting at y = 304.
     */
    Rectangle[] purchaseBounds = new Rectangle[3];
    /**
     * Hit areas for the five item rows, stacked upward 92 units apart from y = 110; a tap on a buy
     * button also lands inside one of these.
     */
    Rectangle[] itemBounds = new Rectangle[5];
    /**
     * Frame drawn behind each item row; at most one holds the highlighted box, the rest the dull
     * box.
     */
    TextureRegion[] itemFrames = new TextureRegion[5];
    /**
     * Price label per [category - 3][item]; only rows 0 and 1 are filled, matching the two rows of
     * prices.
     */
    TextureRegion[][] labelTextures = new TextureRegion[3][3];

    /**
     * Coin cost per [selectedCategory - 3][item index], so category 3 uses row 0 and category 4
     * uses row 1.
     */
    int[][] prices = { { 2000, 3000, 4000 }, {2000, 3000, 4000 } };

    /**
     * False until the intro timeline completes; render ignores every tap while it is false.
     */
    boolean screenReady = false;
    /**
     * Cleared when an arrow slide starts and set again by animationCallback, so a second arrow tap
     * during the 0.6 second slide is ignored and offsets cannot drift from sprite positions.
     */
    boolean arrowReady = true;
    /**
     * Index of the preview currently on screen in each row, kept in 0 to 3 by the arrow checks in
     * render.
     */
    int row2Offset = 0;
    int row1Offset = 0;
    /**
     * Read once when the screen is created; purchases change Analytics.coinCount, not this field.
     */
    int initialCoins = Analytics.coinCount;

    /*** Animation ***/
    TweenManager tweenManager;
    /**
     * 1 stages, 2 characters, 3 and 4 the two upgrade lists; starts at 3 to match the highlighted
     * power tab set up in initSprites.
     */
    int selectedCategory;
    /**
     * Shared by the intro timeline and both row slides; when any of them completes it unlocks
     * input and arrows.
     */
    TweenCallback animationCallback;

    public StoreScreen(BaseGame game) {
        super(game);
        this.tweenManager = game.tweenManager;
        this.touchPoint = new Vector3();
        this.batch = game.batch;
        this.camera = game.camera;
        // Positions used below assume this centre; changing it shifts every bound away from what
        // is drawn.
        this.camera.position.set(240f, 400f, 0f);
        this.camera.update();
        // Sprites must exist before bounds and digits, and before the timeline below takes them as
        // tween targets.
        selectedCategory = 3;
        initSprites();                  // Creates and positions sprites.
        initBounds();                   // Creates bounding rectangles for user interaction.
        updateCoinDigits();             // Keep up with current count of coins.

        // Fired when a timeline completes; setting both flags here is what first enables input.
        animationCallback = new TweenCallback()
        {
            @Override
            public final void onEvent(int type, BaseTween<?> source)
            {
                // Both flags being set on every completion means the intro, not just an arrow
                // slide, also frees the arrows.
                screenReady = true;
                arrowReady = true;
            }
        };

        // Begins animation.
        Timeline.createSequence().pushPause(0.5f)
                .push(Tween.to(rightmostSprite, 1, 0.6f).target(345f, 622f))
                .push(Tween.to(rightSprite, 1, 0.6f).target(230f, 622f))
                .push(Tween.to(leftSprite, 1, 0.6f).target(120f, 622f))
                .push(Tween.to(leftmostSprite, 1, 0.6f).target(10f, 622f))
                .setCallback(animationCallback).start(tweenManager);

        // Play music.
        Assets.playMusic(Assets.menuMusic, 0.7f);

        // The tracking call is skipped when no ad service game is registered.
        if (AdService.game != null)
        {
            AdService.game.trackScreen("Store Screen");
        }
    }

    /**
     * Each category rectangle sits over the tab that resetCategoryLayout places at the same x, so
     * a tap on a tab picks its category.
     */
    private void initBounds()
    {
        // Detection areas for category selection.
        secondCategoryBounds = new Rectangle(124f, 625f, 100f, 85f);
        // Matches leftmostSprite at x = 10, the scene tag, which selects category 1.
        firstCategoryBounds = new Rectangle(10f, 625f, 110f, 85f);
        thirdCategoryBounds = new Rectangle(234f, 625f, 110f, 85f);
        fourthCategoryBounds = new Rectangle(345f, 625f, 110f, 85f);

        leftArrowBounds = new Rectangle(28f, 320f, 79f, 79f);
        rightArrowBounds = new Rectangle(372f, 320f, 79f, 79f);

        // Same spot where render draws homeTexture at (200, 5).
        playButtonBounds = new Rectangle(200f, 5f, 79f, 79f);

        // Store items
        for (int i = 0; i < 5; ++i)
            itemBounds[i] = new Rectangle(18f, 110 + (i * 92), 444f, 92f);

        // Buy buttons
        for (int i = 0; i < 3; ++i)
            purchaseBounds[i] = new Rectangle(350f, 304 - (i * 92), 86f, 40f);
    }

    /**
     * Tabs start at x = -300, outside the view, and reach their resting x only through the
     * constructor's intro timeline.
     */
    private void initSprites()
    {
        leftSprite = new Sprite(Assets.avatarTagDull);
        leftSprite.setPosition(-300f, 622f);

        leftmostSprite = new Sprite(Assets.sceneTagDull);
        leftmostSprite.setPosition(-300f, 622f);

        rightmostSprite = new Sprite(Assets.boosterTagDull);
        rightmostSprite.setPosition(-300f, 622f);

        // Highlighted because selectedCategory starts at 3, the power tab.
        rightSprite = new Sprite(Assets.powerTagHigh);
        rightSprite.setPosition(-300f, 622f);

        leftArrowOnSprite = new Sprite(Assets.arrowGo);
        leftArrowOnSprite.setPosition(28f, 320f);

        leftArrowOffSprite = new Sprite(Assets.arrowHide);
        leftArrowOffSprite.setPosition(28f, 320f);

        rightArrowOnSprite = new Sprite(Assets.arrowGo);
        // The arrow art points one way; flipping on x gives the right arrow from the same texture.
        rightArrowOnSprite.flip(true, false);
        rightArrowOnSprite.setPosition(372f, 320f);

        rightArrowOffSprite = new Sprite(Assets.arrowHide);
        rightArrowOffSprite.flip(true, false);
        rightArrowOffSprite.setPosition(372f, 320f);

        row2Sprites[0] = new Sprite(Assets.jojo);
        row2Sprites[0].setPosition(133f, 200f);

        row2Sprites[1] = new Sprite(Assets.barry);
        // 133 + 480; each later preview adds another 480, so one slide brings the next preview
        // exactly to x = 133.
        row2Sprites[1].setPosition(613f, 200f);

        row2Sprites[2] = new Sprite(Assets.rony);
        row2Sprites[2].setPosition(1093f, 200f);

        row2Sprites[3] = new Sprite(Assets.adam);
        row2Sprites[3].setPosition(1573f, 200f);

        row1Sprites[0] = new Sprite(Assets.funkyForestBg);
        // Stage previews sit 20 units higher than character previews.
        row1Sprites[0].setPosition(133f, 220f);

        row1Sprites[1] = new Sprite(Assets.fireCityBg);
        row1Sprites[1].setPosition(613f, 220f);

        row1Sprites[2] = new Sprite(Assets.snowShowerBg);
        row1Sprites[2].setPosition(1093f, 220f);

        row1Sprites[3] = new Sprite(Assets.bridgeWallBg);
        row1Sprites[3].setPosition(1573f, 220f);

        labelTextures[0][0] = Assets.twoThousandCoins;
        labelTextures[0][1] = Assets.threeThousandCoins;
        labelTextures[0][2] = Assets.fourThousandCoins;
        labelTextures[1][0] = Assets.twoThousandCoins;
        labelTextures[1][1] = Assets.threeThousandCoins;
        labelTextures[1][2] = Assets.fourThousandCoins;

        // All rows start unhighlighted.
        for (int i = 0; i < 5; ++i)
            itemFrames[i] = Assets.dullBox;

        homeTexture = Assets.homeHigh;
    }

    @Override
    public final void render(float delta)
    {
        // Converts screen pixels, whose y grows downward, into world coordinates so the Rectangle
        // checks below compare like units.
        camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0f));

        /***** User Input Polling *****/
        if (Gdx.input.justTouched() && screenReady)
        {
            // Tabs and the home button are checked first; only a tap that misses all of them
            // reaches the per-category handling below.
            if (Collisions.containsPoint(firstCategoryBounds, touchPoint.x, touchPoint.y))
            {
                Assets.playSound(Assets.buttonPressSound, 0.7f);

                // New Sprite objects start at the origin, so resetCategoryLayout must run next to
                // place them back on their tabs.
                leftSprite = new Sprite(Assets.avatarTagDull);
                leftmostSprite = new Sprite(Assets.sceneTagHigh);
                rightmostSprite = new Sprite(Assets.boosterTagDull);
                rightSprite = new Sprite(Assets.powerTagDull);
                // Also clears any highlighted item frame, so a highlight does not carry over to
                // another category.
                resetCategoryLayout();
                selectedCategory = 1;
            }
            else if (Collisions.containsPoint(secondCategoryBounds, touchPoint.x, touchPoint.y))
            {
                Assets.playSound(Assets.buttonPressSound, 0.7f);

                leftSprite = new Sprite(Assets.avatarTagHigh);
                leftmostSprite = new Sprite(Assets.sceneTagDull);
                rightmostSprite = new Sprite(Assets.boosterTagDull);
                rightSprite = new Sprite(Assets.powerTagDull);
                resetCategoryLayout();
                selectedCategory = 2;
            }
            else if (Collisions.containsPoint(thirdCategoryBounds, touchPoint.x, touchPoint.y))
            {
                Assets.playSound(Assets.buttonPressSound, 0.7f);

                leftSprite = new Sprite(Assets.avatarTagDull);
                leftmostSprite = new Sprite(Assets.sceneTagDull);
                rightmostSprite = new Sprite(Assets.boosterTagDull);
                rightSprite = new Sprite(Assets.powerTagHigh);
                resetCategoryLayout();
                selectedCategory = 3;
            }
            else if (Collisions.containsPoint(fourthCategoryBounds, touchPoint.x, touchPoint.y))
            {
                Assets.playSound(Assets.buttonPressSound, 0.7f);

                leftSprite = new Sprite(Assets.avatarTagDull);
                leftmostSprite = new Sprite(Assets.sceneTagDull);
                rightmostSprite = new Sprite(Assets.boosterTagHigh);
                rightSprite = new Sprite(Assets.powerTagDull);
                resetCategoryLayout();
                selectedCategory = 4;
            }
            else if (Collisions.containsPoint(playButtonBounds, touchPoint.x, touchPoint.y))
            {
                Assets.playSound(Assets.buttonPressSound, 0.7f);

                // Only this frame's texture changes; the screen is swapped right after.
                homeTexture = Assets.homePush;
                // Captured before setScreen so the transition can draw the store while it leaves.
                BaseScreen prevScreen = game.getScreen();
                MainMenuScreen mainMenu = new MainMenuScreen(game);

                effects = new ArrayList<Action>();
                effects.add(new DelayEffect(0.5f));
                effects.add(new FadeEffect(0.5f));

                Transition transition = new Transition(game, prevScreen, mainMenu, effects);
                game.setScreen(transition);
            }
            else
            {
                // Rows 1 and 2 slide previews; categories 3 and 4 share the default branch, which
                // relies on selectedCategory - 3 being 0 or 1.
                switch (selectedCategory)
                {
                    /*** Stages Section ***/
                    case 1:
                        // The offset test stops paging past the first preview; with row1Offset at
                        // 0 the left arrow does nothing.
                        if (Collisions.containsPoint(leftArrowBounds, touchPoint.x, touchPoint.y) && row1Offset > 0 && arrowReady)
                        {
                            arrowReady = false;
                            shiftRowRight(row1Sprites);
                            Assets.playSound(Assets.sceneChangeSound, 1.0f);
                            // Shifting sprites right reveals the previous preview, so the offset
                            // goes down; the sprites and offset move together to stay in step.
                            row1Offset--;
                        }
                        else if (Collisions.containsPoint(rightArrowBounds, touchPoint.x, touchPoint.y) && row1Offset < 3 && arrowReady)
                        {
                            arrowReady = false;
                            shiftRowLeft(row1Sprites);
                            Assets.playSound(Assets.sceneChangeSound, 1.0f);
                            row1Offset++;
                        }
                        break;

                    /*** Characters Section ***/
                    case 2:
                        if (Collisions.containsPoint(leftArrowBounds, touchPoint.x, touchPoint.y) && row2Offset > 0 && arrowReady)
                        {
                            arrowReady = false;
                            shiftRowRight(row2Sprites);
                            Assets.playSound(Assets.sceneChangeSound, 1.0f);
                            row2Offset--;
                        }
                        else if (Collisions.containsPoint(rightArrowBounds, touchPoint.x, touchPoint.y) && row2Offset < 3 && arrowReady)
                        {
                            arrowReady = false;
                            shiftRowLeft(row2Sprites);
                            Assets.playSound(Assets.sceneChangeSound, 1.0f);
                            row2Offset++;
                        }
                        break;

                    /*** Power ups Section ***/
                    default:
                        // Resets all frames, then highlights the tapped row; rows do not overlap,
                        // so one row at most ends highlighted.
                        for (int i = 0; i < 5; ++i)
                            if (Collisions.containsPoint(itemBounds[i], touchPoint.x, touchPoint.y))
                            {
                                for (int j = 0; j < 5; ++j)
                                    itemFrames[j] = Assets.dullBox;
                                itemFrames[i] = Assets.highlightBox;
                            }

                        // Buy button 0 at y 304 to 344 falls inside item row 2 (y 294 to 386), so
                        // the same tap also highlights that row above.
                        for (int i = 0; i < 3; ++i)
                            if (Collisions.containsPoint(purchaseBounds[i], touchPoint.x, touchPoint.y))
                            {
                                // Row index is selectedCategory - 3, so only categories 3 and 4
                                // may reach here; they map to rows 0 and 1 of prices and
                                // Analytics.upgrades. An item already bought, or one whose price
                                // would take coins below zero, triggers the rewarded ad instead of
                                // a purchase. Example: 2500 coins against the 3000 price gives
                                // -500, so no purchase.
                                if (Analytics.upgrades[selectedCategory - 3][i] || Analytics.coinCount - prices[selectedCategory - 3][i] < 0)
                                {
                                    // Skipped when no ad service game is registered.
                                    if (AdService.game != null)
                                        AdService.game.showRewardedAd();
                                }
                                else
                                {
                                    // The flag set here makes drawPurchaseSlots show the sold icon
                                    // for this slot from the next frame.
                                    Analytics.upgrades[selectedCategory - 3][i] = true;
                                    // Example: 4500 coins buying the 2000 item leaves 2500.
                                    Analytics.coinCount -= prices[selectedCategory - 3][i];
                                    // Saved right after both changes so the flag and the coin
                                    // total are stored together.
                                    Analytics.save();
                                    // Without this the top bar would keep drawing the old total.
                                    updateCoinDigits();
                                    Assets.playSound(Assets.buttonPressSound, 0.7f);
                                }

                                // Stops at the first buy button hit; the buttons do not overlap,
                                // so at most one purchase per tap.
                                break;
                            }

                        break;
                }
            }
        }

        // Update tweens.
        tweenManager.update(Gdx.graphics.getDeltaTime());

        // Clear screen.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Drawing uses the same camera as the hit tests, so sprites and bounds line up.
        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        /*** Draw background layers. ***/
        batch.draw(Assets.baseStore, 0, 0);
        // Tabs are drawn before the top bar so the bar covers them where they overlap.
        leftmostSprite.draw(batch);
        leftSprite.draw(batch);
        rightSprite.draw(batch);
        rightmostSprite.draw(batch);
        // Drawn after the tabs, so it sits over them where they overlap.
        batch.draw(Assets.topBar, 0f, 715f);
        // Shows the pushed texture after a home tap, else the normal one.
        batch.draw(homeTexture, 200f, 5f);

        // Draw coins.
        for (int i = 0; i < coinDigits.length; ++i)
            batch.draw(Assets.digits[coinDigits[i]], 368 + (i * 20), 742f);

        // Categories 1 and 2 draw a preview row; 3 and 4 draw five item rows that differ only in
        // icon and text art.
        switch (selectedCategory)
        {
            case 1:
                // Stage lock art is offset by (5, 20) from the preview; characters use no offset.
                drawRow(row1Sprites, row1Offset, Assets.blackShadeLockBg, 5f, 20f);

                // Render stage name text.
                batch.draw(Assets.stageTitles[row1Offset], row1Sprites[row1Offset].getX() - (Assets.stageTitles[row1Offset].getRegionWidth() / 2) + 110f, row1Sprites[row1Offset].getY() - 35f);
                break;

            case 2:
                drawRow(row2Sprites, row2Offset, Assets.lockImageCharacters, 0, 0);
                break;

            case 3:
                // Render item frames.
                for (int i = 0; i < 5; ++i)
                    batch.draw(itemFrames[i], 18f, 110 + (i * 92));

                for (int i = 0; i < 5; ++i)
                    batch.draw(Assets.storeIcons[i], 21f, 120 + (i * 92));

                for (int i = 0; i < 5; ++i)
                    batch.draw(Assets.powerDescriptions[i], 110f, 170 + (i * 92f));

                drawPurchaseSlots();
                break;

            case 4:
                // Render item frames.
                for (int i = 0; i < 5; ++i)
                    batch.draw(itemFrames[i], 18f, 110 + (i * 92));

                // Render store items.
                for (int i = 0; i < 5; ++i)
                    batch.draw(Assets.storeItems[i], 21f, 120 + (i * 92));

                for (int i = 0; i < 5; ++i)
                    batch.draw(Assets.powerTexts[i], 110f, 170 + (i * 92f));

                drawPurchaseSlots();
                break;
        }

        batch.end();
    }

    /**
     * Moves all four previews 480 units right at once over 0.6 seconds with a cubic ease-out,
     * bringing the previous preview to x = 133; the callback unlocks the arrows when done.
     */
    private void shiftRowRight(Sprite[] row)
    {
        Timeline.createSequence().beginParallel()
                .push(Tween.to(row[0], 1, 0.6f).targetRelative(480f, 0f).ease(Cubic.OUT))
                .push(Tween.to(row[1], 1, 0.6f).targetRelative(480f, 0f).ease(Cubic.OUT))
                .push(Tween.to(row[2], 1, 0.6f).targetRelative(480f, 0f).ease(Cubic.OUT))
                .push(Tween.to(row[3], 1, 0.6f).targetRelative(480f, 0f).ease(Cubic.OUT))
                .setCallback(animationCallback).start(tweenManager);
    }

    /**
     * Same slide 480 units left, bringing the next preview to x = 133.
     */
    private void shiftRowLeft(Sprite[] row)
    {
        Timeline.createSequence().beginParallel()
                .push(Tween.to(row[0], 1, 0.6f).targetRelative(-480f, 0f).ease(Cubic.OUT))
                .push(Tween.to(row[1], 1, 0.6f).targetRelative(-480f, 0f).ease(Cubic.OUT))
                .push(Tween.to(row[2], 1, 0.6f).targetRelative(-480f, 0f).ease(Cubic.OUT))
                .push(Tween.to(row[3], 1, 0.6f).targetRelative(-480f, 0f).ease(Cubic.OUT))
                .setCallback(animationCallback).start(tweenManager);
    }

    /**
     * Puts the tabs at the resting x values the intro tweens end on, matching the category bounds,
     * and dulls every item frame.
     */
    private void resetCategoryLayout()
    {
        leftmostSprite.setPosition(10f, 622f);
        leftSprite.setPosition(120f, 622f);
        rightSprite.setPosition(230f, 622f);
        rightmostSprite.setPosition(345f, 622f);

        for (int i = 0; i < 5; ++i)
            itemFrames[i] = Assets.dullBox;
    }

    /**
     * Draws only the preview at rowOffset; offset 0 gets the selected text, any other offset gets
     * the coming soon text plus lock art placed at the preview's position plus the given offset.
     */
    private void drawRow(Sprite[] row, int rowOffset, TextureRegion lockImage, float lockXOffset, float lockYOffset)
    {
        row[rowOffset].draw(batch);

        // The arrow art goes to the off texture at the ends, 0 on the left and 3 on the right,
        // matching the limits render uses to ignore taps.
        if (rowOffset > 0)
            leftArrowOnSprite.draw(batch);
        else
            leftArrowOffSprite.draw(batch);

        if (rowOffset == 0)
            batch.draw(Assets.selectedText, 145f, 130f);
        else
        {
            batch.draw(Assets.comingSoonText, 138f, 130f);
            batch.draw(lockImage, row[rowOffset].getX() + lockXOffset, row[rowOffset].getY() + lockYOffset);
        }

        if (rowOffset < 3)
            rightArrowOnSprite.draw(batch);
        else
            rightArrowOffSprite.draw(batch);
    }

    /**
     * Row selectedCategory - 3 decides which upgrade flags and labels apply; must only run for
     * categories 3 and 4.
     */
    private void drawPurchaseSlots()
    {
        // Slot i sits at y = 304 - 92i, so slots 0, 1, 2 line up with item rows 2, 1, 0; an
        // unbought slot shows a buy button and price label, a bought one the sold icon at the
        // row's left.
        for (int i = 0; i < 3; ++i)
            if (!Analytics.upgrades[selectedCategory - 3][i])
            {
                batch.draw(Assets.buyButton, 350f, 304 - (i * 92));
                batch.draw(labelTextures[selectedCategory - 3][i], 340f, 352 - (i * 92));
            }
            else
                batch.draw(Assets.soldIcon, 24f, 299 - (i * 92));

        // Item rows 3 and 4 (y = 411 and 503) always show a free button, and no buy bound covers
        // them.
        for (int i = 3; i < 5; ++i)
            batch.draw(Assets.freeButton, 350f, 135 + (i * 92));
    }

    /**
     * Turns Analytics.coinCount into its decimal text and maps each character to its digit by
     * comparing with "0" through "9"; a character matching none keeps 0. Example: 2500 gives [2,
     * 5, 0, 0], drawn at x = 368, 388, 408, 428.
     */
    private void updateCoinDigits()
    {
        coinsText = "" + Analytics.coinCount;
        coinDigits = new int[coinsText.length()];

        for (int i = 0; i < coinDigits.length; ++i)
        {
            String digit = "" + coinsText.charAt(i);
            for (int j = 0; j < 10; ++j)
                if (digit.equals("" + j))
                    coinDigits[i] = j;
        }
    }

    /**
     * Builds the same delay-then-fade transition into a new main menu that the home button uses,
     * rather than freeing anything.
     */
    @Override
    public final void dispose()
    {
        // Go back to the main menu through a transition.
        BaseScreen prevScreen = game.getScreen();
        MainMenuScreen mainMenu = new MainMenuScreen(game);

        effects = new ArrayList<Action>();
        effects.add(new DelayEffect(0.5f));
        effects.add(new FadeEffect(0.5f));

        Transition transition = new Transition(game, prevScreen, mainMenu, effects);
        game.setScreen(transition);
    }
}
