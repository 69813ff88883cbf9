/*
 * Backs a sticky-header grid of items. The constructor drops derivative items and sorts the rest
 * by a fixed type order, and the grid shows one image per item with a header for each run of one
 * type. Search goes through getFilter, which rebuilds mFilteredItems from the full list and
 * refreshes the grid. Filtering keeps list order, so the type grouping and headers stay intact in
 * the results.
 */
package com.zalsazo.easyitems.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsazo.easyitems.R;
import com.zalsazo.easyitems.model.Item;
import com.zalsazo.easyitems.utils.ImageLoader;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ItemAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter, Filterable {

    /**
     * Defines both the display order of item types and the header ids; a type's index here is its
     * header id.
     */
    private static final List<Item.Type> mSortOrder = Arrays.asList(
            Item.Type.CONSUMABLE, Item.Type.ATTRIBUTE, Item.Type.ARMAMENT, Item.Type.ARCANE, Item.Type.COMMON,
            Item.Type.SUPPORT, Item.Type.CASTER, Item.Type.WEAPON, Item.Type.ARMOR,
            Item.Type.ARTIFACT, Item.Type.SECRET_SHOP, Item.Type.ROSHAN
    );
    private final Context mContext;
    private final List<Item> mItems;
    private List<Item> mFilteredItems;

    public ItemAdapter(Context context, List<Item> items) {
        mContext = context;
        mItems = getCoreItems(items);
        // mFilteredItems starts as the same list object as mItems, so the sort below reorders
        // mItems too, and later filter passes inherit that order.
        mFilteredItems = mItems;

        Collections.sort(mFilteredItems, new Comparator<Item>() {
            @Override
            public int compare(Item o1, Item o2) {
                // Sorts only by type rank, and Collections.sort is stable, so items of one type
                // keep their input order; a type absent from mSortOrder gets indexOf -1 and sorts
                // before all others.
                return mSortOrder.indexOf(o1.type) - mSortOrder.indexOf(o2.type);
            }
        });
    }

    private List<Item> getCoreItems(List<Item> items) {
        List<Item> coreItems = new ArrayList<>();

        for (Item item : items) {
            if (!item.derivative) {
                coreItems.add(item);
            }
        }

        return coreItems;
    }

    @Override
    public int getCount() {
        return mFilteredItems == null ? 0 : mFilteredItems.size();
    }

    @Override
    public Item getItem(int position) {
        return mFilteredItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever a filter changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = newView(LayoutInflater.from(mContext), parent);
        }
        bindView(getItem(position), convertView);
        return convertView;
    }


    private void bindView(Item item, View convertView) {
        // The inflated grid_item_item layout is cast straight to ImageView, so its root view must
        // be an ImageView.
        ImageLoader.loadItemImage((ImageView) convertView, item.alias);
    }

    private View newView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.grid_item_item, parent, false);
    }

    @Override
    public long getHeaderId(int position) {
        // Adjacent items of the same type share this id, which is how the sticky grid groups them
        // under one header; the sort keeps each type contiguous.
        return mSortOrder.indexOf(mFilteredItems.get(position).type);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = newHeaderView(LayoutInflater.from(mContext), parent);
        }
        bindHeaderView(getItem(position).type, convertView);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence searchQuery) {
                // Filter runs this off the UI thread and hands the results to publishResults on
                // the UI thread.
                List<Item> filteredList = filterItems(searchQuery.toString());

                FilterResults results = new Filter.FilterResults();
                results.values = filteredList;
                results.count = filteredList.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the whole shown list; the unchecked cast holds because performFiltering
                // only stores a List of Item.
                mFilteredItems = (List<Item>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    private View newHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_type_header, parent, false);
    }

    private void bindHeaderView(Item.Type itemType, View convertView) {
        TextView headerTextView = convertView.findViewById(R.id.tv_item_type);
        headerTextView.setText(mContext.getText(itemType.textResourceId));
        headerTextView.setCompoundDrawablesWithIntrinsicBounds(itemType.iconResourceId, 0, 0, 0);
    }

    @NonNull
    private List<Item> filterItems(@Nullable String searchQuery) {
        List<Item> filteredItems;

        // An empty or null query returns mItems itself, restoring the full sorted list without
        // copying.
        if (TextUtils.isEmpty(searchQuery)) {
            filteredItems = mItems;
        } else {
            filteredItems = new ArrayList<>();

            // Both the query and each name are lowercased, so matching ignores case.
            searchQuery = searchQuery.toLowerCase();
            for (Item item : mItems) {
                if (checkSuperMatches(searchQuery, item.name.toLowerCase())) {
                    filteredItems.add(item);
                }
            }
        }

        return filteredItems;
    }

    //Matches when any word begins with the query
    private boolean checkSuperMatches(String searchQuery, String string) {
        // Example: name "iron sword" splits into "iron" and "sword"; query "sw" matches the second
        // word, while "ord" matches neither, and a query with a space never matches a single word.
        String[] words = string.split(" ");
        for (String word : words) {
            if (word.startsWith(searchQuery)) {
                return true;
            }
        }
        return false;
    }

}
