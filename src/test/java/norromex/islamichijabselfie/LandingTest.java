/*
 * Robolectric tests of the landing step. It is shown first, Start reveals the frame step while
 * hiding landing, and help and privacy share one card that Close hides.
 */
package norromex.islamichijabselfie;

import static norromex.islamichijabselfie.MainActivity.*;
import static norromex.islamichijabselfie.Steps.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LandingTest {

    @Test
    public void opensOnLandingAndStartShowsTheFrameStep() {
        start();
        assertTrue(landingFragment.isVisible());
        tap(view(landingFragment, R.id.startBtn));
        assertTrue(frameFragment.isVisible());
        // Util.nextFragment hides landing rather than removing it, so isVisible is false although
        // it stays added.
        assertFalse(landingFragment.isVisible());
    }

    String card(int id) {
        // Reads a card field's text as a plain String so it can be compared with the resource
        // string.
        return ((TextView) view(landingFragment, id)).getText().toString();
    }

    @Test
    public void helpAndPrivacyShowTheirOwnCardAndCloseHidesIt() {
        MainActivity activity = start();
        View card = view(landingFragment, R.id.card);
        tap(view(landingFragment, R.id.helpIcon));
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(activity.getString(R.string.helpTitle), card(R.id.cardTitle));
        assertEquals(activity.getString(R.string.helpDescription), card(R.id.cardDescription));
        // Privacy replaces the help text on the card that is already open, with no close in
        // between.
        tap(view(landingFragment, R.id.privacyPolicyIcon));
        assertEquals(activity.getString(R.string.policyTitle), card(R.id.cardTitle));
        assertEquals(activity.getString(R.string.policyDescription), card(R.id.cardDescription));
        tap(view(landingFragment, R.id.cardCloseButton));
        assertEquals(View.GONE, card.getVisibility());
    }
}
