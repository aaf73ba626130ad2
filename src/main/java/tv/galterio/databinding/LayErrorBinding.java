/*
 * Holds typed references to the views of the lay_error layout: a FrameLayout root, a CustomButton
 * found under the btn_retry id and a TextViewMedium label. The root is also exposed as layError,
 * so layError and getRoot are one object. The inflate overloads build the tree and pass it to
 * bind, which looks up the two children and calls the private constructor.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;

public final class LayErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButton btnRetry;

  @NonNull
  public final FrameLayout layError;

  @NonNull
  public final TextViewMedium tvErrorLay;

  private LayErrorBinding(@NonNull FrameLayout rootView, @NonNull CustomButton btnRetry,
      @NonNull FrameLayout layError, @NonNull TextViewMedium tvErrorLay) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.layError = layError;
    this.tvErrorLay = tvErrorLay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lets the inflater build layout params; attachToParent true requires a
    // non-null parent, since parent.addView is called on it.
    View root = inflater.inflate(R.layout.lay_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // The layout id btn_retry is stored in the field btnRetry, so the two names differ.
      id = R.id.btn_retry;
      CustomButton btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      // Cast between the two lookups, so a root that is not a FrameLayout raises
      // ClassCastException after btn_retry is found and before tvErrorLay is checked.
      FrameLayout layError = (FrameLayout) rootView;

      id = R.id.tvErrorLay;
      TextViewMedium tvErrorLay = rootView.findViewById(id);
      if (tvErrorLay == null) {
        break missingId;
      }

      return new LayErrorBinding((FrameLayout) rootView, btnRetry, layError, tvErrorLay);
    }
    // If btn_retry is found but tvErrorLay is absent, id is R.id.tvErrorLay and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
