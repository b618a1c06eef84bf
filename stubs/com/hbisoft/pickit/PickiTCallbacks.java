// Stands for PickiTCallbacks (com.github.HBiSoft:PickiT, not served): told the local path of a picked file, or why there is none.
package com.hbisoft.pickit;

/**
 * Only the completion call is here, while the library's interface also has calls for start,
 * progress and a returned uri.
 */
public interface PickiTCallbacks {
    void PickiTonCompleteListener(String path, boolean wasDriveFile, boolean wasUnknownProvider, boolean wasSuccessful, String reason);
}
