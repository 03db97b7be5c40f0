/*
 * Maps the views of the ride-accepted screen to typed references, hands them to the superclass
 * constructor, and then tracks whether a rebind is pending. The constructor runs mapBindings over
 * the root view, casts each array slot to its widget type and ends by calling invalidateAll.
 * executeBindings only clears the dirty flag, because setVariable stores nothing and no view is
 * written. Every read and write of mDirtyFlags locks on the instance.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torlalin.thefleetmanager.R;

public class DriverRideAcceptedBindingImpl extends DriverRideAcceptedBinding {

    /**
     * Stays null, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, using slots 1 to 23. Slot 0 is not
        // listed here: it holds the root ScrollView, which the constructor reads directly.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.driver_ride_accepted_back_imageview, 2);
        sViewsWithIds.put(R.id.journey_date, 3);
        sViewsWithIds.put(R.id.driver_ride_accepted_label_journey_date, 4);
        sViewsWithIds.put(R.id.driver_ride_accepted_pickup_circle, 5);
        sViewsWithIds.put(R.id.driver_ride_accepted_pickup_dropoff_view, 6);
        sViewsWithIds.put(R.id.driver_ride_accepted_dropoff_circle, 7);
        sViewsWithIds.put(R.id.driver_ride_accepted_label_pickup_address, 8);
        sViewsWithIds.put(R.id.driver_ride_accepted_src_address, 9);
        sViewsWithIds.put(R.id.driver_ride_accepted_label_dropoff_address, 10);
        sViewsWithIds.put(R.id.driver_ride_accepted_dest_address, 11);
        sViewsWithIds.put(R.id.driver_ride_accepted_label_time_to_reach, 12);
        sViewsWithIds.put(R.id.taken_time, 13);
        sViewsWithIds.put(R.id.driver_profile2, 14);
        sViewsWithIds.put(R.id.user_name, 15);
        sViewsWithIds.put(R.id.user_phoneno, 16);
        sViewsWithIds.put(R.id.call_icon, 17);
        sViewsWithIds.put(R.id.map, 18);
        sViewsWithIds.put(R.id.driver_ride_started_layout_label_booked_on, 19);
        sViewsWithIds.put(R.id.bokked_on_date, 20);
        sViewsWithIds.put(R.id.btn_start_ride, 21);
        sViewsWithIds.put(R.id.btn_cancle_ride, 22);
        sViewsWithIds.put(R.id.btn_to_source, 23);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public DriverRideAcceptedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array length: the root's slot 0 plus the 23 ids above. A new id put at slot 24
        // would need the length raised to 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private DriverRideAcceptedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The casts are positional and must follow
        // the superclass constructor's parameter order. For example, the first argument is
        // bindings[20], which the table fills from R.id.bokked_on_date.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[20]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[23]
            , (android.widget.ImageView) bindings[17]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.gms.maps.MapView) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // The root ScrollView comes from slot 0. Its tag is cleared before setRootTag ties this
        // binding to the root view.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so that every field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit this binding uses. requestRebind is called after the lock is
                // released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with. The flag only returns to zero in executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every id, whatever the variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag under the lock. No view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
