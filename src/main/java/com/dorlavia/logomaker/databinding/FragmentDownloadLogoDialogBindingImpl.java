/*
 * Binds the download-logo dialog layout to the fields of FragmentDownloadLogoDialogBinding. The
 * layout has social icons, radio buttons, tab rows, labels, a progress bar, a save button and a
 * toolbar. Each view is found once through an id table and passed to the parent constructor. A
 * dirty flag, set at construction and cleared by executeBindings, records whether bindings are
 * pending; the layout holds no variables.
 */
package com.dorlavia.logomaker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentDownloadLogoDialogBindingImpl extends FragmentDownloadLogoDialogBinding  {

    /**
     * Maps each of the 33 view ids to its slot in the bindings array; slot 0 is the root, so the
     * ids take slots 1 to 33.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 are image views, cast to ImageView in the constructor, as are slots 4, 14,
        // 23, 32 and 33.
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.facebook, 1);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.instagram, 2);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.linkedin, 3);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.locked_image, 4);
        // Slot 5 is the only ProgressBar.
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.progress, 5);
        // Slots 6 to 12 are the seven radio buttons, cast to RadioButton.
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.rbHigh, 6);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.rbJPG, 7);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.rbLow, 8);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.rbMax, 9);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.rbMedium, 10);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.rbPNG, 11);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.rbTransprent, 12);
        // Slot 13 is cast to MaterialButton and slot 14 to ImageView.
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.save_btn, 13);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.share, 14);
        // Slots 15 to 22 are the tab rows, LinearLayouts, except slot 20, tabNative, which is cast
        // to FrameLayout.
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.tabHigh, 15);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.tabJPG, 16);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.tabLow, 17);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.tabMax, 18);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.tabMedium, 19);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.tabNative, 20);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.tabPNG, 21);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.tabTransprent, 22);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.tapToRemove, 23);
        // Slot 24 is cast to MaterialToolbar.
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.toolbar, 24);
        // Slots 25 to 31 are the seven labels, cast to TextView.
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.tvHigh, 25);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.tvJPG, 26);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.tvLow, 27);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.tvMax, 28);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.tvMedium, 29);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.tvPNG, 30);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.tvTransparent, 31);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.twitter, 32);
        sViewsWithIds.put(com.dorlavia.logomaker.R.id.whatsapp, 33);
    }

    public FragmentDownloadLogoDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 slots: the root plus 33 ids. For example, R.id.whatsapp goes into slot 33, the last
        // argument below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, null, sViewsWithIds));
    }
    private FragmentDownloadLogoDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match both the view type in the layout and the slot in the id table. A
        // mismatch, such as a tab row that is not a LinearLayout, throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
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
                // Written under the lock, as in hasPendingBindings and executeBindings, which read
                // and clear the same flag.
                mDirtyFlags = 0x1L;
        }
        // Asks for executeBindings to run, which then clears the flag.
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
     * No variables are bound in this layout, so running it only clears the dirty flag.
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
