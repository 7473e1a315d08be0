/*
 * Handles the two exits of the pull-cloud-books dialog for the fragment. Cancelling uploads the
 * shelf book ids, while jumping clears the selection and local records, imports the queried cloud
 * books and stops the speech service.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.adreader.view.dlg.PullCloudyBooksDialog;

class ShelfDialogCallback implements PullCloudyBooksDialog.CancelJumpListener {

    final CloudyShelfQueryTask task;

    ShelfDialogCallback(CloudyShelfQueryTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        task.fragment.uploadShelfBookIds();
    }

    @Override
    public void onJump() {
        task.fragment.removeShelfBooksSelection();
        task.fragment.deleteLocalBookRecords();
        task.fragment.importCloudyBooks(task.getData());
        task.fragment.stopSpeechService();
    }
}
