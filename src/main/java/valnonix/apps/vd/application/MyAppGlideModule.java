/*
 * Declares an empty final subclass of AppHelpers that adds no members.
 */
package valnonix.apps.vd.application;

import app.helpers.AppHelpers;

public final class MyAppGlideModule extends AppHelpers {

}
