// Stand-in for an owner with an enabled flag (library not identified).
package state;

public class ToggleState {
    public boolean enabled;
}
