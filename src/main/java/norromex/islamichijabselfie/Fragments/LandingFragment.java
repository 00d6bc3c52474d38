/*
 * Shows the first screen: the start button moves from the landing fragment to the frame fragment
 * through Util.nextFragment, and the help and privacy icons share one card whose title and
 * description are filled from string resources before it is shown.
 */
package norromex.islamichijabselfie.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import norromex.islamichijabselfie.MainActivity;
import norromex.islamichijabselfie.R;
import norromex.islamichijabselfie.Util;
import norromex.islamichijabselfie.databinding.FragmentLandingBinding;

public class LandingFragment extends Fragment {

    FragmentLandingBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding= FragmentLandingBinding.inflate(inflater,container,false);
        setStartButton();
        setCard();
        return mBinding.getRoot();
    }

    private void setStartButton(){
        // The landing and frame fragment instances come from MainActivity, which Util.nextFragment
        // switches between.
        mBinding.startBtn.setOnClickListener(view -> {
            Util.nextFragment((MainActivity) getActivity(),
                    MainActivity.landingFragment,
                    MainActivity.frameFragment);
        });
    }

    private void setCard() {

        // Both icons reuse the same card and only swap its text, so opening one while the other is
        // shown replaces it.
        mBinding.helpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.card.setVisibility(View.VISIBLE);
                mBinding.cardTitle.setText(getString(R.string.helpTitle));
                mBinding.cardDescription.setText(getString(R.string.helpDescription));
            }
        });
        mBinding.privacyPolicyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.card.setVisibility(View.VISIBLE);
                mBinding.cardTitle.setText(getString(R.string.policyTitle));
                mBinding.cardDescription.setText(getString(R.string.policyDescription));
            }
        });
        mBinding.cardCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing uses GONE, so the hidden card takes no layout space.
                mBinding.card.setVisibility(View.GONE);
            }
        });
    }


}
