/*
 * Builds the concrete binding for ride_accepted. It finds the layout's views once, through a table
 * from view id to array slot, and passes them to RideAcceptedBinding. The layout declares no
 * variables or observed fields, so the dirty flag is the only state. invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under a lock on this binding.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

public class RideAcceptedBindingImpl extends RideAcceptedBinding  {

    /**
     * No included layouts are declared, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left out of the table;
        // the constructor reads it as the DrawerLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id bgLayout lands in bindings[1], which the private
        // constructor casts to CoordinatorLayout and passes as bgLayout.
        sViewsWithIds.put(R.id.bgLayout, 1);
        sViewsWithIds.put(R.id.parent, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.map_layout, 4);
        sViewsWithIds.put(R.id.src_dest_selection_layout, 5);
        sViewsWithIds.put(R.id.drawer_hamburger, 6);
        sViewsWithIds.put(R.id.bottom_sheet1, 7);
        sViewsWithIds.put(R.id.arriving_in_title, 8);
        sViewsWithIds.put(R.id.arriving_in_val, 9);
        sViewsWithIds.put(R.id.driver_call, 10);
        sViewsWithIds.put(R.id.driver_share, 11);
        sViewsWithIds.put(R.id.driver_name, 12);
        sViewsWithIds.put(R.id.driver_rating, 13);
        sViewsWithIds.put(R.id.driver_car_number, 14);
        sViewsWithIds.put(R.id.driver_car_name, 15);
        sViewsWithIds.put(R.id.driver_profile_pic, 16);
        sViewsWithIds.put(R.id.navigation_view, 17);
        sViewsWithIds.put(R.id.lst_menu_items, 18);
    }

    public RideAcceptedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 19 covers slots 0 through 18, the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private RideAcceptedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (ImageView) bindings[6]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (ImageView) bindings[10]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[16]
            , (TextView) bindings[13]
            , (ImageView) bindings[11]
            , (android.widget.ListView) bindings[18]
            , (android.widget.FrameLayout) bindings[4]
            , (com.google.android.material.navigation.NavigationView) bindings[17]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Clears the tag on the DrawerLayout root view before setRootTag stores this binding on
        // root, so DataBindingUtil can look the binding up from the view.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout has no variables whose changes would need
                // their own flags.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so the value is not stored and true is returned for any id.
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
            // Nothing is bound to the views, so executing only marks them clean, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
