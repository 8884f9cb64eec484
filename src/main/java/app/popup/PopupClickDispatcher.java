/*
 * One click listener class serving several screens; mode picks the behaviour and decides what
 * target and secondaryTarget must hold. Mode 0 forwards a popup item click to the PopupHolder's
 * handler and per-id listener, then dismisses its window. Mode 1 opens the shortcut edit dialog,
 * mode 2 runs a wrapped listener and then logs an analytics event, and mode 3 runs a wrapped
 * listener and then selects bottom navigation item 1. Any other mode highlights the clicked view
 * within a list. The mode-only constructor leaves both targets null, so the caller sets them
 * before a click arrives.
 */
package app.popup;

import android.view.View;
import android.widget.PopupWindow;

import analytics.Analytics;

import app.consent2.AdParams;
import helpers.AppUtils;
import app.holder.ObjectWrapper;
import app.shortcut.ShortCutAdapter;
import app.shortcut.ShortCutEditDialog;

import media.filename.TrackIterator;

import java.util.HashMap;
import java.util.List;

import navigation.BottomNavigationHolder;

import views.ViewHelpers;

public final class PopupClickDispatcher implements View.OnClickListener {
    public Object target;
    public Object secondaryTarget;

    /**
     * The handler runs before the id-keyed listener, and its boolean result is ignored, so a true
     * return does not stop the listener from running.
     */
    public void dispatchClick(View view) {
        PopupHolder holder = (PopupHolder) secondaryTarget;
        // dispatch to custom click handler
        ItemClickHandler itemClickHandler = (ItemClickHandler) holder.handler;
        if (itemClickHandler != null) {
            itemClickHandler.onItemSelected(view.getId());
        }
        // Dispatch click events to listeners
        View.OnClickListener listenerForView = (View.OnClickListener) ((HashMap) holder.listeners).get(view.getId());
        if (listenerForView != null) {
            listenerForView.onClick(view);
        }
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                dispatchClick(view);
                ((PopupWindow) ((PopupHolder) target).popupWindow).dismiss();
                break;
            case 1:
                ((ShortCutEditDialog) secondaryTarget).showEditDialog();
                // After the dialog opens, the tutorial button is dismissed only when a tutorial
                // holder exists and the preference says it was not dismissed yet; initPreferences
                // is called before tutorialPrefs is read.
                ObjectWrapper holder = ((ShortCutAdapter) target).tabManager.tutorialHolder;
                if (holder != null) {
                    AppUtils.initPreferences();
                    if (!AppUtils.tutorialPrefs.getBoolean("WAS_TUTORIAL_BUTTON_DISMISSED_KEY", false)) {
                        holder.dismissTutorialButton();
                    }
                }
                break;
            case 2:
                ((View.OnClickListener) secondaryTarget).onClick(view);
                // target must be an AdParams; the event is logged with its pageId and text after
                // the wrapped listener has run.
                AdParams arg = (AdParams) target;
                String str = arg.adUnit;
                Analytics.logEvent(arg.pageId, arg.text);
                break;
            case 3:
                ((View.OnClickListener) secondaryTarget).onClick(view);
                ((BottomNavigationHolder) target).select(1);
                break;
            default:
                // Every view in the list is re-highlighted: only the clicked one is set on and its
                // position becomes the iterator's nextIndex. A view not in the list turns all
                // highlights off and leaves nextIndex unchanged.
                for (int i = 0; i < ((List) secondaryTarget).size(); i++) {
                    ViewHelpers.setHighlighted(((View) ((List) secondaryTarget).get(i)), view == ((View) ((List) secondaryTarget).get(i)));
                    if (view == ((View) ((List) secondaryTarget).get(i))) {
                        ((TrackIterator) target).nextIndex = i;
                    }
                }
        }
    }

    public int mode = 0;

    public PopupClickDispatcher(int mode) {
        this.mode = mode;
    }

    /**
     * The holder is both target and secondaryTarget, since mode 0 dispatches through it and then
     * dismisses its window.
     */
    public PopupClickDispatcher(PopupHolder holder) {
        target = holder;
        mode = 0;
        secondaryTarget = holder;
    }


    public PopupClickDispatcher(BottomNavigationHolder bottomNavigationHolder, View.OnClickListener clickListener) {
        target = bottomNavigationHolder;
        secondaryTarget = clickListener;
        mode = 3;


    }

    /**
     * The edit dialog object is built once here, so every click reuses the same
     * ShortCutEditDialog.
     */
    public PopupClickDispatcher(ShortCutAdapter shortCutAdapter) {
        target = shortCutAdapter;
        mode = 1;
        secondaryTarget = new ShortCutEditDialog(shortCutAdapter);
    }
}
