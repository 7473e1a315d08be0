/*
 * Abstract step that applies a SignModel's state to a BookWelfareView; subclasses implement
 * handle.
 */
package com.evveza.adreader.ui.main.welfare;

public abstract class SignHandler {

    abstract void handle(BookWelfareView welfareView, SignModel model, boolean fromList);
}
