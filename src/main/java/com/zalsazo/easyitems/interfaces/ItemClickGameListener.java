package com.zalsazo.easyitems.interfaces;

/**
 * Receives the name of an item added during the game.
 */
public interface ItemClickGameListener {
    void addItem(String name);
}
