package runnables;

import ar.valsarex.ArSceneView;

/**
 * Ends the scene view's ARCore session; run off the main thread. The int is the merged-lambda
 * selector.
 */
public final class HostDestroyTask implements Runnable {
    public final ArSceneView host;

    public HostDestroyTask(ArSceneView host, int kind) {
        this.host = host;
    }

    @Override
    public void run() {
        host.getArCore().destroy();
    }
}
