/*
 * Holds direct references to the views of the item_recommended layout, so callers do not repeat
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind finds
 * each required child by ID and stops at the first one missing; otherwise it constructs the
 * binding. All fields are final, so a binding stays tied to the tree it was built from and holds
 * no other state.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ItemRecommendedBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the passed view to FrameLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final LinearLayout layMainContent;

  @NonNull
  public final LinearLayout layTime;

  @NonNull
  public final TextViewMedium tvDuration;

  @NonNull
  public final TextViewMedium tvGameName;

  @NonNull
  public final TextViewMedium tvLiveLabel;

  @NonNull
  public final TextViewMedium tvTitle;

  @NonNull
  public final TextViewMedium tvView;

  private ItemRecommendedBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivThumb,
      @NonNull LinearLayout layMainContent, @NonNull LinearLayout layTime,
      @NonNull TextViewMedium tvDuration, @NonNull TextViewMedium tvGameName,
      @NonNull TextViewMedium tvLiveLabel, @NonNull TextViewMedium tvTitle,
      @NonNull TextViewMedium tvView) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.layMainContent = layMainContent;
    this.layTime = layTime;
    this.tvDuration = tvDuration;
    this.tvGameName = tvGameName;
    this.tvLiveLabel = tvLiveLabel;
    this.tvTitle = tvTitle;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout parameters from, so the
    // root's layout_ attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed, but attachToRoot is always false, so the parent only shapes the layout
    // parameters. Attaching happens by hand below, which means attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_recommended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendedBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block while id still holds the ID that failed.
    // For example, if layTime is absent, ivThumb and layMainContent are found first, the break
    // happens with id equal to R.id.layTime, and the later views are never searched.
    missingId: {
      id = R.id.ivThumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.layMainContent;
      LinearLayout layMainContent = rootView.findViewById(id);
      if (layMainContent == null) {
        break missingId;
      }

      id = R.id.layTime;
      LinearLayout layTime = rootView.findViewById(id);
      if (layTime == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextViewMedium tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextViewMedium tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvLiveLabel;
      TextViewMedium tvLiveLabel = rootView.findViewById(id);
      if (tvLiveLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewMedium tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvView;
      TextViewMedium tvView = rootView.findViewById(id);
      if (tvView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ItemRecommendedBinding((FrameLayout) rootView, ivThumb, layMainContent, layTime,
          tvDuration, tvGameName, tvLiveLabel, tvTitle, tvView);
    }
    // getResourceName turns the numeric id into its full name, package:id/entry, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
