/*
 * Gives typed access to the twelve required views of the activity_search_result layout, under a
 * ConstraintLayout root. Either inflate builds the tree from the layout resource and hands its
 * root to bind, or callers pass an already inflated root to bind themselves. bind finds each view
 * by id in declaration order and throws on the first missing one, naming it, so the constructor
 * only ever receives non-null views.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import tv.galterio.R;
import tv.galterio.utils.customs.SearchEditText;

public final class ActivitySearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchEditText etSearch;

  @NonNull
  public final FrameLayout flTab;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ProgressBar pbSearch;

  @NonNull
  public final RelativeLayout rlSearchBar;

  @NonNull
  public final TextView tvGames;

  @NonNull
  public final TextView tvStreamers;

  @NonNull
  public final TextView tvVideos;

  /**
   * Typed as a plain View, so any widget with this id satisfies the lookup in bind; only its
   * presence is checked.
   */
  @NonNull
  public final View verticalView1;

  @NonNull
  public final View verticalView2;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private; bind is its only caller and passes the twelve views in the same order that it finds
   * them.
   */
  private ActivitySearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchEditText etSearch, @NonNull FrameLayout flTab, @NonNull ImageView ivBack,
      @NonNull ImageView ivCancel, @NonNull ProgressBar pbSearch,
      @NonNull RelativeLayout rlSearchBar, @NonNull TextView tvGames,
      @NonNull TextView tvStreamers, @NonNull TextView tvVideos, @NonNull View verticalView1,
      @NonNull View verticalView2, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flTab = flTab;
    this.ivBack = ivBack;
    this.ivCancel = ivCancel;
    this.pbSearch = pbSearch;
    this.rlSearchBar = rlSearchBar;
    this.tvGames = tvGames;
    this.tvStreamers = tvStreamers;
    this.tvVideos = tvVideos;
    this.verticalView1 = verticalView1;
    this.verticalView2 = verticalView2;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_width and layout_height cannot be turned into layout
    // params, and the tree is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout params of the parent's
    // type; addView below then attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchResultBinding bind(@NonNull View rootView) {
    // Holds the id tried last; if etSearch through tvVideos are found but verticalView1 is not, id
    // is R.id.verticalView1 when the block is left.
    int id;
    missingId: {
      // R.id.etSearch and R.id.ivBack are also used by the activity_search2 layout; the lookup
      // covers only this root and its descendants, so those views do not clash.
      id = R.id.etSearch;
      SearchEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flTab;
      FrameLayout flTab = rootView.findViewById(id);
      if (flTab == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.pbSearch;
      ProgressBar pbSearch = rootView.findViewById(id);
      if (pbSearch == null) {
        break missingId;
      }

      id = R.id.rlSearchBar;
      RelativeLayout rlSearchBar = rootView.findViewById(id);
      if (rlSearchBar == null) {
        break missingId;
      }

      id = R.id.tvGames;
      TextView tvGames = rootView.findViewById(id);
      if (tvGames == null) {
        break missingId;
      }

      id = R.id.tvStreamers;
      TextView tvStreamers = rootView.findViewById(id);
      if (tvStreamers == null) {
        break missingId;
      }

      id = R.id.tvVideos;
      TextView tvVideos = rootView.findViewById(id);
      if (tvVideos == null) {
        break missingId;
      }

      id = R.id.verticalView1;
      View verticalView1 = rootView.findViewById(id);
      if (verticalView1 == null) {
        break missingId;
      }

      id = R.id.verticalView2;
      View verticalView2 = rootView.findViewById(id);
      if (verticalView2 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast throws ClassCastException if
      // the root is another type.
      return new ActivitySearchResultBinding((ConstraintLayout) rootView, etSearch, flTab, ivBack,
          ivCancel, pbSearch, rlSearchBar, tvGames, tvStreamers, tvVideos, verticalView1,
          verticalView2, viewpager);
    }
    // getResourceName gives the id's full resource name, so the exception text points to the view
    // that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
