/*
 * Empty final class that declares no members.
 */
package com.tormeno.android;

public final class Constants {
}
