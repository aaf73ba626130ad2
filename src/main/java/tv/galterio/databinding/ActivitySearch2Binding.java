/*
 * Gives typed access to the twenty-two required views of the activity_search2 layout, which sit
 * under a FrameLayout root. Instances come from inflate, which builds the tree from the layout
 * resource and passes its root to bind, or from bind called on a root that is already inflated.
 * bind checks each view by id in the order the fields are declared and throws on the first one
 * missing, naming it, so a built binding has no null fields. Several views come in pairs whose ids
 * differ only by a trailing 1, such as etSearch and etSearch1, and each member of a pair is a
 * separate required view.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.SearchEditText;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * final, with a private constructor, so bind is the single place where instances are made.
 */
public final class ActivitySearch2Binding implements ViewBinding {
  /**
   * Returned by getRoot with its FrameLayout type kept, so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButton btnRetrySearch;

  @NonNull
  public final SearchEditText etSearch;

  @NonNull
  public final SearchEditText etSearch1;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBack1;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivCancel1;

  @NonNull
  public final FrameLayout layErrorSearch;

  @NonNull
  public final LinearLayout llGames;

  @NonNull
  public final LinearLayout llStreamers;

  @NonNull
  public final NestedScrollView nsvSearch;

  @NonNull
  public final FrameLayout overlaySearch;

  @NonNull
  public final ProgressBar pbSearch;

  @NonNull
  public final ProgressBar pbSearch1;

  @NonNull
  public final RelativeLayout rlSearchBar;

  @NonNull
  public final RecyclerView rvGames;

  @NonNull
  public final RecyclerView rvStreamers;

  @NonNull
  public final RecyclerView rvTextSearch;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextViewMedium tvErrorLaySearch;

  @NonNull
  public final TextViewMedium tvNoSearchResult;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Takes the root plus twenty-two views, in the same order that bind finds them; because it is
   * private, only bind supplies the arguments, after checking each one for null.
   */
  private ActivitySearch2Binding(@NonNull FrameLayout rootView,
      @NonNull CustomButton btnRetrySearch, @NonNull SearchEditText etSearch,
      @NonNull SearchEditText etSearch1, @NonNull ImageView ivBack, @NonNull ImageView ivBack1,
      @NonNull ImageView ivCancel, @NonNull ImageView ivCancel1,
      @NonNull FrameLayout layErrorSearch, @NonNull LinearLayout llGames,
      @NonNull LinearLayout llStreamers, @NonNull NestedScrollView nsvSearch,
      @NonNull FrameLayout overlaySearch, @NonNull ProgressBar pbSearch,
      @NonNull ProgressBar pbSearch1, @NonNull RelativeLayout rlSearchBar,
      @NonNull RecyclerView rvGames, @NonNull RecyclerView rvStreamers,
      @NonNull RecyclerView rvTextSearch, @NonNull TabLayout tabs,
      @NonNull TextViewMedium tvErrorLaySearch, @NonNull TextViewMedium tvNoSearchResult,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnRetrySearch = btnRetrySearch;
    this.etSearch = etSearch;
    this.etSearch1 = etSearch1;
    this.ivBack = ivBack;
    this.ivBack1 = ivBack1;
    this.ivCancel = ivCancel;
    this.ivCancel1 = ivCancel1;
    this.layErrorSearch = layErrorSearch;
    this.llGames = llGames;
    this.llStreamers = llStreamers;
    this.nsvSearch = nsvSearch;
    this.overlaySearch = overlaySearch;
    this.pbSearch = pbSearch;
    this.pbSearch1 = pbSearch1;
    this.rlSearchBar = rlSearchBar;
    this.rvGames = rvGames;
    this.rvStreamers = rvStreamers;
    this.rvTextSearch = rvTextSearch;
    this.tabs = tabs;
    this.tvErrorLaySearch = tvErrorLaySearch;
    this.tvNoSearchResult = tvNoSearchResult;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearch2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so its layout_width
    // and layout_height attributes are dropped and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearch2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params of the parent's type; attaching is
    // left to addView below, which runs only when attachToParent is true and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_search2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearch2Binding bind(@NonNull View rootView) {
    // Updated before every lookup, so at the throw it holds the id of the first view not found; if
    // the first ten lookups succeed and nsvSearch fails, id is R.id.nsvSearch.
    int id;
    // Every failed check breaks out of this labeled block and skips the return below; the label
    // and the local string after the block share a name, which Java allows because labels have
    // their own namespace.
    missingId: {
      id = R.id.btnRetrySearch;
      CustomButton btnRetrySearch = rootView.findViewById(id);
      if (btnRetrySearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      SearchEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      // etSearch1 has its own id, so finding etSearch does not satisfy this check; both edit
      // fields must exist in the layout.
      id = R.id.etSearch1;
      SearchEditText etSearch1 = rootView.findViewById(id);
      if (etSearch1 == null) {
        break missingId;
      }

      // R.id.ivBack is the same id that the activity_search and activity_search_result layouts
      // use; findViewById searches only this root and its descendants, so a view with that id in
      // another tree is not picked up.
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBack1;
      ImageView ivBack1 = rootView.findViewById(id);
      if (ivBack1 == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivCancel1;
      ImageView ivCancel1 = rootView.findViewById(id);
      if (ivCancel1 == null) {
        break missingId;
      }

      id = R.id.layErrorSearch;
      FrameLayout layErrorSearch = rootView.findViewById(id);
      if (layErrorSearch == null) {
        break missingId;
      }

      id = R.id.llGames;
      LinearLayout llGames = rootView.findViewById(id);
      if (llGames == null) {
        break missingId;
      }

      id = R.id.llStreamers;
      LinearLayout llStreamers = rootView.findViewById(id);
      if (llStreamers == null) {
        break missingId;
      }

      id = R.id.nsvSearch;
      NestedScrollView nsvSearch = rootView.findViewById(id);
      if (nsvSearch == null) {
        break missingId;
      }

      id = R.id.overlaySearch;
      FrameLayout overlaySearch = rootView.findViewById(id);
      if (overlaySearch == null) {
        break missingId;
      }

      id = R.id.pbSearch;
      ProgressBar pbSearch = rootView.findViewById(id);
      if (pbSearch == null) {
        break missingId;
      }

      id = R.id.pbSearch1;
      ProgressBar pbSearch1 = rootView.findViewById(id);
      if (pbSearch1 == null) {
        break missingId;
      }

      id = R.id.rlSearchBar;
      RelativeLayout rlSearchBar = rootView.findViewById(id);
      if (rlSearchBar == null) {
        break missingId;
      }

      id = R.id.rvGames;
      RecyclerView rvGames = rootView.findViewById(id);
      if (rvGames == null) {
        break missingId;
      }

      id = R.id.rvStreamers;
      RecyclerView rvStreamers = rootView.findViewById(id);
      if (rvStreamers == null) {
        break missingId;
      }

      id = R.id.rvTextSearch;
      RecyclerView rvTextSearch = rootView.findViewById(id);
      if (rvTextSearch == null) {
        break missingId;
      }

      // tabs and viewpager are both required, but bind only finds them; nothing here connects the
      // tabs to the pager.
      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tvErrorLaySearch;
      TextViewMedium tvErrorLaySearch = rootView.findViewById(id);
      if (tvErrorLaySearch == null) {
        break missingId;
      }

      id = R.id.tvNoSearchResult;
      TextViewMedium tvNoSearchResult = rootView.findViewById(id);
      if (tvNoSearchResult == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new ActivitySearch2Binding((FrameLayout) rootView, btnRetrySearch, etSearch, etSearch1,
          ivBack, ivBack1, ivCancel, ivCancel1, layErrorSearch, llGames, llStreamers, nsvSearch,
          overlaySearch, pbSearch, pbSearch1, rlSearchBar, rvGames, rvStreamers, rvTextSearch, tabs,
          tvErrorLaySearch, tvNoSearchResult, viewpager);
    }
    // Converts the numeric id to its full resource name, so the exception message names the view
    // that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
