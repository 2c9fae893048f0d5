// Stand-in for ARCore's UnavailableArcoreNotInstalledException.
package com.google.ar.core.exceptions;

public class UnavailableArcoreNotInstalledException extends Exception {
}
