/*
 * Extends Callbacks with two notifications: an Account has loaded, or sign-in was cancelled.
 */
package auth.scopes;

import account.Account;

import api.Callbacks;

public interface AuthListener extends Callbacks {
    void onAccountLoaded(Account account);

    void onSignInCancelled();
}
