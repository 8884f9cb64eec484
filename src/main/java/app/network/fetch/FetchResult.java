/*
 * Outcome of one fetch: the request, its kind, and either a parsed payload or a FetchError, as
 * FetchTask builds it.
 */
package app.network.fetch;

import app.http.SerializableRequest;

public final class FetchResult
{
  public final FetchError error;
  public final int kind;
  public final Object payload;
  public final SerializableRequest request;
  
  public FetchResult(SerializableRequest req, int kind, Object payload, FetchError error)
  {
    this.request = req;
    this.kind = kind;
    this.payload = payload;
    this.error = error;
  }
}
