/*
 * Row holder whose icon, title and badge views MainMenuAdapter assigns right after construction.
 */
package app.mainmenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.ViewHolderBase;

public final class MainMenuViewHolder extends ViewHolderBase {

  public ImageView icon;
  public TextView title;
  public TextView badge;

  public MainMenuViewHolder(View view) {
    super(view);
  }
}
