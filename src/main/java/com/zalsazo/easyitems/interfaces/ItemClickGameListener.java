package com.zalsazo.easyitems.interfaces;

/**
 * Receives the alias of an item added during the game.
 */
public interface ItemClickGameListener {
    void addItem(String alias);
}
