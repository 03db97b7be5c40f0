/*
 * Locates the views of an inflated user_reviews tree and fills the fields of UserReviewsBinding
 * with them. mapBindings walks the tree into a nine-slot array by the ids in sViewsWithIds. The
 * private constructor casts each slot to its type, including CircleImageView and RecyclerView,
 * tags the root and marks the binding dirty. mDirtyFlags, under the instance lock, is the only
 * state kept after construction.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlalin.thefleetmanager.R;

/**
 * Binds user_reviews, which declares no variables: it only locates the views.
 */
public class UserReviewsBindingImpl extends UserReviewsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is left for the root; the eight ids fill slots 1 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bs_driver_photo, 1);
        sViewsWithIds.put(R.id.bs_driver_name, 2);
        sViewsWithIds.put(R.id.bs_driver_rating, 3);
        sViewsWithIds.put(R.id.bs_your_review_title, 4);
        sViewsWithIds.put(R.id.bs_rating_star, 5);
        sViewsWithIds.put(R.id.bs_riview_date, 6);
        sViewsWithIds.put(R.id.bs_user_riview, 7);
        sViewsWithIds.put(R.id.bs_user_review_list, 8);
    }

    public UserReviewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private UserReviewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in field order: bsDriverName, the first, takes bindings[2] because
        // R.id.bs_driver_name maps to slot 2, and bsUserReviewList takes slot 8.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RatingBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tag that mapBindings used to recognise the root.
        this.parent.setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Runs after all fields are set; marks the binding dirty and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single bit this layout uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Keeps nothing and returns true for any id or value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Writes nothing to the views; clearing the flags ends the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
