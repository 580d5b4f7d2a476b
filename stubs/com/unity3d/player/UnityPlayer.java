/*
 * Queued events are never run here, unlike Unity's player, which runs them on its GL thread.
 */
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Unity's player. queueGLThreadEvent keeps each event in a list, since the game's
 * native code that would run them on the GL thread is not here.
 */
public class UnityPlayer {
    public final List<Runnable> glThreadEvents = new ArrayList<>();

    public void queueGLThreadEvent(Runnable runnable) {
        glThreadEvents.add(runnable);
    }
}
