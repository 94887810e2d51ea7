/*
 * Subclasses FileProvider unchanged, giving a separately registrable provider class.
 */
package com.jx.jzscreenx.AppData;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {

}
