/*
 * Handles clicks for several unrelated dialogs and screens, choosing the behaviour from `kind`.
 * Kind 0 checks a typed host name, adds it to the ad-block whitelist and queues a database insert,
 * then reloads the whitelist screen and closes the dialog. Kind 1 applies a text-track override to
 * a player and closes the track menu. Kind 2 saves a PIN recovery question and answer. Any other
 * kind checks a URL and opens the video player. The four untyped fields change meaning with `kind`
 * and are cast in `onClick`.
 */
package adblock;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;

import trackmenu.TrackMenuController;
import trackmenu.TrackMenuItem;

import collect.IntegerList;
import collect.FrozenLists;

import app.adblockstore.AdblockManager;
import adblockdata.AdblockWhitelist;

import app.analytics.dispatch.EventDispatcher;
import app.database2.InsertRow;
import app.mapping.DispatchAdapter;
import utils.AppUtils;
import app.ui.listeners.ClickHandler;
import core.CoreComponent;
import database.DatabaseOperationThread;
import dblock.DatabaseLock;
import adblockui.HostListAdapter;
import pinsettings.PinLockSettings;
import validation.InputValidator;

import valnonix.apps.libcommon.adblock.activity.AdBlockSettingsForWhiteListActivity;
import valnonix.apps.libcommon.mediaplayer.activity.VideoPlayerActivity;
import valnonix.apps.vd.R;

import playback.Player;
import text.TextSource;
import tracks.TrackOverride;
import playback.TrackParametersBuilder;

public final class AdBlockClickListener implements View.OnClickListener {

    /**
     * Only 0, 1 and 2 have their own branches; every other value, including the 3 set by the first
     * constructor, runs the default URL branch.
     */
    public final int kind;
    /**
     * Each of these four fields is cast to a different type in each branch, so a listener built
     * with arguments that do not match its kind throws ClassCastException on click, not when it is
     * built.
     */
    public final Object view;
    public final Object layoutRef;
    public final Object data;
    public final Object context;

    /**
     * Builds a kind 3 listener; the URL goes into `data`, the text field into `view` and the
     * activity into `context`.
     */
    public AdBlockClickListener(TextInputLayout layout, String urlToHostName, EditText customUrlInput, Activity activity) {
        this.kind = 3;
        this.layoutRef = layout;
        this.data = urlToHostName;
        this.view = customUrlInput;
        this.context = activity;
    }

    /** The add button of the whitelist dialog (kind 0). */
    public AdBlockClickListener(EditText hostField, TextInputLayout layout, DispatchAdapter adapter, DialogInterface dialog) {
        this.kind = 0;
        this.view = hostField;
        this.layoutRef = layout;
        this.data = adapter;
        this.context = dialog;
    }

    @Override
    public final void onClick(View ignored) {
        switch (this.kind) {
        case 0: {
            EditText editText = (EditText) this.view;
            TextInputLayout textInputLayout = (TextInputLayout) this.layoutRef;
            DispatchAdapter adapter = (DispatchAdapter) this.data;
            DialogInterface dialog = (DialogInterface) this.context;
  
            String host = AppUtils.stripScheme(editText.getText().toString());
  
            // remove everything after a slash or colon
            int colonPos = host.indexOf(':');
            if (colonPos != -1) {
               host = host.substring(0, colonPos);
            }
  
            // The colon cut runs first and the slash cut second, so only the part before the first
            // colon or slash is kept. For example, "example.com:8080/a" becomes "example.com", and
            // "example.com/a:b" becomes "example.com/a" and then "example.com".
            int slashPos = host.indexOf('/');
            if (slashPos != -1) {
               host = host.substring(0, slashPos);
            }
  
            // Names that start or end with a dot, or have no dot at all, such as "localhost" or
            // ".example.com", show the error and break before `dismiss`, so the dialog stays open
            // for correction.
            if (com.bumptech.glide.c_2.F(host) || host.startsWith(".") || host.endsWith(".") || !host.contains(".")) {
  
               textInputLayout.setError(helpers.AppUtils.getStringResource(R.string.adBlockWhiteInvalidHostNameMessage));
               break;
            }
  
            ClickHandler clickHandler = (ClickHandler) adapter.target;
            if (com.bumptech.glide.c_2.E(host)) {
                CoreComponent.getInstance();
                AdblockWhitelist whitelist = AdblockManager.getWhitelist();
                // The `contains` check and the `add` happen under one lock, so a duplicate host is
                // skipped and no second row is queued for it.
                synchronized (DatabaseLock.lock) {
                    if (!whitelist.hosts.contains(host)) {
                        whitelist.hosts.add(host);
                        whitelist.refresh();
                        DatabaseOperationThread databaseThread = whitelist.databaseThread;
                        ContentValues values = new ContentValues();
                        values.put("hostname", host);
                        // The insert is only queued on the database thread, so the row is written
                        // after the in-memory list has already changed.
                        databaseThread.enqueue(new InsertRow("adblock_whitelist", values));
                    }
                }
            }
  
            // The list is reloaded and redrawn even when the host was already present or was not
            // added; `clickHandler.target` must be the whitelist settings activity.
            HostListAdapter hostAdapter = ((AdBlockSettingsForWhiteListActivity) clickHandler.target).hostAdapter;
            hostAdapter.items = HostListAdapter.loadItems();
            hostAdapter.notifyChanged();
  
            dialog.dismiss();
            break;
        }
        case 1: {
            TrackMenuController place = (TrackMenuController) this.view;
            Player mediaPlayer = (Player) this.layoutRef;
            // When the player does not support command 29, nothing changes and the track menu
            // stays open.
            if (mediaPlayer.supportsCommand(29)) {
                final TrackParametersBuilder builder = mediaPlayer.getTrackParameters().buildUpon();
                final TrackMenuItem textInfo = (TrackMenuItem) this.context;
                // The override names only the one track index from the chosen menu item, and the
                // builder enables that item group's track type.
                final IntegerList indices = FrozenLists.of(textInfo.index);
                mediaPlayer.setTrackParameters(builder.setOverride(new TrackOverride((TextSource) this.data, indices)).enableTrackType(textInfo.group.info.trackType).build());
                // The chosen label is marked in the menu before the owner's dialog is dismissed.
                place.select(textInfo.label);
                place.owner.dialog.dismiss();
            }
            break;
        }
        case 2: {
            String input = AppUtils.getInputText((EditText) this.view, (TextInputLayout) this.layoutRef, R.string.pinLockRecoveryQuestionDialogNoAnswerErrorMsg);
            // A null result from `getInputText` skips saving and leaves the dialog open.
            if (input != null) {
                int index = ((Spinner) this.data).getSelectedItemPosition();
                EventDispatcher prefs = PinLockSettings.store;
                // The spinner position is stored as a decimal string; for example, position 2 is
                // saved as "2". Both keys are written before the dialog closes.
                prefs.putString("pinLockSelectedRecoveryQuestion", Integer.toString(index));
                prefs.putString("pinLockRecoveryQuestionAnswer", input);
                ((DialogInterface) this.context).dismiss();
            }
            break;
        }
        default: {
            TextInputLayout textInputLayout = (TextInputLayout) this.layoutRef;
            final String url = (String) this.data;
            // The player opens only if both fields pass validation and the URL passes isHttpOrHttpsUrl;
            // otherwise the click does nothing.
            if (!InputValidator.hasError(textInputLayout, url)
                    && !InputValidator.hasError(textInputLayout, ((EditText) this.view).getText().toString())
                    && com.bumptech.glide.c_2.E(url) && AppUtils.isHttpOrHttpsUrl(url)) {
                // The intent carries the parsed URI with a null MIME type, and it is started from
                // the activity kept in `context`.
                Uri uri = Uri.parse(url);
                LoudnessEnhancer loudnessEnhancer = VideoPlayerActivity.loudnessEnhancer;
                Context activity = (Activity) this.context;
                Intent intent = new Intent(activity, VideoPlayerActivity.class);
                intent.setDataAndType(uri, null);
                if (com.bumptech.glide.c_2.E(null)) {
                    intent.putExtra("MEDIA_TITLE_PARAM", (String) null);
                }
                activity.startActivity(intent);
            }
            break;
        }
        }
    }

    /**
     * The general constructor, used for kinds other than 3. Its argument order (view, layoutRef,
     * data, context, kind) differs from the kind 3 constructor.
     */
    public AdBlockClickListener(Object view, Object layoutRef, Object data, Object context, int kind) {
        this.kind = kind;
        this.view = view;
        this.layoutRef = layoutRef;
        this.data = data;
        this.context = context;
    }
}
