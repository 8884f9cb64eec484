/*
 * Bundles many unrelated small callbacks into one class, and the kind fixed in the constructor
 * picks the branch each method takes; the same number can mean different things in different
 * methods. Its jobs include hiding media files by renaming them with a ".plc_" prefix or restoring
 * them, and then updating the MediaStoreHelper. It also maps track and timed-value objects,
 * rebuilds a TextCue from a Bundle, reports app and device facts as strings and writes "don't
 * show" dialog flags. kind is the only instance state and never changes after construction.
 */
package app.files2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout.Alignment;
import android.text.SpannableString;

import app.callbacks.Closer;

import app.collect.ImmutableLists;
import app.collect.ListViews;

import app.compat.CompatHelper;

import app.components.ComponentContainer;

import model.DownloadItem;

import app.events.Event;
import app.events.EventHandler;

import app.factories.ComponentCreator;

import app.functions.ValueMapper;

import app.helpers.AppHelpers;

import app.id3.FourCcMatcher;

import paths.PathUtils;

import app.playback.PlaybackItem;

import app.player.ListenerEntry;
import app.player.TrackProvider;

import app.pool.ObjectPredicate;

import files.FileResolver;

import errors.BaseResult;

import app.resultfactory.StoreFactory;

import app.results.ErrorResult;

import app.text.EmphasisSpan;
import app.text.RubyTextSpan;
import app.text.SpanKeys;
import app.text.TextCue;
import app.text.VerticalTextSpan;

import app.timeline.TimedValue;

import app.tracks.TextSource;

import app.ui.migration.MigrationPrefs;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import dialogs.MobileDataUsageSettings;
import dialogs.PlayListDialogSettings;

import filecopy.FileTransferTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mediastore.MediaStoreHelper;

// One class serving many small callbacks; "kind" selects the behaviour.
public final class DispatchAdapter implements StoreFactory, ObjectPredicate, ValueMapper, FourCcMatcher, ComponentCreator, Closer, EventHandler {
    /**
     * The switches below read this value, and the values that matter differ per method; for
     * example, processFile only separates 0 from everything else.
     */
    public final int kind;

    public DispatchAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 0 restores files whose name starts with ".plc_", and any other kind hides files. Both
     * build the target in the same parent folder, call run() on a FileTransferTask, then update
     * the media store: restore scans the new path and hide removes the old one. Example: hiding
     * /music/a.mp3 targets /music/.plc_a.mp3.
     */
    public void processFile(File inputFile, MediaStoreHelper context) {
        switch (kind) {
            case 0:
                {
                    // Restore a hidden ".plc_" file under its original name.
                    File targetFile;
                    String name = inputFile.getName();
                    // Names without the prefix are left alone, so restoring a visible file does
                    // nothing.
                    if (name.startsWith(".plc_")) {
                        String rootPath = PathUtils.ROOT_PATH;
                        // The new name comes from AppHelpers.stripPlcPrefix applied to the hidden
                        // name, joined to the file's parent path.
                        String absolutePath1 = PathUtils.child(PathUtils.parentOf(inputFile.getAbsolutePath()), AppHelpers.stripPlcPrefix(name)).getAbsolutePath();
                        targetFile = new File(absolutePath1);
                        (new FileTransferTask(inputFile, targetFile, new FileResolver(AppHelpers.application))).run();
                        // The scan runs only after the transfer call returns, and it targets the
                        // restored path rather than the hidden one.
                        context.scanDirectory(absolutePath1);
                    }
                    return;
                }
            default:
                {
                    // Hide a file by giving it the ".plc_" prefix.
                    File targetFile;
                    String name = inputFile.getName();
                    // Skips empty names, files whose extension is ".nomedia" and names that
                    // already carry the prefix, so hiding the same file twice never yields
                    // ".plc_.plc_" names.
                    if (!name.isEmpty() && !PathUtils.extensionOf(name).equals(".nomedia") && !name.startsWith(".plc_")) {
                        if (!name.startsWith(".plc_")) {
                            name = ".plc_" + name;
                        }
                        String absolutePath2 = PathUtils.child(PathUtils.parentOf(inputFile.getAbsolutePath()), name).getAbsolutePath();
                        targetFile = new File(absolutePath2);
                        (new FileTransferTask(inputFile, targetFile, new FileResolver(AppHelpers.application))).run();
                        // getClass() throws NullPointerException here if context is null, and by
                        // then the transfer has already run.
                        context.getClass();
                        // Removal uses the path from before the rename.
                        context.removeFromMediaStore(inputFile.getAbsolutePath());
                    }
                    return;
                }
        }
    }

    /**
     * True when the first three bytes match one of two fixed triples and the fourth matches that
     * triple's last byte; in mode 2 the fourth byte is ignored. Example: mode 2 accepts 67,79,77
     * followed by any b4, while other modes need b4 == 77.
     */
    @Override
    public boolean matchesFourCc(int mode, int b1, int b2, int b3, int b4) {
        return b1 == 67 && b2 == 79 && b3 == 77 && (b4 == 77 || mode == 2)
                || b1 == 77 && b2 == 76 && b3 == 76 && (b4 == 84 || mode == 2);
    }

    /**
     * Treats the object as a ListenerEntry and releases its listener; any other type throws
     * ClassCastException.
     */
    @Override
    public void close(Object object) {
        ((ListenerEntry) object).listener.release();
    }

    /**
     * Ignores every event.
     */
    @Override
    public void handleEvent(Event event) {}

    /**
     * Kind chooses the conversion, and callers must pass the input type that kind expects, or the
     * cast throws ClassCastException.
     */
    @Override
    public Object apply(Object object) {
        switch (kind) {
            case 9:
                {
                    // A kind-11 adapter maps each group from the provider's current tracks to its
                    // trackGroup field, and the mapped list is then copied with
                    // ImmutableLists.copyOf.
                    final List players = ((TrackProvider) object).currentTracks().groups;
                    final DispatchAdapter mapper = new DispatchAdapter(11);
                    List trackSets = ListViews.transform(players, mapper);
                    return ImmutableLists.copyOf(trackSets);
                }
            case 11:
                {
                    TextSource textSource = (TextSource) object;
                    return textSource.trackGroup;
                }
            case 16:
                {
                    // Identity mapping: the item comes back unchanged once the cast has checked
                    // its type.
                    PlaybackItem input = (PlaybackItem) object;
                    return input;
                }
            // Kinds 19 and 20 split a TimedValue into its time and its value; the time is returned
            // boxed as a Long.
            case 19:
                {
                    TimedValue metadata = (TimedValue) object;
                    return metadata.timeUs;
                }
            case 20:
                {
                    TimedValue source = (TimedValue) object;
                    return source.value;
                }
            case 26:
                {
                    // Rebuilds a cue from its bundled form.
                    Bundle bundle = (Bundle) object;

                    // Text is optional, and custom spans are restored only when both the text and
                    // the span list exist; the text is then replaced by a SpannableString that
                    // carries them.
                    CharSequence commentText = bundle.getCharSequence(TextCue.KEY_TEXT);
                    if (commentText != null) {
                        ArrayList commentSpans = bundle.getParcelableArrayList(TextCue.KEY_CUSTOM_SPANS);
                        if (commentSpans != null) {
                            SpannableString spannableComment = SpannableString.valueOf(commentText);
                            commentText = spannableComment;

                            for (Object item : commentSpans) {
                                Bundle spanBundle = (Bundle) item;
                                int spanStart = spanBundle.getInt(SpanKeys.START);
                                int spanEnd = spanBundle.getInt(SpanKeys.END);
                                int spanFlags = spanBundle.getInt(SpanKeys.FLAGS);
                                // Type defaults to -1 when absent, which matches no case, so
                                // missing or unknown span types are skipped silently.
                                int type = spanBundle.getInt(SpanKeys.TYPE, -1);
                                Bundle options = spanBundle.getBundle(SpanKeys.PARAMS);

                                switch (type) {
                                    case 1:
                                        // Ruby and emphasis spans need a params bundle: getClass()
                                        // throws NullPointerException if it is missing, and the
                                        // ruby text must also be non-null.
                                        options.getClass();
                                        RubyTextSpan rubySpan = new RubyTextSpan(Objects.requireNonNull(options.getString(RubyTextSpan.KEY_TEXT)),
                                                options.getInt(RubyTextSpan.KEY_POSITION));
                                        spannableComment.setSpan(rubySpan, spanStart, spanEnd, spanFlags);
                                        break;
                                    case 2:
                                        options.getClass();
                                        EmphasisSpan emphasisSpan = new EmphasisSpan(options.getInt(EmphasisSpan.KEY_MARK_SHAPE),
                                                options.getInt(EmphasisSpan.KEY_MARK_FILL), options.getInt(EmphasisSpan.KEY_POSITION));
                                        spannableComment.setSpan(emphasisSpan, spanStart, spanEnd, spanFlags);
                                        break;
                                    case 3:
                                        // Vertical spans take no parameters, so params may be null
                                        // here.
                                        VerticalTextSpan verticalSpan = new VerticalTextSpan();
                                        spannableComment.setSpan(verticalSpan, spanStart, spanEnd, spanFlags);
                                        break;
                                }
                            }
                        }
                    }

                    // A missing key leaves the text alignment null, and the multi-row alignment
                    // below works the same way.
                    Alignment textAlignment1 = (Alignment) bundle.getSerializable(TextCue.KEY_TEXT_ALIGNMENT);
                    if (textAlignment1 == null) {
                        textAlignment1 = null;
                    }

                    Alignment textAlignment3 = (Alignment) bundle.getSerializable(TextCue.KEY_MULTI_ROW_ALIGNMENT);
                    if (textAlignment3 == null) {
                        textAlignment3 = null;
                    }

                    // The bitmap is read as a Parcelable first; only when that is absent are the
                    // stored bytes decoded with BitmapFactory, and with neither the cue has no
                    // bitmap.
                    Bitmap bitmap = bundle.getParcelable(TextCue.KEY_BITMAP_PARCELABLE);
                    if (bitmap == null) {
                        byte[] bitmapBytes = bundle.getByteArray(TextCue.KEY_BITMAP_BYTES);
                        if (bitmapBytes == null) {
                            bitmap = null;
                        } else {
                            bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
                        }
                    }

                    // Unset numbers use -3.4028235E38F (negative Float.MAX_VALUE) for floats and
                    // Integer.MIN_VALUE for ints.
                    float line = -3.4028235E38F;
                    int lineType = -2147483648;
                    // Line and line type are read as a pair: if either key is missing, both keep
                    // their unset values even when the other key is present.
                    if (bundle.containsKey(TextCue.KEY_LINE) && bundle.containsKey(TextCue.KEY_LINE_TYPE)) {
                        line = bundle.getFloat(TextCue.KEY_LINE);
                        lineType = bundle.getInt(TextCue.KEY_LINE_TYPE);
                    }

                    int lineAnchor = -2147483648;
                    if (bundle.containsKey(TextCue.KEY_LINE_ANCHOR)) {
                        lineAnchor = bundle.getInt(TextCue.KEY_LINE_ANCHOR);
                    }

                    float position = -3.4028235E38F;
                    if (bundle.containsKey(TextCue.KEY_POSITION)) {
                        position = bundle.getFloat(TextCue.KEY_POSITION);
                    }

                    int positionAnchor = -2147483648;
                    if (bundle.containsKey(TextCue.KEY_POSITION_ANCHOR)) {
                        positionAnchor = bundle.getInt(TextCue.KEY_POSITION_ANCHOR);
                    }

                    float textSize = -3.4028235E38F;
                    int textSizeType = -2147483648;
                    // Text size and its type follow the same pairing rule; the constructor takes
                    // textSizeType before textSize.
                    if (bundle.containsKey(TextCue.KEY_TEXT_SIZE) && bundle.containsKey(TextCue.KEY_TEXT_SIZE_TYPE)) {
                        textSize = bundle.getFloat(TextCue.KEY_TEXT_SIZE);
                        textSizeType = bundle.getInt(TextCue.KEY_TEXT_SIZE_TYPE);
                    }

                    float size = -3.4028235E38F;
                    if (bundle.containsKey(TextCue.KEY_SIZE)) {
                        size = bundle.getFloat(TextCue.KEY_SIZE);
                    }

                    float bitmapHeight = -3.4028235E38F;
                    if (bundle.containsKey(TextCue.KEY_BITMAP_HEIGHT)) {
                        bitmapHeight = bundle.getFloat(TextCue.KEY_BITMAP_HEIGHT);
                    }

                    // The window colour defaults to -16777216, and hasColor records whether the
                    // key existed.
                    int windowColor = -16777216;
                    boolean hasColor = false;
                    if (bundle.containsKey(TextCue.KEY_WINDOW_COLOR)) {
                        windowColor = bundle.getInt(TextCue.KEY_WINDOW_COLOR);
                        hasColor = true;
                    }

                    boolean windowColorSet = false;
                    // windowColorSet is true only when the flag is true and a colour was stored.
                    // Example: a true flag with no colour key gives false and keeps the default
                    // colour.
                    if (bundle.getBoolean(TextCue.KEY_WINDOW_COLOR_SET, false)) {
                        windowColorSet = hasColor;
                    }

                    int verticalType = -2147483648;
                    if (bundle.containsKey(TextCue.KEY_VERTICAL_TYPE)) {
                        verticalType = bundle.getInt(TextCue.KEY_VERTICAL_TYPE);
                    }

                    // Shear is the one float that defaults to 0 instead of the unset marker.
                    float shearDegrees = 0f;
                    if (bundle.containsKey(TextCue.KEY_SHEAR_DEGREES)) {
                        shearDegrees = bundle.getFloat(TextCue.KEY_SHEAR_DEGREES);
                    }

                    return new TextCue(commentText, textAlignment1, textAlignment3, bitmap, line, lineType, lineAnchor, position,
                            positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType,
                            shearDegrees);
                }
            default:
                {
                    TimedValue metadata = (TimedValue) object;
                    long groupId = metadata.timeUs;
                    // Returns the time, except that Long.MIN_VALUE + 1 becomes 0; for example,
                    // 5000 stays 5000.
                    return groupId == -9223372036854775807L ? 0L : groupId;
                }
        }
    }

    /**
     * Kind 13 hands the container to AbtRegistrar.a, and every other kind hands it to
     * FirebaseInstallationsRegistrar.a.
     */
    @Override
    public Object createComponent(ComponentContainer container) {
        switch (kind) {
            case 13:
                return AbtRegistrar.a(container);
            default:
                return FirebaseInstallationsRegistrar.a(container);
        }
    }

    /**
     * Returns one app or device fact as a string, chosen by kind, with "" where the shown branches
     * cannot determine it.
     */
    public String getInfoValue(Context context) {
        switch (kind) {
            case 4:
                {
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                }
            case 5:
                {
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    // minSdkVersion is read only on API 24 and later, where ApplicationInfo has
                    // that field; earlier devices get "".
                    return applicationInfo != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(applicationInfo.minSdkVersion) : "";
                }
            case 6:
                {
                    // The checks run in a fixed order and the first match wins, so a device
                    // reporting both television and watch features yields "tv"; automotive needs
                    // API 23 and embedded needs API 26.
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                        return "tv";
                    }
                    if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                        return "watch";
                    }
                    if (sdkInt >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                        return "auto";
                    }
                    if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                        return "embedded";
                    }
                    return "";
                }
            default:
                {
                    // The installer package name is passed through FirebaseCommonRegistrar.a; when
                    // no installer is recorded the result is "".
                    String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                    return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
                }
        }
    }

    /**
     * Every kind, the default included, returns a new ErrorResult carrying instanceName.
     */
    @Override
    public BaseResult createStore(String instanceName) {
        switch (kind) {
            case 2:
                return new ErrorResult(instanceName);
            case 8:
                return new ErrorResult(instanceName);
            case 14:
                return new ErrorResult(instanceName);
            case 15:
                return new ErrorResult(instanceName);
            case 17:
                return new ErrorResult(instanceName);
            case 18:
                return new ErrorResult(instanceName);
            default:
                return new ErrorResult(instanceName);
        }
    }

    /**
     * Accepts every item, but the cast still throws ClassCastException for input that is not a
     * DownloadItem.
     */
    @Override
    public boolean test(Object object) {
        DownloadItem download = (DownloadItem) object;
        return true;
    }

    /**
     * Stores the "don't show" flag for one dialog picked by kind: 22 battery optimisation, 23
     * mobile data, 24 playlist download help, and any other kind migration info. Only kind 22
     * initialises its preference store before writing.
     */
    public void setDialogSuppressed(boolean shouldSuppress) {
        switch (kind) {
            case 22:
                CompatHelper.initDownloadProblemPrefs();
                CompatHelper.downloadProblemPrefs.putBoolean("dontShowBackgroundBatteryOptimizationDialog", shouldSuppress);
                break;
            case 23:
                MobileDataUsageSettings.settings.putBoolean("dontShowMobileDataUsageDialog", shouldSuppress);
                break;
            case 24:
                PlayListDialogSettings.settings.putBoolean("dontShowPlaylistDownloadHelpDialog", shouldSuppress);
                break;
            default:
                MigrationPrefs.prefs.putBoolean("dontShowMigrationInfoDialog", shouldSuppress);
        }
    }
}
