/*
 * Collects the views of the activity_give_away layout under a ConstraintLayout root. The included
 * error layout is wrapped in a LayErrorBinding instead of being kept as a bare view. inflate
 * inflates the layout detached, attaches it by hand if asked, and passes it to bind. bind checks
 * the nine required ids in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first missing id.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;

public final class ActivityGiveAwayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnOkay;

  /**
   * Nested binding made in bind from the view with id errorGiveAway.
   */
  @NonNull
  public final LayErrorBinding errorGiveAway;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layContent;

  /**
   * A second ConstraintLayout, found by id under the root; it is a separate view from rootView
   * even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout layDescription;

  @NonNull
  public final TabLayout tbGiveAway;

  @NonNull
  public final TextViewMedium tvDescription;

  @NonNull
  public final TextViewMedium tvNoResult;

  @NonNull
  public final ViewPager2 vpGiveAway;

  private ActivityGiveAwayBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnOkay, @NonNull LayErrorBinding errorGiveAway,
      @NonNull ImageView ivBack, @NonNull LinearLayout layContent,
      @NonNull ConstraintLayout layDescription, @NonNull TabLayout tbGiveAway,
      @NonNull TextViewMedium tvDescription, @NonNull TextViewMedium tvNoResult,
      @NonNull ViewPager2 vpGiveAway) {
    this.rootView = rootView;
    this.btnOkay = btnOkay;
    this.errorGiveAway = errorGiveAway;
    this.ivBack = ivBack;
    this.layContent = layContent;
    this.layDescription = layDescription;
    this.tbGiveAway = tbGiveAway;
    this.tvDescription = tvDescription;
    this.tvNoResult = tvNoResult;
    this.vpGiveAway = vpGiveAway;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiveAwayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so root layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiveAwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root and lets the parent, if given,
    // supply its layout params.
    View root = inflater.inflate(R.layout.activity_give_away, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiveAwayBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported below.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the view that was not
    // found.
    missingId: {
      id = R.id.btnOkay;
      CustomButton btnOkay = rootView.findViewById(id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.errorGiveAway;
      View errorGiveAway = rootView.findViewById(id);
      if (errorGiveAway == null) {
        break missingId;
      }
      // Made only after errorGiveAway is confirmed present, so LayErrorBinding.bind never receives
      // null from this method.
      LayErrorBinding binding_errorGiveAway = LayErrorBinding.bind(errorGiveAway);

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layContent;
      LinearLayout layContent = rootView.findViewById(id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.layDescription;
      ConstraintLayout layDescription = rootView.findViewById(id);
      if (layDescription == null) {
        break missingId;
      }

      id = R.id.tbGiveAway;
      TabLayout tbGiveAway = rootView.findViewById(id);
      if (tbGiveAway == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextViewMedium tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextViewMedium tvNoResult = rootView.findViewById(id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.vpGiveAway;
      ViewPager2 vpGiveAway = rootView.findViewById(id);
      if (vpGiveAway == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup has passed; a root of another type
      // throws ClassCastException.
      return new ActivityGiveAwayBinding((ConstraintLayout) rootView, btnOkay,
          binding_errorGiveAway, ivBack, layContent, layDescription, tbGiveAway, tvDescription,
          tvNoResult, vpGiveAway);
    }
    // For example, with every view present except vpGiveAway, id is R.id.vpGiveAway and the
    // message ends in id/vpGiveAway.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
