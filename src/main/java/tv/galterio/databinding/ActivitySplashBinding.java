/*
 * Binds the activity_splash layout, whose root is a DrawerLayout, and exposes btnRetry, imageView,
 * layDownload, pbDownload, progressBar1 and tvProgress as typed final fields. inflate builds the
 * tree and bind fills the fields, throwing a NullPointerException that names the first required
 * child missing. The root appears twice: as the private rootView returned by getRoot and as the
 * public drawerLayout field.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CustomButton btnRetry;

  /**
   * Holds the same object as rootView; bind takes it from the root itself rather than from an id
   * lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layDownload;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextViewMedium tvProgress;

  private ActivitySplashBinding(@NonNull DrawerLayout rootView, @NonNull CustomButton btnRetry,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView imageView,
      @NonNull LinearLayout layDownload, @NonNull ProgressBar pbDownload,
      @NonNull ProgressBar progressBar1, @NonNull TextViewMedium tvProgress) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.drawerLayout = drawerLayout;
    this.imageView = imageView;
    this.layDownload = layDownload;
    this.pbDownload = pbDownload;
    this.progressBar1 = progressBar1;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated DrawerLayout rather than parent, which the casts in bind
    // depend on.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnRetry;
      CustomButton btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      // drawerLayout is the root itself, so it needs no id lookup and cannot be reported missing.
      // The cast runs before the remaining lookups: a root that is not a DrawerLayout throws
      // ClassCastException here, after btnRetry was found but before imageView is searched.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // id still held R.id.btnRetry until this assignment; resetting it before each lookup keeps
      // the error message accurate.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layDownload;
      LinearLayout layDownload = rootView.findViewById(id);
      if (layDownload == null) {
        break missingId;
      }

      id = R.id.pbDownload;
      ProgressBar pbDownload = rootView.findViewById(id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = rootView.findViewById(id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextViewMedium tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // The same rootView is passed as both the root and the drawerLayout argument.
      return new ActivitySplashBinding((DrawerLayout) rootView, btnRetry, drawerLayout, imageView,
          layDownload, pbDownload, progressBar1, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
