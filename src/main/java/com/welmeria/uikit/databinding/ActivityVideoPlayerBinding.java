/*
 * Binds the player view, debug text, control container and two image buttons of the
 * activity_video_player layout to typed final fields. inflate creates the layout and hands its
 * root to bind. bind can also bind a view the caller already inflated. bind finds each child by id
 * and exposes the top FrameLayout twice, through getRoot and through the public root field. The
 * first missing child aborts with a NullPointerException naming its id.
 */
package com.welmeria.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.welmeria.uikit.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout controlsRoot;

  @NonNull
  public final TextView debugTextView;

  @NonNull
  public final StyledPlayerView playerView;

  /**
   * Refers to the same object as rootView. bind obtains it by casting the root, not by an id
   * lookup.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageButton selectTracksButton;

  private ActivityVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton backButton, @NonNull LinearLayout controlsRoot,
      @NonNull TextView debugTextView, @NonNull StyledPlayerView playerView,
      @NonNull FrameLayout root, @NonNull ImageButton selectTracksButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.controlsRoot = controlsRoot;
    this.debugTextView = debugTextView;
    this.playerView = playerView;
    this.root = root;
    this.selectTracksButton = selectTracksButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from parent without
    // attaching it. The attach step below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks run in the order back_button, controls_root, debug_text_view, player_view,
    // select_tracks_button. If both back_button and select_tracks_button are missing, only
    // back_button is named.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = (ImageButton) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.controls_root;
      LinearLayout controlsRoot = (LinearLayout) rootView.findViewById(id);
      if (controlsRoot == null) {
        break missingId;
      }

      id = R.id.debug_text_view;
      TextView debugTextView = (TextView) rootView.findViewById(id);
      if (debugTextView == null) {
        break missingId;
      }

      id = R.id.player_view;
      StyledPlayerView playerView = (StyledPlayerView) rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      // No findViewById is done here, so id keeps the previous value and this step can never break
      // out of the block. If rootView is not a FrameLayout, it throws ClassCastException.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.select_tracks_button;
      ImageButton selectTracksButton = (ImageButton) rootView.findViewById(id);
      if (selectTracksButton == null) {
        break missingId;
      }

      // The same cast root is passed twice, once as rootView and once as root, so both fields hold
      // the same reference.
      return new ActivityVideoPlayerBinding((FrameLayout) rootView, backButton, controlsRoot,
          debugTextView, playerView, root, selectTracksButton);
    }
    // getResourceName turns the failing id into its "package:id/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
