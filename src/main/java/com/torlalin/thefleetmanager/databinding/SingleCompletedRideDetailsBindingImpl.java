/*
 * Binds the ride details layout by walking the inflated tree once into a 48-slot array. It hands
 * 47 typed views to SingleCompletedRideDetailsBinding and keeps slot 0, the ScrollView root, for
 * itself. No variables or observable fields feed these views, so the dirty flag only records
 * whether a rebind is pending. Construction sets it, requestRebind schedules executeBindings, and
 * that call clears it.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlalin.thefleetmanager.R;

public class SingleCompletedRideDetailsBindingImpl extends SingleCompletedRideDetailsBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    static {
        sIncludes = null;
        // Each id gets a fixed slot from 1 to 47; the root takes slot 0 and has no entry. Changing
        // a number here means changing the matching bindings[] cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back_from_single_completed_ride_detail, 3);
        sViewsWithIds.put(R.id.ride_details_title, 4);
        sViewsWithIds.put(R.id.date, 5);
        sViewsWithIds.put(R.id.total_charge, 6);
        sViewsWithIds.put(R.id.ride_status, 7);
        sViewsWithIds.put(R.id.user_pic, 8);
        sViewsWithIds.put(R.id.user_name, 9);
        sViewsWithIds.put(R.id.line1, 10);
        sViewsWithIds.put(R.id.details_layout, 11);
        sViewsWithIds.put(R.id.taken_time, 12);
        sViewsWithIds.put(R.id.taken_time_in_mins, 13);
        sViewsWithIds.put(R.id.distance, 14);
        sViewsWithIds.put(R.id.distance_in_kms, 15);
        sViewsWithIds.put(R.id.address_layout, 16);
        sViewsWithIds.put(R.id.src_address, 17);
        sViewsWithIds.put(R.id.journey_start_date, 18);
        sViewsWithIds.put(R.id.line, 19);
        sViewsWithIds.put(R.id.dest_address, 20);
        sViewsWithIds.put(R.id.journey_end_date, 21);
        sViewsWithIds.put(R.id.on_title, 22);
        sViewsWithIds.put(R.id.dest_date_time, 23);
        sViewsWithIds.put(R.id.customer_review_layout, 24);
        sViewsWithIds.put(R.id.customer_review_title, 25);
        // For example, rating_star goes to slot 26, which the constructor casts to RatingBar and
        // passes on as ratingStar.
        sViewsWithIds.put(R.id.rating_star, 26);
        sViewsWithIds.put(R.id.review, 27);
        sViewsWithIds.put(R.id.review_date, 28);
        sViewsWithIds.put(R.id.fare_details_title, 29);
        sViewsWithIds.put(R.id.green_line, 30);
        sViewsWithIds.put(R.id.base_fare_layout, 31);
        sViewsWithIds.put(R.id.base_fare_title, 32);
        sViewsWithIds.put(R.id.base_fare_val, 33);
        sViewsWithIds.put(R.id.ride_amount_layout, 34);
        sViewsWithIds.put(R.id.ride_amount_title, 35);
        sViewsWithIds.put(R.id.ride_amount_val, 36);
        sViewsWithIds.put(R.id.sub_total_layout, 37);
        sViewsWithIds.put(R.id.sub_total_title, 38);
        sViewsWithIds.put(R.id.sub_total_val, 39);
        sViewsWithIds.put(R.id.extra_charge_layout, 40);
        sViewsWithIds.put(R.id.extra_charges_title, 41);
        sViewsWithIds.put(R.id.extra_charges_val, 42);
        sViewsWithIds.put(R.id.total_layout, 43);
        sViewsWithIds.put(R.id.total_title, 44);
        sViewsWithIds.put(R.id.total_val, 45);
        sViewsWithIds.put(R.id.mode_title, 46);
        sViewsWithIds.put(R.id.mode, 47);
    }

    public SingleCompletedRideDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 48 is the root plus the 47 ids above, leaving room for the highest slot, 47.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private SingleCompletedRideDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's alphabetical order, so slots jump around:
        // addressLayout comes first from slot 16, then backFromSingleCompletedRideDetail from slot
        // 3. The 0 before them means no observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[30]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.RatingBar) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            );
        // The root is a ScrollView, distinct from the ConstraintLayout field parent in slot 1.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 1, leaving one pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so the flag stays
        // set until then.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, including the starting all-ones value.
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
        // No observable fields are registered, so there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag is all a rebind does.
            // hasPendingBindings then returns false until invalidateAll sets the flag again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
