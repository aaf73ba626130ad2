/*
 * Binds the dialog_login layout to a button, two image views and two semi-bold text views under a
 * CardView root. inflate creates the view tree and passes the root to bind. bind resolves the five
 * ids in declaration order and builds the binding only when each is found. On the first miss it
 * throws a NullPointerException whose message gives the resource name of that id. The fields are
 * final and non-null once a binding exists.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewSemiBold;

public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomButton btnLoginD;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextViewSemiBold tvDesc;

  @NonNull
  public final TextViewSemiBold tvTitle;

  private DialogLoginBinding(@NonNull CardView rootView, @NonNull CustomButton btnLoginD,
      @NonNull ImageView ivCross, @NonNull ImageView ivLogo, @NonNull TextViewSemiBold tvDesc,
      @NonNull TextViewSemiBold tvTitle) {
    this.rootView = rootView;
    this.btnLoginD = btnLoginD;
    this.ivCross = ivCross;
    this.ivLogo = ivLogo;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params for that parent while
    // leaving it detached. When attachToParent is true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    missingId: {
      id = R.id.btnLoginD;
      CustomButton btnLoginD = rootView.findViewById(id);
      if (btnLoginD == null) {
        break missingId;
      }

      id = R.id.ivCross;
      ImageView ivCross = rootView.findViewById(id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextViewSemiBold tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewSemiBold tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five lookups have succeeded when this line runs. A root that is not a CardView then
      // throws ClassCastException instead of the missing-view error.
      return new DialogLoginBinding((CardView) rootView, btnLoginD, ivCross, ivLogo, tvDesc,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
