/*
 * Fills the abstract edit-profile binding by walking the inflated hierarchy once and pairing each
 * view with its field. A static table gives each identified view a fixed slot, mapBindings fills a
 * 20-slot array from root, and the private constructor casts the slots into the parent
 * constructor's order. No variables or expressions are bound here, so the dirty-flag methods only
 * record whether a rebind is pending, and executeBindings just clears that flag.
 */
package com.torlalin.thefleetmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

public class DriverEditProfileBindingImpl extends DriverEditProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 is not listed because it holds the
        // ScrollView read as mboundView0. Example: R.id.et_driver_email maps to 10, so
        // bindings[10] becomes etDriverEmail.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back_from_driver_edit_profile, 3);
        sViewsWithIds.put(R.id.edit_profile_title, 4);
        sViewsWithIds.put(R.id.male_female_icon, 5);
        sViewsWithIds.put(R.id.edit_driver_profile_image, 6);
        sViewsWithIds.put(R.id.driver_name, 7);
        sViewsWithIds.put(R.id.driver_taxi_number, 8);
        sViewsWithIds.put(R.id.inner_layout, 9);
        sViewsWithIds.put(R.id.et_driver_email, 10);
        sViewsWithIds.put(R.id.country_codes, 11);
        sViewsWithIds.put(R.id.et_driver_phone_number, 12);
        sViewsWithIds.put(R.id.identityproof_title, 13);
        sViewsWithIds.put(R.id.adharcard_number, 14);
        sViewsWithIds.put(R.id.address_title, 15);
        sViewsWithIds.put(R.id.driver_address, 16);
        sViewsWithIds.put(R.id.save_layout, 17);
        sViewsWithIds.put(R.id.txt_save, 18);
        sViewsWithIds.put(R.id.img_save, 19);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public DriverEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array length, covering slots 0 to 19, where 19 (img_save) is the highest slot
        // in sViewsWithIds; adding a slot needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DriverEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order: addressTitle comes first
        // and is slot 15. A wrong slot gives a ClassCastException, or a field that points at the
        // wrong view when the types match.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Spinner) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The tag is cleared first, then setRootTag records this binding on root so it can be
        // found again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Changed only inside synchronized(this), so invalidateAll and executeBindings
                // never interleave on the flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are nonzero right after construction too, because the constructor calls
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are handled, so nothing is stored and every call returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered (count 0), so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
