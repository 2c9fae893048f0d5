// Stand-in for kotlinx.coroutines' Job (minified): a context element with a parent job.
package W6;

import D6.g_2;

public interface d0_2 extends g_2 {
    d0_2 getParent();
}
