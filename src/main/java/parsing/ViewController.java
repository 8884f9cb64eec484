package parsing;

import java.io.IOException;

import responsedata.AdResponseData;

/** Reads a response body into either of its two forms (see AdResponseData). */
public abstract class ViewController {
    public abstract AdResponseData parse() throws IOException;
}
