/*
 * Fills the change-destination binding by walking the inflated view tree once and handing each
 * view it finds to the parent constructor in that constructor's parameter order. A static id table
 * tells the lookup which slot of a 24-entry array each identified view goes into; slot 0 holds the
 * root ScrollView. The layout has no variables or expressions, so the cycle of invalidateAll,
 * requestRebind and executeBindings only sets and clears a single dirty bit.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

public class ActivityChangeDestinationBindingImpl extends ActivityChangeDestinationBinding {

    /**
     * Null because this binding handles no <include> layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.addresses_layout is
     * stored at 6, so bindings[6] becomes addressesLayout below. Slots run from 1 to 23 and must
     * stay below the 24 passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.back_from_change_destination, 2);
        sViewsWithIds.put(R.id.update_destination_title, 3);
        sViewsWithIds.put(R.id.set_new_dest_title, 4);
        sViewsWithIds.put(R.id.tv_this_will_update_current_dest, 5);
        sViewsWithIds.put(R.id.addresses_layout, 6);
        sViewsWithIds.put(R.id.source_icon, 7);
        sViewsWithIds.put(R.id.source_address_layout, 8);
        sViewsWithIds.put(R.id.source_title, 9);
        sViewsWithIds.put(R.id.source_address, 10);
        sViewsWithIds.put(R.id.green_line, 11);
        sViewsWithIds.put(R.id.destination_icon, 12);
        sViewsWithIds.put(R.id.destination_address_layout, 13);
        sViewsWithIds.put(R.id.destination_title, 14);
        sViewsWithIds.put(R.id.destination_address, 15);
        sViewsWithIds.put(R.id.blue_line, 16);
        sViewsWithIds.put(R.id.new_destination_icon, 17);
        sViewsWithIds.put(R.id.new_destination_address_layout, 18);
        sViewsWithIds.put(R.id.new_destination_title, 19);
        sViewsWithIds.put(R.id.new_destination_address, 20);
        sViewsWithIds.put(R.id.update_route_layout, 21);
        sViewsWithIds.put(R.id.txt_update_route, 22);
        sViewsWithIds.put(R.id.img_update_route, 23);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @Override
    protected void executeBindings() {
        // With nothing to evaluate, executing bindings only clears the pending flag, under the
        // same lock the other methods use.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    public ActivityChangeDestinationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root once and returns the 24-slot array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityChangeDestinationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (com.torlalin.thefleetmanager.utils.DottedLineBlue) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (com.torlalin.thefleetmanager.utils.DottedLineGreen) bindings[11]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[21]
            );
        // Slot 0 has no entry in sViewsWithIds, so mapBindings fills it from the root rather than
        // by id. The cast requires that view to be a ScrollView.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the plain tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, which lets DataBindingUtil.getBinding find it
        // later.
        setRootTag(root);
        // Marks the binding dirty so that executeBindings runs once after construction.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this binding uses. requestRebind then schedules
                // executeBindings instead of running it at once.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Reports true until executeBindings clears the flags, including the all-ones value set by
        // the field initializer.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change ever asks for a
        // rebind.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
