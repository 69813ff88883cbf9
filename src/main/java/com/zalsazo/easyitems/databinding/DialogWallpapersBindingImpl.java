/*
 * Finds the dialog's root and its wallpapers container once, through the id table. The layout has
 * no variables, so binding does nothing but reset the dirty flags. The constructor ends by
 * requesting the first rebind.
 */
package com.zalsazo.easyitems.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Finds the views of layout/dialog_wallpapers.xml by id; the layout has no variables or expressions.
 */
public class DialogWallpapersBindingImpl extends DialogWallpapersBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The container is slot 1, and slot 0 is kept for the root LinearLayout.
        sViewsWithIds.put(com.zalsazo.easyitems.R.id.open_wallpapers_container, 1);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogWallpapersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DialogWallpapersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable fields, so 0 is passed and onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit marks the single thing to bind. hasPendingBindings returns true until
            // executeBindings sets the flags to 0.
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
        // Reports success for any id, although the layout has no variables.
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
     * Every bit is set at first. The constructor's invalidateAll changes this to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
