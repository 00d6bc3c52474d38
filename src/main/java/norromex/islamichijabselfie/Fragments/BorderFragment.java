/*
 * Lets the user lay a border image over the photo and draw a custom stroke around it, then passes
 * the composed layout on to the save screen. onCreateView shows the shared bitmap, loads every
 * border from assets with a lock state read from preferences, and wires the bottom bar, width bar
 * and color picker. Width and color sit in one-element arrays that the listeners and UpdateBorder
 * share, so each change redraws stroke and margins with the latest pair. Once an unlocked border
 * is picked, touches on the photo drag, pinch-scale and rotate the photo beneath it through a
 * Matrix.
 */
package norromex.islamichijabselfie.Fragments;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.flag.BubbleFlag;
import com.skydoves.colorpickerview.flag.FlagMode;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import norromex.islamichijabselfie.Adapter.FrameAdapter;
import norromex.islamichijabselfie.MainActivity;
import norromex.islamichijabselfie.MyBitmap;
import norromex.islamichijabselfie.R;
import norromex.islamichijabselfie.SharedPreferencesClass;
import norromex.islamichijabselfie.Util;
import norromex.islamichijabselfie.databinding.FragmentBorderBinding;

public class BorderFragment extends Fragment implements FrameAdapter.OnClickListener, View.OnTouchListener {

    FragmentBorderBinding mBinding;
    /**
     * Stroke width in pixels from the seek bar, held in a one-element array so the anonymous
     * listeners can write it; 0 means no stroke.
     */
    final int[] progressSelected = {0};
    /**
     * Stroke color, black until the picker returns another.
     */
    final int[] colorSelected = {Color.BLACK};
    /**
     * Set once an unlocked border is shown; only then does UpdateBorder give the border view the
     * same margins as the photo.
     */
    boolean borderSelected = false;
    private FrameAdapter myFrameAdapter;
    /**
     * Indexed by border number; true means a tap offers an unlock through a reward ad instead of
     * showing the border.
     */
    private boolean[] lockedBorders;
    Bitmap[] borders;
    /**
     * Border indices stored as unlocked under borderKey; it grows each time an ad is watched.
     */
    private int[] fetchedBordersUnlocked;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding= FragmentBorderBinding.inflate(inflater,container,false);
        Util.SetBitmapFromActivity(mBinding.userImage);
        setBorderRv();
        setBottomBarButton();
        setBorderMaker();
        return mBinding.getRoot();

    }
    /**
     * Snapshots the container holding photo, border and stroke into MyBitmap before switching, so
     * the save screen shows what was composed here.
     */
    private void GoToNextActivity(){
        MyBitmap.setBitmap_transfer(Util.GetBitmapFromLayout(mBinding.frameLayoutContainer));
        Util.nextFragment((MainActivity) getActivity(),
                MainActivity.borderFragment,
                MainActivity.saveFragment);
    }
    private void setBottomBarButton() {
        mBinding.bbBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.GoBack((MainActivity) getActivity());
            }
        });
        mBinding.bbBorderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping while the list is visible passes null with both panels; otherwise the
                // list goes first and the editor second. The custom button below does the same
                // with the roles swapped.
                if(mBinding.borderRv.getVisibility()==View.VISIBLE)
                    Util.ShowNHideViews(null,mBinding.borderRv,mBinding.borderEditor);
                else Util.ShowNHideViews(mBinding.borderRv,mBinding.borderEditor);

            }
        });
        mBinding.bbCustomBorderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mBinding.borderEditor.getVisibility()==View.VISIBLE)
                    Util.ShowNHideViews(null,mBinding.borderRv,mBinding.borderEditor);
                else Util.ShowNHideViews(mBinding.borderEditor,mBinding.borderRv);

            }
        });
        mBinding.bbNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoToNextActivity();
            }
        });

    }
    /**
     * Loads one bitmap per index from folder/prefix + index + ".png" for 0 to border_count - 1;
     * with a count of 3 that is prefix0.png, prefix1.png and prefix2.png. An index is locked
     * unless it is in the stored unlocked array, and all bitmaps are loaded up front.
     */
    private void setBorderRv() {
        fetchedBordersUnlocked = SharedPreferencesClass.retrieveIntArray(getContext(),getString(R.string.borderKey));
        mBinding.borderRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
        int totalBorders=Integer.parseInt(getString(R.string.border_count));
        lockedBorders=new boolean[totalBorders];
        borders=new Bitmap[totalBorders];

        for (int i = 0; i < totalBorders ; i++) {
            if(Util.contains(fetchedBordersUnlocked,i)){
                lockedBorders[i]=false;
            }
            else lockedBorders[i]=true;
            borders[i]=Util.GetBitmapFromAsset(requireContext(),
                    getString(R.string.border_folder)+"/"+getString(R.string.border_prefix)+i+".png");
        }

        // The fragment is the adapter's first argument and its click listener, so taps arrive in
        // onClickFrame with the item position.
        myFrameAdapter = new FrameAdapter(this,borders, R.layout.border_rv_img,false,lockedBorders);
        mBinding.borderRv.setAdapter(myFrameAdapter);
        myFrameAdapter.setClick(this);


    }

    /**
     * Both controls store their value and then call UpdateBorder with the current width and color
     * pair.
     */
    private void setBorderMaker() {

        mBinding.borderWidthBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The progress value is used directly as stroke width and margin in pixels.
                progressSelected[0] =i;
                UpdateBorder(progressSelected[0], colorSelected[0]);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mBinding.borderColorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BubbleFlag bubbleFlag = new BubbleFlag(getContext());
                bubbleFlag.setFlagMode(FlagMode.ALWAYS);

                ColorPickerDialog.Builder CPBuilder =new ColorPickerDialog.Builder(getContext());
                // Only the positive button changes the color; Cancel leaves colorSelected and the
                // border as they were.
                CPBuilder.setTitle("Color Picker")
                        .setPreferenceName("MyColorPickerDialog")
                        .setPositiveButton("Select", new ColorEnvelopeListener() {
                            @Override
                            public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                                colorSelected[0] =envelope.getColor();
                                UpdateBorder(progressSelected[0],colorSelected[0]);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .attachAlphaSlideBar(true)
                        .attachBrightnessSlideBar(true)
                        .setBottomSpace(12);

                ColorPickerView cpv= CPBuilder.getColorPickerView();
                cpv.setFlagView(bubbleFlag);
                cpv.setInitialColor(Color.WHITE);
                cpv.setInitialColorRes(R.color.white);

                CPBuilder.show();
            }
        });


    }
    /**
     * The customBorder background must be a GradientDrawable for this cast; the stroke is drawn on
     * that shared drawable.
     */
    private void UpdateBorder(int progressSelected,int colorSelected) {
        GradientDrawable maxBorderBox=(GradientDrawable)mBinding.customBorder.getBackground();
        maxBorderBox.setStroke(progressSelected,colorSelected);

        // Equal margins of the stroke width keep the photo inside the stroke: a width of 12 insets
        // it 12 pixels on each edge.
        FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins(progressSelected,progressSelected,progressSelected,progressSelected);

        mBinding.userImage.setLayoutParams(lp);
        if(borderSelected)mBinding.border.setLayoutParams(lp);

        // Writes the stored width back to the bar; from the bar's own listener the value is equal
        // and the bar does not change, while from onResume it restores the bar.
        mBinding.borderWidthBar.setProgress(this.progressSelected[0]);


    }

    @Override
    public void onClickFrame(int position) {
        // A locked border is never shown on this tap: after the ad is watched it is unlocked in
        // memory, in preferences and in the adapter, and a further tap applies it.
        if(lockedBorders[position]){
            Util.ShowUnlockItemDialogue(getContext(), new Util.OnClickListener() {
                @Override
                public void onYesClick(DialogInterface dialogInterface) {
                    MainActivity.ShowRewardAd(getContext(), new MainActivity.OnAdWatched() {
                        @Override
                        public void onAdWatched() {
                            lockedBorders[position] =false;

                            fetchedBordersUnlocked = Util.addToArray(fetchedBordersUnlocked,position);
                            SharedPreferencesClass.storeIntArray(getContext(),getString(R.string.borderKey),fetchedBordersUnlocked);
                            myFrameAdapter.Unlock(position);
                        }
                    });
                }
            });

        }
        else{
            mBinding.border.setImageBitmap(borders[position]);
            // The photo only becomes movable after a border has been chosen.
            mBinding.userImage.setOnTouchListener(this);
            borderSelected =true;
        }

    }

    /**
     * matrix is the transform shown on the photo; savedMatrix is the snapshot at gesture start,
     * and each move rebuilds from it so changes do not pile up per event.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();


    private PointF start = new PointF();
    private PointF mid = new PointF();
    private static final int NONE=0, DRAG=1, ZOOM=2;
    private int mode = NONE;


    /**
     * oldDist is the finger spacing when the second finger lands and is the base of every scale;
     * lastEvent is non-null only while two fingers are down and gates rotation.
     */
    private float oldDist = 1f,oldRot = 0f,newRot = 0f;
    private float[] lastEvent = null;


    /**
     * Returns true so the photo keeps getting the rest of each gesture.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                // The first touch hides both panels and dims the border to 0.7 so the photo under
                // it shows through until release.
                Util.ShowNHideViews(null,mBinding.borderRv,mBinding.borderEditor);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                lastEvent = null;
                mBinding.border.setAlpha(.7f);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // Zoom starts only when the fingers are more than 10 pixels apart; closer, the
                // mode and snapshot stay as they were.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                // oldRot is the starting angle of the finger line. Each move rotates by the current
                // angle minus oldRot.
                oldRot = rotation(event);
                mBinding.border.setAlpha(.7f);
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture; a finger still down moves nothing until a new
            // first touch.
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                lastEvent = null;
                mBinding.border.setAlpha(1);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    // The offset from the touch start is added to the snapshot, so dragging 30
                    // right and 40 down moves the photo 30,40 from where it sat.
                    float dx = event.getX() - start.x;
                    float dy = event.getY() - start.y;
                    matrix.postTranslate(dx, dy);
                } else if (mode == ZOOM) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        // Scale is relative to the spacing at second-finger down: fingers going
                        // from 100 to 150 pixels apart give 1.5 about the starting midpoint.
                        float scale = (newDist / oldDist);
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                    if (lastEvent != null && event.getPointerCount() == 2) {
                        newRot = rotation(event);
                        // Rotation is measured from the angle at second-finger down and applied on
                        // top of the matrix just rebuilt from the snapshot, so a finger line
                        // turning from 0 to 30 degrees gives r = 30.
                        float r = newRot - oldRot;

                        float[] values = new float[9];
                        matrix.getValues(values);
                        // values[2] and values[5] are the translation entries of the 3x3 matrix.
                        float tx = values[2];
                        float ty = values[5];

                        // The pivot is where the matrix maps the view's centre, so a rotated image
                        // turns about its own middle. A 400x600 view at scale 2 with translation
                        // (10,20) and no rotation pivots at (410,620).
                        float xc = values[0] * (mBinding.userImage.getWidth() / 2) + values[1] * (mBinding.userImage.getHeight() / 2);
                        float yc = values[3] * (mBinding.userImage.getWidth() / 2) + values[4] * (mBinding.userImage.getHeight() / 2);


                        matrix.postRotate(r, tx + xc, ty + yc);

                    }
                }
                break;
        }
        // The matrix is applied on every event, even when down or up left it unchanged.
        mBinding.userImage.setImageMatrix(matrix);
        return true;
    }

    /**
     * Determine the space between the first two fingers
     */
    private float spacing(MotionEvent event) {
        // Euclidean distance between pointers 0 and 1: at (0,0) and (30,40) it is 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Calculate the mid point of the first two fingers
     */
    private void midPoint(PointF point, MotionEvent event) {
        // Average of the two pointers: (0,0) and (100,60) give (50,30).
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Calculate the degree to be rotated by.
     *
     */
    private float rotation(MotionEvent event) {
        // atan2 of pointer 0 minus pointer 1, in degrees between -180 and 180; pointers at (0,0)
        // and (10,10) give -135.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Width and color live in fields rather than in the view, so they are reapplied to the
        // freshly inflated layout and bar each time the fragment resumes.
        UpdateBorder(progressSelected[0],colorSelected[0]);
    }
}
