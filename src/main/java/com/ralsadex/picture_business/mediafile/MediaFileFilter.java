/*
 * A single-method predicate that reports whether a given File is accepted.
 */
package com.ralsadex.picture_business.mediafile;

import java.io.File;

public interface MediaFileFilter {
    boolean accept(File file);
}
