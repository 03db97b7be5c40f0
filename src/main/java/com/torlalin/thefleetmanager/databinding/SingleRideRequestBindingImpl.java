/*
 * Builds SingleRideRequestBinding from an inflated single_ride_request tree. Fifteen view ids map
 * to slots 1 to 15 of a bindings array of length 16, with the root at slot 0. Here the root is
 * itself a public superclass field, frameParent, so no private root reference is kept. There are
 * no variables or observed fields, so rebinding only sets and clears a one-bit dirty flag and
 * never touches the views.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

public class SingleRideRequestBindingImpl extends SingleRideRequestBinding {

    /**
     * This is null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its array slot; unlisted views get no field. A new slot must stay below
     * the length passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drawer_layout, 1);
        sViewsWithIds.put(R.id.bgLayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.map_layout, 4);
        sViewsWithIds.put(R.id.drawer_hamburger, 5);
        sViewsWithIds.put(R.id.bottom_sheet1, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.journey_date_title, 8);
        sViewsWithIds.put(R.id.journey_date, 9);
        sViewsWithIds.put(R.id.booked_date, 10);
        sViewsWithIds.put(R.id.btn_accept_ride, 11);
        sViewsWithIds.put(R.id.btn_reject_ride, 12);
        sViewsWithIds.put(R.id.navigation_view, 13);
        sViewsWithIds.put(R.id.lst_menu_items, 14);
        sViewsWithIds.put(R.id.bar2, 15);
    }

    public SingleRideRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root slot plus the highest mapped slot, 15 for bar2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 becomes frameParent and slot 1 becomes drawerLayout. A cast that disagrees with the
     * layout's real view class throws ClassCastException here.
     */
    private SingleRideRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torlalin.thefleetmanager.utils.MarkerSeekBar) bindings[15]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.ListView) bindings[14]
            , (android.widget.FrameLayout) bindings[4]
            , (com.google.android.material.navigation.NavigationView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // The root's tag is cleared after mapping, then setRootTag records this binding on root.
        this.frameParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Single flag bit; any nonzero value means a rebind is pending until
                // executeBindings runs.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
