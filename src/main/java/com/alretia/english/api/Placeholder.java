/*
 * Declares an empty package-private class with no members.
 */
package com.alretia.english.api;

class Placeholder {
}
