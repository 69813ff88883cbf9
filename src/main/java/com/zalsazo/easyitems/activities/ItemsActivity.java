/*
 * Hosts the items catalogue in a fragment found by its tag. An item tapped inside a tooltip's
 * recipe is sent back to that fragment, which opens that item's tooltip.
 */
package com.zalsazo.easyitems.activities;

import android.os.Bundle;

import com.zalsazo.easyitems.fragments.ItemsFragment;
import com.zalsazo.easyitems.fragments.dialogs.ItemTooltipDialog;
import com.zalsazo.easyitems.interfaces.ItemsHolder;

/**
 * Hosts the items catalogue; an item tapped in a tooltip's recipe opens its own tooltip.
 */
public class ItemsActivity extends BaseActivity implements ItemTooltipDialog.Listener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start. After a recreation the fragment manager
        // restores it under the same tag.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ItemsFragment(), ItemsFragment.TAG)
                    .commit();
        }
    }

    /**
     * The cast assumes that the fragment under ItemsFragment.TAG implements ItemsHolder and is
     * already attached.
     */
    @Override
    public void onItemClicked(String itemAlias) {
        ((ItemsHolder) getSupportFragmentManager().findFragmentByTag(ItemsFragment.TAG))
                .showItemTooltipDialog(itemAlias);
    }
}
