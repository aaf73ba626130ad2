/*
 * Binds the dialog_email_info layout, whose root is itself the only text view, so rootView and
 * tvInfo refer to the same TextViewMedium. inflate builds the view and passes it to bind, which
 * does no id lookup and only casts the root.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class DialogEmailInfoBinding implements ViewBinding {
  @NonNull
  private final TextViewMedium rootView;

  @NonNull
  public final TextViewMedium tvInfo;

  private DialogEmailInfoBinding(@NonNull TextViewMedium rootView,
      @NonNull TextViewMedium tvInfo) {
    this.rootView = rootView;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public TextViewMedium getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_email_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmailInfoBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-id path, so the null root is caught explicitly. Passing
    // null fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here, before the binding is constructed.
    TextViewMedium tvInfo = (TextViewMedium) rootView;

    return new DialogEmailInfoBinding((TextViewMedium) rootView, tvInfo);
  }
}
