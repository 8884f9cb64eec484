/*
 * Pairs two untyped slots, target and owner, whose meaning depends on how the holder is used. The
 * bookmark list keeps a message bar in target and the adapter in owner. The stream constructor
 * puts a UTF-8 writer handler in target. writeAll expects owner to be a list of elements, and
 * saveIfDirty expects a set in target and a delayed task in owner.
 */
package bookmarks;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.ui2.MultiTaskHandler;

import yf.Element;
import yf.Encoding;
import yf.QuoteException;

import zb.DelayedTask;

import zf.AdResponseData;

public final class BookmarkUndoHolder
{
    public Object target;
    public Object owner;
    
    public BookmarkUndoHolder()
    {
    }
    
    public BookmarkUndoHolder(FileOutputStream fileOutputStream) {
        Encoding utf8 = Encoding.UTF_8;
        try {
            this.target = new MultiTaskHandler(new OutputStreamWriter(fileOutputStream, "utf-8"), 7);
            return;
        }
        catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
    
    public synchronized void saveIfDirty()
    {
        // Schedules the task with zero delay only when the set is non-empty.
        if (!((LinkedHashSet) target).isEmpty())
            ((DelayedTask)owner).schedule(0L);
    }

    public void writeAll(AdResponseData data) throws IOException, QuoteException
    {
        // Elements are written in list order. The first exception stops the loop and propagates.
        for (Element element : (ArrayList<Element>) owner)
        {
             element.write((MultiTaskHandler) target, data);
        }
    }
}
