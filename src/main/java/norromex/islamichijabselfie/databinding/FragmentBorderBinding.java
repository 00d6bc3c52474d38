/*
 * Finds each view of the border layout by id once, at construction, and exposes it as a field for
 * the border step to wire. A field is null for any id the inflated layout does not contain.
 */
package norromex.islamichijabselfie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import norromex.islamichijabselfie.R;

public final class FragmentBorderBinding implements ViewBinding {

    private final View rootView;
    /**
     * Its drawing is captured as the composed image that is handed to the save step.
     */
    public final FrameLayout frameLayoutContainer;
    /**
     * Stroke drawn around the photo; its width follows borderWidthBar and its colour the picker
     * opened by borderColorBtn.
     */
    public final View customBorder;
    public final ImageView userImage;
    public final ImageView border;
    public final RecyclerView borderRv;
    /**
     * Panel holding the width bar and the colour button; bbCustomBorderButton shows and hides it.
     */
    public final LinearLayout borderEditor;
    public final SeekBar borderWidthBar;
    public final Button borderColorBtn;
    public final Button bbBackButton;
    public final Button bbBorderButton;
    public final Button bbCustomBorderButton;
    public final Button bbNextButton;

    private FragmentBorderBinding(View rootView) {
        this.rootView = rootView;
        frameLayoutContainer = rootView.findViewById(R.id.frameLayoutContainer);
        customBorder = rootView.findViewById(R.id.customBorder);
        userImage = rootView.findViewById(R.id.userImage);
        border = rootView.findViewById(R.id.border);
        borderRv = rootView.findViewById(R.id.borderRv);
        borderEditor = rootView.findViewById(R.id.borderEditor);
        borderWidthBar = rootView.findViewById(R.id.borderWidthBar);
        borderColorBtn = rootView.findViewById(R.id.borderColorBtn);
        bbBackButton = rootView.findViewById(R.id.bbBackButton);
        bbBorderButton = rootView.findViewById(R.id.bbBorderButton);
        bbCustomBorderButton = rootView.findViewById(R.id.bbCustomBorderButton);
        bbNextButton = rootView.findViewById(R.id.bbNextButton);
    }

    public static FragmentBorderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so the root gets layout params for that
        // parent type. It is added by hand only when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_border, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentBorderBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
