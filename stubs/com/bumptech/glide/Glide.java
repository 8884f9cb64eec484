// Stand-in for the Glide image loader (not served): loads a drawable resource into an image view,
// on the view's own thread, tied to nothing.
package com.bumptech.glide;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public final class Glide {

    public static Glide with(Fragment fragment) {
        return new Glide();
    }

    public Request load(int drawableRes) {
        return new Request(drawableRes);
    }

    public static final class Request {

        public final int drawableRes;

        public Request(int drawableRes) {
            this.drawableRes = drawableRes;
        }

        public void into(ImageView view) {
            view.setImageResource(drawableRes);
        }
    }
}
