/*
 * Declares an empty class with no fields or methods.
 */
package com.jx.jzscreenx.UMAndBugly;

public class BuglyClass {
}
