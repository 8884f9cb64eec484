package zf;

/** The data a document's elements are written from. */
public interface AdResponseData {
}
