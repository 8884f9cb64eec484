/*
 * Holds one long: as a cursor mapper it pairs it with column 0 of the next row, and as a player
 * action passes it to s0.
 */
package app.mapping;

import android.database.Cursor;

import d4.i1_2;

public final class LongRowMapper implements CursorMapper, x1.PlayerAction {
    public final long value;

    public LongRowMapper(long value) {
        this.value = value;
    }

    @Override
    public Object map(Object obj) {
        Cursor cursor = (Cursor) obj;
        cursor.moveToNext();
        return new w6.LongPair(cursor.getLong(0), this.value);
    }


    @Override
    public void c(Object obj) {
        ((i1_2) obj).s0(this.value);
    }
}
