/*
 * Binds the best-player card layout, whose root is a CardView, to two ImageViews and a TextView
 * found by id. inflate always builds the view tree and hands it to bind; bind checks imagePlayer,
 * imageTeam and textPlayerName in that order and only constructs the binding once all three exist.
 */
package eureka.futbolecuadorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eureka.futbolecuadorapp.R;

public final class BestPlayerCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imagePlayer;

  @NonNull
  public final ImageView imageTeam;

  @NonNull
  public final TextView textPlayerName;

  private BestPlayerCardBinding(@NonNull CardView rootView, @NonNull ImageView imagePlayer,
      @NonNull ImageView imageTeam, @NonNull TextView textPlayerName) {
    this.rootView = rootView;
    this.imagePlayer = imagePlayer;
    this.imageTeam = imageTeam;
    this.textPlayerName = textPlayerName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BestPlayerCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the card is created without layout params from a container
    // and the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BestPlayerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.best_player_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BestPlayerCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is set before each lookup, a break leaves it naming the view that failed; with
    // both imageTeam and textPlayerName absent, the error reports imageTeam.
    missingId: {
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

      id = R.id.textPlayerName;
      TextView textPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (textPlayerName == null) {
        break missingId;
      }

      // The CardView cast runs only after every child was found, so a root of another type
      // surfaces as ClassCastException rather than the missing-view error.
      return new BestPlayerCardBinding((CardView) rootView, imagePlayer, imageTeam, textPlayerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
