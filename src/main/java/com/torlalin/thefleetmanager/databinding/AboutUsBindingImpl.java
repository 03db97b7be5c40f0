/*
 * Concrete binding for the about_us layout, which has no variables or expressions to evaluate. The
 * static block maps each view id to a slot in a bindings array. The public constructor has
 * mapBindings fill a 13-slot array, with the root at slot 0 and ids at slots 1 to 12. The private
 * constructor then hands those slots to the parent's fields. Dirty state lives in mDirtyFlags,
 * guarded by synchronizing on this: invalidateAll sets it and requests a rebind, and
 * executeBindings only clears it.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlalin.thefleetmanager.R;

public class AboutUsBindingImpl extends AboutUsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings has no include tags to resolve.
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close_about_us, 1);
        sViewsWithIds.put(R.id.app_icon, 2);
        sViewsWithIds.put(R.id.app_title, 3);
        sViewsWithIds.put(R.id.version, 4);
        sViewsWithIds.put(R.id.share, 5);
        sViewsWithIds.put(R.id.about_title, 6);
        sViewsWithIds.put(R.id.viewpager, 7);
        sViewsWithIds.put(R.id.page1_icon, 8);
        sViewsWithIds.put(R.id.page2_icon, 9);
        sViewsWithIds.put(R.id.solutions_for_better_title, 10);
        sViewsWithIds.put(R.id.torlalin_solutions_title, 11);
        sViewsWithIds.put(R.id.rights_reserved_title, 12);
    }

    /**
     * Starts at -1, with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AboutUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent dataBindingComponent, @NonNull View root) {
        // 13 is the array size: slot 0 for the root plus the twelve id-mapped views.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private AboutUsBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Each index must match sViewsWithIds; for example, about_title was put at 6, so
        // bindings[6] becomes aboutTitle, and a mismatch would fail the cast or wire the wrong
        // view.
        super(dataBindingComponent, root, 0
                , (TextView) bindings[6]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[11]
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (TextView) bindings[12]
                , (ImageView) bindings[5]
                , (TextView) bindings[10]
                , (TextView) bindings[4]
                , (androidx.viewpager.widget.ViewPager) bindings[7]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no declared variables, every id is reported as accepted and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flags, since there are no expressions to push into the views.
            mDirtyFlags = 0;
        }
    }
}
