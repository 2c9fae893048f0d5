// Stand-in for Firebase's GetTokenResult.
package identity;

public class TokenResult {
    public final String token;

    public TokenResult(String token) {
        this.token = token;
    }
}
