/*
 * Wraps a view tree whose root is a LinearLayout and exposes 32 of its children as final fields:
 * four CardViews plus ImageView, CircleImageView, LinearLayout and TextViewMedium views. The
 * inflate overloads build the tree from R.layout.view_home_video_pager and hand it to bind. bind
 * finds every child by R.id in a fixed order and either builds the binding or throws for the first
 * lookup that fails. Callers then read the fields instead of calling findViewById themselves.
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

public final class ViewHomeVideoPagerBinding implements ViewBinding {
  /**
   * The root is kept private and returned by getRoot; bind casts its argument to LinearLayout, so
   * a tree with another root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields and constructor parameters are sorted by name, so cardFourth sits before cardSecond.
   * Because the constructor is positional, an added view must take the same place in the fields,
   * the parameters and the call in bind. Swapping two parameters of one type, such as two
   * CardViews, still compiles but binds the wrong view.
   */
  @NonNull
  public final CardView cardFirst;

  @NonNull
  public final CardView cardFourth;

  @NonNull
  public final CardView cardSecond;

  @NonNull
  public final CardView cardThird;

  /**
   * Filled from R.id.iv_thumb, whose underscored spelling differs from the camel-case ids behind
   * ivThumb2 to ivThumb4.
   */
  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivThumb2;

  @NonNull
  public final ImageView ivThumb3;

  @NonNull
  public final ImageView ivThumb4;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final CircleImageView ivUser2;

  @NonNull
  public final CircleImageView ivUser3;

  @NonNull
  public final CircleImageView ivUser4;

  /**
   * These LinearLayouts use the suffixes none, 1, 2 and 3, while the other groups use none, 2, 3
   * and 4. Each field name matches its R.id, so the difference comes from the layout ids.
   */
  @NonNull
  public final LinearLayout layTime;

  @NonNull
  public final LinearLayout layTime1;

  @NonNull
  public final LinearLayout layTime2;

  @NonNull
  public final LinearLayout layTime3;

  @NonNull
  public final TextViewMedium tvAgo;

  @NonNull
  public final TextViewMedium tvAgo2;

  @NonNull
  public final TextViewMedium tvAgo3;

  @NonNull
  public final TextViewMedium tvAgo4;

  @NonNull
  public final TextViewMedium tvTime;

  @NonNull
  public final TextViewMedium tvTime2;

  @NonNull
  public final TextViewMedium tvTime3;

  @NonNull
  public final TextViewMedium tvTime4;

  @NonNull
  public final TextViewMedium tvUserName;

  @NonNull
  public final TextViewMedium tvUserName2;

  @NonNull
  public final TextViewMedium tvUserName3;

  @NonNull
  public final TextViewMedium tvUserName4;

  @NonNull
  public final TextViewMedium tvVideoTitle;

  @NonNull
  public final TextViewMedium tvVideoTitle2;

  @NonNull
  public final TextViewMedium tvVideoTitle3;

  @NonNull
  public final TextViewMedium tvVideoTitle4;

  /**
   * Stores the views without checks of its own; being private, it is reached only from bind, which
   * has already confirmed that every argument is non-null.
   */
  private ViewHomeVideoPagerBinding(@NonNull LinearLayout rootView, @NonNull CardView cardFirst,
      @NonNull CardView cardFourth, @NonNull CardView cardSecond, @NonNull CardView cardThird,
      @NonNull ImageView ivThumb, @NonNull ImageView ivThumb2, @NonNull ImageView ivThumb3,
      @NonNull ImageView ivThumb4, @NonNull CircleImageView ivUser,
      @NonNull CircleImageView ivUser2, @NonNull CircleImageView ivUser3,
      @NonNull CircleImageView ivUser4, @NonNull LinearLayout layTime,
      @NonNull LinearLayout layTime1, @NonNull LinearLayout layTime2,
      @NonNull LinearLayout layTime3, @NonNull TextViewMedium tvAgo,
      @NonNull TextViewMedium tvAgo2, @NonNull TextViewMedium tvAgo3,
      @NonNull TextViewMedium tvAgo4, @NonNull TextViewMedium tvTime,
      @NonNull TextViewMedium tvTime2, @NonNull TextViewMedium tvTime3,
      @NonNull TextViewMedium tvTime4, @NonNull TextViewMedium tvUserName,
      @NonNull TextViewMedium tvUserName2, @NonNull TextViewMedium tvUserName3,
      @NonNull TextViewMedium tvUserName4, @NonNull TextViewMedium tvVideoTitle,
      @NonNull TextViewMedium tvVideoTitle2, @NonNull TextViewMedium tvVideoTitle3,
      @NonNull TextViewMedium tvVideoTitle4) {
    this.rootView = rootView;
    this.cardFirst = cardFirst;
    this.cardFourth = cardFourth;
    this.cardSecond = cardSecond;
    this.cardThird = cardThird;
    this.ivThumb = ivThumb;
    this.ivThumb2 = ivThumb2;
    this.ivThumb3 = ivThumb3;
    this.ivThumb4 = ivThumb4;
    this.ivUser = ivUser;
    this.ivUser2 = ivUser2;
    this.ivUser3 = ivUser3;
    this.ivUser4 = ivUser4;
    this.layTime = layTime;
    this.layTime1 = layTime1;
    this.layTime2 = layTime2;
    this.layTime3 = layTime3;
    this.tvAgo = tvAgo;
    this.tvAgo2 = tvAgo2;
    this.tvAgo3 = tvAgo3;
    this.tvAgo4 = tvAgo4;
    this.tvTime = tvTime;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.tvTime4 = tvTime4;
    this.tvUserName = tvUserName;
    this.tvUserName2 = tvUserName2;
    this.tvUserName3 = tvUserName3;
    this.tvUserName4 = tvUserName4;
    this.tvVideoTitle = tvVideoTitle;
    this.tvVideoTitle2 = tvVideoTitle2;
    this.tvVideoTitle3 = tvVideoTitle3;
    this.tvVideoTitle4 = tvVideoTitle4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeVideoPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false; with true and a null parent, the
   * addView call throws NullPointerException.
   */
  @NonNull
  public static ViewHomeVideoPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams of the parent's type for the root, while
    // the constant false keeps the tree detached at this point.
    View root = inflater.inflate(R.layout.view_home_video_pager, parent, false);
    if (attachToParent) {
      // Adds the root at the end of parent's children, using the LayoutParams that were just
      // built.
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ViewHomeVideoPagerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks past the return to the throw; reaching the return means all 32
    // lookups succeeded. If ivThumb2 and tvAgo are both absent, the break at ivThumb2 fires first,
    // and the message names that id.
    missingId: {
      id = R.id.cardFirst;
      CardView cardFirst = rootView.findViewById(id);
      if (cardFirst == null) {
        break missingId;
      }

      id = R.id.cardFourth;
      CardView cardFourth = rootView.findViewById(id);
      if (cardFourth == null) {
        break missingId;
      }

      id = R.id.cardSecond;
      CardView cardSecond = rootView.findViewById(id);
      if (cardSecond == null) {
        break missingId;
      }

      id = R.id.cardThird;
      CardView cardThird = rootView.findViewById(id);
      if (cardThird == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ivThumb2;
      ImageView ivThumb2 = rootView.findViewById(id);
      if (ivThumb2 == null) {
        break missingId;
      }

      id = R.id.ivThumb3;
      ImageView ivThumb3 = rootView.findViewById(id);
      if (ivThumb3 == null) {
        break missingId;
      }

      id = R.id.ivThumb4;
      ImageView ivThumb4 = rootView.findViewById(id);
      if (ivThumb4 == null) {
        break missingId;
      }

      id = R.id.ivUser;
      CircleImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.ivUser2;
      CircleImageView ivUser2 = rootView.findViewById(id);
      if (ivUser2 == null) {
        break missingId;
      }

      id = R.id.ivUser3;
      CircleImageView ivUser3 = rootView.findViewById(id);
      if (ivUser3 == null) {
        break missingId;
      }

      id = R.id.ivUser4;
      CircleImageView ivUser4 = rootView.findViewById(id);
      if (ivUser4 == null) {
        break missingId;
      }

      id = R.id.layTime;
      LinearLayout layTime = rootView.findViewById(id);
      if (layTime == null) {
        break missingId;
      }

      id = R.id.layTime1;
      LinearLayout layTime1 = rootView.findViewById(id);
      if (layTime1 == null) {
        break missingId;
      }

      id = R.id.layTime2;
      LinearLayout layTime2 = rootView.findViewById(id);
      if (layTime2 == null) {
        break missingId;
      }

      id = R.id.layTime3;
      LinearLayout layTime3 = rootView.findViewById(id);
      if (layTime3 == null) {
        break missingId;
      }

      id = R.id.tvAgo;
      TextViewMedium tvAgo = rootView.findViewById(id);
      if (tvAgo == null) {
        break missingId;
      }

      id = R.id.tvAgo2;
      TextViewMedium tvAgo2 = rootView.findViewById(id);
      if (tvAgo2 == null) {
        break missingId;
      }

      id = R.id.tvAgo3;
      TextViewMedium tvAgo3 = rootView.findViewById(id);
      if (tvAgo3 == null) {
        break missingId;
      }

      id = R.id.tvAgo4;
      TextViewMedium tvAgo4 = rootView.findViewById(id);
      if (tvAgo4 == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextViewMedium tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTime2;
      TextViewMedium tvTime2 = rootView.findViewById(id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tvTime3;
      TextViewMedium tvTime3 = rootView.findViewById(id);
      if (tvTime3 == null) {
        break missingId;
      }

      id = R.id.tvTime4;
      TextViewMedium tvTime4 = rootView.findViewById(id);
      if (tvTime4 == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextViewMedium tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserName2;
      TextViewMedium tvUserName2 = rootView.findViewById(id);
      if (tvUserName2 == null) {
        break missingId;
      }

      id = R.id.tvUserName3;
      TextViewMedium tvUserName3 = rootView.findViewById(id);
      if (tvUserName3 == null) {
        break missingId;
      }

      id = R.id.tvUserName4;
      TextViewMedium tvUserName4 = rootView.findViewById(id);
      if (tvUserName4 == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      TextViewMedium tvVideoTitle = rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle2;
      TextViewMedium tvVideoTitle2 = rootView.findViewById(id);
      if (tvVideoTitle2 == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle3;
      TextViewMedium tvVideoTitle3 = rootView.findViewById(id);
      if (tvVideoTitle3 == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle4;
      TextViewMedium tvVideoTitle4 = rootView.findViewById(id);
      if (tvVideoTitle4 == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a missing child is reported ahead of a
      // wrong root type.
      return new ViewHomeVideoPagerBinding((LinearLayout) rootView, cardFirst, cardFourth,
          cardSecond, cardThird, ivThumb, ivThumb2, ivThumb3, ivThumb4, ivUser, ivUser2, ivUser3,
          ivUser4, layTime, layTime1, layTime2, layTime3, tvAgo, tvAgo2, tvAgo3, tvAgo4, tvTime,
          tvTime2, tvTime3, tvTime4, tvUserName, tvUserName2, tvUserName3, tvUserName4, tvVideoTitle,
          tvVideoTitle2, tvVideoTitle3, tvVideoTitle4);
    }
    // Turns the int id into its full package:type/entry name, for example one ending in id/tvAgo;
    // an id absent from the resources makes this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a layout that lacks a required id, so a handler must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
