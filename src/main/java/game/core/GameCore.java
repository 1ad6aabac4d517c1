package game.core;

/**
 * The platform's ad, analytics and rating service. The launcher hands one to AdService, which keeps
 * it in AdService.game for the screens.
 */
public interface GameCore {

    void trackScreen(String screenName);

    void showInterstitial();

    /**
     * A Mockito mock answers false by default, so tests set it true to see an interstitial.
     */
    boolean isInterstitialReady();

    void showRewardedAd();

    /**
     * Main menu popup: 1 rate, 2 more games.
     */
    void onButtonPressed(int button);

    /**
     * Back key on the main menu.
     */
    void release();
}
