/*
 * Plain mutable holder for one list row; it has no behaviour.
 */
package app.ui.base;

import android.view.View;

import app.model.Payload;

/**
 * 列表项
 */
public final class ListItem {

    public int kind;
    public String text;
    public View.OnClickListener clickListener;
    public Payload payload;
}
