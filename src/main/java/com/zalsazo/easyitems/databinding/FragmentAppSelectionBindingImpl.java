/*
 * Finds the app-selection views under a given root and passes them to the abstract binding; there
 * is nothing to bind. The static table gives each view id a slot in the array that mapBindings
 * fills, and the private constructor casts each slot to the type of its field. The dirty-flag
 * methods follow ViewDataBinding's rebind cycle: invalidateAll marks work as pending and asks for
 * a rebind, and executeBindings only clears the mark because there are no expressions to evaluate.
 */
package com.zalsazo.easyitems.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Finds the views of layout/fragment_app_selection.xml by id; the layout has no variables or expressions.
 */
public class FragmentAppSelectionBindingImpl extends FragmentAppSelectionBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 13 go to views with ids. Slot 0 is left for the root FrameLayout, which
        // mapBindings stores without needing an id here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zalsazo.easyitems.R.id.main_background, 1);
        sViewsWithIds.put(com.zalsazo.easyitems.R.id.background_open_total, 2);
        sViewsWithIds.put(com.zalsazo.easyitems.R.id.button_open_total, 3);
        sViewsWithIds.put(com.zalsazo.easyitems.R.id.background_open_heroes, 4);
        sViewsWithIds.put(com.zalsazo.easyitems.R.id.button_open_heroes, 5);
        sViewsWithIds.put(com.zalsazo.easyitems.R.id.background_open_items, 6);
        sViewsWithIds.put(com.zalsazo.easyitems.R.id.button_open_items, 7);
        sViewsWithIds.put(com.zalsazo.easyitems.R.id.background_open_counters, 8);
        sViewsWithIds.put(com.zalsazo.easyitems.R.id.button_open_counters, 9);
        sViewsWithIds.put(com.zalsazo.easyitems.R.id.titles_and_borders_layout, 10);
        sViewsWithIds.put(com.zalsazo.easyitems.R.id.button_open_about, 11);
        sViewsWithIds.put(com.zalsazo.easyitems.R.id.button_open_backgrounds, 12);
        sViewsWithIds.put(com.zalsazo.easyitems.R.id.button_hide_titles, 13);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentAppSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size, one slot for the root plus the 13 id slots. A new view with an id
        // needs a new slot, and this count must then be raised, or its index falls outside the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentAppSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast has to match the slot given in the static table. For example, the first
        // argument, backgroundOpenCounters, takes slot 8, which the table gives to
        // background_open_counters. If a slot is mismatched, the field gets the wrong view or the
        // cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the root carried from the layout. setRootTag then records this binding on
        // the root, so the binding can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs during construction, so a first, empty binding pass is always scheduled and
        // hasPendingBindings reports true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because the layout has no variables that could each need a
            // bit of their own.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use when writing, so
            // a rebind request from another thread is not missed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports any variable id as set, since the layout declares none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change can trigger a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x1 before
     * anything can read it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
