/*
 * Binds the rv_item_wt layout, a LinearLayout root holding one ImageView and two text views, to
 * typed fields. inflate builds the tree and passes it to bind, which checks ivMain, tvDesc and
 * tvTitle in that order and throws for the first one that is missing. A returned object always
 * holds all three views.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class RvItemWtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final TextViewMedium tvDesc;

  @NonNull
  public final TextViewMedium tvTitle;

  /**
   * Private, reached only from bind after all three lookups succeed.
   */
  private RvItemWtBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMain,
      @NonNull TextViewMedium tvDesc, @NonNull TextViewMedium tvTitle) {
    this.rootView = rootView;
    this.ivMain = ivMain;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemWtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemWtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_wt, parent, false);
    // The view is added only after inflating with false. A null parent with attachToParent true
    // throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemWtBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivMain;
      ImageView ivMain = (ImageView) rootView.findViewById(id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextViewMedium tvDesc = (TextViewMedium) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewMedium tvTitle = (TextViewMedium) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new RvItemWtBinding((LinearLayout) rootView, ivMain, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
