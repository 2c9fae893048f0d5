// Stand-in for Firebase auth's user: the name of the app it signed in to.
package account;

import identity.User;

public class AppUser extends User {
    public final String appName;

    public AppUser(String appName, String idToken) {
        this.appName = appName;
        this.idToken = idToken;
    }
}
