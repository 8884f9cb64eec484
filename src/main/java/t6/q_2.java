package t6;

import app.http.SerializableRequest;

import candidates.ImageCandidate;

import sources.SourceFactory;

/**
 * Small function object; kind picks what it makes: 23 HLS sources, 24 DASH sources, any other kind
 * plain file sources. As the last argument of SourceUtils it names the parser.
 */
public final class q_2 implements SourceFactory {
    public final int kind;

    public q_2(int kind) {
        this.kind = kind;
    }

    @Override
    public ImageCandidate create(SerializableRequest request) {
        switch (kind) {
            case 23:
                return ImageCandidate.ofHls(request);
            case 24:
                return ImageCandidate.ofDash(request);
            default:
                return ImageCandidate.of(request);
        }
    }
}
