/*
 * Looks up the frame step's views by id once and keeps them as fields. They are the photo and the
 * frame overlay inside the container that gets captured, the frame list, and the three bottom-bar
 * buttons. A missing id leaves its field null.
 */
package norromex.islamichijabselfie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import norromex.islamichijabselfie.R;

public final class FragmentFrameBinding implements ViewBinding {

    private final View rootView;
    public final FrameLayout frameLayoutContainer;
    public final ImageView userImage;
    /**
     * Sits inside frameLayoutContainer with userImage, so a capture of the container holds both.
     */
    public final ImageView frame;
    public final RecyclerView frameRv;
    public final Button bbBackButton;
    public final Button bbGalleryButton;
    public final Button bbNextButton;

    private FragmentFrameBinding(View rootView) {
        this.rootView = rootView;
        frameLayoutContainer = rootView.findViewById(R.id.frameLayoutContainer);
        userImage = rootView.findViewById(R.id.userImage);
        frame = rootView.findViewById(R.id.frame);
        frameRv = rootView.findViewById(R.id.frameRv);
        bbBackButton = rootView.findViewById(R.id.bbBackButton);
        bbGalleryButton = rootView.findViewById(R.id.bbGalleryButton);
        bbNextButton = rootView.findViewById(R.id.bbNextButton);
    }

    public static FragmentFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent so it gets layout params but not attached; the binding's root
        // is the inflated view whether or not addView runs.
        View root = inflater.inflate(R.layout.fragment_frame, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentFrameBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
