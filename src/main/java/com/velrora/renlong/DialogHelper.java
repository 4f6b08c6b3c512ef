/*
 * Shows two-button AlertDialogs. The id overload turns each string id into text and hands it to
 * the text overload, which builds the dialog and shows it at once.
 */
package com.velrora.renlong;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Two-button dialogs in the custom_dialog theme. A null listener just dismisses the dialog.
 */
public class DialogHelper {
	public static void Confirm(Context context, int titleId, int msgId, int positiveId,
			DialogInterface.OnClickListener positiveListener, int negativeId,
			DialogInterface.OnClickListener negativeListener, boolean cancelable) {
		// getText keeps any styling in the string resources. An id that does not exist throws
		// Resources.NotFoundException before any dialog is built.
		Confirm(context, context.getText(titleId), context.getText(msgId), context.getText(positiveId),
				positiveListener, context.getText(negativeId), negativeListener, cancelable);
	}

	public static void Confirm(Context context, CharSequence title, CharSequence msg, CharSequence positive,
			DialogInterface.OnClickListener positiveListener, CharSequence negative,
			DialogInterface.OnClickListener negativeListener, boolean cancelable) {
		// A theme of 0, as CustomDialog gives before init, makes the builder fall back to the
		// default alert dialog theme. With cancelable false, neither back nor an outside touch
		// closes the dialog, so the user must press one of the two buttons.
		new AlertDialog.Builder(context, CustomDialog.getTheme())
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton(positive, positiveListener)
				.setNegativeButton(negative, negativeListener)
				.setCancelable(cancelable)
				.show();
	}
}
