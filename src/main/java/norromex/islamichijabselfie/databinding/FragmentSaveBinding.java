/*
 * Keeps the save step's views found by id: the container holding the image handed on from the
 * border step, and the back, home, save and share buttons.
 */
package norromex.islamichijabselfie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import norromex.islamichijabselfie.R;

public final class FragmentSaveBinding implements ViewBinding {

    private final View rootView;
    public final FrameLayout frameLayoutContainer;
    /**
     * Shows the bitmap the border step stored in MyBitmap; the tests compare it by identity.
     */
    public final ImageView userImage;
    public final Button bbBackButton;
    public final Button bbHomeButton;
    public final Button bbSaveButton;
    public final Button bbShareButton;

    private FragmentSaveBinding(View rootView) {
        this.rootView = rootView;
        frameLayoutContainer = rootView.findViewById(R.id.frameLayoutContainer);
        userImage = rootView.findViewById(R.id.userImage);
        bbBackButton = rootView.findViewById(R.id.bbBackButton);
        bbHomeButton = rootView.findViewById(R.id.bbHomeButton);
        bbSaveButton = rootView.findViewById(R.id.bbSaveButton);
        bbShareButton = rootView.findViewById(R.id.bbShareButton);
    }

    public static FragmentSaveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout params come from parent without adding the view;
        // addView follows only when attachToParent is set.
        View root = inflater.inflate(R.layout.fragment_save, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentSaveBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
