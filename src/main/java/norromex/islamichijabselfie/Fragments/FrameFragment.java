/*
 * Runs the frame step. It loads the numbered frame PNGs from assets into a horizontal list, lets
 * the user pick a gallery photo into userImage, and lays the tapped frame over it in the frame
 * view. Next captures the whole container, photo and frame together, into MyBitmap and moves on to
 * the border step through Util; Back pops the step. The frames array is filled each time the view
 * is created and is shared with the adapter, whose taps come back through onClickFrame.
 */
package norromex.islamichijabselfie.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import norromex.islamichijabselfie.Adapter.FrameAdapter;
import norromex.islamichijabselfie.MainActivity;
import norromex.islamichijabselfie.MyBitmap;
import norromex.islamichijabselfie.R;
import norromex.islamichijabselfie.Util;
import norromex.islamichijabselfie.databinding.FragmentFrameBinding;

/**
 * Frame step. The user picks a photo from the gallery and lays one of the asset frames over it.
 */
public class FrameFragment extends Fragment implements FrameAdapter.OnClickListener {

    /**
     * onActivityResult compares against this to tell the gallery result apart from other results.
     */
    int PickImageRequestCode = 1001;
    FragmentFrameBinding mBinding;
    Bitmap[] frames;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentFrameBinding.inflate(inflater, container, false);
        setFrameRv();
        setBottomBarButton();
        return mBinding.getRoot();
    }

    private void setBottomBarButton() {
        mBinding.bbBackButton.setOnClickListener(view -> Util.GoBack((MainActivity) getActivity()));
        mBinding.bbGalleryButton.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PickImageRequestCode);
        });
        mBinding.bbNextButton.setOnClickListener(view -> {
            // The capture must come before the transaction, while this step is still laid out and
            // shown; the border step then displays this same bitmap.
            MyBitmap.setBitmap_transfer(Util.GetBitmapFromLayout(mBinding.frameLayoutContainer));
            Util.nextFragment((MainActivity) getActivity(),
                    MainActivity.frameFragment,
                    MainActivity.borderFragment);
        });
    }

    private void setFrameRv() {
        mBinding.frameRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Paths come from string resources: a count of 3 gives folder/prefix0.png,
        // folder/prefix1.png and folder/prefix2.png; a count that is not a number makes parseInt
        // throw.
        int totalFrames = Integer.parseInt(getString(R.string.frame_count));
        frames = new Bitmap[totalFrames];
        for (int i = 0; i < totalFrames; i++) {
            frames[i] = Util.GetBitmapFromAsset(requireContext(),
                    getString(R.string.frame_folder) + "/" + getString(R.string.frame_prefix) + i + ".png");
        }
        // A new boolean array is all false, so every frame starts unlocked and no lock mark is
        // shown in this step.
        FrameAdapter frameAdapter = new FrameAdapter(this, frames, R.layout.border_rv_img, false, new boolean[totalFrames]);
        mBinding.frameRv.setAdapter(frameAdapter);
        frameAdapter.setClick(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no data and leaves the step as it was.
        if (requestCode == PickImageRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            mBinding.userImage.setImageURI(data.getData());
        }
    }

    @Override
    public void onClickFrame(int position) {
        // An asset that could not be read is null in the array, so tapping its row clears the
        // overlay instead of showing a frame.
        mBinding.frame.setImageBitmap(frames[position]);
    }
}
