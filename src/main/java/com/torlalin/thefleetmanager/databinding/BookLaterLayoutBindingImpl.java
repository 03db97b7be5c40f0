/*
 * Concrete binding for book_later_layout. mapBindings fills a 13-slot array from the inflated
 * tree, the private constructor casts the slots into the base-class view fields, and the root
 * LinearLayout is also kept in a private field. One dirty-flag word records whether a rebind is
 * pending. With no variables or observed fields, executeBindings only clears that word.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

public class BookLaterLayoutBindingImpl extends BookLaterLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets its array slot, starting at 1 because slot 0 holds the root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.set_date_time_title, 1);
        sViewsWithIds.put(R.id.date_icon, 2);
        sViewsWithIds.put(R.id.date, 3);
        sViewsWithIds.put(R.id.clock_icon, 4);
        sViewsWithIds.put(R.id.hour_scrollview_parent, 5);
        sViewsWithIds.put(R.id.minute_scrollview_parent, 6);
        sViewsWithIds.put(R.id.second_scrollview_parent, 7);
        sViewsWithIds.put(R.id.am_pm_title, 8);
        sViewsWithIds.put(R.id.request_a_taxi_layout, 9);
        sViewsWithIds.put(R.id.txt_request_a_taxi, 10);
        sViewsWithIds.put(R.id.img_request_a_taxi, 11);
        sViewsWithIds.put(R.id.close_popup, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BookLaterLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the 12 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BookLaterLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow sViewsWithIds. For example, am_pm_title was put at 8, so bindings[8]
        // becomes amPmTitle, and close_popup at 12 becomes closePopup.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        // The root sits at slot 0 and is not among the base-class fields, so it is stored here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings read from the root. setRootTag then records this binding on
        // the root view for later bind lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already run after super, so this sets the flags to 0x1 and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this keeps the writes to mDirtyFlags from overlapping with executeBindings
        // clearing it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings sets the flags back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any variableId is reported as set, and nothing is stored.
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
            // With nothing to bind, resetting the flags completes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
