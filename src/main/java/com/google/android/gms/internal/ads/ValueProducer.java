package com.google.android.gms.internal.ads;

/** Something that produces a value when asked; ValueProducerTask runs it in the background. */
public abstract class ValueProducer {
    public abstract Object a() throws Exception;
}
