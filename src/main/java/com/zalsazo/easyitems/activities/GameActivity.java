package com.zalsazo.easyitems.activities;

import android.os.Bundle;
import android.view.View;

import com.zalsazo.easyitems.R;
import com.zalsazo.easyitems.fragments.GameFragment;
import com.zalsazo.easyitems.interfaces.ItemClickGameListener;

/**
 * Hosts the quiz and hands it the offered elements that the player taps.
 */
public class GameActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a recreation the fragment manager restores the quiz, so adding it again would create
        // a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new GameFragment(), GameFragment.TAG)
                    .commit();
        }
    }

    /**
     * The onClick of every item_cell_view; only the cells of the offered elements' grid count.
     */
    public void onCellClick(View cell) {
        // Relies on each cell sitting exactly two levels below its grid; a change to that nesting
        // changes what this check sees.
        View grid = (View) cell.getParent().getParent();
        // Taps on cells of any other grid are ignored; here the cell's tag is the element that is
        // handed to the quiz.
        if (grid.getId() == R.id.available_items_grid) {
            ((ItemClickGameListener) getSupportFragmentManager().findFragmentByTag(GameFragment.TAG))
                    .addItem(cell.getTag().toString());
        }
    }
}
