/*
 * Binds the home content layout, a top bar with menu and pro icons, a title and a ViewPager2, to
 * the fields of ContentHomeBinding. The views are found once through an id table. A dirty flag
 * records whether bindings are pending; it is set at construction and cleared by executeBindings.
 */
package com.dorlavia.logomaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContentHomeBindingImpl extends ContentHomeBinding  {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids take
     * slots 1 to 5.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.top_bar, 1);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.menu_open, 2);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.title, 3);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.pro_icon, 4);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.viewPager, 5);
    }

    public ContentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five ids. For example, R.id.viewPager goes into slot 5 and is
        // cast to ViewPager2 below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ContentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not the slot numbers, so
        // each cast index must match the id table above.
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // The root's tag is cleared and replaced by setRootTag, which ties the root view to this
        // binding.
        setRootTag(root);
        // Replaces the all-ones start value with 1, so a new binding reports pending bindings
        // until its first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock because hasPendingBindings and executeBindings read and
                // clear the same flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or any invalidateAll until executeBindings has run.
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

    /**
     * No variables to apply; running it only clears the dirty flag.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
