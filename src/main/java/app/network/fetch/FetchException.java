/*
 * Unchecked exception that carries a FetchError so handlers can read its codes.
 */
package app.network.fetch;

public final class FetchException extends RuntimeException
{
  public final FetchError fetchError;
  
  public FetchException(FetchError error)
  {
    this.fetchError = error;
  }
}
