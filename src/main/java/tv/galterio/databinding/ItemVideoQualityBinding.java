/*
 * Wraps the item_video_quality layout, whose root is itself a CustomButton, so there is no child
 * to look up. Either inflate overload hands the inflated root to bind, which checks it for null,
 * casts it, and stores the same object as both the root and btnQuality.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;

public final class ItemVideoQualityBinding implements ViewBinding {
  @NonNull
  private final CustomButton rootView;

  /**
   * Same object as getRoot returns, exposed under its own name.
   */
  @NonNull
  public final CustomButton btnQuality;

  private ItemVideoQualityBinding(@NonNull CustomButton rootView, @NonNull CustomButton btnQuality) {
    this.rootView = rootView;
    this.btnQuality = btnQuality;
  }

  @Override
  @NonNull
  public CustomButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoQualityBinding bind(@NonNull View rootView) {
    // With no children there is no lookup that can fail, so this is the only check: a null
    // rootView raises NullPointerException with the message rootView, and a root of another type
    // raises ClassCastException on the next line.
    Objects.requireNonNull(rootView, "rootView");

    CustomButton btnQuality = (CustomButton) rootView;

    return new ItemVideoQualityBinding((CustomButton) rootView, btnQuality);
  }
}
