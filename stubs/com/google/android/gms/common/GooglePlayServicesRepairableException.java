// Stand-in for Google Play services' exception for services that the user can repair.
package com.google.android.gms.common;

/**
 * This stub has no members, unlike the library's exception, which carries a status code and an
 * intent.
 */
public class GooglePlayServicesRepairableException extends Exception {
}
