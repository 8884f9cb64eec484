/*
 * Decides how a media item is downloaded: start it at once, show a message, run a background task,
 * or show a list dialog. showDownloadOptions checks the item's kind in a fixed order (media
 * images, direct listing, HLS, DASH, plain). A choice made in a dialog comes back through a
 * ChoiceCallback, which ends in startDownload or startDownloadWith. Those two methods use
 * TextBuilder.resolveMode(choice) and the browserShowDownloadDialog setting to pick between a
 * confirmation dialog and an immediate start. isDownloadable and showUnsupportedDialog guard the
 * media, HLS, DASH and track-selection paths, and the Activity given at construction backs the
 * dialogs.
 */
package app.download.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;

import androidx.emoji2.text.LanguageLabels;

import downloads.DownloadCallback;
import downloads.ItemUpdater;
import downloads.ListUpdater;
import analytics.Analytics;
import adfilter.BackgroundTask;
import app.media.codecs.CodecWhitelist;
import app.util2.CommonUtils;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import dialogs.IndexedSelectionListener;
import dialogs.ListItemClickListener;
import enums.TextBuilder;
import app.exec.ExecutorHolder;
import extras.DownloadExtras;
import app.download.FileNames;
import format.StringFormatter;
import functions.KeyFunction;
import app.http.SerializableRequest;
import candidates.ImageCandidate;
import images.ImageCandidates;
import images.ImageLabel;
import images.ImageSize;
import tracks.TrackGroup;
import playlist.ListingOptions;
import app.mapping.DispatchAdapter;
import mapping.DownloadAction;
import app.media2.MediaHelper;
import app.analytics.dispatch.EventDispatcher;
// session.media.parse.session.TrackFormat is media.parse.session.TrackFormat, named in full below.
import session.SessionTrackLabel;
import settings.AppSettings;
import state.DownloadDialogState;
import app.download.tasks.DownloadTask;
import tracks.TrackFormat;
import tracks.TrackInfo;
import tracks.TrackLabel;
import dialogs.DialogFactory;
import app.media.stream.UrlPatterns;
import helpers.AppUtils;

import com.google.android.gms.internal.ads.yd0;
import com.google.android.gms.internal.measurement.i2_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import valnonix.apps.vd.R;

/**
 * ChoiceCallback objects built here keep a reference back to this instance, so a later list choice
 * can call its start methods.
 */
public final class MediaDownloadDialogs {
    /**
     * Passed to every dialog and start call; showTrackSelection returns early when
     * AppUtils.isActivityAlive reports it is no longer alive.
     */
    public final Activity activity;
    /**
     * Read only as the argument to TextBuilder.resolveMode in the two start methods: result 0
     * allows the dialog path, 1 starts at once, and any other value makes both methods do nothing.
     */
    public final int choice;

    public MediaDownloadDialogs(Activity mActivity, int mChoice) {
        this.activity = mActivity;
        this.choice = mChoice;
    }

    // ── 1. startDownload ────────────────────────────────────────────────────

    public final void startDownload(DownloadItem item) {
        // Unsupported items get the explanatory dialog and nothing starts; an item whose supported
        // flag is null passes this check.
        if (!isDownloadable(item)) {
            showUnsupportedDialog(item);
            return;
        }

        int mode = TextBuilder.resolveMode(choice);
        if (mode != 0) {
            if (mode == 1) {
                String name = item.name;
                // Mode 1 uses the name exactly as stored on the item, with no file-name fallback
                // and no settings lookup.
                com.bumptech.glide.d_2.O(activity, name, item.request, item.extras);
            }
        } else {
            String name = item.name;
            String pageUrl = item.getPageUrl();
            Drawable thumbnail = item.thumbnail;
            final Activity activity = this.activity;
            final SerializableRequest request = item.request;
            final DownloadExtras extras = item.extras;

            final String fileName;
            // When c_2.F(name) is true, FileNames.toSafeFileName builds the name from the page URL
            // instead, so the dialog and the direct start both get the same fileName.
            if (!com.bumptech.glide.c_2.F(name)) {
                fileName = name;
            } else {
                fileName = FileNames.toSafeFileName(pageUrl);
            }

            final boolean showDialogDefault = AppSettings.browserShowDownloadDialogDefault;
            // The setting comes from AppSettings.appTheme, with browserShowDownloadDialogDefault
            // as the fallback. When it is true, the user sees a select dialog holding a
            // DownloadAction (kind 7) that does the start; otherwise the download begins without
            // asking.
            if (AppSettings.appTheme.getBoolean("browserShowDownloadDialog", showDialogDefault)) {
                Dialog dialog = Analytics.showSelectDialog(activity, thumbnail, fileName, pageUrl, new DownloadAction(activity, request, extras, 7));
                dialog.show();
            } else {
                com.bumptech.glide.d_2.O(activity, fileName, request, extras);
            }
        }
    }

    // ── 2. startDownloadWith ────────────────────────────────────────────────

    public final void startDownloadWith(DownloadItem item, List mTracks) {
        // Makes the same mode and setting decision as startDownload, but for a chosen track list,
        // and it has no isDownloadable guard; the callers in this class check the item before
        // calling. isDynamic is passed along as a flag with the tracks.
        int mode = TextBuilder.resolveMode(choice);
        if (mode != 0) {
            if (mode == 1) {
                String name = item.name;
                boolean isMultiple = item.isDynamic();
                SerializableRequest request = item.request;
                DownloadExtras downloadExtras = item.extras;
                com.bumptech.glide.d_2.P(activity, name, request, mTracks, isMultiple, downloadExtras);
            }
        } else {
            String name = item.name;
            String pageUrl = item.getPageUrl();
            final boolean isMultiple = item.isDynamic();
            Drawable thumbnail = item.thumbnail;

            final String fileName;
            // Uses the same file-name fallback as startDownload: the page URL supplies the name
            // when c_2.F(name) holds.
            if (!com.bumptech.glide.c_2.F(name)) {
                fileName = name;
            } else {
                fileName = FileNames.toSafeFileName(pageUrl);
            }

            boolean showDialog;
            final boolean showDialogDefault = AppSettings.browserShowDownloadDialogDefault;
            showDialog = AppSettings.appTheme.getBoolean("browserShowDownloadDialog", showDialogDefault);
            Activity activity = this.activity;
            SerializableRequest request = item.request;
            DownloadExtras extras = item.extras;
            if (showDialog) {
                // The DownloadCallback (kind 1) carries the request, tracks, dynamic flag and
                // extras, so the start gets the same arguments whether or not the dialog is shown.
                Dialog dialog = Analytics.showSelectDialog(activity, thumbnail, fileName, pageUrl, new DownloadCallback(activity, request, mTracks, isMultiple, extras, 1));
                dialog.show();
            } else {
                com.bumptech.glide.d_2.P(activity, fileName, request, mTracks, isMultiple, extras);
            }
        }
    }

    // ── 3. showDownloadOptions ──────────────────────────────────────────────

    public final void showDownloadOptions(DownloadItem item) {
        // The source object is cast to a different type in each branch, so its type must match the
        // kind the item reports. An item of none of the checked kinds that still carries a source
        // ends here with no action.
        boolean isMedia = item.isMedia();
        Activity activity = this.activity;
        Object data = item.source;

        if (isMedia) {
            if (!isDownloadable(item)) {
                showUnsupportedDialog(item);
                return;
            }

            // A choice made in the list dialog comes back through this callback; the dialog state
            // binds it to the activity and the item.
            ChoiceCallback callback = new ChoiceCallback(this);

            DownloadDialogState downloadDialogState = new DownloadDialogState(21, false);
            downloadDialogState.activity = activity;
            downloadDialogState.item = item;
            downloadDialogState.callback = callback;

            ImageCandidates candidates = (ImageCandidates) data;
            // With only one candidate there is nothing to choose, so its URL goes straight to the
            // callback and no dialog is shown.
            if (candidates.items.size() == 1) {
                callback.select(item, ((ImageCandidate) candidates.items.get(0)).request.url);
                return;
            }

            Drawable thumbnail = item.thumbnail;
            DispatchAdapter listener = new DispatchAdapter(downloadDialogState, 27);
            // Largest height first
            Comparator sizeCmp = Collections.reverseOrder();
            // Keys are pixel heights in descending order, so the list runs largest first. Two
            // candidates of the same height share a key, and the later one replaces the earlier
            // one's label and URL.
            TreeMap labelsByHeight = new TreeMap<>(sizeCmp);

            for (ImageCandidate candidate : (List<ImageCandidate>) candidates.items) {
                int h = candidate.height;
                // Each candidate height is compared with the predefined levels through
                // ImageSize.toHeight. A match takes its label from the string resource given by
                // ImageSize.labelFor. A height such as 500 that matches no level becomes "500p".
                int[] heightLevels = TextBuilder.heightLevels(3);
                int i = 0;
                Integer height;
                String label;
                levels:
                while (true) {
                    height = candidate.height;
                    if (i >= heightLevels.length) {
                        // No predefined level: use the raw height
                        label = height.intValue() + "p";
                        break;
                    }
                    // The second search repeats the lookup to fetch the label; the throw runs only
                    // if that search finds no level equal to this height.
                    if (ImageSize.toHeight(heightLevels[i]) == h) {
                        int value = height;
                        for (int level : TextBuilder.heightLevels(3)) {
                            if (ImageSize.toHeight(level) == value) {
                                label = AppUtils.getStringResource(ImageSize.labelFor(level));
                                break levels;
                            }
                        }
                        throw new IllegalArgumentException(i2_2.i("Unknown height value: ", value));
                    }
                    i++;
                }

                String itemUrl = candidate.request.url;
                ImageLabel imageLabel = new ImageLabel();
                imageLabel.label = label;
                imageLabel.url = itemUrl;
                labelsByHeight.put(height, imageLabel);
            }
            // TreeMap values come out in key order, so imageList and the items array below share
            // index positions, and the click listener can map a clicked index back to its
            // ImageLabel.
            Collection labels = labelsByHeight.values();
            ArrayList imageList = new ArrayList<>(labels);

            ListItemClickListener listItemClickListener = new ListItemClickListener();
            listItemClickListener.items = imageList;
            listItemClickListener.owner = listener;

            CharSequence[] items = new CharSequence[imageList.size()];
            for (int i = 0; i < imageList.size(); i++) {
                items[i] = ((ImageLabel) imageList.get(i)).label;
            }

            Dialog listDialog = Analytics.showListDialog((Activity) downloadDialogState.activity, R.string.selectMediaListDialogTitle, thumbnail, items, listItemClickListener);
            listDialog.show();
            return;
        }

        // A direct listing goes straight to track selection only when both supported and encrypted
        // are already known. Otherwise a BackgroundTask (kind 2) runs on the default executor and
        // holds this object only through a WeakReference.
        if (item.isDirect()) {
            // Each XOR turns a non-null test into 0, so the condition holds only when both fields
            // are non-null. For example, with supported set and encrypted null, the second term is
            // 1 and the task path runs.
            if (((item.supported != null ? 1 : 0) ^ 1) == 0 && ((item.encrypted != null ? 1 : 0) ^ 1) == 0) {
                showTrackSelection(item);
                return;
            }

            BackgroundTask task = new BackgroundTask(2);
            task.primaryArg = new WeakReference<>(this);
            task.secondaryArg = item;
            task.executeOnExecutor(ExecutorHolder.defaultExecutor, new Void[0]);
            return;
        }

        boolean isHls = item.isHls();
        SerializableRequest request = item.request;
        if (isHls) {
            if (!isDownloadable(item)) {
                showUnsupportedDialog(item);
                return;
            }

            // When d_2.u returns true for the track group, the encrypted-playlist message is shown
            // and nothing starts.
            if (com.bumptech.glide.d_2.u((TrackGroup) data)) {
                Dialog dialog = DialogFactory.createMessageDialog(activity, R.string.playListEncryptedDialogTitle, R.string.playListEncryptedDialogSummary);
                dialog.show();
                return;
            }

            // The playlist is downloaded as a single track
            TrackFormat initializer = new TrackFormat(-1, "", "", "", request.url);
            Object[] tracks = {new TrackInfo(initializer, 0, false, "und", -1, -1, -1, "", "", "", "")};
            ArrayList list = new ArrayList<>(1);
            Object track = tracks[0];
            startDownloadWith(item, i2_2.k(track, list, track, list));
            return;
        }

        if (item.isDash()) {
            if (!isDownloadable(item)) {
                showUnsupportedDialog(item);
                return;
            }

            // When the URL contains the DASH marker and at most one supported track is found, the
            // item is rebuilt with a request that wraps the page URL, keeping its name and extras.
            // It then starts as a plain download, so startDownload runs the support check and the
            // mode logic again.
            if (request.url.contains(UrlPatterns.DASH_MARKER)
                    && MediaHelper.collectTracks((DashManifest) data, CodecWhitelist.SUPPORTED_CODECS).size() <= 1) {
                DownloadItemBuilder builder = new DownloadItemBuilder();
                builder.name = item.name;
                String pageUrl = item.getPageUrl();
                builder.request = new SerializableRequest(pageUrl, request);
                builder.extras = item.extras;
                startDownload(builder.build());
                return;
            }

            DashManifest manifest = (DashManifest) data;
            // When this check returns true, the same encrypted-playlist message as for HLS is
            // shown and no selection is offered.
            if (utils.AppUtils.hasVisibleItems(manifest)) {
                Dialog dialog = DialogFactory.createMessageDialog(activity, R.string.playListEncryptedDialogTitle, R.string.playListEncryptedDialogSummary);
                dialog.show();
                return;
            }

            ChoiceCallback callback = new ChoiceCallback(this);

            // The selection object gathers the activity, item, supported tracks, an empty selected
            // list, the video and audio counts, and the callback; the code below reads them back
            // from it.
            yd0 selection = new yd0();
            selection.c = activity;
            selection.d = item;
            ArrayList dashTracks = MediaHelper.collectTracks(manifest, CodecWhitelist.SUPPORTED_CODECS);
            selection.e = dashTracks;
            selection.f = new ArrayList<>(2);

            Iterator videoIterator = dashTracks.iterator();
            int videoCount = 0;
            while (videoIterator.hasNext()) {
                if (((media.parse.session.TrackFormat) videoIterator.next()).isVideo()) {
                    videoCount++;
                }
            }
            selection.a = videoCount;

            Iterator audioIterator = dashTracks.iterator();
            int audioCount = 0;
            while (audioIterator.hasNext()) {
                if (((media.parse.session.TrackFormat) audioIterator.next()).isAudio()) {
                    audioCount++;
                }
            }
            selection.b = audioCount;
            selection.g = callback;

            DownloadItem selectionItem = (DownloadItem) selection.d;
            List selectionTracks = (ArrayList) selection.e;
            int count = selection.a;

            // A single video or a single audio track needs no selection
            if (count == 1 && audioCount == 0 || count == 0 && audioCount == 1) {
                media.parse.session.TrackFormat videoTrack = null;
                for (media.parse.session.TrackFormat sessionTrack : (List<media.parse.session.TrackFormat>) selectionTracks) {
                    if (sessionTrack.isVideo()) {
                        videoTrack = sessionTrack;
                        break;
                    }
                }
                media.parse.session.TrackFormat audioTrack = null;
                for (media.parse.session.TrackFormat sessionTrack : (List<media.parse.session.TrackFormat>) selectionTracks) {
                    if (sessionTrack.isAudio()) {
                        audioTrack = sessionTrack;
                        break;
                    }
                }
                ArrayList selected = (ArrayList) selection.f;
                if (videoTrack != null) {
                    selected.add(videoTrack);
                }
                if (audioTrack != null) {
                    selected.add(audioTrack);
                }
                ((ChoiceCallback) selection.g).selectTracks(selectionItem, selected);
                return;
            }

            // With at least one video track a list dialog is shown. When audio tracks also exist,
            // an audio-only entry is added after the video labels, so its index equals
            // labels.size().
            if (count > 0) {
                Drawable thumbnail = selectionItem.thumbnail;
                int audioEntry;
                if (audioCount > 0) {
                    audioEntry = 1;
                } else {
                    audioEntry = 0;
                }

                ArrayList videoTracks = new ArrayList<>(selectionTracks.size());
                for (media.parse.session.TrackFormat sessionTrack : (List<media.parse.session.TrackFormat>) selectionTracks) {
                    if (sessionTrack.isVideo()) {
                        videoTracks.add(sessionTrack);
                    }
                }

                // ItemUpdater (kind 1) wraps the selection object and is handed to the
                // IndexedSelectionListener below.
                ItemUpdater choiceAction = new ItemUpdater(selection, 1);
                Activity selectionActivity = (Activity) selection.c;
                LanguageLabels languageLabels = new LanguageLabels(selectionActivity, (byte) 0);
                ArrayList withHeight = new ArrayList<>(videoTracks.size());
                ArrayList withoutHeight = new ArrayList<>(videoTracks.size());
                HashSet heights = new HashSet<>(videoTracks.size());

                // Language is only shown when heights repeat
                boolean duplicateHeight = false;
                // A repeated height makes HashSet.add return false. For example, two 720 tracks
                // set duplicateHeight, and every height label then gets its language added so the
                // entries differ. The loop stops at the first repeat.
                for (media.parse.session.TrackFormat sessionTrack : (List<media.parse.session.TrackFormat>) videoTracks) {
                    if (sessionTrack.isVideo() && sessionTrack.hasHeight() && !heights.add(sessionTrack.height)) {
                        duplicateHeight = true;
                        break;
                    }
                }

                for (media.parse.session.TrackFormat sessionTrack : (List<media.parse.session.TrackFormat>) videoTracks) {
                    if (!sessionTrack.isVideo()) {
                        continue;
                    }
                    StringBuilder sb = new StringBuilder(128);
                    boolean hasHeight = sessionTrack.hasHeight();
                    int languageId = sessionTrack.languageId;
                    // A label is the height plus an optional language, or the language alone when
                    // the height is unknown. A track with no height and languageId -1 ends up with
                    // an empty label.
                    if (hasHeight) {
                        String heightLabel = StringFormatter.concat(new StringBuilder(), sessionTrack.height, "p");
                        if (sb.length() > 0) {
                            sb.append(" ");
                        }
                        sb.append(heightLabel);
                        if (sessionTrack.languageId != -1 && duplicateHeight) {
                            String languageLabel = languageLabels.i(languageId);
                            if (sb.length() > 0) {
                                sb.append(" ");
                            }
                            sb.append(languageLabel);
                        }
                    } else if (languageId != -1) {
                        String languageLabel = languageLabels.i(languageId);
                        if (sb.length() > 0) {
                            sb.append(" ");
                        }
                        sb.append(languageLabel);
                    }

                    // Empty labels are dropped, so such tracks never appear in the dialog and
                    // cannot be picked.
                    if (sb.length() > 0) {
                        SessionTrackLabel sessionTrackLabel = new SessionTrackLabel(sb.toString(), sessionTrack);
                        if (sessionTrack.hasHeight()) {
                            withHeight.add(sessionTrackLabel);
                        } else {
                            withoutHeight.add(sessionTrackLabel);
                        }
                    }
                }

                // Both groups use the same comparator, and tracks with a height always come before
                // those without; the items array is then built in this same order.
                Collections.sort(withHeight, new androidx.viewpager.widget.b_2(3));
                Collections.sort(withoutHeight, new androidx.viewpager.widget.b_2(3));
                ArrayList labels = new ArrayList<>(videoTracks.size());
                labels.addAll(withHeight);
                labels.addAll(withoutHeight);

                // The listener gets the labels in the same order as the items array, plus a flag
                // saying whether the last entry is the audio-only one.
                IndexedSelectionListener selectedListener = new IndexedSelectionListener(labels, audioEntry != 0, choiceAction, 1);
                CharSequence[] items = new CharSequence[labels.size() + audioEntry];
                for (int i = 0; i < labels.size(); i++) {
                    items[i] = ((SessionTrackLabel) labels.get(i)).label;
                }
                if (audioEntry != 0) {
                    items[labels.size()] = AppUtils.getStringResource(R.string.selectMediaListDialogAudioOnlyEntry);
                }

                Dialog listDialog = Analytics.showListDialog(selectionActivity, R.string.selectVideoMediaListDialogTitle, thumbnail, items, selectedListener);
                listDialog.show();
                return;
            }

            // Reached when there is no video track and the audio count is zero or more than one.
            selection.e();
            return;
        }

        // Items with no parsed source skip every selection step and go through startDownload,
        // which applies the support check and the start mode.
        if (item.source == null) {
            startDownload(item);
        }
    }

    // ── 4. showTrackSelection ───────────────────────────────────────────────

    public final void showTrackSelection(DownloadItem item) {
        // Returns silently when the activity is no longer alive, because the paths below show
        // dialogs on it.
        Activity mActivity = activity;
        if (!AppUtils.isActivityAlive(mActivity)) {
            return;
        }

        if (!isDownloadable(item)) {
            showUnsupportedDialog(item);
            return;
        }

        Boolean encrypted = item.encrypted;
        // encrypted is a nullable Boolean: null and false both continue, and only true shows the
        // encrypted-playlist message.
        if (encrypted != null && encrypted) {
            Dialog dialog = DialogFactory.createMessageDialog(activity, R.string.playListEncryptedDialogTitle, R.string.playListEncryptedDialogSummary);
            dialog.show();
            return;
        }

        ChoiceCallback callback = new ChoiceCallback(this);
        DownloadTask downloadChoice = new DownloadTask();
        downloadChoice.activity = mActivity;
        downloadChoice.item = item;
        // Tracks are parsed from the request URL and the item's listing source, filtered by the
        // supported codec list. They are stored on the DownloadTask along with an empty selected
        // list and the video count.
        List tracks = new EventDispatcher(new MediaHelper(22), 8).parseEntries(item.request.url, (ListingOptions) item.source, CodecWhitelist.SUPPORTED_CODECS);
        downloadChoice.tracks = tracks;
        downloadChoice.selected = new ArrayList<>(2);

        int videoCount = 0;
        for (TrackInfo track : (List<TrackInfo>) tracks) {
            if (track.isVideo()) {
                videoCount++;
            }
        }
        downloadChoice.count = videoCount;

        int audioCount = 0;
        for (TrackInfo track : (List<TrackInfo>) tracks) {
            if (track.isAudio()) {
                audioCount++;
            }
        }
        downloadChoice.callback = callback;

        DownloadItem choiceItem = (DownloadItem) downloadChoice.item;
        List choiceTracks = (List) downloadChoice.tracks;
        int count = downloadChoice.count;
        // Starts as true and is lowered only inside the video-list branch, the only place it is
        // read.
        boolean multipleLanguages = true;

        // A single video or a single audio track needs no selection
        if (count == 1 && audioCount == 0 || count == 0 && audioCount == 1) {
            TrackInfo videoTrack = null;
            for (TrackInfo track : (List<TrackInfo>) choiceTracks) {
                if (track.isVideo()) {
                    videoTrack = track;
                    break;
                }
            }
            TrackInfo audioTrack = null;
            for (TrackInfo track : (List<TrackInfo>) choiceTracks) {
                if (track.isAudio()) {
                    audioTrack = track;
                    break;
                }
            }
            ArrayList selected = (ArrayList) downloadChoice.selected;
            if (videoTrack != null) {
                selected.add(videoTrack);
            }
            if (audioTrack != null) {
                selected.add(audioTrack);
            }
            ((ChoiceCallback) downloadChoice.callback).dialogs.startDownloadWith(choiceItem, selected);
            return;
        }

        if (count > 0) {
            Drawable thumbnail = choiceItem.thumbnail;
            int audioEntry;
            if (audioCount > 0) {
                audioEntry = 1;
            } else {
                audioEntry = 0;
            }

            ArrayList videoTracks = new ArrayList<>(choiceTracks.size());
            for (TrackInfo track : (List<TrackInfo>) choiceTracks) {
                if (track.isVideo()) {
                    videoTracks.add(track);
                }
            }

            ListUpdater choiceAction = new ListUpdater(downloadChoice, 0);
            Activity choiceActivity = (Activity) downloadChoice.activity;
            LanguageLabels languageLabels = new LanguageLabels(choiceActivity, (byte) 0);
            ArrayList withHeight = new ArrayList<>(videoTracks.size());
            ArrayList withoutHeight = new ArrayList<>(videoTracks.size());
            HashSet heights = new HashSet<>(videoTracks.size());

            // Language is only shown next to the height when heights repeat
            boolean duplicateHeight = false;
            for (TrackInfo track : (List<TrackInfo>) videoTracks) {
                if (track.isVideo() && track.hasHeight() && !heights.add(track.height)) {
                    duplicateHeight = true;
                    break;
                }
            }

            // Collects the distinct languages of the video tracks for which c_2.E returns true.
            // Zero or one language clears multipleLanguages; for example, if every track has the
            // same language, appendLanguageLabel receives false.
            HashSet languages = new HashSet<>(videoTracks.size());
            for (TrackInfo track : (List<TrackInfo>) videoTracks) {
                if (track.isVideo()) {
                    TrackFormat format = track.format;
                    if (com.bumptech.glide.c_2.E(format.language)) {
                        languages.add(format.language);
                    }
                }
            }
            if (languages.size() <= 1) {
                multipleLanguages = false;
            }

            // When countDistinctHosts with KeyFunction(15) returns true, each label also gets the
            // audio languages found through KeyFunction(16).
            boolean distinctHosts = CommonUtils.countDistinctHosts(videoTracks, new KeyFunction(15));
            for (TrackInfo track : (List<TrackInfo>) videoTracks) {
                if (!track.isVideo()) {
                    continue;
                }
                StringBuilder sb = new StringBuilder(128);
                // appendSeparated builds the label one piece at a time. For tracks without a
                // height, the language label from format.languageId is added whatever the id value
                // is.
                if (track.hasHeight()) {
                    CommonUtils.appendSeparated(sb, track.height + "p");
                    if (duplicateHeight) {
                        CommonUtils.appendSeparated(sb, languageLabels.i(track.format.languageId));
                    }
                } else {
                    CommonUtils.appendSeparated(sb, languageLabels.i(track.format.languageId));
                }
                CommonUtils.appendLanguageLabel(sb, track, multipleLanguages, false);
                if (distinctHosts) {
                    CommonUtils.appendAudioLanguages(sb, track, new KeyFunction(16));
                }

                // Tracks whose label stays empty are left out of the dialog; labelled tracks are
                // split into a height group and a no-height group.
                if (sb.length() > 0) {
                    TrackLabel trackLabel = new TrackLabel(sb.toString(), track);
                    if (track.hasHeight()) {
                        withHeight.add(trackLabel);
                        continue;
                    }
                    withoutHeight.add(trackLabel);
                }
            }

            // The sorted groups are joined with the height group first, so the labels list matches
            // the items array and the indices the IndexedSelectionListener receives.
            Collections.sort(withHeight, new androidx.viewpager.widget.b_2(9));
            Collections.sort(withoutHeight, new androidx.viewpager.widget.b_2(9));
            ArrayList labels = new ArrayList<>(videoTracks.size());
            labels.addAll(withHeight);
            labels.addAll(withoutHeight);

            IndexedSelectionListener selectedListener = new IndexedSelectionListener(labels, audioEntry != 0, choiceAction, 0);
            CharSequence[] items = new CharSequence[labels.size() + audioEntry];
            for (int i = 0; i < labels.size(); i++) {
                items[i] = ((TrackLabel) labels.get(i)).label;
            }
            if (audioEntry != 0) {
                items[labels.size()] = AppUtils.getStringResource(R.string.selectMediaListDialogAudioOnlyEntry);
            }

            Dialog listDialog = Analytics.showListDialog(choiceActivity, R.string.selectVideoMediaListDialogTitle, thumbnail, items, selectedListener);
            listDialog.show();
            return;
        }

        // No video tracks: every audio track goes to startWithTracks. The case of exactly one
        // audio track was already handled by the shortcut above, so this path covers zero or
        // several audio tracks.
        ArrayList audioTracks = new ArrayList<>(choiceTracks.size());
        for (TrackInfo track : (List<TrackInfo>) choiceTracks) {
            if (track.isAudio()) {
                audioTracks.add(track);
            }
        }
        downloadChoice.startWithTracks(audioTracks);
    }

    // ── 5. showUnsupportedDialog ────────────────────────────────────────────

    public final void showUnsupportedDialog(DownloadItem item) {
        // Picks the message by item kind: static items get the static summary, otherwise dynamic
        // items get the dynamic one, and an item that is neither shows no dialog.
        Dialog dialog;
        boolean isStatic = item.isStatic();
        Activity mActivity = activity;
        if (isStatic) {
            dialog = CommonUtils.createMarketingDialog(mActivity, R.string.downloadTypeStaticNotSupportedDialogSummary);
            dialog.show();
        } else if (item.isDynamic()) {
            dialog = CommonUtils.createMarketingDialog(mActivity, R.string.downloadTypeDynamicNotSupportedDialogSummary);
            dialog.show();
        }
    }

    // ── 6. isDownloadable (static helper) ───────────────────────────────────

    public static boolean isDownloadable(DownloadItem item) {
        // Returns false only when supported is known and the item is dynamic or supported is
        // false; a null supported flag counts as downloadable. For example, supported true and not
        // dynamic gives true, while supported true and dynamic gives false.
        if (item.supported != null) {
            item.isStatic();
            if (item.isDynamic() || !item.supported) {
                return false;
            }
        }
        return true;
    }
}
