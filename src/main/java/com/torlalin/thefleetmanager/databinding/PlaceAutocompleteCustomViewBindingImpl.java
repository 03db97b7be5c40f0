/*
 * Concrete binding for place_autocomplete_custom_view. A static table assigns eight view IDs to
 * slots 1–8 of a nine-slot array. mapBindings fills the array by walking the root's tree, and the
 * private constructor casts each slot and passes it to the parent constructor in field order. No
 * variables or observed fields are declared, so the dirty-flag cycle only records that a rebind
 * was requested and clears that record when executeBindings runs.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

public class PlaceAutocompleteCustomViewBindingImpl extends PlaceAutocompleteCustomViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root view. For example, R.id.add_address maps to 4, and
        // bindings[4] is cast to ImageView and passed as addAddress.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.search_icon, 2);
        sViewsWithIds.put(R.id.et_search_address, 3);
        sViewsWithIds.put(R.id.add_address, 4);
        sViewsWithIds.put(R.id.myloc_layout, 5);
        sViewsWithIds.put(R.id.mylocation_icon, 6);
        sViewsWithIds.put(R.id.tv_mylocation, 7);
        sViewsWithIds.put(R.id.autocomplete_layout, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PlaceAutocompleteCustomViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 9 must cover the root slot plus every index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PlaceAutocompleteCustomViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // The root LinearLayout is kept only here, because the parent class has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind(view) on the same root can find it.
        setRootTag(root);
        // Forces one initial pass through executeBindings after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Trace: the field starts at all ones, this sets it to 1, then executeBindings
                // sets it to 0, after which hasPendingBindings returns false.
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
        // Nothing is stored. Any id and value yields true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to the parent, so no observed change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, because no expressions are evaluated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
