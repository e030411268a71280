package splash

/**
 * The type of SplashActivity's companion object, which holds the splash screen's process-wide
 * state.
 */
interface SplashActivityCompanion
