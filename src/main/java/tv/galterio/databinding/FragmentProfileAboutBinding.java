/*
 * Binds the fragment_profile_about layout, whose root is a NestedScrollView, to final fields for
 * one LinearLayout, five ImageViews and four TextViewMedium views. Both inflate methods inflate
 * without attaching, optionally add the root to parent, and hand it to bind. bind finds the ten
 * views by ID in a fixed order and throws on the first one missing, so the private constructor
 * only ever receives a complete set.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class FragmentProfileAboutBinding implements ViewBinding {
  /**
   * bind must receive a tree whose root is exactly a NestedScrollView; otherwise the cast at the
   * end of bind fails.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView facebookLinkIv;

  @NonNull
  public final ImageView ivInsta;

  @NonNull
  public final LinearLayout layAbout;

  @NonNull
  public final TextViewMedium tvSocialLabel;

  @NonNull
  public final ImageView twitchLinkIv;

  @NonNull
  public final ImageView twitterLinkIv;

  @NonNull
  public final TextViewMedium userAboutTv;

  @NonNull
  public final TextViewMedium userBirthDateTv;

  @NonNull
  public final TextViewMedium userGenderTv;

  @NonNull
  public final ImageView youtubeIv;

  /**
   * Five ImageView arguments sit in this list, so the call in bind must keep the field order. A
   * swap would compile but put the wrong image view in a field.
   */
  private FragmentProfileAboutBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView facebookLinkIv, @NonNull ImageView ivInsta,
      @NonNull LinearLayout layAbout, @NonNull TextViewMedium tvSocialLabel,
      @NonNull ImageView twitchLinkIv, @NonNull ImageView twitterLinkIv,
      @NonNull TextViewMedium userAboutTv, @NonNull TextViewMedium userBirthDateTv,
      @NonNull TextViewMedium userGenderTv, @NonNull ImageView youtubeIv) {
    this.rootView = rootView;
    this.facebookLinkIv = facebookLinkIv;
    this.ivInsta = ivInsta;
    this.layAbout = layAbout;
    this.tvSocialLabel = tvSocialLabel;
    this.twitchLinkIv = twitchLinkIv;
    this.twitterLinkIv = twitterLinkIv;
    this.userAboutTv = userAboutTv;
    this.userBirthDateTv = userBirthDateTv;
    this.userGenderTv = userGenderTv;
    this.youtubeIv = youtubeIv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller receives a detached root and must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create LayoutParams for the root. The explicit
    // addView below does the attaching and needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_profile_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileAboutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by ID.
    int id;
    // The lookups run in the order shown, so when several views are missing, the error names only
    // the first. For instance, it reports R.id.facebookLinkIv even if youtubeIv is also absent.
    missingId: {
      id = R.id.facebookLinkIv;
      ImageView facebookLinkIv = rootView.findViewById(id);
      if (facebookLinkIv == null) {
        break missingId;
      }

      id = R.id.ivInsta;
      ImageView ivInsta = rootView.findViewById(id);
      if (ivInsta == null) {
        break missingId;
      }

      id = R.id.layAbout;
      LinearLayout layAbout = rootView.findViewById(id);
      if (layAbout == null) {
        break missingId;
      }

      id = R.id.tvSocialLabel;
      TextViewMedium tvSocialLabel = rootView.findViewById(id);
      if (tvSocialLabel == null) {
        break missingId;
      }

      id = R.id.twitchLinkIv;
      ImageView twitchLinkIv = rootView.findViewById(id);
      if (twitchLinkIv == null) {
        break missingId;
      }

      id = R.id.twitterLinkIv;
      ImageView twitterLinkIv = rootView.findViewById(id);
      if (twitterLinkIv == null) {
        break missingId;
      }

      id = R.id.userAboutTv;
      TextViewMedium userAboutTv = rootView.findViewById(id);
      if (userAboutTv == null) {
        break missingId;
      }

      id = R.id.userBirthDateTv;
      TextViewMedium userBirthDateTv = rootView.findViewById(id);
      if (userBirthDateTv == null) {
        break missingId;
      }

      id = R.id.userGenderTv;
      TextViewMedium userGenderTv = rootView.findViewById(id);
      if (userGenderTv == null) {
        break missingId;
      }

      id = R.id.youtubeIv;
      ImageView youtubeIv = rootView.findViewById(id);
      if (youtubeIv == null) {
        break missingId;
      }

      return new FragmentProfileAboutBinding((NestedScrollView) rootView, facebookLinkIv, ivInsta,
          layAbout, tvSocialLabel, twitchLinkIv, twitterLinkIv, userAboutTv, userBirthDateTv,
          userGenderTv, youtubeIv);
    }
    // Converts the numeric ID left in id into its resource name for the exception message;
    // execution reaches this line only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
