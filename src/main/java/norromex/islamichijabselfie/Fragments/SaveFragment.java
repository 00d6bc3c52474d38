/*
 * Shows the composed bitmap from the previous screen and offers back, home, save and share. Save
 * first asks for storage permissions through Dexter; when all are granted, save_frame renders
 * frameLayoutContainer to a bitmap, inserts it into the MediaStore, keeps the returned URI string
 * in BitmapPath and sets saved. Share sends that URI and works only after a save has succeeded in
 * this fragment. Home asks for confirmation and then steps back through several screens.
 */
package norromex.islamichijabselfie.Fragments;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import norromex.islamichijabselfie.MainActivity;
import norromex.islamichijabselfie.R;
import norromex.islamichijabselfie.Util;
import norromex.islamichijabselfie.databinding.FragmentSaveBinding;

import java.io.File;
import java.util.List;

public class SaveFragment extends Fragment{

    /**
     * Set only after insertImage returns a non-null path; it gates sharing.
     */
    boolean saved =false;
    int PermissionRequestCode=1002;
    FragmentSaveBinding mBinding;
    /**
     * URI string from insertImage; empty until a save succeeds.
     */
    String BitmapPath="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding= FragmentSaveBinding.inflate(inflater,container,false);
        Util.SetBitmapFromActivity(mBinding.userImage);
        setBottomBarButton();
        return mBinding.getRoot();

    }
    private void setBottomBarButton() {
        mBinding.bbBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.GoBack((MainActivity) getActivity());

            }
        });
        mBinding.bbHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
                builder.setTitle(getString(R.string.BackHomeTitle));
                builder.setMessage(getString(R.string.BackHomeDescription));

                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // GoBack is called four times in a row to step back four screens from this
                        // one.
                        Util.GoBack((MainActivity) getActivity());
                        Util.GoBack((MainActivity) getActivity());
                        Util.GoBack((MainActivity) getActivity());
                        Util.GoBack((MainActivity) getActivity());

                        dialogInterface.dismiss();
                    }
                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                AlertDialog alert=builder.create();
                alert.show();

            }
        });
        mBinding.bbSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // save_frame runs from the permission listener once all permissions are granted.
                askPermDexter();
            }
        });

        mBinding.bbShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share_frame();
            }
        });

    }

    private void save_frame()
    {
        // The public Pictures directory is created if missing, and it is the path scanned after
        // the save whether or not the save succeeded.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        try
        {

            if (!dir.exists())
            {
                dir.mkdirs();
            }
            Bitmap bitmap_file = Util.GetBitmapFromLayout(mBinding.frameLayoutContainer);
            // Arguments are the bitmap, SaveFolderName as title and app_name as description; a
            // null result is turned into an exception so the catch shows the failure toast and
            // saved and BitmapPath keep their earlier values.
            String path =MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap_file,getString(R.string.SaveFolderName), getString(R.string.app_name));
            if (path == null) throw new IllegalStateException("insertImage failed");
            BitmapPath = path;
            saved =true;
            Toast.makeText(getContext(), "Photo Saved!", Toast.LENGTH_SHORT).show();
        }
        catch (Exception e)
        {
            Toast.makeText(getContext(), "Photo could not be saved!", Toast.LENGTH_SHORT).show();

        }
        String[] paths = new String[1];
        paths[0] = dir.getPath();
        String[] mimeTypes = new String[1];
        mimeTypes[0] = "image/jpeg";
        // Scans the directory with a JPEG MIME type; it runs after both success and failure.
        MediaScannerConnection.scanFile(getContext(), paths, mimeTypes, null);
    }

    private void share_frame() {

        if(saved) {
            try {

                // The text carries the app name and a store link built from the package name, the
                // stream is the saved URI, and the read grant lets the receiving app open it.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "Use this app " + getString(R.string.app_name) + " to Frame your photo " +
                                "\nDownload Link:\nhttps://play.google.com/store/apps/details?id=" + getContext().getPackageName());
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(BitmapPath));
                shareIntent.setType("image/jpeg");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // No chooser is used; if no activity can take the intent the exception lands in
                // the catch and its text is shown as a toast.
                startActivity(shareIntent);




            } catch (Exception e) {

                e.printStackTrace();
                Toast.makeText(getContext(),e.toString(), Toast.LENGTH_SHORT).show();

            }
        }
        else Toast.makeText(getContext(),getString(R.string.not_saved), Toast.LENGTH_SHORT).show();
    }

    /**
     * On API 33 and later only READ_MEDIA_IMAGES is requested; older versions ask for read and
     * write external storage. The listener saves once all are granted, which may be after check()
     * returns.
     */
    private void askPermDexter(){
        String[] perms;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 or higher (API level 33)
            perms = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES
            };
        } else {
            // Below Android 13 (API level 33)
            perms = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }

        // Partial grants do nothing; the two report checks are independent, so a permanent denial
        // toasts even though no save ran.
        Dexter.withContext(getContext())
                .withPermissions(perms)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            save_frame();
                        }
                        // A permanent denial prompts the user with a toast.
                        if (report.isAnyPermissionPermanentlyDenied()) {

                            Toast.makeText(getContext(), "Please grant permissions", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing without a rationale lets the system request go ahead straight
                        // away.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

}
