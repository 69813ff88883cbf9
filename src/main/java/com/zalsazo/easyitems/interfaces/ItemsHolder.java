package com.zalsazo.easyitems.interfaces;

/**
 * Opens the tooltip dialog for the item with this alias.
 */
public interface ItemsHolder {

    void showItemTooltipDialog(String itemAlias);
}
