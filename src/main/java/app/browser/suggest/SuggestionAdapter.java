/*
 * Drives an autocomplete list with two row kinds: search-phrase rows first, then content rows for
 * downloads, bookmarks and history. buildSuggestions produces the content items, with duplicates
 * removed by host. The adapter reads phrases from historyItems and content items from
 * searchHistory, and getHistoryCount decides where one kind ends and the other begins. Each row's
 * tag carries the string that SuggestionClickListener later opens.
 */
package app.browser.suggest;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ul.Bookmark;
import model.DownloadItem;
import app.records.HistoryEntry;
import ki.AdblockManager;
import listview.RecyclerAdapter;
import listview.ViewHolderBase;
import app.loader.ImageLoader;
import app.suggestion.SuggestionComparator;
import app.suggestion.SuggestionListener;
import utils.AppUtils;
import app.wrapper.TypedWrapper;

import com.google.android.gms.internal.measurement.i2_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import valnonix.apps.vd.R;

import settings.AppSettings;

public final class SuggestionAdapter extends RecyclerAdapter{

  public static final SuggestionComparator SORT_COMPARATOR = new SuggestionComparator(1);

  public ImageLoader imageLoader;
  public TypedWrapper controller;

  public ArrayList cachedItems;

  public List searchHistory;
  public List historyItems;

  public SuggestionListener listener;

  public static ArrayList buildSuggestions(){
      // This set is shared by all three sources, so a host already seen in downloads is skipped in
      // bookmarks and history; earlier sources win.
      HashSet unique = new HashSet();
      ArrayList items = new ArrayList(4000);

      HashSet suggestions = new HashSet();

      for (DownloadItem download : (ArrayList<DownloadItem>)AdblockManager.downloads().getDownloads()) {
          SuggestionItem item = new SuggestionItem(download.title, download.url, -1L, download.icon);
          if(unique.add(item)){ // only add unique items
              suggestions.add(item);
          }
      }

      ArrayList list = new ArrayList(suggestions);
      // Each source is sorted on its own and then appended, so the list stays grouped as
      // downloads, bookmarks, history rather than merged into one order.
      Collections.sort(list, SORT_COMPARATOR);
      items.addAll(list);
      suggestions = new HashSet();

      for(Bookmark bookmark : (ArrayList<Bookmark>) AdblockManager.bookmarks().getAll()){
          SuggestionItem item = new SuggestionItem(bookmark.title, bookmark.url, -1L, bookmark.icon);
          if(unique.add(item)){
              suggestions.add(item);
          }
      }

      list = new ArrayList(suggestions);
      Collections.sort(list, SORT_COMPARATOR);
      items.addAll(list);

      String defValue = AppSettings.browserHistorySizeDefault;
      // History is read only when the browserHistorySize setting is above zero; otherwise its
      // group stays empty.
      boolean loadHistory = AppSettings.appTheme.readInt("browserHistorySize", defValue)>0;

      if(loadHistory){
          suggestions = new HashSet();

          for(HistoryEntry entry : (ArrayList<HistoryEntry>) AdblockManager.history().getAll()){
              // History items carry their visit time and no icon, unlike downloads and bookmarks,
              // which use -1 and their own icon.
              SuggestionItem item = new SuggestionItem(entry.name, entry.url, entry.dateTime, null);

              if(unique.add(item)){
                  suggestions.add(item);
              }
          }

          list = new ArrayList(suggestions);
          Collections.sort(list, SORT_COMPARATOR);
      }
      else{
          list = new ArrayList();
      }

      items.addAll(list);

      return items;
  }

  @Override
  public final int getItemCount(){
      return searchHistory.size()+getHistoryCount();
  }

  @Override
  public final int getItemViewType(int i){
      // Positions below the split are type 0 search rows and the rest are type 1 content rows;
      // with a split of 2, position 2 is the first content row.
      return i<getHistoryCount()?0:1;
  }

  @Override
  public final void onBindViewHolder(ViewHolderBase holder, int pos){
      if(holder.viewType==1){
          SuggestionViewHolder holder1 = (SuggestionViewHolder)holder;
          int count = getHistoryCount();
          // Type 1 rows sit at or past the split, so this reads searchHistory at pos minus the
          // split; for example, pos 3 with a split of 2 gives index 1.
          SuggestionItem item = (SuggestionItem)(pos<count?historyItems.get(pos):searchHistory.get(pos-count));

          holder1.owner.imageLoader.bindText(holder1.titleView, item.titleRequest, item.title);
          holder1.owner.imageLoader.bindText(holder1.urlView, item.urlRequest, item.urlHost);

          Bitmap icon = item.icon;

          if(icon!=null){
              holder1.iconView.setImageBitmap(icon);
              // Clearing the tint matters because a recycled holder may still carry the tint from
              // an earlier default-icon row.
              holder1.iconView.setImageTintList(null);
          }
          else{
              holder1.iconView.setImageResource(R.drawable.ic_internet_black_24dp);
              holder1.iconView.setImageTintList(ColorStateList.valueOf(AppUtils.resolveViewStyle(holder1.iconView, R.attr.libCommonIconColorOnSurface)));
          }

          // The URL in the tag is what the kind 0 SuggestionClickListener loads on tap.
          holder1.itemView.setTag(item.url);
      }
      else{
          SearchViewHolder holder2 = (SearchViewHolder)holder;
          int count = getHistoryCount();
          String query = (String)(pos<count?historyItems.get(pos):searchHistory.get(pos-count));

          holder2.searchQueryView.setText(query);
          String phrase = helpers.AppUtils.getFormattedString(R.string.browserViewContainerAutoCompleteSearchPhrase, query);
          holder2.searchPhraseView.setText(phrase);
          // The raw query, not the formatted phrase, goes in the tag, so the kind 1 listener can
          // turn it into a search URL.
          holder2.itemView.setTag(query);
      }
  }

  @Override
  public final ViewHolderBase onCreateViewHolder(RecyclerView parent, int viewType){
      View view;

      if(viewType==1){
          view = i2_2.f(parent,R.layout.browser_vc_auto_complete_content_item,parent,false);
          SuggestionViewHolder holder1 = new SuggestionViewHolder(this,view);
          return holder1;
      }

      view = i2_2.f(parent,R.layout.browser_vc_auto_complete_search_item,parent,false);

      SearchViewHolder holder = new SearchViewHolder(view);

      // Unlike content rows, search holders get their views and click listener here rather than in
      // their constructor.
      holder.searchQueryView = (TextView)view.findViewById(R.id.searchQuery);
      holder.searchPhraseView = (TextView)view.findViewById(R.id.searchPhrase);

      view.setOnClickListener(new SuggestionClickListener(this,1));

      return holder;
  }

  // At most two search rows are shown while there are content suggestions
  public final int getHistoryCount() {
    // Example: with 5 phrases and 3 content items the split is 2, giving 5 rows; with no content
    // items, all 5 phrases show.
    return searchHistory.size() > 0?Math.min(historyItems.size(), 2):historyItems.size();
  }
}
