// Stand-in for the scene-view library's ARCore session wrapper: configures, resumes, pauses and closes the session, reporting each.
package controllers;

import android.content.Context;

import com.google.ar.core.Config;
import com.google.ar.core.Frame;
import com.google.ar.core.Session;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Set;

public class ArSessionController {
    public final Session session;
    public boolean isResumed;
    private final Function1 onResumed;
    private final Function1 onPaused;
    private final Function2 onConfigChanged;

    public ArSessionController(Context context, Set<Session.Feature> features, Function1 onResumed,
            Function1 onPaused, Function2 onConfigChanged) throws UnavailableArcoreNotInstalledException {
        session = new Session(context, features);
        this.onResumed = onResumed;
        this.onPaused = onPaused;
        this.onConfigChanged = onConfigChanged;
    }

    /** Applies the action to the session's current config (a new one if it has none), configures and reports the change. */
    public void configure(Function1 action) {
        Config config = session.getConfig() != null ? session.getConfig() : new Config(session);
        action.invoke(config);
        session.configure(config);
        onConfigChanged.invoke(session, config);
    }

    public void resume() {
        try {
            session.resume();
        } catch (CameraNotAvailableException e) {
            // Unlike the library, which lets ARCore's CameraNotAvailableException pass out
            // unchanged, this stub wraps it in an IllegalStateException.
            throw new IllegalStateException(e);
        }
        isResumed = true;
        onResumed.invoke(session);
    }

    public void pause() {
        session.pause();
        isResumed = false;
        onPaused.invoke(session);
    }

    public Frame update() {
        try {
            return session.update();
        } catch (CameraNotAvailableException e) {
            throw new IllegalStateException(e);
        }
    }

    public void destroy() {
        session.close();
    }
}
