/*
 * Finds a grid cell's root frame, inner frame, thumbnail and question mark once, through the id
 * table. The layout has no variables, so a rebind only clears the dirty flags. The constructor
 * requests the first rebind at its end.
 */
package com.zalsazo.easyitems.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Finds the views of layout/background_grid_item.xml by id; the layout has no variables or expressions.
 */
public class BackgroundGridItemBindingImpl extends BackgroundGridItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slots are 1 for the frame, 2 for the thumbnail and 3 for the question mark. Slot 0
        // is the root frame, which is a separate view from the frame in slot 1.
        sViewsWithIds.put(com.zalsazo.easyitems.R.id.background_item_layout, 1);
        sViewsWithIds.put(com.zalsazo.easyitems.R.id.background_item_thumbnail, 2);
        sViewsWithIds.put(com.zalsazo.easyitems.R.id.background_item_question_mark, 3);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public BackgroundGridItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BackgroundGridItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are read as 1, 3 and 2 because the parent takes the question mark before the
        // thumbnail. If this order changed, a TextView would be cast to an ImageView, or the other
        // way round.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag comes before setRootTag, which stores this binding on the root frame.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One dirty bit is enough, because there is a single thing to bind. It makes
            // hasPendingBindings true until executeBindings resets it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is reported as set, although the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts as all ones, then becomes 1 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
