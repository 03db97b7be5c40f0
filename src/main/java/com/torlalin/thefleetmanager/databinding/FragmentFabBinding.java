/*
 * Gives typed access to the filter-sheet layout: a root AAH_FilterView and a RelativeLayout with
 * id rl_content inside it. It implements plain ViewBinding, so inflate and bind find views
 * themselves with findViewById and need no binding component.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allattentionhere.fabulousfilter.AAH_FilterView;
import com.torlalin.thefleetmanager.R;

public final class FragmentFabBinding implements ViewBinding {
  @NonNull
  private final AAH_FilterView rootView;

  @NonNull
  public final RelativeLayout rlContent;

  private FragmentFabBinding(@NonNull AAH_FilterView rootView,
      @NonNull RelativeLayout rlContent) {
    this.rootView = rootView;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public AAH_FilterView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards, so the
    // returned root is the inflated view, not the parent. The parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFabBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block to the error path below instead of returning.
    missingId: {
      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not an AAH_FilterView.
      return new FragmentFabBinding((AAH_FilterView) rootView, rlContent);
    }
    // Converts the numeric id into its full resource name, ending in rl_content, so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
