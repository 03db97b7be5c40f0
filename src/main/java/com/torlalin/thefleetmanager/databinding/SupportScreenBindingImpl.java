/*
 * Finds the views of an inflated support_screen tree and fills the fields of SupportScreenBinding
 * with them. mapBindings first walks the tree into a seven-slot array, placing each view at the
 * slot that sViewsWithIds gives its id. The private constructor then casts each slot to its field
 * type, tags the root and marks the binding dirty. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the instance lock, and there is nothing else to bind.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

/**
 * No variables and no expressions: a rebind only clears the dirty flag.
 */
public class SupportScreenBindingImpl extends SupportScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the array slot mapBindings fills; the constructor's bindings indexes
     * depend on these numbers.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 6 in layout order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_from_support, 1);
        sViewsWithIds.put(R.id.immidiate_solution_title, 2);
        sViewsWithIds.put(R.id.msg_icon, 3);
        sViewsWithIds.put(R.id.msg_us_title, 4);
        sViewsWithIds.put(R.id.email_icon, 5);
        sViewsWithIds.put(R.id.email_us_title, 6);
    }

    public SupportScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root in slot 0 plus the six ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SupportScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow field order, not slot order: emailIcon, the second, takes
        // bindings[5] because R.id.email_icon maps to slot 5, and parent takes the root from slot
        // 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tag that mapBindings used to recognise the root, once it has been read.
        this.parent.setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding(root) returns this
        // instance.
        setRootTag(root);
        // Comes after the fields are set; it marks the binding dirty and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set; this narrows it to the only bit the layout
                // uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Keeps nothing; returns true for any id or value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view text or state is written; clearing the flags ends the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
