/*
 * Concrete binding for activity_welcome. It resolves view references from the inflated tree by
 * array index and tracks whether a rebind is pending in a single dirty-flag word. The public
 * constructor runs mapBindings over the tree to fill a 16-slot array, then the private constructor
 * casts each slot into the base-class fields. No variables or observed fields are handled:
 * setVariable keeps nothing, onFieldChange reports no change, and executeBindings only clears the
 * flags.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is left for
        // the root, so the numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.src_dest_selection_layout, 3);
        sViewsWithIds.put(R.id.drawer_hamburger, 4);
        sViewsWithIds.put(R.id.welcome_parent, 5);
        sViewsWithIds.put(R.id.app_icon, 6);
        sViewsWithIds.put(R.id.app_welcome_title, 7);
        sViewsWithIds.put(R.id.welcome_title, 8);
        sViewsWithIds.put(R.id.bookride_icon, 9);
        sViewsWithIds.put(R.id.or_title, 10);
        sViewsWithIds.put(R.id.viewriddes_icon, 11);
        sViewsWithIds.put(R.id.bookride_title, 12);
        sViewsWithIds.put(R.id.email_us_title, 13);
        sViewsWithIds.put(R.id.navigation_view, 14);
        sViewsWithIds.put(R.id.lst_menu_items, 15);
    }

    public ActivityWelcomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: the root at slot 0 plus the 15 ids above. Any slot index in the
        // map must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots must match sViewsWithIds. For example, app_icon was put at 6, so bindings[6]
        // becomes appIcon, and drawerLayout takes slot 0, which is the root.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ListView) bindings[15]
            , (com.google.android.material.navigation.NavigationView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tag that mapBindings read from the root. setRootTag then records this binding
        // on the root view, so a later bind on that view finds it.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already run once super returned, so this replaces the all-ones
        // start value with 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking on this guards mDirtyFlags against executeBindings clearing it at the same time.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is pending. After invalidateAll this stays true
            // until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any variableId and keeps nothing, since the class has no variable
            // fields.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flags is the whole rebind, and after it
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
