package com.google.android.gms.internal.ads;

import app.entries.ErrorHandler;
import app.entries.ParserState;
import app.entries.ResponseFormat;
import app.entries.TokenTable;
import app.entries.ValueHolder;

import java.util.ArrayList;

/**
 * A record layout under construction: the columns added so far (x), the pending column's
 * parts (F, G, I, v) and the next position (C), within the format J and name table z.
 */
public final class kv {
    public Integer C;
    public ErrorHandler F;
    public ValueHolder G;
    public ParserState I;
    public ResponseFormat J;
    public boolean v;
    public final ArrayList x = new ArrayList();
    public TokenTable z;
}
