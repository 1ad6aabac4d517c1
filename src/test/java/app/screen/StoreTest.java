/*
 * Exercises the store reached from the menu: buying upgrades with coins, the rewarded-ad fallback,
 * the category tabs, the row arrows and the two ways back. store() waits out the opening slide,
 * while openStore() does not, and one test relies on that difference.
 */
package app.screen;

import static app.screen.Harness.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import app.action.Transition;
import app.game.Analytics;
import com.badlogic.gdx.Input.Keys;
import org.junit.jupiter.api.Test;

class StoreTest {

    @Test
    void buyingAnUpgradeTakesItsPriceAndSaves() {
        store();
        // The item at 393, 324 costs 2000: 5000 leaves 3000, and the 1999 in the next test is one
        // coin short.
        Analytics.coinCount = 5000;
        tap(393, 324);
        assertTrue(Analytics.upgrades[0][0]);
        assertEquals(3000, Analytics.coinCount);
        verify(core, never()).showRewardedAd();

        // Clearing the upgrade and the coins, then reloading, shows that the purchase and the new
        // balance were saved.
        Analytics.upgrades[0][0] = false;
        Analytics.coinCount = 0;
        Analytics.load();
        assertTrue(Analytics.upgrades[0][0]);
        assertEquals(3000, Analytics.coinCount);
    }

    @Test
    void tooFewCoinsOrAnItemAlreadyBoughtAsksForARewardedAd() {
        store();
        Analytics.coinCount = 1999;
        tap(393, 324);
        verify(core).showRewardedAd();
        assertFalse(Analytics.upgrades[0][0]);
        assertEquals(1999, Analytics.coinCount);

        Analytics.coinCount = 5000;
        // 393, 140 hits an item that fresh progress already owns, so even with coins enough it
        // falls to a rewarded ad.
        tap(393, 140);
        verify(core, times(2)).showRewardedAd();
        assertEquals(5000, Analytics.coinCount);
    }

    @Test
    void noTapCountsBeforeTheOpeningSlideEnds() {
        StoreScreen store = openStore();
        // During the slide the tab tap is ignored, and the category stays at 3.
        tap(65, 667);
        assertEquals(3, store.selectedCategory);
    }

    @Test
    void tabsSwitchTheCategoryAndArrowsMoveRowsWithinBounds() {
        StoreScreen store = store();
        tap(174, 667);
        assertEquals(2, store.selectedCategory);
        tap(289, 667);
        assertEquals(3, store.selectedCategory);
        tap(400, 667);
        assertEquals(4, store.selectedCategory);
        tap(65, 667);
        assertEquals(1, store.selectedCategory);

        // Row 1 stays at 0 going left and rises by one per right tap once settled. The second
        // quick tap is dropped, and with 0.7-second waits three more taps stop at 3.
        tap(67, 359);
        assertEquals(0, store.row1Offset);
        tap(411, 359);
        tap(411, 359);
        assertEquals(1, store.row1Offset);
        for (int i = 0; i < 3; i++) {
            render(0.7f);
            tap(411, 359);
        }
        assertEquals(3, store.row1Offset);
        render(0.7f);
        tap(67, 359);
        assertEquals(2, store.row1Offset);

        render(0.7f);
        // Each row keeps its own offset: with tab 2 selected, the arrow moves row 2 while row 1
        // stays at 2.
        tap(174, 667);
        tap(411, 359);
        assertEquals(1, store.row2Offset);
        assertEquals(2, store.row1Offset);
    }

    @Test
    void homeButtonAndBackKeyLeadToTheMainMenu() {
        store();
        // 239, 44 is the home button, which opens a transition to the menu just as the back key
        // does.
        tap(239, 44);
        assertInstanceOf(Transition.class, game.screen);
        render(1.1f);
        assertInstanceOf(MainMenuScreen.class, game.screen);

        store();
        game.keyDown(Keys.BACK);
        render(1.1f);
        assertInstanceOf(MainMenuScreen.class, game.screen);
    }
}
