package com.zalsazo.easyitems.interfaces;

/**
 * Opens the tooltip dialog for the named item.
 */
public interface ItemsHolder {

    void showItemTooltipDialog(String itemName);
}
