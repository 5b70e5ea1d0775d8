/*
 * Plain holder for a file's path, its name and its last-modified value.
 */
package com.mireren.offertools.demin;

public class FileInfor {

    public String mPath;
    public String mName;
    public long lastModified;
}
