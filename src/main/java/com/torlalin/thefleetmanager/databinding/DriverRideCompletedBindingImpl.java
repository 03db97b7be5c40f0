/*
 * Maps the views of the driver_ride_completed layout into a bindings array and passes them, cast
 * to their widget types, to DriverRideCompletedBinding's constructor. The static table assigns
 * each view id a slot, mapBindings fills the slots from the root view, and the private constructor
 * turns slots into fields. No variables are stored, so the only state is a dirty flag:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it, each under a
 * lock on the instance.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torlalin.thefleetmanager.R;

public class DriverRideCompletedBindingImpl extends DriverRideCompletedBinding {

    /**
     * Null, so no included layouts are resolved during mapping.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 1 to 39 in the order listed. Slot 0 is left for the root ScrollView, which
        // has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.close_driver_ride_completed, 2);
        sViewsWithIds.put(R.id.ride_completed_title, 3);
        sViewsWithIds.put(R.id.amount_title, 4);
        sViewsWithIds.put(R.id.bill_amount, 5);
        sViewsWithIds.put(R.id.received_through, 6);
        sViewsWithIds.put(R.id.payment_mode, 7);
        sViewsWithIds.put(R.id.line1, 8);
        sViewsWithIds.put(R.id.space, 9);
        sViewsWithIds.put(R.id.booked_on_date, 10);
        sViewsWithIds.put(R.id.booked_on_title, 11);
        sViewsWithIds.put(R.id.ride_started_date, 12);
        sViewsWithIds.put(R.id.ride_started_title, 13);
        sViewsWithIds.put(R.id.time, 14);
        sViewsWithIds.put(R.id.time_in_mins_hours, 15);
        sViewsWithIds.put(R.id.distance, 16);
        sViewsWithIds.put(R.id.distance_in_km, 17);
        sViewsWithIds.put(R.id.line2, 18);
        sViewsWithIds.put(R.id.source_address, 19);
        sViewsWithIds.put(R.id.journey_start_date, 20);
        sViewsWithIds.put(R.id.destination_address, 21);
        sViewsWithIds.put(R.id.journey_end_date, 22);
        sViewsWithIds.put(R.id.confirm_payment, 23);
        sViewsWithIds.put(R.id.user_review_details, 24);
        sViewsWithIds.put(R.id.user_photo, 25);
        sViewsWithIds.put(R.id.user_name, 26);
        sViewsWithIds.put(R.id.drating_star, 27);
        sViewsWithIds.put(R.id.review_text, 28);
        sViewsWithIds.put(R.id.fare_details_title, 29);
        sViewsWithIds.put(R.id.base_fare_title, 30);
        sViewsWithIds.put(R.id.base_fare_val, 31);
        sViewsWithIds.put(R.id.ride_amount_title, 32);
        sViewsWithIds.put(R.id.ride_amount_val, 33);
        sViewsWithIds.put(R.id.sub_total_title, 34);
        sViewsWithIds.put(R.id.sub_total_val, 35);
        sViewsWithIds.put(R.id.extra_charges_title, 36);
        sViewsWithIds.put(R.id.extra_charges_val, 37);
        sViewsWithIds.put(R.id.total_title, 38);
        sViewsWithIds.put(R.id.total_val, 39);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public DriverRideCompletedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the array length: 39 id slots plus slot 0 for the root. Adding a view needs a new
        // table entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private DriverRideCompletedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 matches the absence of observable fields. The arguments follow the superclass
        // parameter order, not the slot order. For example, amountTitle, the first parameter, gets
        // bindings[4], filled from R.id.amount_title, and baseFareTitle gets bindings[30], filled
        // from R.id.base_fare_title.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RatingBar) bindings[27]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[26]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[25]
            , (android.widget.RelativeLayout) bindings[24]
            );
        // Slot 0 is the root, cast to ScrollView. Its tag is cleared, then setRootTag associates
        // this binding with the root view.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, once every field is set, so that the first rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-ones starting value to the single bit in use. The rebind request
                // is made outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, because the local field count is 0, so a change never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the only work. No text or image is written to any view here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
