/*
 * Maps the edit_profile layout onto the fields of its abstract parent. mapBindings gathers the
 * root ScrollView and thirteen views with ids into a 14-slot array; the private constructor casts
 * each slot, passes it up, and keeps the root in a private field. A single dirty flag, guarded by
 * this object's lock, records whether a rebind is pending. Construction sets the flag and
 * schedules a rebind, and executeBindings clears it.
 */
package com.torlalin.thefleetmanager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

/**
 * Concrete binding for edit_profile. The layout declares no variables or observed fields, so
 * binding work reduces to dirty-flag bookkeeping.
 */
public class EditProfileBindingImpl extends EditProfileBinding {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the ids below take slots 1 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.back_from_edit_profile, 2);
        sViewsWithIds.put(R.id.edit_profile_image, 3);
        sViewsWithIds.put(R.id.et_username, 4);
        // Worked example: R.id.et_email is stored under slot 5, and bindings[5] is later cast to
        // EditText and becomes etEmail.
        sViewsWithIds.put(R.id.et_email, 5);
        sViewsWithIds.put(R.id.country_codes, 6);
        sViewsWithIds.put(R.id.et_mobile_number, 7);
        sViewsWithIds.put(R.id.male_icon, 8);
        sViewsWithIds.put(R.id.switch_gender, 9);
        sViewsWithIds.put(R.id.female_icon, 10);
        sViewsWithIds.put(R.id.tv_gender_lbl, 11);
        sViewsWithIds.put(R.id.txt_save, 12);
        sViewsWithIds.put(R.id.img_save, 13);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public EditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root slot plus the 13 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * If the view at any of these slots has a different class than the cast expects, construction
     * throws a ClassCastException.
     */
    private EditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the fields' alphabetical order, each read from its slot above.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Spinner) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Switch) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // The root ScrollView is not one of the parent's public fields, so it is kept here. Its
        // plain tag is cleared, and setRootTag then attaches this binding to the root.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind; until this call the flag held every bit set.
        invalidateAll();
    }

    /**
     * Resets the flag to 1 under the lock, then asks the base class to schedule a rebind outside
     * the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that executeBindings uses to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist, so the value is ignored and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Zero observable fields were registered, so there is never a change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so clearing the flags is the whole bind step.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
