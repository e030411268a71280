package app.account

suspend fun conditionalLogout(
    isLoginState: Boolean,
    fetchAccountInfoAfterErrorToken: Boolean?
) {
    // A null flag counts as false, so no sign-out happens.
    if (!isLoginState && fetchAccountInfoAfterErrorToken == true) {
        googleLogout()
    }
}
