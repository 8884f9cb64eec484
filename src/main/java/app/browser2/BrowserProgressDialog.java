/*
 * A ProgressDialogBase subclass for the browser package; it adds no members of its own.
 */
package app.browser2;

import app.ui.base.ProgressDialogBase;

public final class BrowserProgressDialog extends ProgressDialogBase {}
