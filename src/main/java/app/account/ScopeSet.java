package app.account;

import java.util.HashSet;

/**
 * The sign-in scopes (com.google.android.gms.common.api.Scope) an account is asked for.
 */
public final class ScopeSet extends HashSet {
}
