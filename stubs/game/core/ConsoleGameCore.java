package game.core;

/**
 * Stand-in for the platform's ad, analytics and rating service, which is not rebuilt here: it
 * prints each call with its argument on standard output, and always has an interstitial ready so
 * that the rate prompt can come up.
 */
public final class ConsoleGameCore implements GameCore {

    @Override
    public void trackScreen(String screenName) {
        System.out.println("trackScreen(" + screenName + ")");
    }

    @Override
    public void showInterstitial() {
        System.out.println("showInterstitial()");
    }

    @Override
    public boolean isInterstitialReady() {
        System.out.println("isInterstitialReady()");
        return true;
    }

    @Override
    public void showRewardedAd() {
        System.out.println("showRewardedAd()");
    }

    @Override
    public void onButtonPressed(int button) {
        System.out.println("onButtonPressed(" + button + ")");
    }

    @Override
    public void release() {
        System.out.println("release()");
    }
}
