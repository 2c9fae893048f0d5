// Stand-in for ARCore's Trackable: something the device tracks.
package com.google.ar.core;

public interface Trackable {
    TrackingState getTrackingState();
}
