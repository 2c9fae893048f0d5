// Stand-in for Firebase's FirebaseUser: the id token the sign-in service issued it.
package identity;

public abstract class User {
    public String idToken;
}
