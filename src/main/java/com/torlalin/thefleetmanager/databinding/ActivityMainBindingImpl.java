/*
 * Binds the main booking screen's layout to typed view references with no data expressions.
 * mapBindings collects the views from the inflated tree, and the private constructor passes them
 * to ActivityMainBinding in that class's field order, tags the root and marks the binding dirty.
 * The only mutable state is one dirty flag guarded by the instance lock: invalidateAll sets it and
 * asks for a rebind, hasPendingBindings reads it, and executeBindings clears it without touching
 * any view.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * Null tells mapBindings there are no included layouts to bind, so every slot holds a plain
     * view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array built by mapBindings, in layout order. Slot 0
        // is the root DrawerLayout and has no entry. The 39 ids here fill slots 1 to 39.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bgLayout, 1);
        sViewsWithIds.put(R.id.frame_parent, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.map_layout, 4);
        sViewsWithIds.put(R.id.src_dest_selection_layout, 5);
        sViewsWithIds.put(R.id.drawer_hamburger, 6);
        sViewsWithIds.put(R.id.src_address_layout, 7);
        sViewsWithIds.put(R.id.src_title, 8);
        sViewsWithIds.put(R.id.src_address, 9);
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(R.id.dest_address_layout, 11);
        sViewsWithIds.put(R.id.dest_title, 12);
        sViewsWithIds.put(R.id.dest_address, 13);
        sViewsWithIds.put(R.id.content, 14);
        sViewsWithIds.put(R.id.src_selection, 15);
        sViewsWithIds.put(R.id.content2, 16);
        sViewsWithIds.put(R.id.dest_selection, 17);
        sViewsWithIds.put(R.id.bottom_sheet1, 18);
        sViewsWithIds.put(R.id.detail_layout, 19);
        sViewsWithIds.put(R.id.titles_time_distance, 20);
        sViewsWithIds.put(R.id.distance_title, 21);
        sViewsWithIds.put(R.id.travel_time_title, 22);
        sViewsWithIds.put(R.id.price_title, 23);
        sViewsWithIds.put(R.id.vals_time_distance, 24);
        sViewsWithIds.put(R.id.distance_val, 25);
        sViewsWithIds.put(R.id.travel_time_val, 26);
        sViewsWithIds.put(R.id.price_val, 27);
        sViewsWithIds.put(R.id.tv_vtype, 28);
        sViewsWithIds.put(R.id.vehtype_val, 29);
        sViewsWithIds.put(R.id.tv_no_passengers, 30);
        sViewsWithIds.put(R.id.no_passengers_val, 31);
        sViewsWithIds.put(R.id.bar2, 32);
        sViewsWithIds.put(R.id.btn_book_now, 33);
        sViewsWithIds.put(R.id.btn_book_later, 34);
        sViewsWithIds.put(R.id.vehitype_bottomsheet, 35);
        sViewsWithIds.put(R.id.vehicle_typebg, 36);
        sViewsWithIds.put(R.id.lst_vehicle_types, 37);
        sViewsWithIds.put(R.id.navigation_view, 38);
        sViewsWithIds.put(R.id.lst_menu_items, 39);
    }

    /**
     * mapBindings walks root once and puts root in slot 0 and each view found in sViewsWithIds at
     * its slot, leaving any slot whose id is not found null.
     */
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the 39 id slots plus the root's slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to its view class, so a slot holding another class throws
     * ClassCastException here; the id table and these casts must change together.
     */
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the field order of ActivityMainBinding, not in slot order.
        super(bindingComponent, root, 0
            , (com.torlalin.thefleetmanager.utils.MarkerSeekBar) bindings[32]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (android.widget.Button) bindings[34]
            , (android.widget.Button) bindings[33]
            , (com.skyfishjy.library.RippleBackground) bindings[14]
            , (com.skyfishjy.library.RippleBackground) bindings[16]
            , (TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[17]
            , (TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (TextView) bindings[21]
            , (TextView) bindings[25]
            , (android.widget.ImageView) bindings[6]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (View) bindings[10]
            , (android.widget.ListView) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (android.widget.FrameLayout) bindings[4]
            , (com.google.android.material.navigation.NavigationView) bindings[38]
            , (TextView) bindings[31]
            , (TextView) bindings[23]
            , (TextView) bindings[27]
            , (TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[15]
            , (TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (TextView) bindings[22]
            , (TextView) bindings[26]
            , (TextView) bindings[30]
            , (TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[36]
            , (androidx.core.widget.NestedScrollView) bindings[35]
            , (TextView) bindings[29]
            );
        // drawerLayout is slot 0, the root; its tag is cleared so the next line can store this
        // binding there.
        this.drawerLayout.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this object.
        setRootTag(root);
        // Instance field initializers have already run by this point, so this replaces the
        // all-ones initial flag with 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards the read in hasPendingBindings and the reset in executeBindings, so
        // the flag is seen consistently across threads.
        synchronized(this) {
                // Bit 0 is the only flag used; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it, so several invalidations before the
        // next frame lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variableId is accepted and nothing is stored, so the call returns true and never
        // marks the binding dirty.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so a field change never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so a rebind only clears the flag, and views keep
     * whatever state other code sets on them.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
