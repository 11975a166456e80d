/*
 * Hands the wallpaper at the holder's current position to the app's downloadImage once the user
 * accepts the confirmation dialog that DownloadClickListener opens, then closes the dialog.
 */
package com.fendeto.wallpapers.adapters;

import android.content.DialogInterface;

class ConfirmListener implements DialogInterface.OnClickListener {
    final DownloadClickListener parent;

    ConfirmListener(DownloadClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.parent.adapter.app.downloadImage(this.parent.adapter.activity, this.parent.adapter.walls.get(this.parent.holder.getAdapterPosition()));
        dialog.dismiss();
    }
}
