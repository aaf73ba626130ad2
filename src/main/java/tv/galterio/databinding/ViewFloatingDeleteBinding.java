/*
 * Binds view_floating_delete: a RelativeLayout root, also kept as chatHeadRoot, with one ImageView
 * child found by the id chat_head_profile_iv. inflate hands the view to bind, which throws a
 * NullPointerException naming that id when the child is absent.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;

public final class ViewFloatingDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatHeadProfileIv;

  @NonNull
  public final RelativeLayout chatHeadRoot;

  private ViewFloatingDeleteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chatHeadProfileIv, @NonNull RelativeLayout chatHeadRoot) {
    this.rootView = rootView;
    this.chatHeadProfileIv = chatHeadProfileIv;
    this.chatHeadRoot = chatHeadRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatingDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatingDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the view is added by the explicit addView
    // call below.
    View root = inflater.inflate(R.layout.view_floating_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatingDeleteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The id uses underscores while the field is chatHeadProfileIv, so search the layout by the
      // id, not by the field name.
      id = R.id.chat_head_profile_iv;
      ImageView chatHeadProfileIv = rootView.findViewById(id);
      if (chatHeadProfileIv == null) {
        break missingId;
      }

      // This cast comes after the lookup, so a missing child is reported first; only when the
      // child is present does a non-RelativeLayout root fail, with a ClassCastException.
      RelativeLayout chatHeadRoot = (RelativeLayout) rootView;

      return new ViewFloatingDeleteBinding((RelativeLayout) rootView, chatHeadProfileIv,
          chatHeadRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
