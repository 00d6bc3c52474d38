/*
 * Stand-in for a rewarded-ad service, not an ad SDK: it has no ad to show. A watched reward ad
 * unlocks paid-for content, so by default no ad is ever reported watched; only a test's own call to
 * setAdWatchedForTest(true) makes show() report one.
 */
package adstandin;

public class RewardedAd {

    public interface OnRewarded {
        void onRewarded();
    }

    private static boolean adWatched = false;

    public static void setAdWatchedForTest(boolean watched) {
        adWatched = watched;
    }

    public static void show(OnRewarded onRewarded) {
        if (adWatched) onRewarded.onRewarded();
    }
}
