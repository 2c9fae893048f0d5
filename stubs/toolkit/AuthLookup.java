// Stand-in for FlutterFire auth's current-user lookup: the signed-in user of the named app, or null.
package toolkit;

import app.AppInstance;
import auth.AuthAppRef;
import com.google.firebase.auth.FirebaseAuth;
import identity.User;

public final class AuthLookup {
    private AuthLookup() {
    }

    public static User currentUser(AuthAppRef app) {
        return FirebaseAuth.getInstance(AppInstance.forName(app.appName)).currentUser;
    }
}
