/*
 * Lists the screens an action can be attributed to; each carries the label that analytics sends as
 * the screen value.
 */
package com.zalsazo.easyitems.analytics;

public enum ScreenName {

    LOADING("Loading screen"),
    ADVERT_SCREEN("Advert screen"),
    ITEMS_SCREEN("Items screen"),
    GAME_SCREEN("Game screen"),
    APP_SELECTION("Application selection"),
    BACKGROUND_SELECTION("Background selection");

    String name;

    ScreenName(String name) {
        this.name = name;
    }

}
