/*
 * Builds the typed view holder for the driver's ride-started screen. The public constructor runs
 * mapBindings over the inflated tree to collect nineteen views into an array, and the private
 * constructor casts each slot and hands it to the parent class. The layout binds no variables or
 * observed fields, so the rest of the class only tracks one dirty flag. That flag starts with
 * every bit set, is reset to 1 by invalidateAll at the end of construction, and is cleared by
 * executeBindings when the base class runs the scheduled rebind.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

/**
 * Concrete binding for driver_ride_started_layout. The root LinearLayoutCompat is drawerLayout,
 * in slot 0.
 */
public class DriverRideStartedLayoutBindingImpl extends DriverRideStartedLayoutBinding {

    /**
     * Null because the layout pulls in no included layouts that need bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // 18 ids fill slots 1 to 18; for example, R.id.src_address goes to slot 8, and bindings[8]
        // is then passed on as a TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.driver_ride_started_layout_back_imageview, 2);
        sViewsWithIds.put(R.id.driver_ride_started_layout_relative_layout_pickup_dropff, 3);
        sViewsWithIds.put(R.id.driver_ride_started_layout_pickup_circle, 4);
        sViewsWithIds.put(R.id.driver_ride_started_layout_pickup_dropoff_view, 5);
        sViewsWithIds.put(R.id.driver_ride_started_layout_dropoff_circle, 6);
        sViewsWithIds.put(R.id.driver_ride_started_layout_label_pickup_address, 7);
        sViewsWithIds.put(R.id.src_address, 8);
        sViewsWithIds.put(R.id.driver_ride_started_layout_label_dropoff_address, 9);
        sViewsWithIds.put(R.id.dest_address, 10);
        sViewsWithIds.put(R.id.driver_ride_started_layout_label_booked_on, 11);
        sViewsWithIds.put(R.id.driver_ride_started_layout_txt_booked_on, 12);
        sViewsWithIds.put(R.id.driver_ride_started_layout_label_time_to_reach, 13);
        sViewsWithIds.put(R.id.driver_ride_started_layout_txt_time_to_reach, 14);
        sViewsWithIds.put(R.id.time_elapsed_driver, 15);
        sViewsWithIds.put(R.id.distance_elapsed_driver, 16);
        sViewsWithIds.put(R.id.map, 17);
        sViewsWithIds.put(R.id.driver_ride_started_layout_fab, 18);
    }

    /**
     * The 19 slots are the root plus the 18 ids; a view whose id is not in the map is not
     * collected.
     */
    public DriverRideStartedLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DriverRideStartedLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the actual view type at that slot in the layout, or construction
        // fails with a ClassCastException. The 0 tells the base class there are no observable
        // fields to track.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.gms.maps.MapView) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            );
        // drawerLayout holds bindings[0], the root. Its plain tag is cleared after mapping, and
        // setRootTag then attaches this binding to the root view.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a rebind is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against concurrent access from hasPendingBindings and
        // executeBindings; requestRebind is called outside it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings first runs, because the flag starts
        // non-zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so the value is ignored and true is returned for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is observed, so no field change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions, resetting the flag to 0 is all a rebind does; hasPendingBindings then
     * returns false.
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
