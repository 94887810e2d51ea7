/*
 * Subclasses androidx FileProvider without changes, inheriting all its behaviour.
 */
package com.jx.jzscreenx.UMAndBugly;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
