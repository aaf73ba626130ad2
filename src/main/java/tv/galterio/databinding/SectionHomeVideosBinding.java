/*
 * Binds section_home_videos to typed fields: the root LinearLayout, an inner LinearLayout, a
 * RecyclerView, a TabLayout and a ViewPager2. inflate hands the new tree to bind, which checks
 * layVideos, rvHomeVideos, tabVideos and viewPagerVideos in that order. An object is built only
 * when all four are found. Otherwise a NullPointerException names the first missing id.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import tv.galterio.R;

public final class SectionHomeVideosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layVideos;

  @NonNull
  public final RecyclerView rvHomeVideos;

  @NonNull
  public final TabLayout tabVideos;

  @NonNull
  public final ViewPager2 viewPagerVideos;

  /**
   * Private, and bind supplies every argument after its null checks.
   */
  private SectionHomeVideosBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layVideos, @NonNull RecyclerView rvHomeVideos,
      @NonNull TabLayout tabVideos, @NonNull ViewPager2 viewPagerVideos) {
    this.rootView = rootView;
    this.layVideos = layVideos;
    this.rvHomeVideos = rvHomeVideos;
    this.tabVideos = tabVideos;
    this.viewPagerVideos = viewPagerVideos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHomeVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, so it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHomeVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.section_home_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHomeVideosBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layVideos;
      LinearLayout layVideos = (LinearLayout) rootView.findViewById(id);
      if (layVideos == null) {
        break missingId;
      }

      id = R.id.rvHomeVideos;
      RecyclerView rvHomeVideos = (RecyclerView) rootView.findViewById(id);
      if (rvHomeVideos == null) {
        break missingId;
      }

      id = R.id.tabVideos;
      TabLayout tabVideos = (TabLayout) rootView.findViewById(id);
      if (tabVideos == null) {
        break missingId;
      }

      id = R.id.viewPagerVideos;
      ViewPager2 viewPagerVideos = (ViewPager2) rootView.findViewById(id);
      if (viewPagerVideos == null) {
        break missingId;
      }

      return new SectionHomeVideosBinding((LinearLayout) rootView, layVideos, rvHomeVideos,
          tabVideos, viewPagerVideos);
    }
    // Maps the failed id to its resource name. If tabVideos and viewPagerVideos were both missing,
    // only tabVideos is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
