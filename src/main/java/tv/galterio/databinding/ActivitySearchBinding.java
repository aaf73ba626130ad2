/*
 * Gives typed access to the three required views of the activity_search layout, under a
 * LinearLayout root. inflate builds the tree and passes its root to bind, which finds ivBack,
 * searchPager and searchTab in that order and, if any is missing, throws and names the first one
 * absent.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import tv.galterio.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ViewPager searchPager;

  @NonNull
  public final TabLayout searchTab;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ViewPager searchPager, @NonNull TabLayout searchTab) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.searchPager = searchPager;
    this.searchTab = searchTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it; addView below attaches
    // the root only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // If searchPager is absent, the break leaves id at R.id.searchPager, and the message after
    // this block names it.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.searchPager;
      ViewPager searchPager = rootView.findViewById(id);
      if (searchPager == null) {
        break missingId;
      }

      id = R.id.searchTab;
      TabLayout searchTab = rootView.findViewById(id);
      if (searchTab == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ActivitySearchBinding((LinearLayout) rootView, ivBack, searchPager, searchTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
