/*
 * Binds the view_game_video layout to a CardView root and nine required children: two ImageViews,
 * a CircleImageView, a LinearLayout and five TextViewMedium views. The inflate overloads create
 * the view tree and end in bind, so every binding, new or from an existing root, passes the same
 * checks. bind looks up the children one by one and either returns a fully filled instance or
 * throws on the first absent id.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ViewGameVideoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Each child field is non-null once construction succeeds, because bind returns an instance only
   * after all nine lookups succeed.
   */
  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final LinearLayout layTime;

  @NonNull
  public final TextViewMedium tvAgo;

  @NonNull
  public final TextViewMedium tvTime;

  @NonNull
  public final TextViewMedium tvUserName;

  @NonNull
  public final TextViewMedium tvVideoTitle;

  @NonNull
  public final TextViewMedium tvViews;

  /**
   * Private, so the only ways to get an instance are bind and the inflate overloads that call it,
   * and each field is therefore checked before it is stored.
   */
  private ViewGameVideoBinding(@NonNull CardView rootView, @NonNull ImageView ivMenu,
      @NonNull ImageView ivThumb, @NonNull CircleImageView ivUser, @NonNull LinearLayout layTime,
      @NonNull TextViewMedium tvAgo, @NonNull TextViewMedium tvTime,
      @NonNull TextViewMedium tvUserName, @NonNull TextViewMedium tvVideoTitle,
      @NonNull TextViewMedium tvViews) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.ivThumb = ivThumb;
    this.ivUser = ivUser;
    this.layTime = layTime;
    this.tvAgo = tvAgo;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.tvVideoTitle = tvVideoTitle;
    this.tvViews = tvViews;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that bind always gets the layout's own root,
    // not the parent it was added to.
    View root = inflater.inflate(R.layout.view_game_video, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws before binding
      // happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A labeled block replaces nine nested ifs: a null result breaks straight to the shared error
    // path with id still naming that lookup.
    missingId: {
      id = R.id.ivMenu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ivUser;
      CircleImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.layTime;
      LinearLayout layTime = rootView.findViewById(id);
      if (layTime == null) {
        break missingId;
      }

      id = R.id.tvAgo;
      TextViewMedium tvAgo = rootView.findViewById(id);
      if (tvAgo == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextViewMedium tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextViewMedium tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      TextViewMedium tvVideoTitle = rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tvViews;
      TextViewMedium tvViews = rootView.findViewById(id);
      if (tvViews == null) {
        break missingId;
      }

      // The cast assumes a CardView root; a layout with another root type fails here with
      // ClassCastException after every child was found.
      return new ViewGameVideoBinding((CardView) rootView, ivMenu, ivThumb, ivUser, layTime, tvAgo,
          tvTime, tvUserName, tvVideoTitle, tvViews);
    }
    // Runs only after a break, so it never sees an id whose lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
