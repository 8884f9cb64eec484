/*
 * Base fragment for an intro slide: createArguments builds the bundle, onCreate reads it back, and
 * onCreateView fills a title, description and image from it while keeping the auxiliary text view
 * for subclasses. As a slide policy it never blocks paging, and when the arguments ask for it the
 * first policy check also requests write-storage permission once. releaseResources is an empty
 * hook for subclasses.
 */
package app.tutorial;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.github.appintro.SlidePolicy;

import common.ServiceHolder;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import valnonix.apps.vd.R;

import permission.StoragePermission;

public abstract class TutorialSlideFragment extends Fragment implements SlidePolicy {

    @StringRes
    public int titleRes;
    @StringRes
    public int descriptionRes;
    @DrawableRes
    public int drawableRes;
    @ColorInt
    public Integer drawableTint;

    public boolean isVectorDrawable;

    /**
     * Read from "requestStoragePerm", which createArguments does not write, so it is false unless
     * a caller adds that key; cleared after the first request.
     */
    public boolean needsStoragePermission;

    public ServiceHolder permissionRequester;
    public TextView auxDescription;

    /**
     * Keys must match those read in onCreate; the tint is stored only when non-null, so an absent
     * key marks no tint.
     */
    public static Bundle createArguments(int title, int desc, int drawable, Integer drawableTint, boolean isVector) {
        Bundle args = new Bundle();
        args.putInt("title", title);
        args.putInt("description", desc);
        args.putInt("drawable", drawable);
        args.putBoolean("isVectorDrawable", isVector);
        if (drawableTint != null) {
            args.putInt("drawableTint", drawableTint);
        }
        return args;
    }

    public void releaseResources() {
    }

    @Override
    public final boolean isPolicyRespected() {
        if (needsStoragePermission && ContextCompat.checkSelfPermission(requireContext().getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (permissionRequester == null) {
                permissionRequester = new ServiceHolder(requireActivity(), 24);
            }
            // Ask for the storage permission through the activity, or the fragment when there is none
            ServiceHolder requester = permissionRequester;
            if (!((StoragePermission) requester.checker).isGranted()) {
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                Activity activity = (Activity) requester.target;
                if (activity != null) {
                    // 501 is the request code the permission result will carry back.
                    ActivityCompat.requestPermissions(activity, permissions, 501);
                } else {
                    ((Fragment) requester.host).requestPermissions(permissions, 501);
                }
            }
            // Cleared whether or not a request was sent, so later page changes do not ask again.
            needsStoragePermission = false;
        }
        // Paging always proceeds; the request does not wait for the user's answer.
        return true;
    }

    @Override
    public final void onUserIllegallyRequestedNextPage() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Slides must be built with createArguments; a missing or empty bundle fails here instead
        // of showing blank resources.
        if (getArguments() == null || getArguments().size() == 0) {
            throw new RuntimeException("TutorialSlideFragment parameters not set");
        }

        titleRes = getArguments().getInt("title");
        descriptionRes = getArguments().getInt("description");
        drawableRes = getArguments().getInt("drawable");
        // A missing key maps to null, which onCreateView treats as no tint.
        drawableTint = getArguments().containsKey("drawableTint") ? getArguments().getInt("drawableTint") : null;
        isVectorDrawable = getArguments().getBoolean("isVectorDrawable");
        needsStoragePermission = getArguments().getBoolean("requestStoragePerm", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.tutorial_slide_fragment, container, false);

        TextView title = root.findViewById(R.id.title);
        title.setText(titleRes);
        TextView description = root.findViewById(R.id.description);
        description.setText(descriptionRes);
        ImageView imageView = root.findViewById(R.id.image);
        // Vector resources are set directly; other drawables load through Glide, whose with(this)
        // ties the load to this fragment's lifecycle.
        if (isVectorDrawable) {
            imageView.setImageResource(drawableRes);
        } else {
            Glide.with(this).load(drawableRes).into(imageView);
        }

        if (null != drawableTint) {
            imageView.setImageTintList(ColorStateList.valueOf(drawableTint));
        }
        // Kept for subclasses, which set its text and visibility; the base class never changes it.
        auxDescription = root.findViewById(R.id.auxDescription);

        return root;
    }
}
