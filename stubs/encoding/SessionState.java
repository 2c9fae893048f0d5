// Stand-in for an owner with an active flag (library not identified).
package encoding;

public class SessionState {
    public boolean active;
}
