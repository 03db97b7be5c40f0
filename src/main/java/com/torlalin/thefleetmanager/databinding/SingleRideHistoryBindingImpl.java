/*
 * Supplies the concrete views for SingleRideHistoryBinding. It walks the inflated tree once and
 * maps each view id to a fixed slot of an Object array. The static table sViewsWithIds assigns
 * slots 1 to 44, slot 0 holds the root ScrollView, and the constructor casts each slot into the
 * matching superclass parameter. The layout declares no variables and no observed fields, so the
 * rebind machinery reduces to one dirty flag. invalidateAll sets it and schedules a rebind, and
 * executeBindings clears it without writing to any view.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

public class SingleRideHistoryBindingImpl extends SingleRideHistoryBinding {

    /**
     * This is null because the layout includes no other layouts, so mapBindings has no nested
     * bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array; a view not listed here gets no
     * slot and no field. A new id needs an unused slot, and that slot must be smaller than the
     * array length passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parent_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back_from_single_ride_detail, 3);
        sViewsWithIds.put(R.id.ride_details_title, 4);
        sViewsWithIds.put(R.id.date, 5);
        sViewsWithIds.put(R.id.total_charge, 6);
        sViewsWithIds.put(R.id.ride_status, 7);
        sViewsWithIds.put(R.id.driver_photo, 8);
        sViewsWithIds.put(R.id.driver_name, 9);
        sViewsWithIds.put(R.id.driver_rating_layout, 10);
        sViewsWithIds.put(R.id.driver_rating, 11);
        sViewsWithIds.put(R.id.inner_layout, 12);
        sViewsWithIds.put(R.id.src_address, 13);
        sViewsWithIds.put(R.id.journey_start_date, 14);
        sViewsWithIds.put(R.id.line, 15);
        sViewsWithIds.put(R.id.dest_address, 16);
        sViewsWithIds.put(R.id.journey_end_date, 17);
        sViewsWithIds.put(R.id.details_layout, 18);
        sViewsWithIds.put(R.id.taken_time, 19);
        sViewsWithIds.put(R.id.taken_time_in_mins, 20);
        sViewsWithIds.put(R.id.distance, 21);
        sViewsWithIds.put(R.id.distance_in_kms, 22);
        sViewsWithIds.put(R.id.shared_driver_details, 23);
        sViewsWithIds.put(R.id.user_photo, 24);
        sViewsWithIds.put(R.id.user_name, 25);
        sViewsWithIds.put(R.id.rating_star, 26);
        sViewsWithIds.put(R.id.user_review, 27);
        sViewsWithIds.put(R.id.share_your_review, 28);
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
        sViewsWithIds.put(R.id.total_title, 43);
        sViewsWithIds.put(R.id.total_val, 44);
    }
    /**
     * This is the root ScrollView from slot 0. The superclass has no field for it, so it is held
     * here only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public SingleRideHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 is the array length: slot 0 for the root plus slots 1 through 44 from sViewsWithIds.
        // Adding slot 45 without raising this number would index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view's real class in the layout, or construction throws
     * ClassCastException. Slot numbers must also agree with sViewsWithIds. For example,
     * back_from_single_ride_detail is put at 3, so bindings[3] is the first view argument.
     */
    private SingleRideHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[30]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.RatingBar) bindings[26]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[28]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[25]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[24]
            , (android.widget.TextView) bindings[27]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's tag is cleared once mapping has used it. setRootTag then records this binding
        // on root, so the binding can be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass. This replaces the
        // all-ones initial value of mDirtyFlags, which the field initializer stores right after
        // the super call returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses, since there are no variables or
                // fields to track separately. Any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later instead of running it inline, which is
        // why the flag stays set until then.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same monitor that invalidateAll and executeBindings use. It
        // returns true from invalidation until executeBindings has run.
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
        // With a local field count of 0 nothing is observed, so no change notification can mark
        // this binding dirty.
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
