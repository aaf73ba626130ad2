/*
 * Binds the profile content: a RelativeLayout root with content and counter containers, a
 * SwitchMenu, three TextViewMedium counters for followers, following and uploads, and a
 * ViewPager2. inflate builds content_profile and hands it to bind. bind resolves each of the seven
 * children by id in field order, throws naming the first one not found, and otherwise constructs a
 * binding whose final fields are all non-null. getRoot gives the RelativeLayout for placing in a
 * parent.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import tv.galterio.R;
import tv.galterio.utils.customs.SwitchMenu;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * This class holds the {@link RelativeLayout} layout binding.
 */
@SuppressWarnings("unused")
public final class ContentProfileBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot and used as the cast target in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final LinearLayout layCount;

  @NonNull
  public final SwitchMenu switchMenu;

  @NonNull
  public final TextViewMedium tvFollowers;

  @NonNull
  public final TextViewMedium tvFollowing;

  @NonNull
  public final TextViewMedium tvUploads;

  @NonNull
  public final ViewPager2 viewPagerProfile;

  private ContentProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layContent, @NonNull LinearLayout layCount,
      @NonNull SwitchMenu switchMenu, @NonNull TextViewMedium tvFollowers,
      @NonNull TextViewMedium tvFollowing, @NonNull TextViewMedium tvUploads,
      @NonNull ViewPager2 viewPagerProfile) {
    this.rootView = rootView;
    this.layContent = layContent;
    this.layCount = layCount;
    this.switchMenu = switchMenu;
    this.tvFollowers = tvFollowers;
    this.tvFollowing = tvFollowing;
    this.tvUploads = tvUploads;
    this.viewPagerProfile = viewPagerProfile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does when asked, and requires parent to be
    // non-null then.
    View root = inflater.inflate(R.layout.content_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProfileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.layContent;
      LinearLayout layContent = rootView.findViewById(id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.layCount;
      LinearLayout layCount = rootView.findViewById(id);
      if (layCount == null) {
        break missingId;
      }

      // Typed as SwitchMenu; a view of another type under this id would fail the implicit cast in
      // the assignment.
      id = R.id.switch_menu;
      SwitchMenu switchMenu = rootView.findViewById(id);
      if (switchMenu == null) {
        break missingId;
      }

      id = R.id.tvFollowers;
      TextViewMedium tvFollowers = rootView.findViewById(id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tvFollowing;
      TextViewMedium tvFollowing = rootView.findViewById(id);
      if (tvFollowing == null) {
        break missingId;
      }

      id = R.id.tvUploads;
      TextViewMedium tvUploads = rootView.findViewById(id);
      if (tvUploads == null) {
        break missingId;
      }

      id = R.id.viewPagerProfile;
      ViewPager2 viewPagerProfile = rootView.findViewById(id);
      if (viewPagerProfile == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root must be a RelativeLayout.
      return new ContentProfileBinding((RelativeLayout) rootView, layContent, layCount, switchMenu,
          tvFollowers, tvFollowing, tvUploads, viewPagerProfile);
    }
    // For example, if the three counters resolved but viewPagerProfile did not, id is
    // R.id.viewPagerProfile and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
