/*
 * Builds the ride_started binding from an inflated tree. The public constructor lets mapBindings
 * walk the tree once, placing the root at slot 0 and each view listed in sViewsWithIds at its
 * slot. The private constructor then casts those slots into the parent's fields. The layout binds
 * no data, so mDirtyFlags only records a requested rebind: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reads it, each inside synchronized(this).
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

public class RideStartedBindingImpl extends RideStartedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 1 to 35. With the root in slot 0, the array needs 36 entries,
     * the count passed to mapBindings, and each slot must be unique and below that count. Example:
     * R.id.bottom_sheet_driver is slot 23, and bindings[23] is the second argument below, so it
     * becomes bottomSheetDriver.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bgLayout, 1);
        sViewsWithIds.put(R.id.parent, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.map_layout, 4);
        sViewsWithIds.put(R.id.burger_layout, 5);
        sViewsWithIds.put(R.id.drawer_hamburger, 6);
        sViewsWithIds.put(R.id.src_address, 7);
        sViewsWithIds.put(R.id.src_selection, 8);
        sViewsWithIds.put(R.id.src_title, 9);
        sViewsWithIds.put(R.id.dest_address, 10);
        sViewsWithIds.put(R.id.dest_selection, 11);
        sViewsWithIds.put(R.id.dest_title, 12);
        sViewsWithIds.put(R.id.bottom_sheet_user, 13);
        sViewsWithIds.put(R.id.src_dest_selection_layout_user, 14);
        sViewsWithIds.put(R.id.time_elapsed_title_user, 15);
        sViewsWithIds.put(R.id.time_elapsed_user, 16);
        sViewsWithIds.put(R.id.distance_elapsed_title_user, 17);
        sViewsWithIds.put(R.id.distance_elapsed_user, 18);
        sViewsWithIds.put(R.id.line, 19);
        sViewsWithIds.put(R.id.change_destination_layout_user, 20);
        sViewsWithIds.put(R.id.change_destination_user, 21);
        sViewsWithIds.put(R.id.img_update_user, 22);
        sViewsWithIds.put(R.id.bottom_sheet_driver, 23);
        sViewsWithIds.put(R.id.driver_dest_reached_layout_driver, 24);
        sViewsWithIds.put(R.id.time_elapsed_driver, 25);
        sViewsWithIds.put(R.id.distance_elapsed_driver, 26);
        sViewsWithIds.put(R.id.line2, 27);
        sViewsWithIds.put(R.id.destination_reached_layout_driver, 28);
        sViewsWithIds.put(R.id.time_driver, 29);
        sViewsWithIds.put(R.id.date_driver, 30);
        sViewsWithIds.put(R.id.user_profile_driver, 31);
        sViewsWithIds.put(R.id.user_name_driver, 32);
        sViewsWithIds.put(R.id.btn_reached_destination_driver, 33);
        sViewsWithIds.put(R.id.navigation_view, 34);
        sViewsWithIds.put(R.id.lst_menu_items, 35);
    }

    public RideStartedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private RideStartedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter list, so the slots appear out of
        // order. bindings[1] comes first as bgLayout, while the root in bindings[0] is the
        // seventeenth argument, drawerLayout. Each cast throws ClassCastException if the layout
        // declares a different view type for that id.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (android.widget.Button) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[22]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[27]
            , (android.widget.ListView) bindings[35]
            , (android.widget.FrameLayout) bindings[4]
            , (com.google.android.material.navigation.NavigationView) bindings[34]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[32]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[31]
            );
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // Java applies the field initializer right after super returns, so it runs before this
        // call. The call leaves mDirtyFlags at 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending work. Only the low bit is used, because nothing
                // else is tracked.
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
        // The layout declares no variables, so the value is ignored and the method reports true
        // for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to apply, a rebind only clears the flags, so hasPendingBindings
        // turns false until invalidateAll is called again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
