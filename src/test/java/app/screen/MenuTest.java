/*
 * Drives the main menu through Harness taps and rendered frames: the loading screen's timer, the
 * sliding bottom bar, the popup, the sound toggle, the help screen and the back key. Taps are in
 * world coordinates with y up. Most steps render about a second so a slide has settled, and 1.1
 * seconds to get past a transition, before the next check.
 */
package app.screen;

import static app.screen.Harness.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.verify;

import app.action.Transition;
import app.game.Analytics;
import com.badlogic.gdx.Input.Keys;
import game.core.Assets;
import org.junit.jupiter.api.Test;

class MenuTest {

    @Test
    void loadingScreenShowsFiveSecondsThenTheMainMenu() {
        LoadingScreen loading = launch();
        render(1);
        assertSame(loading, game.screen);
        // Moving startTime 5000 back makes the five seconds count as passed, so the next frames
        // leave the loading screen; by then the atlas and the coin animation must be loaded.
        loading.startTime -= 5000;
        render(0.1f);
        assertInstanceOf(MainMenuScreen.class, game.screen);
        assertNotNull(Assets.atlas);
        assertNotNull(Assets.coinEffectAnimation);
    }

    @Test
    void arrowRaisesTheBar() {
        MainMenuScreen menu = start();
        tap(225, 28);
        render(1);
        // A second after the arrow tap, the bar and its shop and help buttons must rest at these
        // heights.
        assertEquals(0, menu.barSprite.getY(), 0.01f);
        assertEquals(16, menu.shopSprite.getY(), 0.01f);
        assertEquals(13, menu.helpSprite.getY(), 0.01f);
    }

    @Test
    void popupButtonsReachTheGameCore() {
        MainMenuScreen menu = start();
        // 437, 752 opens the popup, and a second passes before its buttons are tapped.
        tap(437, 752);
        assertTrue(menu.menuOpen);
        render(1);
        // The popup's two buttons reach the core as 1 and 2, and the tap at 394, 519 closes it.
        tap(150, 430);
        verify(core).onButtonPressed(1);
        tap(310, 437);
        verify(core).onButtonPressed(2);
        tap(394, 519);
        assertFalse(menu.menuOpen);
    }

    @Test
    void soundButtonOnTheOpenBarFlipsTheSetting() {
        MainMenuScreen menu = start();
        tap(225, 28);
        render(1);
        // 230, 64 is the sound button on the raised bar; each tap flips soundEnabled, and the menu
        // stays the screen.
        tap(230, 64);
        assertSame(menu, game.screen);
        assertFalse(Analytics.soundEnabled);
        tap(230, 64);
        assertTrue(Analytics.soundEnabled);
    }

    @Test
    void tapOnThePanelLowersTheBar() {
        MainMenuScreen menu = start();
        tap(225, 28);
        render(1);
        tap(288, 307);
        render(1);
        // Tapping the panel lowers the bar back to -113 and unflips the menu, and Play still works
        // from there.
        assertEquals(-113, menu.barSprite.getY(), 0.01f);
        assertFalse(menu.flipped);
        tap(233, 245);
        assertInstanceOf(Transition.class, game.screen);
    }

    @Test
    void helpScreenGoesBackByButtonAndBackKey() {
        start();
        tap(225, 28);
        render(1);
        tap(435, 63);
        assertInstanceOf(Transition.class, game.screen);
        render(1.1f);
        assertInstanceOf(SplashScreen.class, game.screen);
        tap(444, 770);
        assertInstanceOf(Transition.class, game.screen);
        render(1.1f);
        assertInstanceOf(MainMenuScreen.class, game.screen);

        tap(225, 28);
        render(1);
        tap(435, 63);
        render(1.1f);
        // The back key on the help screen does what its button does: a transition back to the
        // menu.
        game.keyDown(Keys.BACK);
        render(1.1f);
        assertInstanceOf(MainMenuScreen.class, game.screen);
    }

    @Test
    void backKeyOnTheMainMenuReleasesThePlatform() {
        start();
        game.keyDown(Keys.BACK);
        // On the main menu the back key goes to the core's release rather than to another screen.
        verify(core).release();
    }
}
