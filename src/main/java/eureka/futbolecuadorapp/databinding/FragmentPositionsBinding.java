/*
 * Binds the positions screen layout to typed fields: a championship Button, a ProgressBar, a
 * WebView and the root ConstraintLayout, which is exposed twice. inflate creates the view tree and
 * hands it to bind. bind checks the required children in a fixed order and either builds the
 * holder or throws, naming the first missing id.
 */
package eureka.futbolecuadorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eureka.futbolecuadorapp.R;

public final class FragmentPositionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonChampionship;

  /**
   * Holds the same object as rootView, because bind casts the root into it instead of searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout fragmentHome;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private FragmentPositionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonChampionship, @NonNull ConstraintLayout fragmentHome,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.buttonChampionship = buttonChampionship;
    this.fragmentHome = fragmentHome;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPositionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPositionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so a true value with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_positions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPositionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonChampionship;
      Button buttonChampionship = ViewBindings.findChildViewById(rootView, id);
      if (buttonChampionship == null) {
        break missingId;
      }

      // No id is checked for this field; a root that is not a ConstraintLayout throws
      // ClassCastException here, before progressBar or webView are looked up.
      ConstraintLayout fragmentHome = (ConstraintLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentPositionsBinding((ConstraintLayout) rootView, buttonChampionship,
          fragmentHome, progressBar, webView);
    }
    // getResourceName gives the id in package:type/entry form, so a missing webView yields a
    // readable name in the message rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
