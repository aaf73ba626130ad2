/*
 * Binds the section_home_trending layout to typed fields: the root LinearLayout, a TemplateView, a
 * TabLayout, a ViewPager2 and an inner LinearLayout. inflate passes the tree to bind, which checks
 * myTemplate, tabTrending, viewPager2 and viewTrending in that order. bind throws a
 * NullPointerException naming the first one absent. layTrending is the root itself rather than a
 * looked-up child.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.tabs.TabLayout;

import tv.galterio.R;

public final class SectionHomeTrendingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout layTrending;

  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final TabLayout tabTrending;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final LinearLayout viewTrending;

  private SectionHomeTrendingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layTrending, @NonNull TemplateView myTemplate,
      @NonNull TabLayout tabTrending, @NonNull ViewPager2 viewPager2,
      @NonNull LinearLayout viewTrending) {
    this.rootView = rootView;
    this.layTrending = layTrending;
    this.myTemplate = myTemplate;
    this.tabTrending = tabTrending;
    this.viewPager2 = viewPager2;
    this.viewTrending = viewTrending;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHomeTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHomeTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below. Passing attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.section_home_trending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHomeTrendingBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root by cast, not by id, so it cannot be reported missing. A
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout layTrending = (LinearLayout) rootView;

      id = R.id.myTemplate;
      TemplateView myTemplate = (TemplateView) rootView.findViewById(id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.tabTrending;
      TabLayout tabTrending = (TabLayout) rootView.findViewById(id);
      if (tabTrending == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = (ViewPager2) rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.viewTrending;
      LinearLayout viewTrending = (LinearLayout) rootView.findViewById(id);
      if (viewTrending == null) {
        break missingId;
      }

      return new SectionHomeTrendingBinding((LinearLayout) rootView, layTrending, myTemplate,
          tabTrending, viewPager2, viewTrending);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first failed lookup is reported. If myTemplate and viewPager2 are both absent, the
    // message names myTemplate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
