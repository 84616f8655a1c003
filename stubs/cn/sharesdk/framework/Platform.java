// Stand-in for ShareSDK (a sign-in service, not rebuilt): a third-party account platform; never signed in, and every request reports an error.
package cn.sharesdk.framework;

public abstract class Platform {
    /** Action code of a user-info request. */
    private static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public boolean isAuthValid() {
        return false;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * Ignored; in ShareSDK, true turns off client SSO.
     */
    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** The sign-in service is not available, so the request fails at once. */
    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR, new UnsupportedOperationException(getName() + " sign-in is not available"));
        }
    }
}
