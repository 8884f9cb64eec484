/*
 * Holds a shared OptionsBuilder built once at class load, and creates profile and email Scope
 * objects.
 */
package app.auth;

import com.google.android.gms.common.api.Scope;

import app.signin.OptionsBuilder;

public abstract class AuthScopes {
    public static final OptionsBuilder defaultOptions;

    static {
        defaultOptions = new OptionsBuilder(2);
        new Scope("profile", 1);
        new Scope("email", 1);
    }
}
