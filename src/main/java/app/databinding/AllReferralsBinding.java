/*
 * Binds the fragment_all_referrals layout: its LinearLayout root, the invite-friends button and
 * the rvData RecyclerView. inflate creates the views and passes the root to bind, which looks both
 * children up by id and throws a NullPointerException naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class AllReferralsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bInviteFriends;

  @NonNull
  public final RecyclerView rvData;

  private AllReferralsBinding(@NonNull LinearLayout rootView, @NonNull Button bInviteFriends,
      @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.bInviteFriends = bInviteFriends;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllReferralsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllReferralsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies LayoutParams; attaching happens below, so
    // bind always gets the layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_all_referrals, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllReferralsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bInviteFriends;
      Button bInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (bInviteFriends == null) {
        break missingId;
      }

      id = R.id.rvData;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both children were
      // found.
      return new AllReferralsBinding((LinearLayout) rootView, bInviteFriends, rvData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
