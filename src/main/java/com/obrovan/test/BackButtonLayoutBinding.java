/*
 * Holds typed references to the views of the back-button header layout, so callers avoid repeated
 * lookups. Either inflate creates the layout and hands its root to bind, or a caller passes an
 * already inflated root straight to bind. bind looks up every required id beneath that root, stops
 * at the first one that is absent, and only builds the binding when all were found. The binding
 * keeps the root for getRoot and the header's views as public final fields, and holds no other
 * state.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.widget.BackButton;

public final class BackButtonLayoutBinding implements ViewBinding {
   /**
    * The exact view bind was called on, cast to LinearLayout; getRoot returns it.
    */
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final BackButton buttonBack;

   @NonNull
   public final RelativeLayout layoutTitle;

   @NonNull
   public final TextView textTitle;

   @NonNull
   public final TextView textSubtitle;

   @NonNull
   public final TextView textDate;

   @NonNull
   public final TextView textTime;

   @NonNull
   public final TextView textCount;

   @NonNull
   public final TextView textName;

   @NonNull
   public final TextView textEmail;

   @NonNull
   public final TextView textPhone;

   @NonNull
   public final TextView textTable;

   @NonNull
   public final TextView textNoteLabel;

   @NonNull
   public final TextView textStatus;

   /**
    * Reached only from bind after every lookup succeeded, so each argument is non-null; the
    * parameters follow the same order as the lookups in bind.
    */
   private BackButtonLayoutBinding(@NonNull LinearLayout rootView, @NonNull BackButton buttonBack, @NonNull RelativeLayout layoutTitle, @NonNull TextView textTitle, @NonNull TextView textSubtitle, @NonNull TextView textMerchantLabel, @NonNull TextView textDate, @NonNull TextView textTime, @NonNull TextView textCountLabel, @NonNull TextView textCount, @NonNull TextView textContactLabel, @NonNull TextView textName, @NonNull TextView textEmailLabel, @NonNull TextView textEmail, @NonNull TextView textPhoneLabel, @NonNull TextView textPhone, @NonNull TextView textTableLabel, @NonNull TextView textTable, @NonNull TextView textNoteLabel, @NonNull TextView textNote, @NonNull TextView textStatus) {
      this.rootView = rootView;
      this.buttonBack = buttonBack;
      this.layoutTitle = layoutTitle;
      this.textTitle = textTitle;
      this.textSubtitle = textSubtitle;
      this.textDate = textDate;
      this.textTime = textTime;
      this.textCount = textCount;
      this.textName = textName;
      this.textEmail = textEmail;
      this.textPhone = textPhone;
      this.textTable = textTable;
      this.textNoteLabel = textNoteLabel;
      this.textStatus = textStatus;
   }

   /**
    * Looks up twenty required ids under rootView in a fixed order, each lookup nested inside the
    * previous one's success, so the first missing view ends the search. rootView itself must be a
    * LinearLayout, or the cast before construction throws ClassCastException.
    */
   @NonNull
   public static BackButtonLayoutBinding bind(@NonNull View rootView) {
      // id is reassigned just before each lookup, so when a lookup returns null it still holds the
      // id of the missing view and the error below can name it.
      int id = IdRes.button_back;
      BackButton buttonBack = (BackButton) rootView.findViewById(id);
      // A null at any depth skips every deeper level and falls through all the closing braces to
      // the throw after the chain.
      if (buttonBack != null) {
         id = IdRes.layout_title;
         RelativeLayout layoutTitle = (RelativeLayout) rootView.findViewById(id);
         if (layoutTitle != null) {
            id = IdRes.text_title;
            TextView textTitle = (TextView) rootView.findViewById(id);
            if (textTitle != null) {
               id = IdRes.text_subtitle;
               TextView textSubtitle = (TextView) rootView.findViewById(id);
               if (textSubtitle != null) {
                  id = IdRes.text_merchant_label;
                  TextView textMerchantLabel = (TextView) rootView.findViewById(id);
                  if (textMerchantLabel != null) {
                     id = IdRes.text_date;
                     TextView textDate = (TextView) rootView.findViewById(id);
                     if (textDate != null) {
                        id = IdRes.text_time;
                        TextView textTime = (TextView) rootView.findViewById(id);
                        if (textTime != null) {
                           id = IdRes.text_count_label;
                           TextView textCountLabel = (TextView) rootView.findViewById(id);
                           if (textCountLabel != null) {
                              id = IdRes.text_count;
                              TextView textCount = (TextView) rootView.findViewById(id);
                              if (textCount != null) {
                                 id = IdRes.text_contact_label;
                                 TextView textContactLabel = (TextView) rootView.findViewById(id);
                                 if (textContactLabel != null) {
                                    id = IdRes.text_name;
                                    TextView textName = (TextView) rootView.findViewById(id);
                                    if (textName != null) {
                                       id = IdRes.text_email_label;
                                       TextView textEmailLabel = (TextView) rootView.findViewById(id);
                                       if (textEmailLabel != null) {
                                          id = IdRes.text_email;
                                          TextView textEmail = (TextView) rootView.findViewById(id);
                                          if (textEmail != null) {
                                             id = IdRes.text_phone_label;
                                             TextView textPhoneLabel = (TextView) rootView.findViewById(id);
                                             if (textPhoneLabel != null) {
                                                id = IdRes.text_phone;
                                                TextView textPhone = (TextView) rootView.findViewById(id);
                                                if (textPhone != null) {
                                                   id = IdRes.text_table_label;
                                                   TextView textTableLabel = (TextView) rootView.findViewById(id);
                                                   if (textTableLabel != null) {
                                                      id = IdRes.text_table;
                                                      TextView textTable = (TextView) rootView.findViewById(id);
                                                      if (textTable != null) {
                                                         id = IdRes.text_note_label;
                                                         TextView textNoteLabel = (TextView) rootView.findViewById(id);
                                                         if (textNoteLabel != null) {
                                                            id = IdRes.text_note;
                                                            TextView textNote = (TextView) rootView.findViewById(id);
                                                            if (textNote != null) {
                                                               id = IdRes.text_status;
                                                               TextView textStatus = (TextView) rootView.findViewById(id);
                                                               if (textStatus != null) {
                                                                  // Reached only when all twenty lookups returned
                                                                  // non-null views.
                                                                  return new BackButtonLayoutBinding((LinearLayout) rootView, buttonBack, layoutTitle, textTitle, textSubtitle, textMerchantLabel, textDate, textTime, textCountLabel, textCount, textContactLabel, textName, textEmailLabel, textEmail, textPhoneLabel, textPhone, textTableLabel, textTable, textNoteLabel, textNote, textStatus);
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only after a failed lookup. Example: if text_date is absent, the chain stops at
      // that level with id still equal to IdRes.text_date, getResourceName turns it into its full
      // resource name, and the message is the fixed prefix followed by that name.
      String missingId = rootView.getResources().getResourceName(id);
      // A missing view is reported as NullPointerException instead of returning a partly filled
      // binding.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Inflates with no parent and without attaching; the new root has no parent-supplied layout
    * parameters.
    */
   @NonNull
   public static BackButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static BackButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false so inflate returns the layout's own root rather than the
      // parent, which is the view bind needs; the parent, when given, only supplies layout
      // parameters.
      View root = inflater.inflate(LayoutRes.back_button_layout, parent, false);
      // Attaching is done by hand afterwards, so parent must be non-null whenever attachToParent
      // is true or addView throws NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }
      // The root is added to the parent before bind runs, so a bind failure is thrown after the
      // view is already attached.
      return bind(root);
   }

   @NonNull
   @Override
   public LinearLayout getRoot() {
      return rootView;
   }
}
