/*
 * Creates the four step fragments into static fields, which Util callers and the tests use to name
 * the steps when moving between them, and shows the landing step in R.id.container. Each onCreate
 * replaces all four with fresh instances.
 */
package norromex.islamichijabselfie;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import adstandin.RewardedAd;
import norromex.islamichijabselfie.Fragments.BorderFragment;
import norromex.islamichijabselfie.Fragments.FrameFragment;
import norromex.islamichijabselfie.Fragments.LandingFragment;
import norromex.islamichijabselfie.Fragments.SaveFragment;

/**
 * Hosts the four steps in one container, one at a time, starting with the landing step.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Public and static so other classes and the tests reach the current instances without holding
     * a reference to the activity.
     */
    public static LandingFragment landingFragment;
    public static FrameFragment frameFragment;
    public static BorderFragment borderFragment;
    public static SaveFragment saveFragment;

    public interface OnAdWatched {
        void onAdWatched();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        landingFragment = new LandingFragment();
        frameFragment = new FrameFragment();
        borderFragment = new BorderFragment();
        saveFragment = new SaveFragment();
        // Added without a back stack entry, so popping the stack never removes the landing step.
        getSupportFragmentManager().beginTransaction().add(R.id.container, landingFragment).commit();
    }

    /** Calls onAdWatched only when the ad reports that it was watched. */
    public static void ShowRewardAd(Context context, OnAdWatched onAdWatched) {
        RewardedAd.show(onAdWatched::onAdWatched);
    }
}
