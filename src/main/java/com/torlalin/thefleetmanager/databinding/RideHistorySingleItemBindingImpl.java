/*
 * Finds the views of ride_history_single_item and hands them to RideHistorySingleItemBinding.
 * sViewsWithIds gives each view id a slot, mapBindings fills a ten-slot array with the root in
 * slot 0, and the private constructor casts each slot to its field's type. After that, mDirtyFlags
 * is the only state. invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlalin.thefleetmanager.R;

/**
 * Binds ride_history_single_item, which declares no variables: it only locates the views.
 */
public class RideHistorySingleItemBindingImpl extends RideHistorySingleItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These slot numbers must match the indices cast in the private constructor. For example,
        // booked_date is put at slot 2, and bindings[2] becomes bookedDate.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.journey_status, 1);
        sViewsWithIds.put(R.id.booked_date, 2);
        sViewsWithIds.put(R.id.src_address, 3);
        sViewsWithIds.put(R.id.journey_start_date, 4);
        sViewsWithIds.put(R.id.dest_address, 5);
        sViewsWithIds.put(R.id.journey_end_date, 6);
        sViewsWithIds.put(R.id.taken_time, 7);
        sViewsWithIds.put(R.id.distance, 8);
        sViewsWithIds.put(R.id.total_charge, 9);
    }

    public RideHistorySingleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: nine ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RideHistorySingleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical order, so the slots appear out of
        // sequence; slot 0, the root, lands in parentCard.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the lookup tag the root carried. setRootTag then records this binding on the root
        // under its own key, so DataBindingUtil.getBinding can find it from the view.
        this.parentCard.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so the first scheduled rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, and bit 0 is the only flag this binding
                // sets.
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
        boolean variableSet = true;
            // Stores nothing and reports success for any variable id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is the whole rebind; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
