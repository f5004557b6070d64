/*
 * Holds the gallery screen's views for its fragment. The constructor has mapBindings find the
 * thumbnails list, the illustration image and the tabNative frame by id, passes them to the
 * FragmentGalleryBinding base, and schedules one rebind. With no variables or observed fields,
 * that rebind only clears the dirty flag.
 */
package com.dorlavia.logomaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentGalleryBindingImpl extends FragmentGalleryBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.my_thumbnails, 1);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.illustration, 2);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.tabNative, 3);
    }

    public FragmentGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 4-slot array with the root in slot 0 and each id from
        // sViewsWithIds in the slot it was mapped to, so slot 2 holds the illustration ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
