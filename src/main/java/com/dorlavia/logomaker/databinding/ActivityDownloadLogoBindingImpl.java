/*
 * Concrete binding for activity_download_logo with no variables, observed fields or included
 * layouts. A static table gives each view ID a slot from 1 to 39. mapBindings fills a 40-slot
 * array from the inflated tree, and the constructor casts each slot into the field the parent
 * constructor expects. The only binding state is a dirty-flag word: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it without updating any view.
 */
package com.dorlavia.logomaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorlavia.logomaker.R;

public class ActivityDownloadLogoBindingImpl extends ActivityDownloadLogoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no include tags, so mapBindings gets no include table.
        sIncludes = null;
        // Maps R.id values to slots in the bindings array; slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.share, 4);
        sViewsWithIds.put(R.id.tabNative, 5);
        // The layout ID is locked_image while the field is lockedImage; slot 6 links them.
        sViewsWithIds.put(R.id.locked_image, 6);
        sViewsWithIds.put(R.id.tapToRemove, 7);
        sViewsWithIds.put(R.id.format, 8);
        sViewsWithIds.put(R.id.radioFormatGroup, 9);
        sViewsWithIds.put(R.id.tabPNG, 10);
        sViewsWithIds.put(R.id.rbPNG, 11);
        sViewsWithIds.put(R.id.tvPNG, 12);
        sViewsWithIds.put(R.id.tabJPG, 13);
        sViewsWithIds.put(R.id.rbJPG, 14);
        sViewsWithIds.put(R.id.tvJPG, 15);
        sViewsWithIds.put(R.id.tabTransprent, 16);
        sViewsWithIds.put(R.id.rbTransprent, 17);
        sViewsWithIds.put(R.id.tvTransparent, 18);
        sViewsWithIds.put(R.id.quality, 19);
        sViewsWithIds.put(R.id.radioResolutionGroup, 20);
        sViewsWithIds.put(R.id.tabLow, 21);
        sViewsWithIds.put(R.id.rbLow, 22);
        sViewsWithIds.put(R.id.tvLow, 23);
        sViewsWithIds.put(R.id.tabMedium, 24);
        sViewsWithIds.put(R.id.rbMedium, 25);
        sViewsWithIds.put(R.id.tvMedium, 26);
        sViewsWithIds.put(R.id.tabHigh, 27);
        sViewsWithIds.put(R.id.rbHigh, 28);
        sViewsWithIds.put(R.id.tvHigh, 29);
        sViewsWithIds.put(R.id.tabMax, 30);
        sViewsWithIds.put(R.id.rbMax, 31);
        sViewsWithIds.put(R.id.tvMax, 32);
        // In the same way, save_btn fills slot 33, which becomes saveBtn.
        sViewsWithIds.put(R.id.save_btn, 33);
        sViewsWithIds.put(R.id.linkedin, 34);
        sViewsWithIds.put(R.id.facebook, 35);
        sViewsWithIds.put(R.id.instagram, 36);
        sViewsWithIds.put(R.id.whatsapp, 37);
        sViewsWithIds.put(R.id.twitter, 38);
        sViewsWithIds.put(R.id.progress, 39);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityDownloadLogoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the array size: the root in slot 0 plus the 39 mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityDownloadLogoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing is observed. Arguments follow the parent's
        // alphabetical order, not slot order. For example, the second argument, facebook, is
        // bindings[35] because R.id.facebook was mapped to 35 above.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[39]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioGroup) bindings[20]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[28]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[31]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[25]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[33]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[37]
            );
        // Slot 0 is the layout's root view, a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the library can later find it from that view.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, mapped to null in the table below. Any non-zero value
                // means a pass is due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use to
            // write them.
            if (mDirtyFlags != 0) {
                return true;
            }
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; hasPendingBindings then returns false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
