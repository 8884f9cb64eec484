/*
 * Holds shared codec instances for stored records. readList passes the input and countCodec to
 * c_2.L and returns EmptyLists.EMPTY_LIST in place of any empty list, so all empty results are the
 * same instance.
 */
package app.storage3;

import app.codec.ItemFactory;
import app.media2.MediaHelper;

import com.bumptech.glide.c_2;

import filter.EmptyLists;

import java.io.DataInputStream;
import java.util.List;

public abstract class RecordCodec extends c_2 {
    public static final ItemFactory countCodec = new ItemFactory(10);
    public static final MediaHelper itemCodec = new MediaHelper(11);
    public static final MediaHelper sizeCodec = new MediaHelper(9);
    public static final ItemFactory headerCodec = new ItemFactory(12);
    public static final MediaHelper valueCodec = new MediaHelper(10);

    public static List readList(DataInputStream input) {
        List list = c_2.L(input, countCodec);
        return list.size() <= 0 ? EmptyLists.EMPTY_LIST : list;
    }
}
