/*
 * Finds the 31 identified views of the ride_completed layout by id: bill and payment texts,
 * addresses and dates, time and distance, the fare lines, the driver photo and name, a rating bar,
 * a review text and a share button. It passes them to the parent constructor and keeps the
 * ScrollView root in a private field. No values are written to any view. The dirty flag only
 * records whether a rebind is pending: invalidateAll sets it and executeBindings clears it.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlalin.thefleetmanager.R;

/**
 * Binds ride_completed, which declares no variables: it only locates the views.
 */
public class RideCompletedBindingImpl extends RideCompletedBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    static {
        sIncludes = null;
        // Slots 1 to 31 follow the layout order of the ids, and slot 0 is the ScrollView root.
        // These slot numbers are the indexes the constructor reads, so renumbering an id here
        // requires changing its cast too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.close_ride_completed, 2);
        sViewsWithIds.put(R.id.ride_completed_title, 3);
        sViewsWithIds.put(R.id.your_bill_title, 4);
        sViewsWithIds.put(R.id.bill_amount, 5);
        sViewsWithIds.put(R.id.received_through, 6);
        sViewsWithIds.put(R.id.payment_mode, 7);
        sViewsWithIds.put(R.id.source_address, 8);
        sViewsWithIds.put(R.id.journey_start_date, 9);
        sViewsWithIds.put(R.id.destination_address, 10);
        sViewsWithIds.put(R.id.journey_end_date, 11);
        sViewsWithIds.put(R.id.time, 12);
        sViewsWithIds.put(R.id.distance, 13);
        sViewsWithIds.put(R.id.line2, 14);
        sViewsWithIds.put(R.id.fare_details_title, 15);
        sViewsWithIds.put(R.id.base_fare_title, 16);
        sViewsWithIds.put(R.id.base_fare_val, 17);
        sViewsWithIds.put(R.id.ride_amount_title, 18);
        sViewsWithIds.put(R.id.ride_amount_val, 19);
        sViewsWithIds.put(R.id.sub_total_title, 20);
        sViewsWithIds.put(R.id.sub_total_val, 21);
        sViewsWithIds.put(R.id.extra_charges_title, 22);
        sViewsWithIds.put(R.id.extra_charges_val, 23);
        sViewsWithIds.put(R.id.total_title, 24);
        sViewsWithIds.put(R.id.total_val, 25);
        sViewsWithIds.put(R.id.driver_photo, 26);
        sViewsWithIds.put(R.id.driver_name, 27);
        sViewsWithIds.put(R.id.experience_title, 28);
        sViewsWithIds.put(R.id.review_ratings, 29);
        sViewsWithIds.put(R.id.review_text, 30);
        sViewsWithIds.put(R.id.share, 31);
    }

    public RideCompletedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 32 is the 31 mapped ids plus the root slot; adding an id to the map requires
        // raising this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private RideCompletedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 31 views go in the parent's parameter order, which is not slot order. The first
        // argument is base_fare_title at slot 16, then base_fare_val at 17, then bill_amount at 5.
        // Moving one TextView argument compiles but shifts views into the wrong fields. A view of
        // the wrong type, such as a TextView at slot 29 where a RatingBar is cast, fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[27]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RatingBar) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[31]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[4]
            );
        // The root is a ScrollView. The parent receives only the mapped ids, so the root is kept
        // here.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's plain tag once mapping has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; setting it overwrites the all-ones initial value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag word means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Keeps no value and answers true for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change makes a rebind pending.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flag is the whole rebind; hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
