/*
 * Fixes the dialog, book, event value, listener and position at construction. On each click it
 * hands them, with the clicked view, to RewardVideoDialog.onRewardClick, which runs that dialog's
 * reward-video handling.
 */
package com.evveza.adreader.view.dlg;

import android.content.Context;
import android.view.View;

import com.evveza.adreader.model.BookShelfItem;

public final class RewardClickListener implements View.OnClickListener {
   public final RewardVideoDialog dialog;
   public final Context context;
   public final BookShelfItem bookItem;
   public final int eventValue;
   public final RewardVideoDialog.RewardVideoListener listener;
   /**
    * Passed on as createPos and handed back to the listener's clickRewardVideo.
    */
   public final int position;

   public RewardClickListener(RewardVideoDialog dialog, Context context, BookShelfItem bookItem, int eventValue, RewardVideoDialog.RewardVideoListener listener, int position) {
      this.dialog = dialog;
      this.context = context;
      this.bookItem = bookItem;
      this.eventValue = eventValue;
      this.listener = listener;
      this.position = position;
   }

   @Override
   public final void onClick(View v) {
      RewardVideoDialog.onRewardClick(this.dialog, this.context, this.bookItem, this.eventValue, this.listener, this.position, v);
   }
}
