/*
 * Binds the fragment_best_players layout to typed references for its progress bar, its players
 * RecyclerView and its votes TextView. inflate builds the view tree from the layout and passes the
 * root to bind. bind looks up each id under that root, and it either returns a binding holding all
 * three views or throws. Callers can therefore read the public fields without null checks. The
 * layout's root must be a ConstraintLayout, because bind casts it to that type.
 */
package eureka.futbolecuadorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eureka.futbolecuadorapp.R;

public final class FragmentBestPlayersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewPlayers;

  @NonNull
  public final TextView textVotes;

  /**
   * Private, so an instance exists only after bind has found every view and cast the root.
   */
  private FragmentBestPlayersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewPlayers,
      @NonNull TextView textVotes) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerViewPlayers = recyclerViewPlayers;
    this.textVotes = textVotes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBestPlayersBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBestPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false because, when it attaches, it returns the parent instead of
    // the inflated view, and bind needs the inflated root. With attachToParent true, parent must
    // be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_best_players, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBestPlayersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If two views are missing, only
      // the earlier id is reported.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewPlayers;
      RecyclerView recyclerViewPlayers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPlayers == null) {
        break missingId;
      }

      id = R.id.textVotes;
      TextView textVotes = ViewBindings.findChildViewById(rootView, id);
      if (textVotes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentBestPlayersBinding((ConstraintLayout) rootView, progressBar,
          recyclerViewPlayers, textVotes);
    }
    // getResourceName turns the int id into its full name. For example, a missing textVotes gives
    // "eureka.futbolecuadorapp:id/textVotes" in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
