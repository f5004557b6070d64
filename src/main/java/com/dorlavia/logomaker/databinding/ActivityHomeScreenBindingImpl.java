/*
 * Concrete binding for activity_home_screen that also manages one included layout, content_home,
 * as a child binding. Static tables tell mapBindings which array slot each view or include fills.
 * The constructor casts those slots into the parent's fields and registers the child.
 * Invalidating, checking for pending work, executing bindings and setting the lifecycle owner each
 * act on this binding's own state first and then on contentHome.
 */
package com.dorlavia.logomaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorlavia.logomaker.BR;

public class ActivityHomeScreenBindingImpl extends ActivityHomeScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots, matching the array size passed to mapBindings; slot 0 is the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The root in slot 0 holds one include tagged content_home. Its binding goes in slot 1,
        // and its layout is R.layout.content_home.
        sIncludes.setIncludes(0, 
            new String[] {"content_home"},
            new int[] {1},
            new int[] {com.dorlavia.logomaker.R.layout.content_home});
        // Slots 2 to 9 hold views found by ID. For example, R.id.fab maps to 8, so bindings[8] is
        // cast and becomes fab.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.premium_container, 2);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.logo, 3);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.headline, 4);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.subTitle, 5);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.upgrade, 6);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.bottomNavigationView, 7);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.fab, 8);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.transparrent, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityHomeScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityHomeScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 1 because contentHome is observed as local field 0, the index that
        // onFieldChange switches on.
        super(bindingComponent, root, 1
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[7]
            , (com.dorlavia.logomaker.databinding.ContentHomeBinding) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of contentHome, so rebind requests from the child are
        // routed through this binding.
        setContainedBinding(this.contentHome);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this binding's own flag, the null entry in the mapping below. 0x1 is set
                // only when contentHome reports a change.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so a full rebind also refreshes the included layout.
        contentHome.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding has no flags set, work is still pending if the child has some.
        if (contentHome.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included layout observes the same lifecycle.
        contentHome.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentHome((com.dorlavia.logomaker.databinding.ContentHomeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentHome(com.dorlavia.logomaker.databinding.ContentHomeBinding ContentHome, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0x1 and returns true; any other fieldId
        // is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child runs, so a change that arrives
            // during that pass sets them again and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the included layout's pending bindings as part of this pass.
        executeBindingsOn(contentHome);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentHome
        flag 1 (0x2L): null
    flag mapping end*/
}
