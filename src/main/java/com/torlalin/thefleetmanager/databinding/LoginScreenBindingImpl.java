/*
 * Builds the login screen binding. mapBindings fills an eighteen-slot array: slot 0 is the root
 * ScrollView, and slots 1 to 17 are the views listed by id. The constructor casts those slots into
 * the parent's fields, keeps the root in mboundView0, then marks the binding dirty. The dirty-flag
 * word is guarded by the instance lock. invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero. No variables or observable fields are bound.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

public class LoginScreenBindingImpl extends LoginScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its array slot. Slot 0 is not listed, because it holds the
        // root ScrollView.
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.app_logo, 2);
        sViewsWithIds.put(R.id.tv_app_title, 3);
        sViewsWithIds.put(R.id.tv_sign_in_title, 4);
        sViewsWithIds.put(R.id.facebook_login_button, 5);
        sViewsWithIds.put(R.id.google_sign_in_button, 6);
        sViewsWithIds.put(R.id.tv_or, 7);
        sViewsWithIds.put(R.id.et_email_id, 8);
        sViewsWithIds.put(R.id.et_password, 9);
        sViewsWithIds.put(R.id.tv_forgot_password, 10);
        sViewsWithIds.put(R.id.login_layout, 11);
        sViewsWithIds.put(R.id.txt_login, 12);
        sViewsWithIds.put(R.id.img_login, 13);
        sViewsWithIds.put(R.id.tv_dont_have_acc_layout, 14);
        sViewsWithIds.put(R.id.tv_dont_have_acc, 15);
        sViewsWithIds.put(R.id.tv_sign_up, 16);
        sViewsWithIds.put(R.id.driver_login, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public LoginScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots hold the root plus seventeen views with ids. The size must stay above the
        // highest slot, 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LoginScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.parent maps to slot 1 and is cast to ConstraintLayout as the ninth
        // argument. If a view's type in the layout no longer matches its cast here, construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (com.facebook.login.widget.LoginButton) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag, which held the binding tag used while mapping. setRootTag then
        // stores this binding on root, so a later bind call on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with a single bit. That is enough to mark a
                // pending rebind, because executeBindings has nothing to update selectively.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read is done under the lock, so a concurrent executeBindings cannot be seen
            // half-way. After construction this returns true until the first executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every variable id and stores nothing, because this class holds no
        // variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 ends the pending state, and hasPendingBindings returns false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
