/*
 * Binds the topics_section layout: a ConstraintLayout root with an ImageView and a TextView whose
 * ids, imageTeam and textTeamName, are the same ids the teams card layout uses. Both inflate
 * overloads end in bind, which finds the image and then the text by id. It throws a
 * NullPointerException naming the first id that is not found.
 */
package eureka.futbolecuadorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eureka.futbolecuadorapp.R;

public final class TopicsSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageTeam;

  @NonNull
  public final TextView textTeamName;

  private TopicsSectionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageTeam,
      @NonNull TextView textTeamName) {
    this.rootView = rootView;
    this.imageTeam = imageTeam;
    this.textTeamName = textTeamName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; if requested, it is added to parent afterwards so root stays the
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.topics_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicsSectionBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.imageTeam;
      ImageView imageTeam = ViewBindings.findChildViewById(rootView, id);
      if (imageTeam == null) {
        break missingId;
      }

      id = R.id.textTeamName;
      TextView textTeamName = ViewBindings.findChildViewById(rootView, id);
      if (textTeamName == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root.
      return new TopicsSectionBinding((ConstraintLayout) rootView, imageTeam, textTeamName);
    }
    // id holds R.id.imageTeam or R.id.textTeamName, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
