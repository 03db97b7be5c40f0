/*
 * Concrete binding for registration_screen. The static table assigns 29 view IDs to slots 1–29,
 * and mapBindings fills a 30-slot array by walking the root's tree, with slot 0 holding the root
 * ScrollView. The private constructor casts each slot to its widget class and passes the views to
 * the parent in its alphabetical parameter order. No variables or observed fields exist, so the
 * dirty-flag methods only track whether an initial or requested rebind is still pending.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

public class RegistrationScreenBindingImpl extends RegistrationScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Example: R.id.tv_sign_in maps to 29. The private constructor then casts bindings[29] to
        // TextView and passes it as tvSignIn, the second-to-last argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_parent, 1);
        sViewsWithIds.put(R.id.app_logo, 2);
        sViewsWithIds.put(R.id.tv_app_title, 3);
        sViewsWithIds.put(R.id.tv_sign_up_title, 4);
        sViewsWithIds.put(R.id.parent2, 5);
        sViewsWithIds.put(R.id.back_from_registration, 6);
        sViewsWithIds.put(R.id.tv_screen, 7);
        sViewsWithIds.put(R.id.profile_setup_title, 8);
        sViewsWithIds.put(R.id.confirm_details_title, 9);
        sViewsWithIds.put(R.id.tv_change_profile_info, 10);
        sViewsWithIds.put(R.id.parent3, 11);
        sViewsWithIds.put(R.id.et_username, 12);
        sViewsWithIds.put(R.id.et_email, 13);
        sViewsWithIds.put(R.id.et_mobile_number_layout, 14);
        sViewsWithIds.put(R.id.country_codes, 15);
        sViewsWithIds.put(R.id.et_mobile_number, 16);
        sViewsWithIds.put(R.id.gender_layout, 17);
        sViewsWithIds.put(R.id.male_icon, 18);
        sViewsWithIds.put(R.id.switch_gender, 19);
        sViewsWithIds.put(R.id.female_icon, 20);
        sViewsWithIds.put(R.id.gender_label_layout, 21);
        sViewsWithIds.put(R.id.tv_gender_lbl, 22);
        sViewsWithIds.put(R.id.et_password, 23);
        sViewsWithIds.put(R.id.et_confirm_password, 24);
        sViewsWithIds.put(R.id.register_layout, 25);
        sViewsWithIds.put(R.id.txt_register, 26);
        sViewsWithIds.put(R.id.img_register, 27);
        sViewsWithIds.put(R.id.tv_have_acc, 28);
        sViewsWithIds.put(R.id.tv_sign_in, 29);
    }

    public RegistrationScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 30 is the root slot plus 29 table entries. Adding an ID to the table without
        // raising it would leave the array too small for the new index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private RegistrationScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast has to match the widget class the layout actually inflates. If one does not
        // match, a ClassCastException is thrown during construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Spinner) bindings[15]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.Switch) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[26]
            );
        // The root is already the svMain field, so its tag is cleared through that field instead
        // of a separate root reference.
        this.svMain.setTag(null);
        // Stores this binding on the root, so a later bind(view) on the same view can find it.
        setRootTag(root);
        // Leaves a rebind pending after construction, so executeBindings runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Trace: the field starts at all ones and drops to 1 here. executeBindings then
                // sets it to 0, and from then on hasPendingBindings reports false until the next
                // invalidateAll.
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
        // Nothing is stored. Every id and value reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered with the parent, so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so resetting the flags is all a rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
