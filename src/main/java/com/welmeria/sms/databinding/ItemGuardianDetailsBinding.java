/*
 * Binds an item_guardian_details block: a LinearLayout root with twelve TextViews covering names,
 * contact numbers, occupation, qualification, relation, office details and addresses, each exposed
 * as a final public field. inflate creates the tree and hands it to bind, which looks up the
 * twelve ids in a fixed sequence and constructs the holder only when all are present. The first id
 * that is not found stops the sequence and is reported by resource name in a NullPointerException,
 * so every instance a caller receives has twelve non-null views.
 */
package com.welmeria.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welmeria.sms.R;

public final class ItemGuardianDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactNumber;

  /**
   * Label views such as contactNumberLabel and guardianNameLabel are bound separately from their
   * value views, so each label id and each value id must exist in the layout.
   */
  @NonNull
  public final TextView contactNumberLabel;

  @NonNull
  public final TextView guardianName;

  @NonNull
  public final TextView guardianNameLabel;

  @NonNull
  public final TextView occupation;

  @NonNull
  public final TextView office;

  @NonNull
  public final TextView officeAddress;

  @NonNull
  public final TextView officeContact;

  @NonNull
  public final TextView permanentAddress;

  @NonNull
  public final TextView qualification;

  @NonNull
  public final TextView relation;

  @NonNull
  public final TextView temporaryAddress;

  /**
   * The constructor is private, so the only way to obtain an instance is through bind, either
   * directly or via inflate.
   */
  private ItemGuardianDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactNumber, @NonNull TextView contactNumberLabel,
      @NonNull TextView guardianName, @NonNull TextView guardianNameLabel,
      @NonNull TextView occupation, @NonNull TextView office, @NonNull TextView officeAddress,
      @NonNull TextView officeContact, @NonNull TextView permanentAddress,
      @NonNull TextView qualification, @NonNull TextView relation,
      @NonNull TextView temporaryAddress) {
    this.rootView = rootView;
    this.contactNumber = contactNumber;
    this.contactNumberLabel = contactNumberLabel;
    this.guardianName = guardianName;
    this.guardianNameLabel = guardianNameLabel;
    this.occupation = occupation;
    this.office = office;
    this.officeAddress = officeAddress;
    this.officeContact = officeContact;
    this.permanentAddress = permanentAddress;
    this.qualification = qualification;
    this.relation = relation;
    this.temporaryAddress = temporaryAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuardianDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root stays detached until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuardianDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params but is not attached through the inflater, so the
    // LinearLayout root is what bind receives. A true attachToParent then requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_guardian_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuardianDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      id = com.ezvidhya.sunshine.R.id.contactNumber;
      TextView contactNumber = rootView.findViewById(id);
      if (contactNumber == null) {
        break missingId;
      }

      id = R.id.contactNumberLabel;
      TextView contactNumberLabel = rootView.findViewById(id);
      if (contactNumberLabel == null) {
        break missingId;
      }

      id = R.id.guardianName;
      TextView guardianName = rootView.findViewById(id);
      if (guardianName == null) {
        break missingId;
      }

      id = R.id.guardianNameLabel;
      TextView guardianNameLabel = rootView.findViewById(id);
      if (guardianNameLabel == null) {
        break missingId;
      }

      id = R.id.occupation;
      TextView occupation = rootView.findViewById(id);
      if (occupation == null) {
        break missingId;
      }

      id = R.id.office;
      TextView office = rootView.findViewById(id);
      if (office == null) {
        break missingId;
      }

      id = R.id.officeAddress;
      TextView officeAddress = rootView.findViewById(id);
      if (officeAddress == null) {
        break missingId;
      }

      id = R.id.officeContact;
      TextView officeContact = rootView.findViewById(id);
      if (officeContact == null) {
        break missingId;
      }

      id = R.id.permanentAddress;
      TextView permanentAddress = rootView.findViewById(id);
      if (permanentAddress == null) {
        break missingId;
      }

      id = R.id.qualification;
      TextView qualification = rootView.findViewById(id);
      if (qualification == null) {
        break missingId;
      }

      id = R.id.relation;
      TextView relation = rootView.findViewById(id);
      if (relation == null) {
        break missingId;
      }

      id = com.ezvidhya.sunshine.R.id.temporaryAddress;
      TextView temporaryAddress = rootView.findViewById(id);
      if (temporaryAddress == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameter list, which matches the field order;
      // swapping two TextViews here would compile but wire the wrong views.
      return new ItemGuardianDetailsBinding((LinearLayout) rootView, contactNumber,
          contactNumberLabel, guardianName, guardianNameLabel, occupation, office, officeAddress,
          officeContact, permanentAddress, qualification, relation, temporaryAddress);
    }
    // For example, if officeContact and qualification were both absent, the lookups stop at the
    // eighth id and the message names officeContact. Fixing only that view would then surface
    // qualification on the next bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
