/*
 * Parses the items once, in the constructor. It keeps them both in their parsed order and in a map
 * from alias, so items can be looked up by alias afterwards.
 */
package com.zalsazo.easyitems.controllers;

import com.zalsazo.easyitems.model.Item;
import com.zalsazo.easyitems.parsers.ItemJsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the parsed items and finds them by alias.
 */
public class ItemController {

    private final List<Item> mItems;
    private final Map<String, Item> mItemsByAlias = new HashMap<>();

    /**
     * The parser runs once, here. If two items share an alias, the map keeps the later one, but
     * the list keeps both.
     */
    public ItemController(ItemJsonParser parser) {
        mItems = parser.parse();
        for (Item item : mItems) {
            mItemsByAlias.put(item.alias, item);
        }
    }

    public List<Item> getAllItems() {
        // Returns the list the parser produced itself, not a copy. Changes to it affect every
        // caller.
        return mItems;
    }

    /**
     * Null for an alias that is not in the data.
     */
    public Item getItem(String alias) {
        return mItemsByAlias.get(alias);
    }

    public List<Item> getItems(List<String> aliases) {
        List<Item> items = new ArrayList<>(aliases.size());
        for (String alias : aliases) {
            // An unknown alias adds a null, so the result has the same size and order as the
            // aliases passed in.
            items.add(getItem(alias));
        }
        return items;
    }
}
