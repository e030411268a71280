package app.account

/**
 * Signs the account out (googleLogout) after the firebase token could not be fetched for an unbind.
 */
suspend fun clearAccount() {
    googleLogout()
}
