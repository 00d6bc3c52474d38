/*
 * Holds the landing layout's views, found by id when the binding is built: the start button, the
 * help and privacy buttons, and one card whose title and description both of those fill.
 */
package norromex.islamichijabselfie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import norromex.islamichijabselfie.R;

public final class FragmentLandingBinding implements ViewBinding {

    private final View rootView;
    public final Button startBtn;
    public final Button helpIcon;
    public final Button privacyPolicyIcon;
    /**
     * One card is shared: help and privacy rewrite the same cardTitle and cardDescription, and
     * cardCloseButton hides it.
     */
    public final LinearLayout card;
    public final TextView cardTitle;
    public final TextView cardDescription;
    public final Button cardCloseButton;

    private FragmentLandingBinding(View rootView) {
        this.rootView = rootView;
        startBtn = rootView.findViewById(R.id.startBtn);
        helpIcon = rootView.findViewById(R.id.helpIcon);
        privacyPolicyIcon = rootView.findViewById(R.id.privacyPolicyIcon);
        card = rootView.findViewById(R.id.card);
        cardTitle = rootView.findViewById(R.id.cardTitle);
        cardDescription = rootView.findViewById(R.id.cardDescription);
        cardCloseButton = rootView.findViewById(R.id.cardCloseButton);
    }

    public static FragmentLandingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated with the parent for its layout params either way; attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_landing, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentLandingBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
