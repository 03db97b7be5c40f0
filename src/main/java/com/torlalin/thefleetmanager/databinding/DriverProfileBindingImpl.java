/*
 * Fills the abstract driver profile binding from an inflated driver_profile hierarchy.
 * sViewsWithIds gives each identified view a slot, mapBindings fills a 26-slot array from root in
 * one pass, and the private constructor casts the slots into the parent constructor's order,
 * keeping slot 0 as the ScrollView root. With no variables or expressions, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty flag.
 */
package com.torlalin.thefleetmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

public class DriverProfileBindingImpl extends DriverProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is omitted because it holds the root ScrollView. Example: R.id.line3 maps to 19,
        // so bindings[19] is cast to View and becomes line3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.driver_profile_image, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.back_from_driver_profile, 4);
        sViewsWithIds.put(R.id.profile_title, 5);
        sViewsWithIds.put(R.id.driver_name, 6);
        sViewsWithIds.put(R.id.driver_gender, 7);
        sViewsWithIds.put(R.id.driver_car_no, 8);
        sViewsWithIds.put(R.id.driver_call_icon, 9);
        sViewsWithIds.put(R.id.driver_phone_number, 10);
        sViewsWithIds.put(R.id.driver_email_icon, 11);
        sViewsWithIds.put(R.id.driver_email_address, 12);
        sViewsWithIds.put(R.id.driver_address_icon, 13);
        sViewsWithIds.put(R.id.driver_address, 14);
        sViewsWithIds.put(R.id.driver_adhar_icon, 15);
        sViewsWithIds.put(R.id.driver_adharcard_number, 16);
        sViewsWithIds.put(R.id.inner_layout, 17);
        sViewsWithIds.put(R.id.change_availability, 18);
        sViewsWithIds.put(R.id.line3, 19);
        sViewsWithIds.put(R.id.edit_profile, 20);
        sViewsWithIds.put(R.id.line4, 21);
        sViewsWithIds.put(R.id.change_password, 22);
        sViewsWithIds.put(R.id.line5, 23);
        sViewsWithIds.put(R.id.log_out, 24);
        sViewsWithIds.put(R.id.line6, 25);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public DriverProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots, numbered 0 to 25, because line6 holds the highest slot, 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private DriverProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order: backFromDriverProfile comes
        // first but is slot 4, and toolbar comes last at slot 3. A wrong slot throws
        // ClassCastException, or binds the wrong view without error when both types match.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // The root tag was just cleared; setRootTag now stores this binding on root so it can be
        // found again from the view.
        setRootTag(root);
        // The dirty flags are already all ones from their initializer; invalidateAll narrows them
        // to 0x1 and schedules the rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Updated only under synchronized(this), the same lock used by hasPendingBindings
                // and executeBindings.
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
        // No variable ids exist, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observed field can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the rebind does; hasPendingBindings returns false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
