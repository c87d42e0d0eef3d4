/*
 * Declares a package-private class with no fields or methods.
 */
package com.tormeno.util;

class EmptyHolder {
}
