/*
 * Shows MainMenuItem rows in a RecyclerView. onCreateViewHolder inflates the row layout and caches
 * its icon, title and badge views in a MainMenuViewHolder. onBindViewHolder copies an item's
 * listener, icon, optional tint, text and badge visibility onto those views. items must be set
 * before the adapter is used, since counting and binding both read it directly.
 */
package app.mainmenu;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.AppHelpers;
import utils.AppUtils;

import com.google.android.gms.internal.measurement.i2_2;

import java.util.List;

import valnonix.apps.vd.R;

import recycler.AdapterBase;
import recycler.ViewHolderBase;

public final class MainMenuAdapter extends AdapterBase {

  public List<MainMenuItem> items;

  @Override
  public final int getItemCount() {
    return items.size();
  }

  @Override
  public final ViewHolderBase onCreateViewHolder(RecyclerView parent, int viewType) {
    View view = i2_2.f(parent,
        R.layout.master_activity_main_menu_item, parent, false);

    MainMenuViewHolder holder = new MainMenuViewHolder(view);
    holder.icon = view.findViewById(R.id.icon);
    holder.title = view.findViewById(R.id.text);
    holder.badge = view.findViewById(R.id.ad);
    return holder;
  }

  @Override
  public final void onBindViewHolder(ViewHolderBase holder, int position) {
    MainMenuViewHolder viewHolder = (MainMenuViewHolder) holder;
    MainMenuItem item = items.get(position);
    viewHolder.itemView.setOnClickListener(item.listener);

    ImageView icon = viewHolder.icon;
    icon.setImageResource(item.iconRes);
    // -1 means no tint; any other value is resolved as a theme attribute against the icon's
    // context and applied as a single-colour tint list.
    if (item.tintAttr != -1) {
      int color = AppUtils.resolveViewStyle(icon, item.tintAttr);
      AppHelpers.setImageTintList(icon, ColorStateList.valueOf(color));
    }

    viewHolder.title.setText(item.textRes);

    TextView ad = viewHolder.badge;
    ad.setVisibility(item.visible ? View.VISIBLE : View.GONE);
  }
}
