/*
 * Bottom-sheet callback that stops the comment sheet from hiding itself and instead dismisses the
 * whole dialog once the sheet has been dragged far enough down. onSlide stores the latest offset
 * on the CommentDialog and onStateChanged reads it, so behavior and dialog must both be set before
 * the callback is attached.
 */
package com.mitebex.mobile1.information.widget.comment;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

class CommentDialogSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

         BottomSheetBehavior behavior ;
         CommentDialog dialog;

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // A hidden sheet is put back to collapsed, so only the dismiss below closes it.
            if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else if (BottomSheetBehavior.STATE_SETTLING == newState) {
                // Offsets below zero lie between collapsed and hidden; a drag released at -0.3
                // settles into a dismiss, one at -0.2 does not.
                if (dialog.slideOffset <= -0.28) {
                    dialog.bottomSheetDialog.dismiss();
                }
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            dialog.slideOffset = slideOffset;
        }
    }
