package app.resource;

import com.bumptech.glide.c_2;

import app.http.SerializableRequest;
import app.player.PlayerUtils;
import app.resources.ResourceLoadTask;
import candidates.ImageCandidate;
import mediainfo.MediaStream;

/**
 * What comes with a found media item (ResourceDispatcher.loadDependencies). With probe set it is
 * an alternative source (subtitle), asked over the network and reported to the listener as a
 * found file when it answers with video or audio. Without, it is an audio track whose manifest
 * is already parsed; the listener is told of it for the media's request, for the quality dialog.
 * The task leaves pendingTasks when it ends.
 */
public final class DependencyFetchTask extends ResourceLoadTask {
    public final boolean probe;
    public ImageCandidate subtitle;
    public MediaStream audioTrack;
    public FetchResult result;

    public DependencyFetchTask(ResourceDispatcher dispatcher, SerializableRequest request, boolean probe) {
        super(dispatcher, request, null);
        this.probe = probe;
    }

    @Override
    protected String doInBackground(Void... params) {
        if (!probe) {
            return "";
        }
        result = MediaUtilsTask.probe(request);
        return result.success ? result.mimeType : null;
    }

    @Override
    protected void onPostExecute(String mimeType) {
        dispatcher.pendingTasks.remove(this);
        if (isCancelled()) {
            return;
        }
        if (!probe) {
            if (audioTrack != null && audioTrack.manifest != null) {
                dispatcher.listener.onSourceFound(request, audioTrack.manifest, null, null);
            }
            return;
        }
        if (c_2.E(mimeType) && (PlayerUtils.isVideoMimeType(mimeType) || PlayerUtils.isAudioMimeType(mimeType))) {
            dispatcher.blockedHosts.add(RuleApplier.applyRulesToUrl(request.url));
            dispatcher.listener.onResourceFound(result, null, null, null);
        }
    }
}
