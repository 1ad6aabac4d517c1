/*
 * Holds every image region, sprite, frame animation, sound, music track and the font the game
 * draws or plays, as public static fields that stay null until load runs. load reads one texture
 * atlas that the given AssetManager must already have finished loading, slices it into regions,
 * wraps some in Sprites and groups others into FrameAnimations, then creates sounds and looping
 * music directly from internal files. playMusic, stopMusic and playSound are the playback helpers,
 * and the two play methods do nothing while Analytics.soundEnabled is false.
 */
package game.core;

import app.game.Analytics;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Every member is static, so all screens share one set of assets; calling load again replaces each
 * field with a new object built from whatever atlas the manager holds at that moment.
 */
public final class Assets {

    /**
     * Dull form of the scene tag, paired with sceneTagHigh declared last; the avatar, booster and
     * power tags use the same High and Dull pairing.
     */
    public static TextureRegion sceneTagDull;

    public static TextureRegion powerTagHigh;

    public static TextureRegion powerTagDull;

    public static TextureRegion highlightBox;

    public static TextureRegion dullBox;

    public static TextureRegion soldIcon;

    public static TextureRegion freeButton;

    public static TextureRegion buyButton;

    public static TextureRegion allButtonsPushLight;

    public static TextureRegion twoThousandCoins;

    public static TextureRegion twoPointFiveThousandCoins;

    public static TextureRegion threeThousandCoins;

    public static TextureRegion fourThousandCoins;

    public static TextureRegion fiveThousandCoins;

    public static TextureRegion topBar;

    public static TextureRegion baseStore;

    public static TextureRegion menuBase;

    public static TextureRegion blackTransparent;

    public static TextureRegion gameOverBoard;

    public static TextureRegion pausedBox;

    public static TextureRegion characterPose;

    public static TextureRegion characterSleep;

    public static TextureRegion buttonBar;

    public static TextureRegion titleName;

    public static TextureRegion loadingCircle;

    public static TextureRegion playButtonPush;

    /**
     * The single atlas that every TextureRegion, Sprite and FrameAnimation here is cut from; it is
     * owned by the AssetManager passed to load, so unloading it there leaves all those objects
     * pointing at released textures.
     */
    public static TextureAtlas atlas;

    /**
     * Filled from the atlas entries named "branch" with indices 0, 1 and 2, so a caller's index
     * must stay in the range 0 to 2.
     */
    public static TextureRegion[] branches = new TextureRegion[3];

    /**
     * Sized 9; load fills slots by power, for example 0 from "rollingPower", 1 from
     * "parachuteIcon" and 8 from "wingsPower".
     */
    public static TextureRegion[] powerIcons = new TextureRegion[9];

    /**
     * Slot 0 holds the yellow, 1 the red and 2 the green fire potion icon, going by the region
     * names used in load.
     */
    public static TextureRegion[] potionIcons = new TextureRegion[3];

    /**
     * Slot 0 holds the yellow, 1 the red and 2 the blue star region.
     */
    public static TextureRegion[] starIcons = new TextureRegion[3];

    /**
     * Filled from atlas entries "cloud" 0 to 2, in that index order.
     */
    public static TextureRegion[] clouds = new TextureRegion[3];

    /**
     * Order is 0 funky forest, 1 fire city, 2 snow shower, 3 bridge wall, the same four scenes
     * that have a matching background field such as funkyForestBg.
     */
    public static TextureRegion[] stageTitles = new TextureRegion[4];

    /**
     * Index-aligned with powerTexts: load fills both in the same order, so storeItems[2]
     * ("spacefireStore") pairs with powerTexts[2] ("spacefireText").
     */
    public static TextureRegion[] storeItems = new TextureRegion[5];

    /**
     * Index-aligned with powerDescriptions, for example storeIcons[1] ("bigbankStore") pairs with
     * powerDescriptions[1] ("bigbankText").
     */
    public static TextureRegion[] storeIcons = new TextureRegion[5];

    public static TextureRegion[] powerTexts = new TextureRegion[5];

    public static TextureRegion[] powerDescriptions = new TextureRegion[5];

    /**
     * Slot 0 holds the "Alien" animation and slot 1 the "bat" animation, each with four frames.
     */
    public static FrameAnimation[] enemyAnimations = new FrameAnimation[2];

    /**
     * Indexed by digit value, so a number is drawn by taking each decimal digit as an index; 42
     * uses digits[4] then digits[2].
     */
    public static TextureRegion[] digits = new TextureRegion[10];

    public static TextureRegion fireCityBg;

    public static TextureRegion funkyForestBg;

    public static TextureRegion glowCircle;

    public static TextureRegion homeHigh;

    public static TextureRegion homePush;

    public static TextureRegion maximumHeightText;

    public static TextureRegion coins;

    public static TextureRegion selectedText;

    public static TextureRegion snowShowerBg;

    public static TextureRegion adam;

    public static TextureRegion barry;

    public static TextureRegion jojo;

    public static TextureRegion lockImageCharacters;

    public static TextureRegion rony;

    public static TextureRegion playButtonNormal;

    public static TextureRegion blackPatchOverPlay;

    public static TextureRegion shopButtonPush;

    public static TextureRegion shopButtonNormal;

    public static TextureRegion helpButtonPush;

    public static TextureRegion helpButtonNormal;

    public static TextureRegion soundOn;

    public static TextureRegion soundOff;

    public static TextureRegion restartButtonPush;

    public static TextureRegion restartButton;

    public static TextureRegion continueButtonPush;

    public static TextureRegion continueButton;

    public static TextureRegion menuButtonPush;

    public static TextureRegion menuButton;

    public static TextureRegion slideArrow;

    public static TextureRegion loading;

    public static TextureRegion freeCoinsButton;

    public static TextureRegion removeAdsButton;

    /**
     * Five frames taken from atlas entries "star_fetch" 0 to 4, in order.
     */
    public static FrameAnimation starFetchAnimation;

    public static FrameAnimation coinEffectAnimation;

    /**
     * Sprites, unlike plain regions, carry their own position, size, scale, rotation and color,
     * which is what SpriteAccessor reads and writes when tweening.
     */
    public static Sprite trolley;

    public static Sprite trolleyCharacter;

    public static TextureRegion rateAppPush;

    public static TextureRegion rateAppUp;

    public static Sprite moreGamesButton;

    public static TextureRegion phone;

    public static TextureRegion arrow;

    public static TextureRegion helpScreen;

    public static TextureRegion arrowGo;

    public static TextureRegion arrowHide;

    public static TextureRegion blackShadeLockBg;

    public static TextureRegion bridgeWallBg;

    public static TextureRegion comingSoonText;

    public static Sprite cross;

    public static Sprite popupBase;

    public static Sprite rateButton;

    /**
     * Short effects are Sound objects, which can play overlapping instances; load creates them
     * from internal .ogg files through Gdx.audio, not through the AssetManager, so the manager
     * does not track or dispose them.
     */
    public static Sound springJumpSound;

    public static Sound buttonPressSound;

    public static Sound popupSound;

    public static Sound bigBankSound;

    public static Sound expansionSound;

    public static Sound parachuteSound;

    public static Sound plungerSound;

    public static Sound starCollectSound;

    public static Sound starStuntSound;

    public static Sound sceneChangeSound;

    public static Sound characterFallSound;

    public static Sound powerUpSound;

    /**
     * Longer tracks are Music objects, which stream from file; load sets every one of them to
     * loop, so each keeps playing until stopMusic is called.
     */
    public static Music trolleyChainMusic;

    public static Music trolleyAirMusic;

    public static Music wingsMusic;

    public static Music gameplayMusic;

    public static Music menuMusic;

    public static Music firePotionMusic;

    public static Music rollerMusic;

    public static Music spaceSuitFireMusic;

    public static Sprite ratePopup;

    public static TextureRegion character0;

    public static TextureRegion character1;

    public static TextureRegion character2;

    public static TextureRegion character3;

    public static TextureRegion base;

    public static TextureRegion tree1;

    public static TextureRegion tree2;

    public static TextureRegion tree3;

    public static TextureRegion connector;

    public static TextureRegion finisher;

    public static TextureRegion mountain;

    public static TextureRegion header;

    public static TextureRegion sky;

    public static TextureRegion strawberry;

    public static TextureRegion behindStrawberry;

    public static TextureRegion brickPlatform;

    public static TextureRegion pauseUp;

    public static TextureRegion pauseDown;

    public static TextureRegion springPlatform;

    public static TextureRegion bumpingPlatform;

    /**
     * Created in load with the no-argument BitmapFont constructor, so it uses libGDX's built-in
     * font rather than a region from the atlas.
     */
    public static BitmapFont font;

    public static Sprite plusTen;

    public static Sprite readySign;

    public static Sprite goSign;

    /**
     * Plays the "chr" frames 5 down to 0, the exact reverse of runAnimation, which plays 0 up to
     * 5.
     */
    public static FrameAnimation walkAnimation;

    public static FrameAnimation blinkAnimation;

    public static FrameAnimation starAnimation;

    public static FrameAnimation spaceSuitFireAnimation;

    public static FrameAnimation flyAnimation;

    public static FrameAnimation deathAnimation;

    public static FrameAnimation rollingAnimation;

    public static FrameAnimation parachuteAnimation;

    public static FrameAnimation expansionAnimation;

    public static FrameAnimation runAnimation;

    /**
     * Frames 1, 2 then 0 of "bumpingPlatform", so a finished run rests on frame 0, the same region
     * held in bumpingPlatform.
     */
    public static FrameAnimation bumpingPlatformAnimation;

    public static FrameAnimation circularPlatformAnimation;

    public static FrameAnimation springPlatformAnimation;

    public static TextureRegion avatarTagHigh;

    public static TextureRegion avatarTagDull;

    public static TextureRegion boosterTagHigh;

    public static TextureRegion boosterTagDull;

    public static TextureRegion sceneTagHigh;

    /**
     * Loads all assets into memory.
     * 
     * @param assetManager
     *            Asset Manager used to read the assets.
     */
    public static void load(AssetManager assetManager) {
        // Get Texture Atlas
        atlas = assetManager.get("data/gameComponent.txt",
                TextureAtlas.class);

        // Get complete Images
        trolley = new Sprite(atlas.findRegion("trolley"));
        // Unlike trolley, this sprite gets an explicit size of 2.8 by 1.9, which replaces the
        // region's pixel size, so it is drawn at that size whatever the region measures.
        trolleyCharacter = new Sprite(atlas.findRegion("chrTrolley"));
        trolleyCharacter.setSize(2.8f, 1.9f);
        plusTen = new Sprite(atlas.findRegion("plusTen"));
        // A sprite's position is its bottom-left corner; plusTen starts at x = -50, left of the
        // origin, until other code moves it.
        plusTen.setPosition(-50, 0);
        readySign = new Sprite(atlas.findRegion("ready"));
        // Fixed starting positions for the two signs; goSign sits 55 units right of and 2 units
        // above readySign.
        readySign.setPosition(130, 350);
        goSign = new Sprite(atlas.findRegion("go"));
        goSign.setPosition(185, 352);

        // Get all small images from complete texture
        character0 = atlas.findRegion("chr", 0);
        // findRegion with an index looks up the entry of that name and index, and returns null if
        // the atlas has no such entry, so a missing frame turns up later as a null rather than
        // failing here.
        character1 = atlas.findRegion("chr", 1);
        character2 = atlas.findRegion("chr", 2);
        character3 = atlas.findRegion("chr", 3);
        base = atlas.findRegion("base");
        helpScreen = atlas.findRegion("helpScreen");
        arrow = atlas.findRegion("arrow");
        phone = atlas.findRegion("phone");
        freeCoinsButton = atlas.findRegion("freeCoinsButton");
        removeAdsButton = atlas.findRegion("removeAdsButton");
        tree1 = atlas.findRegion("tree1");
        tree2 = atlas.findRegion("tree2");
        tree3 = atlas.findRegion("tree3");
        connector = atlas.findRegion("connector");
        finisher = atlas.findRegion("finisher");
        header = atlas.findRegion("header");
        strawberry = atlas.findRegion("strawberry");
        behindStrawberry = atlas.findRegion("behindStrawberry");
        starIcons[0] = atlas.findRegion("yellowStar");
        starIcons[1] = atlas.findRegion("redStar");
        starIcons[2] = atlas.findRegion("blueStar");
        powerIcons[0] = atlas.findRegion("rollingPower");
        powerIcons[1] = atlas.findRegion("parachuteIcon");
        powerIcons[2] = atlas.findRegion("expandionPowerIcon");
        powerIcons[3] = atlas.findRegion("plunger");
        powerIcons[4] = atlas.findRegion("bigbank");
        powerIcons[5] = atlas.findRegion("trolleyIcon");
        powerIcons[6] = atlas.findRegion("spaceSuitPower");
        powerIcons[8] = atlas.findRegion("wingsPower");
        potionIcons[0] = atlas.findRegion("yellowfirePotionIcon");
        potionIcons[1] = atlas.findRegion("redfirePotionIcon");
        potionIcons[2] = atlas.findRegion("greenfirePotionIcon");
        brickPlatform = atlas.findRegion("brickNormalplatform");
        pauseUp = atlas.findRegion("pauseUp");
        pauseDown = atlas.findRegion("pauseDown");
        // Index 0 of the spring and bumping platforms is their still image; their animations below
        // play frames 1, 2 then 0, so they finish on this same region.
        springPlatform = atlas.findRegion("springPlatform", 0);
        bumpingPlatform = atlas.findRegion("bumpingPlatform", 0);
        mountain = atlas.findRegion("mountain");
        branches[0] = atlas.findRegion("branch", 0);
        branches[1] = atlas.findRegion("branch", 1);
        branches[2] = atlas.findRegion("branch", 2);
        clouds[0] = atlas.findRegion("cloud", 0);
        clouds[1] = atlas.findRegion("cloud", 1);
        clouds[2] = atlas.findRegion("cloud", 2);
        sky = atlas.findRegion("sky");

        // Create all Animations
        walkAnimation = new FrameAnimation(.1f, atlas.findRegion("chr", 5),
                atlas.findRegion("chr", 4), character3, character2, character1,
                character0);
        // Reuses character0 and character1 assigned above, so the animation lines must stay after
        // those assignments or they would capture null frames.
        blinkAnimation = new FrameAnimation(.1f, character1, character0);
        runAnimation = new FrameAnimation(.1f, character0, character1,
                character2, character3, atlas.findRegion("chr", 4),
                atlas.findRegion("chr", 5));
        spaceSuitFireAnimation = new FrameAnimation(.08f,
                atlas.findRegion("chrspacesuitFire", 0),
                atlas.findRegion("chrspacesuitFire", 1),
                atlas.findRegion("chrspacesuitFire", 2));
        // Four expansion frames at .3f, the largest timing value of any character animation built
        // here.
        expansionAnimation = new FrameAnimation(.3f,
                atlas.findRegion("chrExpansion", 0),
                atlas.findRegion("chrExpansion", 1),
                atlas.findRegion("chrExpansion", 2),
                atlas.findRegion("chrExpansion", 3));
        coinEffectAnimation = new FrameAnimation(.1f,
                atlas.findRegion("coinEffect", 0),
                atlas.findRegion("coinEffect", 1),
                atlas.findRegion("coinEffect", 2),
                atlas.findRegion("coinEffect", 3));
        // Nine entries that run frames 0 up to 4 and back down to 0, so one pass goes out and
        // returns, with frame 0 at both ends.
        flyAnimation = new FrameAnimation(.08f,
                atlas.findRegion("chrFly", 0), atlas.findRegion("chrFly", 1),
                atlas.findRegion("chrFly", 2), atlas.findRegion("chrFly", 3),
                atlas.findRegion("chrFly", 4), atlas.findRegion("chrFly", 3),
                atlas.findRegion("chrFly", 2), atlas.findRegion("chrFly", 1),
                atlas.findRegion("chrFly", 0));
        rollingAnimation = new FrameAnimation(.08f,
                atlas.findRegion("characterRolling", 0),
                atlas.findRegion("characterRolling", 1),
                atlas.findRegion("characterRolling", 2),
                atlas.findRegion("characterRolling", 3),
                atlas.findRegion("characterRolling", 4),
                atlas.findRegion("characterRolling", 5));
        parachuteAnimation = new FrameAnimation(.1f,
                atlas.findRegion("chrParachute", 0),
                atlas.findRegion("chrParachute", 1),
                atlas.findRegion("chrParachute", 2));
        deathAnimation = new FrameAnimation(.1f, atlas.findRegion("chrDeath", 0),
                atlas.findRegion("chrDeath", 1),
                atlas.findRegion("chrDeath", 2), atlas.findRegion("chrDeath", 3));
        circularPlatformAnimation = new FrameAnimation(.15f,
                atlas.findRegion("circularPlatform", 0),
                atlas.findRegion("circularPlatform", 1),
                atlas.findRegion("circularPlatform", 2));
        springPlatformAnimation = new FrameAnimation(.1f,
                atlas.findRegion("springPlatform", 1),
                atlas.findRegion("springPlatform", 2),
                atlas.findRegion("springPlatform", 0));
        bumpingPlatformAnimation = new FrameAnimation(.1f,
                atlas.findRegion("bumpingPlatform", 1),
                atlas.findRegion("bumpingPlatform", 2),
                atlas.findRegion("bumpingPlatform", 0));
        // Eight "star" frames with a timing value of .7f, far above the .08f to .3f used by the
        // other animations.
        starAnimation = new FrameAnimation(.7f, atlas.findRegion("star", 0),
                atlas.findRegion("star", 1), atlas.findRegion("star", 2),
                atlas.findRegion("star", 3), atlas.findRegion("star", 4),
                atlas.findRegion("star", 5), atlas.findRegion("star", 6),
                atlas.findRegion("star", 7));
        starFetchAnimation = new FrameAnimation(.1f,
                atlas.findRegion("star_fetch", 0),
                atlas.findRegion("star_fetch", 1),
                atlas.findRegion("star_fetch", 2),
                atlas.findRegion("star_fetch", 3),
                atlas.findRegion("star_fetch", 4));

        // Slot 1 is assigned before slot 0; the order does not matter because the two slots are
        // independent.
        enemyAnimations[1] = new FrameAnimation(.2f, atlas.findRegion("bat", 0),
                atlas.findRegion("bat", 1), atlas.findRegion("bat", 2),
                atlas.findRegion("bat", 3));
        enemyAnimations[0] = new FrameAnimation(.2f,
                atlas.findRegion("Alien", 0), atlas.findRegion("Alien", 1),
                atlas.findRegion("Alien", 2), atlas.findRegion("Alien", 3));

        avatarTagHigh = atlas.findRegion("avatarstagHigh");
        avatarTagDull = atlas.findRegion("avatarstagDull");
        boosterTagHigh = atlas.findRegion("boostertagHigh");
        boosterTagDull = atlas.findRegion("boostertagDull");
        sceneTagHigh = atlas.findRegion("scenestagHigh");
        sceneTagDull = atlas.findRegion("scenestagDull");
        powerTagHigh = atlas.findRegion("powertagHigh");
        powerTagDull = atlas.findRegion("powertagDull");
        highlightBox = atlas.findRegion("highlightBox");
        dullBox = atlas.findRegion("dullBox");
        // Each storeItems slot lines up with the powerTexts slot of the same index filled below,
        // by matching region names.
        storeItems[0] = atlas.findRegion("wingsStore");
        storeItems[1] = atlas.findRegion("potionblastStore");
        storeItems[2] = atlas.findRegion("spacefireStore");
        storeItems[3] = atlas.findRegion("starystuntStore");
        storeItems[4] = atlas.findRegion("bigballoonStore");
        storeIcons[0] = atlas.findRegion("trolleyStore");
        storeIcons[1] = atlas.findRegion("bigbankStore");
        storeIcons[2] = atlas.findRegion("plungerStore");
        storeIcons[3] = atlas.findRegion("parachuteStore");
        storeIcons[4] = atlas.findRegion("rollerStore");
        powerTexts[0] = atlas.findRegion("angelwingsText");
        powerTexts[1] = atlas.findRegion("potionblastText");
        powerTexts[2] = atlas.findRegion("spacefireText");
        powerTexts[3] = atlas.findRegion("starystuntText");
        powerTexts[4] = atlas.findRegion("bubbleballoonText");
        powerDescriptions[0] = atlas.findRegion("traveltrolleyText");
        powerDescriptions[1] = atlas.findRegion("bigbankText");
        powerDescriptions[2] = atlas.findRegion("plungerpumpText");
        powerDescriptions[3] = atlas.findRegion("parachutePuffText");
        powerDescriptions[4] = atlas.findRegion("roundrollerText");

        // The slot index equals the digit the region shows, which is what lets callers index by
        // digit value.
        digits[0] = atlas.findRegion("zero");
        digits[1] = atlas.findRegion("one");
        digits[2] = atlas.findRegion("two");
        digits[3] = atlas.findRegion("three");
        digits[4] = atlas.findRegion("four");
        digits[5] = atlas.findRegion("five");
        digits[6] = atlas.findRegion("six");
        digits[7] = atlas.findRegion("seven");
        digits[8] = atlas.findRegion("eight");
        digits[9] = atlas.findRegion("nine");

        playButtonPush = atlas.findRegion("playbuttonPush");
        playButtonNormal = atlas.findRegion("playbuttonNormal");
        blackPatchOverPlay = atlas.findRegion("blackpatchoverPlay");
        shopButtonPush = atlas.findRegion("shopbuttonPush");
        shopButtonNormal = atlas.findRegion("shopbuttonNormal");
        helpButtonPush = atlas.findRegion("helpbuttonPush");
        helpButtonNormal = atlas.findRegion("helpbuttonNormal");
        soundOn = atlas.findRegion("soundOn");
        soundOff = atlas.findRegion("soundOff");
        restartButtonPush = atlas.findRegion("restartbuttonPush");
        restartButton = atlas.findRegion("restartButton");
        continueButtonPush = atlas.findRegion("continuebuttonPush");
        continueButton = atlas.findRegion("continueButton");
        menuButtonPush = atlas.findRegion("menubuttonPush");
        menuButton = atlas.findRegion("menuButton");
        slideArrow = atlas.findRegion("slideArrow");
        loading = atlas.findRegion("loading");

        // Create all PopUps
        moreGamesButton = new Sprite(atlas.findRegion("moregamesButton"));
        // These popup pieces are wrapped in Sprites rather than kept as regions so each has its
        // own position and color, which the tween engine can animate through SpriteAccessor.
        cross = new Sprite(atlas.findRegion("cross"));
        ratePopup = new Sprite(atlas.findRegion("ratePopup"));
        rateAppPush = atlas.findRegion("rateappPush");
        rateAppUp = atlas.findRegion("rateappUp");
        popupBase = new Sprite(atlas.findRegion("popupBase"));
        rateButton = new Sprite(atlas.findRegion("rateButton"));

        soldIcon = atlas.findRegion("soldIcon");
        freeButton = atlas.findRegion("freeButton");
        buyButton = atlas.findRegion("buyButton");
        loadingCircle = atlas.findRegion("loadingCircle");
        characterSleep = atlas.findRegion("characterSleep");
        allButtonsPushLight = atlas.findRegion("allbuttonspushLight");
        twoThousandCoins = atlas.findRegion("twothousandCoins");
        twoPointFiveThousandCoins = atlas.findRegion("twofivethousadCoins");
        threeThousandCoins = atlas.findRegion("threethousandCoins");
        fourThousandCoins = atlas.findRegion("fourthousandCoins");
        fiveThousandCoins = atlas.findRegion("fivethousandCoins");
        topBar = atlas.findRegion("topbar");
        baseStore = atlas.findRegion("baseStore");
        menuBase = atlas.findRegion("meuBase");
        blackTransparent = atlas.findRegion("blackTransparent");
        gameOverBoard = atlas.findRegion("gameoverBoard");
        pausedBox = atlas.findRegion("pausedBox");
        characterPose = atlas.findRegion("characterPose");
        buttonBar = atlas.findRegion("buttonBar");
        titleName = atlas.findRegion("titleName");
        arrowGo = atlas.findRegion("arrowGo");
        arrowHide = atlas.findRegion("arrowHide");
        blackShadeLockBg = atlas.findRegion("blackshadeLockBg");
        bridgeWallBg = atlas.findRegion("bridgewallBg");
        comingSoonText = atlas.findRegion("comingsoonText");
        fireCityBg = atlas.findRegion("firecityBg");
        funkyForestBg = atlas.findRegion("funkyforestBg");
        glowCircle = atlas.findRegion("glowCircle");
        homeHigh = atlas.findRegion("homeHigh");
        homePush = atlas.findRegion("homePush");
        maximumHeightText = atlas.findRegion("maximumheightText");
        coins = atlas.findRegion("coins");
        selectedText = atlas.findRegion("selectedText");
        snowShowerBg = atlas.findRegion("snowshowerBg");
        stageTitles[0] = atlas.findRegion("funkyforestTitle");
        stageTitles[1] = atlas.findRegion("firecityTitle");
        stageTitles[2] = atlas.findRegion("snowshowerTitle");
        stageTitles[3] = atlas.findRegion("bridgewallTitle");
        adam = atlas.findRegion("adam");
        barry = atlas.findRegion("barry");
        jojo = atlas.findRegion("jojo");
        lockImageCharacters = atlas.findRegion("lockimageCharacters");
        rony = atlas.findRegion("rony");

        // The font is built here and not taken from the AssetManager, so the manager does not
        // dispose it.
        font = new BitmapFont();

        // Every sound is read from the internal "sounds" folder; a missing file makes Gdx.audio
        // throw here, which stops load before the music is created.
        bigBankSound = Gdx.audio.newSound(Gdx.files
                .internal("sounds/bigbankSfx.ogg"));
        expansionSound = Gdx.audio.newSound(Gdx.files
                .internal("sounds/expansion.ogg"));
        parachuteSound = Gdx.audio.newSound(Gdx.files
                .internal("sounds/parachuteSfx.ogg"));
        plungerSound = Gdx.audio.newSound(Gdx.files
                .internal("sounds/plungerSfx.ogg"));
        popupSound = Gdx.audio.newSound(Gdx.files
                .internal("sounds/popupSfx.ogg"));
        springJumpSound = Gdx.audio.newSound(Gdx.files
                .internal("sounds/springjump.ogg"));
        starCollectSound = Gdx.audio.newSound(Gdx.files
                .internal("sounds/starcollectibleSfx.ogg"));
        starStuntSound = Gdx.audio.newSound(Gdx.files
                .internal("sounds/starystuntSfx.ogg"));
        buttonPressSound = Gdx.audio.newSound(Gdx.files
                .internal("sounds/buttonPress.ogg"));
        sceneChangeSound = Gdx.audio.newSound(Gdx.files
                .internal("sounds/scenechangeSfx.ogg"));
        characterFallSound = Gdx.audio.newSound(Gdx.files
                        .internal("sounds/chacterfallmix.ogg"));
        powerUpSound = Gdx.audio.newSound(Gdx.files
                        .internal("sounds/powerupscollectSfx.ogg"));

        spaceSuitFireMusic = Gdx.audio.newMusic(Gdx.files
                .internal("sounds/spacesuitfireSfx.ogg"));
        // Looping is set once at load time, so playMusic only has to start the track and it
        // repeats on its own.
        spaceSuitFireMusic.setLooping(true);

        rollerMusic = Gdx.audio.newMusic(Gdx.files
                .internal("sounds/rollerSfx.ogg"));
        rollerMusic.setLooping(true);

        firePotionMusic = Gdx.audio.newMusic(Gdx.files
                .internal("sounds/firepotionSfx.ogg"));
        firePotionMusic.setLooping(true);

        menuMusic = Gdx.audio.newMusic(Gdx.files.internal("sounds/menu.ogg"));
        menuMusic.setLooping(true);

        trolleyChainMusic = Gdx.audio.newMusic(Gdx.files
                .internal("sounds/trolleyChainSfx.ogg"));
        trolleyChainMusic.setLooping(true);

        trolleyAirMusic = Gdx.audio.newMusic(Gdx.files
                .internal("sounds/trolleyAirSfx.ogg"));
        trolleyAirMusic.setLooping(true);

        wingsMusic = Gdx.audio.newMusic(Gdx.files.internal("sounds/wingsSfx.ogg"));
        wingsMusic.setLooping(true);

        gameplayMusic = Gdx.audio.newMusic(Gdx.files
                .internal("sounds/gameplay.ogg"));
        gameplayMusic.setLooping(true);
    }

    /**
     * Starts music only when it is non-null, not already playing and sound is enabled. Calling it
     * every frame with gameplayMusic starts the track once, because later calls see isPlaying
     * true. It never stops music, so turning sound off needs a separate stopMusic call.
     */
    public static void playMusic(Music music, float value) {
        if (music != null && !music.isPlaying() && Analytics.soundEnabled) {
            music.play();
            // Volume is applied right after play on each start; a call while the track is already
            // playing is skipped by the check above, so it cannot change the volume of a running
            // track.
            music.setVolume(value);
        }
    }

    /**
     * Stops music whether or not sound is enabled and ignores null or already-stopped tracks; in
     * libGDX a stopped Music restarts from the beginning on its next play.
     */
    public static void stopMusic(Music music) {
        if (music != null && music.isPlaying()) {
            music.stop();
        }
    }
    
    /**
     * Each call plays a new instance at the given volume, so repeated calls overlap instead of
     * restarting; nothing is played while Analytics.soundEnabled is false.
     */
    public static void playSound(Sound sound, float value) {
        if (Analytics.soundEnabled) {
            sound.play(value);
        }
    }
}
