/*
 * Value pair of an error code and an HTTP response code, compared and hashed on both fields.
 */
package app.network.fetch;

import java.util.Arrays;

import enums.TextBuilder;

import model.ErrorNames;

import strings.StringFormatter;

public final class FetchError
{
  public final int errorCode;
  public final int httpResponseCode;
  
  public FetchError(int code, int httpCode)
  {
    this.errorCode = code;
    this.httpResponseCode = httpCode;
  }
  
  public static FetchError ofErrorCode(int code)
  {
    // Fills httpResponseCode with -1.
    return new FetchError(code, -1);
  }
  
  public boolean equals(Object obj)
  {
    boolean equal;
    if (this == obj) {
      return true;
    }
    if (obj != null) {
      // An exact class match is required, so only FetchError instances can be equal.
      if (FetchError.class != obj.getClass())
      {
        equal = false;
      }
      else {
        FetchError other = ((FetchError) obj);
        boolean result = true;
        if (this.httpResponseCode != other.httpResponseCode || this.errorCode != other.errorCode) result = false;
        equal = result;
      }
    } else {
      equal = false;
    }
    
    return equal;
  }
  
  public int hashCode()
  {
    // Both fields feed the hash, matching equals; errorCode goes through TextBuilder.wrap first.
    Object[] fields = new Object[]{TextBuilder.wrap(this.errorCode), Integer.valueOf(this.httpResponseCode)};
    
    return Arrays.hashCode(fields);
  }
  
  public String toString()
  {
    StringBuilder builder = new StringBuilder("{ errorCode=").append(ErrorNames.describe(this.errorCode)).append(", httpResponseCode=");
    // The builder, the HTTP code and the closing " }" are passed to StringFormatter.format.
    return StringFormatter.format(builder, httpResponseCode, " }");
  }
}
