// Stand-in for the AppIntro library (not served): a small working intro screen. The slides page
// in a ViewPager2; below them sit Skip, one dot per slide and Next, which reads Done on the last
// slide. A slide that is a SlidePolicy can hold the user on it.
package com.github.appintro;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

/**
 * Builds its whole screen in code rather than from a layout resource: the slides page in a
 * ViewPager2, and each page change, added slide or color change calls updateControls, which
 * redraws the dots and sets the Next label.
 */
public class AppIntro2 extends AppCompatActivity {

    public final ArrayList<Fragment> slides = new ArrayList<>();
    public ViewPager2 pager;
    public FragmentStateAdapter adapter;
    public LinearLayout indicator;
    public Button skipButton;
    public Button nextButton;
    public int selectedIndicatorColor = 0xFF000000;
    public int unselectedIndicatorColor = 0x66000000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        pager = new ViewPager2(this);
        pager.setId(View.generateViewId());
        adapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return slides.get(position);
            }

            @Override
            public int getItemCount() {
                return slides.size();
            }
        };
        pager.setAdapter(adapter);
        // On a swipe, this callback only refreshes the controls and no SlidePolicy is consulted,
        // so a swipe can leave a slide whose policy is not respected; the AppIntro library's own
        // pager blocks that swipe.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateControls();
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        skipButton = new Button(this, null, android.R.attr.borderlessButtonStyle);
        skipButton.setText(android.R.string.cancel);
        skipButton.setOnClickListener(view -> onSkipPressed(currentSlide()));
        indicator = new LinearLayout(this);
        indicator.setGravity(Gravity.CENTER);
        nextButton = new Button(this, null, android.R.attr.borderlessButtonStyle);
        nextButton.setOnClickListener(view -> goForward());
        bar.addView(skipButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(indicator, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(nextButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        updateControls();
    }

    public void showStatusBar(boolean show) {
        if (show) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void setIndicatorColor(int selectedColor, int unselectedColor) {
        selectedIndicatorColor = selectedColor;
        unselectedIndicatorColor = unselectedColor;
        updateControls();
    }

    public void addSlide(Fragment slide) {
        slides.add(slide);
        adapter.notifyItemInserted(slides.size() - 1);
        updateControls();
    }

    public Fragment currentSlide() {
        return slides.isEmpty() ? null : slides.get(pager.getCurrentItem());
    }

    /**
     * Next, or Done on the last slide; a slide whose policy is not respected keeps the user.
     */
    public void goForward() {
        Fragment current = currentSlide();
        if (current instanceof SlidePolicy && !((SlidePolicy) current).isPolicyRespected()) {
            ((SlidePolicy) current).onUserIllegallyRequestedNextPage();
            return;
        }
        if (pager.getCurrentItem() >= slides.size() - 1) {
            onDonePressed(current);
        } else {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }

    /**
     * The user finished the intro; a subclass closes it.
     */
    protected void onDonePressed(Fragment currentFragment) {
        updateControls();
    }

    /**
     * The user skipped the intro; a subclass closes it.
     */
    protected void onSkipPressed(Fragment currentFragment) {
        updateControls();
    }

    public void updateControls() {
        if (indicator == null) {
            return;
        }
        boolean last = pager.getCurrentItem() >= slides.size() - 1;
        nextButton.setText(last ? "\u2713" : "\u203A");
        indicator.removeAllViews();
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (int i = 0; i < slides.size(); i++) {
            View dot = new View(this);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == pager.getCurrentItem() ? selectedIndicatorColor : unselectedIndicatorColor);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            indicator.addView(dot, params);
        }
    }
}
