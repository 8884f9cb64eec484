package sources;

import app.http.SerializableRequest;

import candidates.ImageCandidate;

/**
 * Makes a media source of one kind for a request.
 */
public interface SourceFactory {
    ImageCandidate create(SerializableRequest request);
}
