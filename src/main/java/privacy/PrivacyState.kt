package privacy

/**
 * Whether the user has agreed to the privacy protocol in this process; SDK start-up checks it.
 */
object PrivacyState {
    /**
     * JvmStatic and JvmName let Java call PrivacyState.isGranted() and setGranted() on the class.
     */
    @JvmStatic
    var granted: Boolean = false
        @JvmName("isGranted") get
        @JvmName("setGranted") set
}
