/*
 * Builds the ride_requests binding from an inflated tree. The constructor has mapBindings walk the
 * tree once, collecting each view listed in sViewsWithIds into an array, and then casts the
 * entries into the parent's fields. The layout binds no data, so mDirtyFlags only records that a
 * rebind was asked for: invalidateAll sets it to 1, executeBindings clears it and
 * hasPendingBindings reads it, each under the instance lock.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

public class RideRequestsBindingImpl extends RideRequestsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to a slot in the bindings array. Slot 0 holds the root, so slots 1 to 8
     * need the 9 entries passed to mapBindings, and every new id needs a new unique slot and a
     * larger count. Example: R.id.drawer_hamburger is slot 4, so bindings[4] becomes
     * drawerHamburger.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.toolbar1, 2);
        sViewsWithIds.put(R.id.src_dest_selection_layout, 3);
        sViewsWithIds.put(R.id.drawer_hamburger, 4);
        sViewsWithIds.put(R.id.ride_requests_title, 5);
        sViewsWithIds.put(R.id.ride_requests, 6);
        sViewsWithIds.put(R.id.navigation_view, 7);
        sViewsWithIds.put(R.id.lst_menu_items, 8);
    }

    public RideRequestsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RideRequestsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ListView) bindings[8]
            , (com.google.android.material.navigation.NavigationView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // Java runs the field initializer right after super returns, so it has already set
        // mDirtyFlags by this point. This call leaves the flags at 1 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variables exist for this layout, so the value is dropped and true is returned for
        // every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to apply, a rebind only clears the flags, which keeps
        // hasPendingBindings false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
