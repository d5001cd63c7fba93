// Stand-in for the chat SDK (not served): notification part of the chat theme. A Java class so
// that Kotlin callers may use both getNotificationTheme() and notificationTheme.
package com.synevik.library.core.options.theme;

public final class HCNotificationsTheme {
    private final com.synevik.library.core.options.design.HCNotificationsTheme notificationTheme;

    public HCNotificationsTheme(com.synevik.library.core.options.design.HCNotificationsTheme notificationTheme) {
        this.notificationTheme = notificationTheme;
    }

    public com.synevik.library.core.options.design.HCNotificationsTheme getNotificationTheme() {
        return notificationTheme;
    }
}
