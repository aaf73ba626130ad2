/*
 * Binds the fragment_analytics_result layout, rooted in a LinearLayout, to a toolbar, two tab-like
 * texts and a ViewPager2. inflate creates the tree and bind resolves the four children by id. A
 * binding is built only when all of them exist.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import tv.galterio.R;

public final class FragmentAnalyticsResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMatch;

  @NonNull
  public final TextView tvOverview;

  @NonNull
  public final ViewPager2 vpAnalysis;

  private FragmentAnalyticsResultBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar, @NonNull TextView tvMatch, @NonNull TextView tvOverview,
      @NonNull ViewPager2 vpAnalysis) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvMatch = tvMatch;
    this.tvOverview = tvOverview;
    this.vpAnalysis = vpAnalysis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalyticsResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the full form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalyticsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_analytics_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalyticsResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // The toolbar field is the androidx.appcompat Toolbar, so a platform android.widget.Toolbar
    // under this id fails with a ClassCastException rather than a missing-view error.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // tvMatch and tvOverview are both plain TextViews, so only their ids distinguish them.
      id = R.id.tvMatch;
      TextView tvMatch = rootView.findViewById(id);
      if (tvMatch == null) {
        break missingId;
      }

      id = R.id.tvOverview;
      TextView tvOverview = rootView.findViewById(id);
      if (tvOverview == null) {
        break missingId;
      }

      id = R.id.vpAnalysis;
      ViewPager2 vpAnalysis = rootView.findViewById(id);
      if (vpAnalysis == null) {
        break missingId;
      }

      // Every child was found; the root must be a LinearLayout, or this cast throws.
      return new FragmentAnalyticsResultBinding((LinearLayout) rootView, toolbar, tvMatch,
          tvOverview, vpAnalysis);
    }
    // Reports whichever of toolbar, tvMatch, tvOverview or vpAnalysis was first found missing, in
    // that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
