package app.account

/**
 * Only calls fetchUserInfo. Nothing is removed here.
 */
suspend fun clearAccount() {
    GoogleAccountManager.fetchUserInfo()
}
