/*
 * The concrete binding for ride_cancelled_dialog collects the views once by id and keeps the root
 * LinearLayout in a private field. It holds a single dirty flag, which invalidateAll sets and
 * executeBindings clears, each under a lock on this binding.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

public class RideCancelledDialogBindingImpl extends RideCancelledDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each id its slot in the bindings array. For example, txt_oops sits at slot 1,
        // which the constructor casts to TextView and passes as txtOops.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_oops, 1);
        sViewsWithIds.put(R.id.ride_cancelled_title, 2);
        sViewsWithIds.put(R.id.upper_layout, 3);
        sViewsWithIds.put(R.id.src_address, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.dest_address, 6);
        sViewsWithIds.put(R.id.on_title, 7);
        sViewsWithIds.put(R.id.journey_date_time, 8);
        sViewsWithIds.put(R.id.line1, 9);
        sViewsWithIds.put(R.id.due_to, 10);
        sViewsWithIds.put(R.id.cancel_reason, 11);
        sViewsWithIds.put(R.id.booked_date, 12);
        sViewsWithIds.put(R.id.close_popup, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RideCancelledDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots hold indexes 0 through 13; slot 0 is the root, which has no entry in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RideCancelledDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (ImageView) bindings[13]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        // The root LinearLayout has no public field in the parent class, so it is kept here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so that setRootTag can then attach this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since the layout has no variables.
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
        // The layout declares no variables; the value is discarded and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, as the 0 passed to super shows, so no change here
        // asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; resetting the flag alone makes hasPendingBindings
            // report false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
