package norromex.islamichijabselfie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import norromex.islamichijabselfie.R;

/**
 * The views of fragment_landing.xml, as view binding would generate them.
 */
public final class FragmentLandingBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final Button startBtn;
    public final Button helpIcon;
    public final Button privacyPolicyIcon;
    public final LinearLayout card;
    public final TextView cardTitle;
    public final TextView cardDescription;
    public final Button cardCloseButton;

    private FragmentLandingBinding(FrameLayout rootView) {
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
        View root = inflater.inflate(R.layout.fragment_landing, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentLandingBinding((FrameLayout) root);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
