/*
 * Wraps an AlertDialog.Builder for the given activity. Each setter passes its value straight
 * through and returns this for chaining, and create builds the dialog.
 */
package com.bravitor.shoppingguide.ui.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * The app's message dialog with a positive and a negative button.
 */
public class CommonDialog {

    public static class Builder {

        private final AlertDialog.Builder builder;

        public Builder(Activity activity) {
            builder = new AlertDialog.Builder(activity);
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /**
         * A button click dismisses the dialog after the listener runs, so listeners need not
         * dismiss it.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /**
         * Returns the dialog without showing it; the caller must call show.
         */
        public Dialog create() {
            return builder.create();
        }
    }
}
