/*
 * Concrete binding for a completed_list_single_layout row: the public constructor maps the
 * inflated tree into a sixteen-slot array once and hands the views to
 * CompletedListSingleLayoutBinding in that class's parameter order. After that, every view access
 * is a field read. No variables or observed fields are declared, so the only state is the dirty
 * flag. invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

public class CompletedListSingleLayoutBindingImpl extends CompletedListSingleLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has none to bind.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1, leaving slot 0 for the root CardView.
        sViewsWithIds.put(R.id.upper_layout, 1);
        sViewsWithIds.put(R.id.src_address, 2);
        sViewsWithIds.put(R.id.journey_start_date, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.dest_address, 5);
        sViewsWithIds.put(R.id.journey_end_date, 6);
        sViewsWithIds.put(R.id.on_title, 7);
        sViewsWithIds.put(R.id.dest_date_time, 8);
        sViewsWithIds.put(R.id.line1, 9);
        sViewsWithIds.put(R.id.taken_time, 10);
        sViewsWithIds.put(R.id.taken_time_in_mins, 11);
        sViewsWithIds.put(R.id.total_charge, 12);
        sViewsWithIds.put(R.id.distance, 13);
        sViewsWithIds.put(R.id.distance_in_kms, 14);
        sViewsWithIds.put(R.id.booked_date, 15);
    }

    public CompletedListSingleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the fifteen ids above plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CompletedListSingleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's order, not slot order: the first argument,
        // bookedDate, is bindings[15] because booked_date was put at 15, and parentCard is
        // bindings[0], the root.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clears the plain tag that marked the root for mapping; setRootTag then records this
        // binding on root under a keyed tag so DataBindingUtil.getBinding(root) can return it.
        this.parentCard.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and schedules its first rebind once every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones value left by the field initializer with one bit;
                // hasPendingBindings treats any nonzero value as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the lock the writers hold, so a flag set on another thread is visible.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, nothing is stored and every id reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so a rebind only clears the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
