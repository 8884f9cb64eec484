// Stand-in for the AppIntro library (not served): a slide that may hold the user on it.
package com.github.appintro;

public interface SlidePolicy {

    /**
     * False keeps the user on this slide.
     */
    boolean isPolicyRespected();

    /**
     * The user tried to leave while the policy was not respected.
     */
    void onUserIllegallyRequestedNextPage();
}
