// Stand-in for ARCore's UnavailableApkTooOldException.
package com.google.ar.core.exceptions;

public class UnavailableApkTooOldException extends Exception {
}
