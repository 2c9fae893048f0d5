// Stand-in for FlutterFire auth's pigeon Result.
package auth;

public interface AuthReply {
    void success(Object result);

    void error(Throwable error);
}
