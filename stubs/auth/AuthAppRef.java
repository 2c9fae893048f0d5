// Stand-in for FlutterFire auth's pigeon app: the name of the Firebase app.
package auth;

public class AuthAppRef {
    public final String appName;

    public AuthAppRef(String appName) {
        this.appName = appName;
    }
}
