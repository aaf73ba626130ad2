/*
 * Looks up each child view of the layout that inflate reads and keeps it in a typed, final field,
 * so callers use fields instead of repeated findViewById calls. Both inflate methods hand the
 * inflated root to bind. bind searches for each required view in a fixed order, then either builds
 * the holder through the private constructor or throws when a view is absent. Because only bind
 * calls the constructor, every field of a built instance refers to a view found under the root
 * passed in. getRoot returns that root, which bind casts to ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * Implements ViewBinding, whose contract is getRoot. Instances hold only view references and
 * cannot change once built.
 */
public final class ViewHomeActivityBinding implements ViewBinding {
  /**
   * The exact view passed to bind. It is kept private and exposed only through getRoot, which
   * returns it with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field from here down is assigned once in the constructor from a view that bind
   * found, so none is null in a built instance.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final BottomNavigationView bottomMenu;

  @NonNull
  public final FrameLayout btnGiveaway;

  @NonNull
  public final FrameLayout btnLive;

  @NonNull
  public final FrameLayout btnMiniGames;

  @NonNull
  public final FrameLayout btnTournaments;

  /**
   * Names such as itemAnalytics and itemAnalytics1, or itemNPost and itemNPost1, are bound to ids
   * of the same spelling in bind. They are separate views, not aliases of one another.
   */
  @NonNull
  public final LinearLayout itemAnalytics;

  @NonNull
  public final LinearLayout itemAnalytics1;

  @NonNull
  public final LinearLayout itemCreateEvent;

  @NonNull
  public final LinearLayout itemCreatePost;

  @NonNull
  public final LinearLayout itemGiveAway;

  @NonNull
  public final LinearLayout itemGoLive;

  @NonNull
  public final LinearLayout itemLive;

  @NonNull
  public final LinearLayout itemNCreateEvent;

  @NonNull
  public final LinearLayout itemNGiveAway;

  @NonNull
  public final LinearLayout itemNPost;

  @NonNull
  public final LinearLayout itemNPost1;

  @NonNull
  public final LinearLayout itemNUpload;

  @NonNull
  public final LinearLayout itemPause;

  @NonNull
  public final LinearLayout itemStop;

  @NonNull
  public final LinearLayout itemUpload;

  @NonNull
  public final ImageView ivCancelGiveaway;

  @NonNull
  public final ImageView ivCancelLive;

  @NonNull
  public final ImageView ivCancelMiniGames;

  @NonNull
  public final ImageView ivCancelTournaments;

  @NonNull
  public final ImageView ivGoLive;

  @NonNull
  public final ImageView ivHomeAdd;

  @NonNull
  public final ImageView ivMiniGames;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivTournament;

  /**
   * layBottom is the only field in this class whose id is spelled differently, lay_bottom.
   * Renaming either the field or the id means updating the lookup in bind.
   */
  @NonNull
  public final LinearLayout layBottom;

  @NonNull
  public final FrameLayout layGiveaway;

  @NonNull
  public final FrameLayout layLive;

  @NonNull
  public final LinearLayout layMenuItems;

  @NonNull
  public final LinearLayout layMenuItemsLive;

  @NonNull
  public final FrameLayout layMiniGames;

  /**
   * Has the same type as the root but is a separate view, found by its own id. Do not confuse it
   * with getRoot.
   */
  @NonNull
  public final ConstraintLayout layOverMenu;

  @NonNull
  public final FrameLayout layTournaments;

  @NonNull
  public final FrameLayout layTrans;

  @NonNull
  public final LinearLayout llAnalytics;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final LinearLayout llPost;

  /**
   * bind casts the found view to TextViewMedium, so the layout must declare that class for this id
   * or bind throws ClassCastException.
   */
  @NonNull
  public final TextViewMedium tvPauseLabel;

  @NonNull
  public final ViewPager viewPagerHome;

  /**
   * Private, so instances come only from bind. It only stores references and does no checks,
   * relying on bind to have rejected nulls.
   */
  private ViewHomeActivityBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull BottomNavigationView bottomMenu, @NonNull FrameLayout btnGiveaway,
      @NonNull FrameLayout btnLive, @NonNull FrameLayout btnMiniGames,
      @NonNull FrameLayout btnTournaments, @NonNull LinearLayout itemAnalytics,
      @NonNull LinearLayout itemAnalytics1, @NonNull LinearLayout itemCreateEvent,
      @NonNull LinearLayout itemCreatePost, @NonNull LinearLayout itemGiveAway,
      @NonNull LinearLayout itemGoLive, @NonNull LinearLayout itemLive,
      @NonNull LinearLayout itemNCreateEvent, @NonNull LinearLayout itemNGiveAway,
      @NonNull LinearLayout itemNPost, @NonNull LinearLayout itemNPost1,
      @NonNull LinearLayout itemNUpload, @NonNull LinearLayout itemPause,
      @NonNull LinearLayout itemStop, @NonNull LinearLayout itemUpload,
      @NonNull ImageView ivCancelGiveaway, @NonNull ImageView ivCancelLive,
      @NonNull ImageView ivCancelMiniGames, @NonNull ImageView ivCancelTournaments,
      @NonNull ImageView ivGoLive, @NonNull ImageView ivHomeAdd, @NonNull ImageView ivMiniGames,
      @NonNull ImageView ivPause, @NonNull ImageView ivTournament, @NonNull LinearLayout layBottom,
      @NonNull FrameLayout layGiveaway, @NonNull FrameLayout layLive,
      @NonNull LinearLayout layMenuItems, @NonNull LinearLayout layMenuItemsLive,
      @NonNull FrameLayout layMiniGames, @NonNull ConstraintLayout layOverMenu,
      @NonNull FrameLayout layTournaments, @NonNull FrameLayout layTrans,
      @NonNull LinearLayout llAnalytics, @NonNull LinearLayout llLive, @NonNull LinearLayout llPost,
      @NonNull TextViewMedium tvPauseLabel, @NonNull ViewPager viewPagerHome) {
    // Plain stores into final fields, so the set of views a binding points at is fixed once it is
    // built.
    this.rootView = rootView;
    this.adView = adView;
    this.bottomMenu = bottomMenu;
    this.btnGiveaway = btnGiveaway;
    this.btnLive = btnLive;
    this.btnMiniGames = btnMiniGames;
    this.btnTournaments = btnTournaments;
    this.itemAnalytics = itemAnalytics;
    this.itemAnalytics1 = itemAnalytics1;
    this.itemCreateEvent = itemCreateEvent;
    this.itemCreatePost = itemCreatePost;
    this.itemGiveAway = itemGiveAway;
    this.itemGoLive = itemGoLive;
    this.itemLive = itemLive;
    this.itemNCreateEvent = itemNCreateEvent;
    this.itemNGiveAway = itemNGiveAway;
    this.itemNPost = itemNPost;
    this.itemNPost1 = itemNPost1;
    this.itemNUpload = itemNUpload;
    this.itemPause = itemPause;
    this.itemStop = itemStop;
    this.itemUpload = itemUpload;
    this.ivCancelGiveaway = ivCancelGiveaway;
    this.ivCancelLive = ivCancelLive;
    this.ivCancelMiniGames = ivCancelMiniGames;
    this.ivCancelTournaments = ivCancelTournaments;
    this.ivGoLive = ivGoLive;
    this.ivHomeAdd = ivHomeAdd;
    this.ivMiniGames = ivMiniGames;
    this.ivPause = ivPause;
    this.ivTournament = ivTournament;
    this.layBottom = layBottom;
    this.layGiveaway = layGiveaway;
    this.layLive = layLive;
    this.layMenuItems = layMenuItems;
    this.layMenuItemsLive = layMenuItemsLive;
    this.layMiniGames = layMiniGames;
    this.layOverMenu = layOverMenu;
    this.layTournaments = layTournaments;
    this.layTrans = layTrans;
    this.llAnalytics = llAnalytics;
    this.llLive = llLive;
    this.llPost = llPost;
    this.tvPauseLabel = tvPauseLabel;
    this.viewPagerHome = viewPagerHome;
  }

  /**
   * The return type is narrowed from the View that ViewBinding declares to ConstraintLayout. This
   * works because bind cast the root before constructing.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root gets no layout params generated for a parent and is
   * not attached. The caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ViewHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true, this method calls
   * parent.addView, and a null parent throws NullPointerException.
   */
  @NonNull
  public static ViewHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated layout root rather than
    // the parent, and that root is what bind needs. parent is still passed so the root gets layout
    // params generated for that parent.
    View root = inflater.inflate(R.layout.view_home_activity, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same end state as attachToRoot true, while
      // root keeps pointing at the inflated view.
      parent.addView(root);
    }
    // If a view is missing, bind throws after inflation has finished. When attachToParent was
    // true, the root is by then already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, not only one from inflate. findViewById
   * searches rootView itself and all its descendants. rootView must be a ConstraintLayout, or the
   * cast before construction throws ClassCastException.
   */
  @NonNull
  public static ViewHomeActivityBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // The labeled block works as a forward jump: a break skips the constructor call and falls
    // through to the error path below it, with id still holding the last id tried.
    missingId: {
      // id is written before each lookup, so after a break it names exactly the view that failed.
      // For example, if adView and bottomMenu are both absent, only adView is reported, because
      // the search stops at the first failure.
      id = R.id.adView;
      // The cast trusts the layout: a view with this id but of another class throws
      // ClassCastException here and never reaches the null check.
      AdView adView = (AdView) rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.bottomMenu;
      BottomNavigationView bottomMenu = (BottomNavigationView) rootView.findViewById(id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.btnGiveaway;
      FrameLayout btnGiveaway = (FrameLayout) rootView.findViewById(id);
      if (btnGiveaway == null) {
        break missingId;
      }

      id = R.id.btnLive;
      FrameLayout btnLive = (FrameLayout) rootView.findViewById(id);
      if (btnLive == null) {
        break missingId;
      }

      id = R.id.btnMiniGames;
      FrameLayout btnMiniGames = (FrameLayout) rootView.findViewById(id);
      if (btnMiniGames == null) {
        break missingId;
      }

      id = R.id.btnTournaments;
      FrameLayout btnTournaments = (FrameLayout) rootView.findViewById(id);
      if (btnTournaments == null) {
        break missingId;
      }

      id = R.id.itemAnalytics;
      LinearLayout itemAnalytics = (LinearLayout) rootView.findViewById(id);
      if (itemAnalytics == null) {
        break missingId;
      }

      id = R.id.itemAnalytics1;
      LinearLayout itemAnalytics1 = (LinearLayout) rootView.findViewById(id);
      if (itemAnalytics1 == null) {
        break missingId;
      }

      id = R.id.itemCreateEvent;
      LinearLayout itemCreateEvent = (LinearLayout) rootView.findViewById(id);
      if (itemCreateEvent == null) {
        break missingId;
      }

      id = R.id.itemCreatePost;
      LinearLayout itemCreatePost = (LinearLayout) rootView.findViewById(id);
      if (itemCreatePost == null) {
        break missingId;
      }

      id = R.id.itemGiveAway;
      LinearLayout itemGiveAway = (LinearLayout) rootView.findViewById(id);
      if (itemGiveAway == null) {
        break missingId;
      }

      id = R.id.itemGoLive;
      LinearLayout itemGoLive = (LinearLayout) rootView.findViewById(id);
      if (itemGoLive == null) {
        break missingId;
      }

      id = R.id.itemLive;
      LinearLayout itemLive = (LinearLayout) rootView.findViewById(id);
      if (itemLive == null) {
        break missingId;
      }

      id = R.id.itemNCreateEvent;
      LinearLayout itemNCreateEvent = (LinearLayout) rootView.findViewById(id);
      if (itemNCreateEvent == null) {
        break missingId;
      }

      id = R.id.itemNGiveAway;
      LinearLayout itemNGiveAway = (LinearLayout) rootView.findViewById(id);
      if (itemNGiveAway == null) {
        break missingId;
      }

      id = R.id.itemNPost;
      LinearLayout itemNPost = (LinearLayout) rootView.findViewById(id);
      if (itemNPost == null) {
        break missingId;
      }

      id = R.id.itemNPost1;
      LinearLayout itemNPost1 = (LinearLayout) rootView.findViewById(id);
      if (itemNPost1 == null) {
        break missingId;
      }

      id = R.id.itemNUpload;
      LinearLayout itemNUpload = (LinearLayout) rootView.findViewById(id);
      if (itemNUpload == null) {
        break missingId;
      }

      id = R.id.itemPause;
      LinearLayout itemPause = (LinearLayout) rootView.findViewById(id);
      if (itemPause == null) {
        break missingId;
      }

      id = R.id.itemStop;
      LinearLayout itemStop = (LinearLayout) rootView.findViewById(id);
      if (itemStop == null) {
        break missingId;
      }

      id = R.id.itemUpload;
      LinearLayout itemUpload = (LinearLayout) rootView.findViewById(id);
      if (itemUpload == null) {
        break missingId;
      }

      id = R.id.ivCancelGiveaway;
      ImageView ivCancelGiveaway = (ImageView) rootView.findViewById(id);
      if (ivCancelGiveaway == null) {
        break missingId;
      }

      id = R.id.ivCancelLive;
      ImageView ivCancelLive = (ImageView) rootView.findViewById(id);
      if (ivCancelLive == null) {
        break missingId;
      }

      id = R.id.ivCancelMiniGames;
      ImageView ivCancelMiniGames = (ImageView) rootView.findViewById(id);
      if (ivCancelMiniGames == null) {
        break missingId;
      }

      id = R.id.ivCancelTournaments;
      ImageView ivCancelTournaments = (ImageView) rootView.findViewById(id);
      if (ivCancelTournaments == null) {
        break missingId;
      }

      id = R.id.ivGoLive;
      ImageView ivGoLive = (ImageView) rootView.findViewById(id);
      if (ivGoLive == null) {
        break missingId;
      }

      id = R.id.ivHomeAdd;
      ImageView ivHomeAdd = (ImageView) rootView.findViewById(id);
      if (ivHomeAdd == null) {
        break missingId;
      }

      id = R.id.ivMiniGames;
      ImageView ivMiniGames = (ImageView) rootView.findViewById(id);
      if (ivMiniGames == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = (ImageView) rootView.findViewById(id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivTournament;
      ImageView ivTournament = (ImageView) rootView.findViewById(id);
      if (ivTournament == null) {
        break missingId;
      }

      // The id is lay_bottom while the field is layBottom. This is the one lookup in this method
      // where the two spellings differ.
      id = R.id.lay_bottom;
      LinearLayout layBottom = (LinearLayout) rootView.findViewById(id);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.layGiveaway;
      FrameLayout layGiveaway = (FrameLayout) rootView.findViewById(id);
      if (layGiveaway == null) {
        break missingId;
      }

      id = R.id.layLive;
      FrameLayout layLive = (FrameLayout) rootView.findViewById(id);
      if (layLive == null) {
        break missingId;
      }

      id = R.id.layMenuItems;
      LinearLayout layMenuItems = (LinearLayout) rootView.findViewById(id);
      if (layMenuItems == null) {
        break missingId;
      }

      id = R.id.layMenuItemsLive;
      LinearLayout layMenuItemsLive = (LinearLayout) rootView.findViewById(id);
      if (layMenuItemsLive == null) {
        break missingId;
      }

      id = R.id.layMiniGames;
      FrameLayout layMiniGames = (FrameLayout) rootView.findViewById(id);
      if (layMiniGames == null) {
        break missingId;
      }

      // Found by its own id within the tree. It is a distinct ConstraintLayout from rootView
      // unless rootView itself carries this id, since findViewById also checks the view it is
      // called on.
      id = R.id.layOverMenu;
      ConstraintLayout layOverMenu = (ConstraintLayout) rootView.findViewById(id);
      if (layOverMenu == null) {
        break missingId;
      }

      id = R.id.layTournaments;
      FrameLayout layTournaments = (FrameLayout) rootView.findViewById(id);
      if (layTournaments == null) {
        break missingId;
      }

      id = R.id.layTrans;
      FrameLayout layTrans = (FrameLayout) rootView.findViewById(id);
      if (layTrans == null) {
        break missingId;
      }

      id = R.id.llAnalytics;
      LinearLayout llAnalytics = (LinearLayout) rootView.findViewById(id);
      if (llAnalytics == null) {
        break missingId;
      }

      id = R.id.llLive;
      LinearLayout llLive = (LinearLayout) rootView.findViewById(id);
      if (llLive == null) {
        break missingId;
      }

      id = R.id.llPost;
      LinearLayout llPost = (LinearLayout) rootView.findViewById(id);
      if (llPost == null) {
        break missingId;
      }

      id = R.id.tvPauseLabel;
      TextViewMedium tvPauseLabel = (TextViewMedium) rootView.findViewById(id);
      if (tvPauseLabel == null) {
        break missingId;
      }

      // Last of the 44 lookups. Passing this check means every required view was found.
      id = R.id.viewPagerHome;
      ViewPager viewPagerHome = (ViewPager) rootView.findViewById(id);
      if (viewPagerHome == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments must follow the constructor's
      // parameter order, and many share a type such as LinearLayout or FrameLayout, so a swap
      // would still compile but point fields at the wrong views.
      return new ViewHomeActivityBinding((ConstraintLayout) rootView, adView, bottomMenu,
          btnGiveaway, btnLive, btnMiniGames, btnTournaments, itemAnalytics, itemAnalytics1,
          itemCreateEvent, itemCreatePost, itemGiveAway, itemGoLive, itemLive, itemNCreateEvent,
          itemNGiveAway, itemNPost, itemNPost1, itemNUpload, itemPause, itemStop, itemUpload,
          ivCancelGiveaway, ivCancelLive, ivCancelMiniGames, ivCancelTournaments, ivGoLive,
          ivHomeAdd, ivMiniGames, ivPause, ivTournament, layBottom, layGiveaway, layLive,
          layMenuItems, layMenuItemsLive, layMiniGames, layOverMenu, layTournaments, layTrans,
          llAnalytics, llLive, llPost, tvPauseLabel, viewPagerHome);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:type/entry, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly filled binding. concat
    // appends the resource name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
