/*
 * Maps the views of single_upcoming_cancelled_ride_details into
 * SingleUpcomingCancelledRideDetailsBinding. sViewsWithIds gives fourteen ids the slots 1 to 14,
 * and mapBindings fills a fifteen-slot array with the root in slot 0. The private constructor
 * casts the slots into the parent's fields and keeps the root ScrollView in mboundView0. After
 * that, the only state is mDirtyFlags: invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

/**
 * Has no binding variables and no observed fields. A rebind only clears the dirty flag.
 */
public class SingleUpcomingCancelledRideDetailsBindingImpl extends SingleUpcomingCancelledRideDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The private constructor reads back each slot number. parent takes slot 1, so the
        // LinearLayout under the root is not slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.back_from_single_upcoming_cancelled_ride_detail, 2);
        sViewsWithIds.put(R.id.date, 3);
        sViewsWithIds.put(R.id.user_profile_pic, 4);
        sViewsWithIds.put(R.id.user_name, 5);
        sViewsWithIds.put(R.id.call_user, 6);
        sViewsWithIds.put(R.id.src_address, 7);
        sViewsWithIds.put(R.id.dest_address, 8);
        sViewsWithIds.put(R.id.dest_date_time, 9);
        sViewsWithIds.put(R.id.button_layout, 10);
        sViewsWithIds.put(R.id.btn_start_ride, 11);
        sViewsWithIds.put(R.id.btn_cancle_ride, 12);
        sViewsWithIds.put(R.id.cancelled_layout, 13);
        sViewsWithIds.put(R.id.cancellation_reason, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public SingleUpcomingCancelledRideDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: fourteen ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SingleUpcomingCancelledRideDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical order; for example, btnCancleRide reads
        // slot 12, which was set for btn_cancle_ride above.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            );
        // The root ScrollView has no public field, so this class holds it, and it is the view
        // whose tag gets cleared.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root, so that DataBindingUtil.getBinding can find it from
        // the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero flag counts as pending, including the all-ones starting value.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any variable id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, since there are no observed fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no views change.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
