/*
 * Holds references to the views of the activity_new_event_details layout, whose root is a
 * FrameLayout. The views include buttons, image views including a CircleImageView, text views,
 * layouts, a RecyclerView, a FloatingActionButton, a NestedScrollView, a SwipeRefreshLayout and a
 * nested LayErrorBinding. Both inflate overloads end in bind, which looks up forty ids in a fixed
 * order, wraps one of them in a child binding and passes everything to the private constructor.
 * The first id that resolves to null stops the lookups and is named in a NullPointerException. A
 * caller therefore gets either a binding with every field set or no binding at all.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;

public final class ActivityNewEventDetailsBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts rootView to that type; kept private and exposed
   * through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButton btnCopyPassword;

  @NonNull
  public final CustomButton btnCopyRoomId;

  @NonNull
  public final CustomButton btnJoin;

  /**
   * A child binding rather than a View; its own fields reach the views inside the subtree found
   * under errorNewEventDetail.
   */
  @NonNull
  public final LayErrorBinding errorNewEventDetail;

  /**
   * The field name is the camel-case form of the id eventParticipants_rv. The same mapping gives
   * participantsViewLl from participantsView_ll.
   */
  @NonNull
  public final RecyclerView eventParticipantsRv;

  @NonNull
  public final FloatingActionButton fbChat;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivNext;

  /**
   * Typed as CircleImageView, so the view under ivOrganizer must be that class or a subclass.
   * Otherwise, assigning the generic findViewById result in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivOrganizer;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivWall;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final LinearLayout layEntryCoins;

  @NonNull
  public final LinearLayout layIdPassword;

  @NonNull
  public final FrameLayout layLoading;

  @NonNull
  public final LinearLayout layOrganizer;

  @NonNull
  public final LinearLayout participantsViewLl;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextViewMedium tvDate;

  @NonNull
  public final TextViewMedium tvDiscord;

  @NonNull
  public final TextViewMedium tvDiscordTitle;

  @NonNull
  public final TextViewMedium tvEntryCoins;

  @NonNull
  public final TextViewMedium tvEventName;

  @NonNull
  public final TextViewMedium tvGameName;

  @NonNull
  public final TextViewMedium tvHowPlay;

  @NonNull
  public final TextViewMedium tvIgn;

  @NonNull
  public final TextViewMedium tvIgnTitle;

  @NonNull
  public final TextViewMedium tvMode;

  @NonNull
  public final TextViewMedium tvNoParticipant;

  @NonNull
  public final TextViewMedium tvOrganizer;

  @NonNull
  public final TextViewMedium tvPassword;

  @NonNull
  public final TextViewMedium tvRoomId;

  @NonNull
  public final TextViewMedium tvTime;

  @NonNull
  public final TextViewMedium tvToGo;

  @NonNull
  public final TextViewMedium tvUid;

  @NonNull
  public final TextViewMedium tvUidTitle;

  /**
   * Private so that instances are built only by bind, once all forty views and the child binding
   * are known to be present; it stores its arguments and does nothing else.
   */
  private ActivityNewEventDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull CustomButton btnCopyPassword, @NonNull CustomButton btnCopyRoomId,
      @NonNull CustomButton btnJoin, @NonNull LayErrorBinding errorNewEventDetail,
      @NonNull RecyclerView eventParticipantsRv, @NonNull FloatingActionButton fbChat,
      @NonNull FrameLayout frameLayout2, @NonNull ImageView ivBack, @NonNull ImageView ivGame,
      @NonNull ImageView ivMenu, @NonNull ImageView ivNext, @NonNull CircleImageView ivOrganizer,
      @NonNull ImageView ivPrevious, @NonNull ImageView ivWall, @NonNull LinearLayout layContent,
      @NonNull LinearLayout layEntryCoins, @NonNull LinearLayout layIdPassword,
      @NonNull FrameLayout layLoading, @NonNull LinearLayout layOrganizer,
      @NonNull LinearLayout participantsViewLl, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull TextViewMedium tvDate,
      @NonNull TextViewMedium tvDiscord, @NonNull TextViewMedium tvDiscordTitle,
      @NonNull TextViewMedium tvEntryCoins, @NonNull TextViewMedium tvEventName,
      @NonNull TextViewMedium tvGameName, @NonNull TextViewMedium tvHowPlay,
      @NonNull TextViewMedium tvIgn, @NonNull TextViewMedium tvIgnTitle,
      @NonNull TextViewMedium tvMode, @NonNull TextViewMedium tvNoParticipant,
      @NonNull TextViewMedium tvOrganizer, @NonNull TextViewMedium tvPassword,
      @NonNull TextViewMedium tvRoomId, @NonNull TextViewMedium tvTime,
      @NonNull TextViewMedium tvToGo, @NonNull TextViewMedium tvUid,
      @NonNull TextViewMedium tvUidTitle) {
    this.rootView = rootView;
    this.btnCopyPassword = btnCopyPassword;
    this.btnCopyRoomId = btnCopyRoomId;
    this.btnJoin = btnJoin;
    this.errorNewEventDetail = errorNewEventDetail;
    this.eventParticipantsRv = eventParticipantsRv;
    this.fbChat = fbChat;
    this.frameLayout2 = frameLayout2;
    this.ivBack = ivBack;
    this.ivGame = ivGame;
    this.ivMenu = ivMenu;
    this.ivNext = ivNext;
    this.ivOrganizer = ivOrganizer;
    this.ivPrevious = ivPrevious;
    this.ivWall = ivWall;
    this.layContent = layContent;
    this.layEntryCoins = layEntryCoins;
    this.layIdPassword = layIdPassword;
    this.layLoading = layLoading;
    this.layOrganizer = layOrganizer;
    this.participantsViewLl = participantsViewLl;
    this.scrollView = scrollView;
    this.swipeToRefresh = swipeToRefresh;
    this.tvDate = tvDate;
    this.tvDiscord = tvDiscord;
    this.tvDiscordTitle = tvDiscordTitle;
    this.tvEntryCoins = tvEntryCoins;
    this.tvEventName = tvEventName;
    this.tvGameName = tvGameName;
    this.tvHowPlay = tvHowPlay;
    this.tvIgn = tvIgn;
    this.tvIgnTitle = tvIgnTitle;
    this.tvMode = tvMode;
    this.tvNoParticipant = tvNoParticipant;
    this.tvOrganizer = tvOrganizer;
    this.tvPassword = tvPassword;
    this.tvRoomId = tvRoomId;
    this.tvTime = tvTime;
    this.tvToGo = tvToGo;
    this.tvUid = tvUid;
    this.tvUidTitle = tvUidTitle;
  }

  /**
   * Returns the root as FrameLayout, which is narrower than the View the ViewBinding interface
   * requires.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the tree unattached; without a parent, the layout_
   * attributes on the root element in XML are not turned into layout params.
   */
  @NonNull
  public static ActivityNewEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it directly.
   */
  @NonNull
  public static ActivityNewEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own FrameLayout root, which
    // bind needs. Passing parent still lets it create matching layout params for that root.
    View root = inflater.inflate(R.layout.activity_new_event_details, parent, false);
    // Attachment happens here instead of in the inflater; addView appends the root after the
    // parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView may be any view whose subtree contains all forty ids, but it must itself be a
   * FrameLayout. Otherwise, the cast in the return throws ClassCastException after every lookup
   * has already succeeded.
   */
  @NonNull
  public static ActivityNewEventDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Every null check breaks out of this block to the error path below, skipping the return, with
    // id left at the failed lookup. Example: if btnCopyPassword and btnCopyRoomId resolve but
    // btnJoin does not, id is R.id.btnJoin at the break, and the other thirty-seven lookups never
    // run.
    missingId: {
      id = R.id.btnCopyPassword;
      CustomButton btnCopyPassword = rootView.findViewById(id);
      if (btnCopyPassword == null) {
        break missingId;
      }

      id = R.id.btnCopyRoomId;
      CustomButton btnCopyRoomId = rootView.findViewById(id);
      if (btnCopyRoomId == null) {
        break missingId;
      }

      id = R.id.btnJoin;
      CustomButton btnJoin = rootView.findViewById(id);
      if (btnJoin == null) {
        break missingId;
      }

      // Found as a plain View because only its presence is checked here; typed access comes from
      // the child binding made next.
      id = R.id.errorNewEventDetail;
      View errorNewEventDetail = rootView.findViewById(id);
      if (errorNewEventDetail == null) {
        break missingId;
      }
      // Binding the child here, in the middle of the sequence, means its own checks run before
      // eventParticipants_rv and the later ids are looked up.
      LayErrorBinding binding_errorNewEventDetail = LayErrorBinding.bind(errorNewEventDetail);

      id = R.id.eventParticipants_rv;
      RecyclerView eventParticipantsRv = rootView.findViewById(id);
      if (eventParticipantsRv == null) {
        break missingId;
      }

      id = R.id.fbChat;
      FloatingActionButton fbChat = rootView.findViewById(id);
      if (fbChat == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = rootView.findViewById(id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivGame;
      ImageView ivGame = rootView.findViewById(id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivOrganizer;
      CircleImageView ivOrganizer = rootView.findViewById(id);
      if (ivOrganizer == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      ImageView ivPrevious = rootView.findViewById(id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.ivWall;
      ImageView ivWall = rootView.findViewById(id);
      if (ivWall == null) {
        break missingId;
      }

      id = R.id.layContent;
      LinearLayout layContent = rootView.findViewById(id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.layEntryCoins;
      LinearLayout layEntryCoins = rootView.findViewById(id);
      if (layEntryCoins == null) {
        break missingId;
      }

      id = R.id.layIdPassword;
      LinearLayout layIdPassword = rootView.findViewById(id);
      if (layIdPassword == null) {
        break missingId;
      }

      id = R.id.layLoading;
      FrameLayout layLoading = rootView.findViewById(id);
      if (layLoading == null) {
        break missingId;
      }

      id = R.id.layOrganizer;
      LinearLayout layOrganizer = rootView.findViewById(id);
      if (layOrganizer == null) {
        break missingId;
      }

      id = R.id.participantsView_ll;
      LinearLayout participantsViewLl = rootView.findViewById(id);
      if (participantsViewLl == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextViewMedium tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDiscord;
      TextViewMedium tvDiscord = rootView.findViewById(id);
      if (tvDiscord == null) {
        break missingId;
      }

      id = R.id.tvDiscordTitle;
      TextViewMedium tvDiscordTitle = rootView.findViewById(id);
      if (tvDiscordTitle == null) {
        break missingId;
      }

      id = R.id.tvEntryCoins;
      TextViewMedium tvEntryCoins = rootView.findViewById(id);
      if (tvEntryCoins == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      TextViewMedium tvEventName = rootView.findViewById(id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextViewMedium tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvHowPlay;
      TextViewMedium tvHowPlay = rootView.findViewById(id);
      if (tvHowPlay == null) {
        break missingId;
      }

      id = R.id.tvIgn;
      TextViewMedium tvIgn = rootView.findViewById(id);
      if (tvIgn == null) {
        break missingId;
      }

      id = R.id.tvIgnTitle;
      TextViewMedium tvIgnTitle = rootView.findViewById(id);
      if (tvIgnTitle == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextViewMedium tvMode = rootView.findViewById(id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tvNoParticipant;
      TextViewMedium tvNoParticipant = rootView.findViewById(id);
      if (tvNoParticipant == null) {
        break missingId;
      }

      id = R.id.tvOrganizer;
      TextViewMedium tvOrganizer = rootView.findViewById(id);
      if (tvOrganizer == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextViewMedium tvPassword = rootView.findViewById(id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvRoomId;
      TextViewMedium tvRoomId = rootView.findViewById(id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextViewMedium tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvToGo;
      TextViewMedium tvToGo = rootView.findViewById(id);
      if (tvToGo == null) {
        break missingId;
      }

      id = R.id.tvUid;
      TextViewMedium tvUid = rootView.findViewById(id);
      if (tvUid == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means none of the forty checks broke
      // out of the block.
      id = R.id.tvUidTitle;
      TextViewMedium tvUidTitle = rootView.findViewById(id);
      if (tvUidTitle == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. Most neighbours share the type
      // TextViewMedium or ImageView, so a swapped pair would still compile but put the wrong view
      // in a field.
      return new ActivityNewEventDetailsBinding((FrameLayout) rootView, btnCopyPassword,
          btnCopyRoomId, btnJoin, binding_errorNewEventDetail, eventParticipantsRv, fbChat,
          frameLayout2, ivBack, ivGame, ivMenu, ivNext, ivOrganizer, ivPrevious, ivWall,
          layContent, layEntryCoins, layIdPassword, layLoading, layOrganizer, participantsViewLl,
          scrollView, swipeToRefresh, tvDate, tvDiscord, tvDiscordTitle, tvEntryCoins, tvEventName,
          tvGameName, tvHowPlay, tvIgn, tvIgnTitle, tvMode, tvNoParticipant, tvOrganizer,
          tvPassword, tvRoomId, tvTime, tvToGo, tvUid, tvUidTitle);
    }
    // getResourceName gives the full name, of the form package:id/entry, of the id that failed, so
    // the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported. If several are absent, the later ones
    // are only reported after the earlier ones are present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
