package yf;

import java.io.IOException;

import app.ui2.MultiTaskHandler;
import zf.AdResponseData;

/** One element of a document written through a MultiTaskHandler writer. */
public interface Element {
    void write(MultiTaskHandler writer, AdResponseData data) throws IOException, QuoteException;
}
