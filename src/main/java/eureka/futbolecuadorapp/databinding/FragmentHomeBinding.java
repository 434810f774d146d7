/*
 * Binds the fragment_home layout. inflate builds the view tree and passes its root to bind, which
 * finds a Button and a TextView under that root. The binding stores those two views with the root.
 * The root is kept twice, as rootView and as fragmentHome, because fragmentHome is taken directly
 * from the root rather than looked up as a child.
 */
package eureka.futbolecuadorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eureka.futbolecuadorapp.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  /**
   * The same object that getRoot returns; bind assigns it from the cast root, never from a lookup.
   */
  @NonNull
  public final ConstraintLayout fragmentHome;

  @NonNull
  public final TextView textHome;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout fragmentHome, @NonNull TextView textHome) {
    this.rootView = rootView;
    this.button = button;
    this.fragmentHome = fragmentHome;
    this.textHome = textHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False goes to the inflater so it returns the inflated view rather than the parent;
    // attaching, when asked for, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root needs no lookup or null check. id keeps R.id.button's value until the next
      // assignment, so the text_home check below still reports its own id.
      ConstraintLayout fragmentHome = (ConstraintLayout) rootView;

      id = R.id.text_home;
      TextView textHome = ViewBindings.findChildViewById(rootView, id);
      if (textHome == null) {
        break missingId;
      }

      // The root is cast twice and passed as two arguments, so rootView and fragmentHome are the
      // same ConstraintLayout. A different root type throws ClassCastException at the cast.
      return new FragmentHomeBinding((ConstraintLayout) rootView, button, fragmentHome, textHome);
    }
    // For example, a missing text view reports "eureka.futbolecuadorapp:id/text_home".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
