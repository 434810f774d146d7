/*
 * Wraps an inflated votes_best_player_card layout, exposing its CardView root and eight child
 * views, including a CheckBox and two images, as final fields. Both inflate overloads inflate the
 * layout, optionally add it to a parent and pass it to bind. bind resolves each ID under the root
 * and builds an instance only when all eight are found.
 */
package eureka.futbolecuadorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eureka.futbolecuadorapp.R;

public final class VotesBestPlayerCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imagePlayer;

  @NonNull
  public final ImageView imageTeam;

  @NonNull
  public final ConstraintLayout layoutImagePlayer;

  @NonNull
  public final TextView textPlayerName;

  @NonNull
  public final TextView textVotes;

  /**
   * Private so every instance comes from bind, which guarantees that all eight public fields are
   * non-null.
   */
  private VotesBestPlayerCardBinding(@NonNull CardView rootView, @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ImageView imagePlayer, @NonNull ImageView imageTeam,
      @NonNull ConstraintLayout layoutImagePlayer, @NonNull TextView textPlayerName,
      @NonNull TextView textVotes) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.imagePlayer = imagePlayer;
    this.imageTeam = imageTeam;
    this.layoutImagePlayer = layoutImagePlayer;
    this.textPlayerName = textPlayerName;
    this.textVotes = textVotes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Returns an unattached card; the caller is responsible for adding getRoot to a container.
   */
  @NonNull
  public static VotesBestPlayerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VotesBestPlayerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated CardView as the return value. Attaching is done below, so
    // when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.votes_best_player_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VotesBestPlayerCardBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id still set to that view's ID. For example, if checkBox and
    // constraintLayout are found but constraintLayout2 is missing, the exception names
    // constraintLayout2, and the views after it are never looked up.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.imagePlayer;
      ImageView imagePlayer = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayer == null) {
        break missingId;
      }

      id = R.id.imageTeam;
      ImageView imageTeam = ViewBindings.findChildViewById(rootView, id);
      if (imageTeam == null) {
        break missingId;
      }

      id = R.id.layoutImagePlayer;
      ConstraintLayout layoutImagePlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutImagePlayer == null) {
        break missingId;
      }

      id = R.id.textPlayerName;
      TextView textPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (textPlayerName == null) {
        break missingId;
      }

      id = R.id.textVotes;
      TextView textVotes = ViewBindings.findChildViewById(rootView, id);
      if (textVotes == null) {
        break missingId;
      }

      // The cast to CardView happens only after every child is found; a root of another type
      // throws ClassCastException here.
      return new VotesBestPlayerCardBinding((CardView) rootView, checkBox, constraintLayout,
          constraintLayout2, imagePlayer, imageTeam, layoutImagePlayer, textPlayerName, textVotes);
    }
    // Turns the numeric ID into its resource name so the message identifies the missing view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
