/*
 * Builds typed references to the widgets of the fragment_hot_tool layout, so callers use fields
 * instead of repeated id lookups. Either inflate overload creates the view tree and hands it to
 * bind. bind resolves every required id under the root, stops at the first absent one, and
 * otherwise passes all results to the private constructor. The object holds only these references,
 * and getRoot returns the CoordinatorLayout at the top of the tree. stringDecrypt only supplies
 * the prefix of the error message raised when an id is missing.
 */
package com.ralverel.musicsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.musicsearci.R;

/**
 * Immutable after construction: every field is final and set once by the constructor, and only
 * bind calls the constructor.
 */
public final class FragmentHotToolBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * movieBack, movieSubtitle and movieTitle are bound alongside this card; the music, video and
   * wall groups follow the same four-view pattern.
   */
  @NonNull
  public final MaterialCardView movie;

  @NonNull
  public final ConstraintLayout movieBack;

  @NonNull
  public final AppCompatTextView movieSubtitle;

  @NonNull
  public final AppCompatTextView movieTitle;

  @NonNull
  public final MaterialCardView music;

  @NonNull
  public final ConstraintLayout musicBack;

  @NonNull
  public final AppCompatTextView musicSubtitle;

  @NonNull
  public final AppCompatTextView musicTitle;

  /**
   * Refresh wrapper found by the id srl; bind fails if the layout lacks it, just as it does for
   * the cards.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final MaterialCardView video;

  @NonNull
  public final ConstraintLayout videoBack;

  @NonNull
  public final AppCompatTextView videoSubtitle;

  @NonNull
  public final AppCompatTextView videoTitle;

  @NonNull
  public final MaterialCardView wall;

  @NonNull
  public final ConstraintLayout wallBack;

  @NonNull
  public final AppCompatTextView wallSubtitle;

  @NonNull
  public final AppCompatTextView wallTitle;

  /**
   * Unlike the other four cards, zyxt has no title or subtitle fields, and its zyxtBack container
   * is a LinearLayoutCompat rather than a ConstraintLayout.
   */
  @NonNull
  public final MaterialCardView zyxt;

  @NonNull
  public final LinearLayoutCompat zyxtBack;

  /**
   * Inflates without a parent, so the root gets no layout params from a container until it is
   * added somewhere.
   */
  @NonNull
  public static FragmentHotToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is dereferenced
   * directly.
   */
  @NonNull
  public static FragmentHotToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets it supply layout params, and the call returns
    // the layout root itself, which bind needs as its starting view.
    View root = inflater.inflate(R.layout.fragment_hot_tool, parent, false);
    // Attachment is done by hand after inflation, so the View given to bind is always the layout
    // root whatever the flag.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Private so that instances only come from bind, which has already checked that no argument is
   * null.
   */
  private FragmentHotToolBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView movie, @NonNull ConstraintLayout movieBack,
      @NonNull AppCompatTextView movieSubtitle, @NonNull AppCompatTextView movieTitle,
      @NonNull MaterialCardView music, @NonNull ConstraintLayout musicBack,
      @NonNull AppCompatTextView musicSubtitle, @NonNull AppCompatTextView musicTitle,
      @NonNull SmartRefreshLayout srl, @NonNull MaterialCardView video,
      @NonNull ConstraintLayout videoBack, @NonNull AppCompatTextView videoSubtitle,
      @NonNull AppCompatTextView videoTitle, @NonNull MaterialCardView wall,
      @NonNull ConstraintLayout wallBack, @NonNull AppCompatTextView wallSubtitle,
      @NonNull AppCompatTextView wallTitle, @NonNull MaterialCardView zyxt,
      @NonNull LinearLayoutCompat zyxtBack) {
    this.rootView = rootView;
    this.movie = movie;
    this.movieBack = movieBack;
    this.movieSubtitle = movieSubtitle;
    this.movieTitle = movieTitle;
    this.music = music;
    this.musicBack = musicBack;
    this.musicSubtitle = musicSubtitle;
    this.musicTitle = musicTitle;
    this.srl = srl;
    this.video = video;
    this.videoBack = videoBack;
    this.videoSubtitle = videoSubtitle;
    this.videoTitle = videoTitle;
    this.wall = wall;
    this.wallBack = wallBack;
    this.wallSubtitle = wallSubtitle;
    this.wallTitle = wallTitle;
    this.zyxt = zyxt;
    this.zyxtBack = zyxtBack;
  }

  /**
   * Also works on a tree that is already inflated. rootView must itself be a CoordinatorLayout, or
   * the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentHotToolBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the view that was
    // missing.
    int id;
    // Labeled block used as an early exit: any failed lookup breaks out to the error path below
    // and skips the constructor, while a complete pass returns from inside.
    missingId: {
      // Ids are checked in declaration order, so if both movie and wall are absent the error
      // reports movie.
      id = R.id.movie;
      MaterialCardView movie = ViewBindings.findChildViewById(rootView, id);
      if (movie == null) {
        break missingId;
      }

      id = R.id.movie_back;
      ConstraintLayout movieBack = ViewBindings.findChildViewById(rootView, id);
      if (movieBack == null) {
        break missingId;
      }

      id = R.id.movie_subtitle;
      AppCompatTextView movieSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (movieSubtitle == null) {
        break missingId;
      }

      id = R.id.movie_title;
      AppCompatTextView movieTitle = ViewBindings.findChildViewById(rootView, id);
      if (movieTitle == null) {
        break missingId;
      }

      id = R.id.music;
      MaterialCardView music = ViewBindings.findChildViewById(rootView, id);
      if (music == null) {
        break missingId;
      }

      id = R.id.music_back;
      ConstraintLayout musicBack = ViewBindings.findChildViewById(rootView, id);
      if (musicBack == null) {
        break missingId;
      }

      id = R.id.music_subtitle;
      AppCompatTextView musicSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (musicSubtitle == null) {
        break missingId;
      }

      id = R.id.music_title;
      AppCompatTextView musicTitle = ViewBindings.findChildViewById(rootView, id);
      if (musicTitle == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.video;
      MaterialCardView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.video_back;
      ConstraintLayout videoBack = ViewBindings.findChildViewById(rootView, id);
      if (videoBack == null) {
        break missingId;
      }

      id = R.id.video_subtitle;
      AppCompatTextView videoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (videoSubtitle == null) {
        break missingId;
      }

      id = R.id.video_title;
      AppCompatTextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.wall;
      MaterialCardView wall = ViewBindings.findChildViewById(rootView, id);
      if (wall == null) {
        break missingId;
      }

      id = R.id.wall_back;
      ConstraintLayout wallBack = ViewBindings.findChildViewById(rootView, id);
      if (wallBack == null) {
        break missingId;
      }

      id = R.id.wall_subtitle;
      AppCompatTextView wallSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (wallSubtitle == null) {
        break missingId;
      }

      id = R.id.wall_title;
      AppCompatTextView wallTitle = ViewBindings.findChildViewById(rootView, id);
      if (wallTitle == null) {
        break missingId;
      }

      id = R.id.zyxt;
      MaterialCardView zyxt = ViewBindings.findChildViewById(rootView, id);
      if (zyxt == null) {
        break missingId;
      }

      // Last required lookup; reaching the constructor means all nineteen child views were found.
      id = R.id.zyxt_back;
      LinearLayoutCompat zyxtBack = ViewBindings.findChildViewById(rootView, id);
      if (zyxtBack == null) {
        break missingId;
      }

      // The cast is not checked at compile time, so a root of another type fails here even when
      // every child exists.
      return new FragmentHotToolBinding((CoordinatorLayout) rootView, movie, movieBack,
          movieSubtitle, movieTitle, music, musicBack, musicSubtitle, musicTitle, srl, video,
          videoBack, videoSubtitle, videoTitle, wall, wallBack, wallSubtitle, wallTitle, zyxt,
          zyxtBack);
    }
    // Converts the numeric id into its full resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException whose message is the decoded prefix followed by the resource
    // name; the key argument feeds the per-class decoding mask.
    throw new NullPointerException(stringDecrypt("",87).concat(missingId));
  }

    /**
     * Decodes target by reading two characters per byte and then undoing a chained XOR. Any
     * exception is printed and turned into an empty result.
     */
    public static String stringDecrypt(String target,int key) {
        try {
            int len = target.length();

            // One output byte per character pair; the loop bound len - 1 ignores an odd trailing
            // character.
            byte[] bytes = new byte[len / 2];

            char[] chars = target.toCharArray();

            // Each character's position in the lookup string gives a 4-bit value; the first of the
            // pair becomes the high nibble and the second the low one.
            for (int i = 0; i < len - 1; i += 2) {
                int hb = "".indexOf(chars[i]);
                int lb = "".indexOf(chars[i + 1]);
                bytes[i / 2] = (byte) ((hb << 4) | lb);
            }

            // The caller's key is mixed with a fixed constant, and that constant differs in each
            // binding class.
            byte keyByte = (byte) (key ^ 0x2d);
            // The first byte has no predecessor, so it is unmasked with its own constant and then
            // seeds the chain.
            byte before = (byte) (bytes[0] ^ 0x13);
            bytes[0] = before;
            // Each byte depends on the decoded byte before it, so decoding must run left to right,
            // and one corrupted byte alters every byte after it. Example: previous 0x41, stored
            // 0x20 and keyByte 0x01 give 0x41 ^ 0x20 ^ 0x01 = 0x60.
            for (int i = 1; i < len / 2; i++) {
                byte resultBtye = (byte) (before ^ bytes[i] ^ keyByte);
                bytes[i] = resultBtye;
                before = resultBtye;
            }

            // Bytes are interpreted using the charset named by the second argument; a name the
            // platform does not know throws, and the catch below handles it.
            return new String(bytes, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }
}
