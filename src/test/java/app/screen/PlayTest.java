/*
 * Plays the game screen through Harness: entering it by a transition, steering, ending a run, the
 * pause and game-over boards, the new-best notice, and how often ads and the rate prompt come up.
 * MainScreen.state is read as a plain number. The values checked are 0 for the intro, 1 in play, 2
 * paused, 3 while the notice shows and 4 once the run has ended.
 */
package app.screen;

import static app.screen.Harness.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import app.action.Transition;
import app.action.effect.DelayEffect;
import app.action.effect.FadeEffect;
import app.game.Analytics;
import app.game.GameLevel;
import com.badlogic.gdx.Input.Keys;
import game.entity.Gem;
import game.entity.Player;
import game.entity.Ring;
import org.junit.jupiter.api.Test;

class PlayTest {

    /** Puts the player 50 below its peak and renders one frame. */
    static void endRun(MainScreen play) {
        // A drop of 50 below the peak ends the run in a single frame.
        play.world.peakHeight = play.world.player.position.y + 50;
        render(DELTA);
    }

    @Test
    void playGoesThroughATransitionToTheGame() {
        MainMenuScreen menu = start();
        tap(233, 245);
        assertInstanceOf(Transition.class, game.screen);
        render(1.1f);
        MainScreen play = assertInstanceOf(MainScreen.class, game.screen);
        render(3);
        // Three seconds after the transition the intro is over and the state is 1, in play.
        assertEquals(1, MainScreen.state);

        // The menu's list now holds two finished effects; a transition given it again runs only
        // the new ones.
        menu.transitions.add(new DelayEffect(0.5f));
        menu.transitions.add(new FadeEffect(0.5f));
        MainMenuScreen next = new MainMenuScreen(game);
        // Transition skips finished actions because isDone stays true once elapsed reaches
        // duration, so only the new delay and fade run, 0.5 + 0.5 seconds, inside the 1.1
        // rendered.
        game.setScreen(new Transition(game, play, next, menu.transitions));
        render(1.1f);
        assertSame(next, game.screen);
    }

    @Test
    void arrowKeysSteerThePlayerTheirWay() {
        MainScreen play = play();
        Player player = play.world.player;
        // From x 6, a tenth of a second, six frames at 1/60, must move the player more than one
        // unit in the key's direction.
        player.position.x = 6;
        keys.add(Keys.LEFT);
        render(0.1f);
        assertTrue(player.position.x < 5);
        keys.clear();
        player.position.x = 6;
        keys.add(Keys.RIGHT);
        render(0.1f);
        assertTrue(player.position.x > 7);
    }

    @Test
    void fallingFortyBelowThePeakEndsTheRunAndSavesIt() {
        MainScreen play = play();
        GameLevel world = play.world;
        Ring.collected = 7;
        Gem.count = 23;
        // The player is 50.5 below a peak of 150.5, so this frame ends the run; bonus must equal
        // the 7 rings and maxJump the peak cut to 150.
        world.player.position.y = 100;
        world.peakHeight = 150.5f;
        render(DELTA);

        assertEquals(4, MainScreen.state);
        assertEquals(7, world.bonus);
        assertEquals(2205, world.score);
        assertEquals(7, Analytics.coinCount);
        assertEquals(150, Analytics.maxJump);
        assertEquals(2205, Analytics.maxScore);
        // Zeroing and reloading proves that ending the run saved the totals, not only set them in
        // memory.
        Analytics.coinCount = 0;
        Analytics.maxJump = 0;
        Analytics.maxScore = 0;
        Analytics.load();
        assertEquals(7, Analytics.coinCount);
        assertEquals(150, Analytics.maxJump);
        assertEquals(2205, Analytics.maxScore);
    }

    @Test
    void pauseBoardContinuesRestartsAndLeadsToTheStore() {
        MainScreen play = play();
        // 450, 30 pauses. On the board, 234, 462 continues, 234, 372 restarts with a new GameLevel
        // and the intro, and 241, 270 opens the store through a transition.
        tap(450, 30);
        assertEquals(2, MainScreen.state);
        tap(234, 462);
        assertEquals(1, MainScreen.state);

        tap(450, 30);
        GameLevel first = play.world;
        tap(234, 372);
        assertEquals(0, MainScreen.state);
        assertNotSame(first, play.world);
        render(4);
        assertEquals(1, MainScreen.state);

        tap(450, 30);
        tap(241, 270);
        assertInstanceOf(Transition.class, game.screen);
        render(2.1f);
        assertInstanceOf(StoreScreen.class, game.screen);
    }

    @Test
    void passingASavedBestAboveTenShowsTheNoticeForTwoAndAHalfSeconds() {
        MainScreen play = play();
        GameLevel world = play.world;
        // A saved best of 10 does not raise the notice; once the best is set just above the peak
        // and the player climbs past it, state 3 shows.
        Analytics.maxJump = 10;
        world.player.position.y = world.peakHeight + 5;
        render(DELTA);
        assertEquals(1, MainScreen.state);

        Analytics.maxJump = (int) world.peakHeight + 5;
        world.player.position.y = world.peakHeight + 10;
        render(DELTA);
        assertEquals(3, MainScreen.state);
        render(0.5f);
        assertEquals(3, MainScreen.state);
        // Half a second in, the notice is still up; moving stateStartTime 2500 back lets it end on
        // the next frame.
        MainScreen.stateStartTime -= 2500;
        render(DELTA);
        assertEquals(1, MainScreen.state);
    }

    @Test
    void everyThirdRunAsksForAnInterstitialAndEveryFourthRaisesTheRatePrompt() {
        MainScreen play = play();
        when(core.isInterstitialReady()).thenReturn(true);
        // Each ended run adds one to gamesPlayed. From 2 this run makes 3 and shows an
        // interstitial; the next makes 4 and raises the rate prompt with no further interstitial.
        Analytics.gamesPlayed = 2;
        endRun(play);
        verify(core).showInterstitial();
        assertFalse(play.world.ratePromptShown);

        // 144, 232 is the game-over board's restart, and four seconds bring the new run through
        // its intro.
        tap(144, 232);
        render(4);
        endRun(play);
        assertEquals(4, Analytics.gamesPlayed);
        assertTrue(play.world.ratePromptShown);
        verify(core).showInterstitial();
        tap(228, 331);
        assertFalse(play.world.ratePromptShown);
        assertFalse(Analytics.rated);

        tap(144, 232);
        render(4);
        Analytics.gamesPlayed = 7;
        endRun(play);
        assertTrue(play.world.ratePromptShown);
        // Rating at 100, 341 sets rated and saves it, unlike the close tap at 228, 331. With rated
        // set, the run that makes 12 raises no prompt.
        tap(100, 341);
        assertFalse(play.world.ratePromptShown);
        assertTrue(Analytics.rated);
        verify(core, times(2)).showInterstitial();
        Analytics.rated = false;
        Analytics.load();
        assertTrue(Analytics.rated);

        tap(144, 232);
        render(4);
        Analytics.gamesPlayed = 11;
        endRun(play);
        assertFalse(play.world.ratePromptShown);
    }

    @Test
    void gameOverBoardLeadsToTheMenuAndTheStore() {
        MainScreen play = play();
        endRun(play);
        tap(344, 232);
        render(2.1f);
        assertInstanceOf(MainMenuScreen.class, game.screen);

        play = play();
        endRun(play);
        tap(241, 140);
        render(2.1f);
        assertInstanceOf(StoreScreen.class, game.screen);
        // Each play() resets gamesPlayed to 0, so both runs make 1 and no interstitial is due.
        verify(core, never()).showInterstitial();
    }
}
