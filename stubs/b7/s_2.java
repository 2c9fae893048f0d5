// Stand-in for kotlinx.coroutines' ScopeCoroutine (minified): a job under a parent job, kept under the Job key.
package b7;

import W6.B_2;
import W6.d0_2;

import kotlin.coroutines.AbstractCoroutineContextElement;

public class s_2 extends AbstractCoroutineContextElement implements d0_2 {
    private final d0_2 parent;

    public s_2(d0_2 parent) {
        super(B_2.b);
        this.parent = parent;
    }

    @Override
    public B_2 getKey() {
        return B_2.b;
    }

    @Override
    public d0_2 getParent() {
        return parent;
    }
}
